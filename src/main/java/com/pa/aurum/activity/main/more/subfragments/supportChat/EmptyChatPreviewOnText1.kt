/*
 * A text callback that accepts any string and ignores it.
 */
package com.pa.aurum.activity.main.more.subfragments.supportChat

internal object EmptyChatPreviewOnText1 : Function1<String, Unit> {
    override fun invoke(text: String) {}
}
