/*
 * A no-op callback: it takes a string and does nothing.
 */
package com.pa.aurum.activity.main.more.subfragments.supportChat

internal object EmptyChatPreviewOnText2 : Function1<String, Unit> {
    override fun invoke(text: String) {}
}
