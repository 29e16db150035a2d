/*
 * A string callback that discards the text it receives, doing nothing.
 */
package com.pa.aurum.activity.main.more.subfragments.supportChat

internal object ChatScreenPreviewOnText4 : Function1<String, Unit> {
    override fun invoke(text: String) {}
}
