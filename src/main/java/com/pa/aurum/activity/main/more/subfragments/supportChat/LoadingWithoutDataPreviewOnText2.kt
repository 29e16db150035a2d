/*
 * A callback for strings that performs no action when called.
 */
package com.pa.aurum.activity.main.more.subfragments.supportChat

internal object LoadingWithoutDataPreviewOnText2 : Function1<String, Unit> {
    override fun invoke(text: String) {}
}
