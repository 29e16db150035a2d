/*
 * A string callback with an empty body, so input is ignored.
 */
package com.pa.aurum.activity.main.more.subfragments.supportChat

internal object LoadingWithDataPreviewOnText3 : Function1<String, Unit> {
    override fun invoke(text: String) {}
}
