/*
 * Tag that marks the progress bar so LoadingIndicator can find it.
 */
package com.ma.common.custom_views

const val LOADER_DEFAULT_TAG = "background_loading_indicator"
