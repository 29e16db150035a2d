/*
 * A text callback that ignores its input and has no effect.
 */
package com.pa.aurum.activity.main.more.subfragments.supportChat

internal object LoadingWithoutDataPreviewOnText1 : Function1<String, Unit> {
    override fun invoke(text: String) {}
}
