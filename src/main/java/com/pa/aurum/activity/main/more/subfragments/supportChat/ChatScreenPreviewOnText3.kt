/*
 * A string callback that ignores its argument and does nothing.
 */
package com.pa.aurum.activity.main.more.subfragments.supportChat

internal object ChatScreenPreviewOnText3 : Function1<String, Unit> {
    override fun invoke(text: String) {}
}
