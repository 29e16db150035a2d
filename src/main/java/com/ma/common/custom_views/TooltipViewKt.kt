/*
 * Tag marking a tooltip so drawToolTip shows at most one per parent.
 */
package com.ma.common.custom_views

const val DEFAULT_TAG = "Tooltip"
