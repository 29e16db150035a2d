/*
 * Takes a string and does nothing with it, returning Unit.
 */
package com.pa.aurum.activity.main.more.subfragments.supportChat

internal object LoadingWithDataPreviewOnText4 : Function1<String, Unit> {
    override fun invoke(text: String) {}
}
