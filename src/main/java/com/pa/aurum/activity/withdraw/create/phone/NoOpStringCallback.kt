/*
 * A private function object that accepts any string and ignores it.
 */
package com.pa.aurum.activity.withdraw.create.phone

private object NoOpStringCallback : (String) -> Unit {

    override fun invoke(it: String) {
        // no-op
    }
}
