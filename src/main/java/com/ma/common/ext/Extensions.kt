/*
 * Converts between dp and pixels with the system display density, and builds two Glide options
 * that center-crop and then round corners at 12 dp and 2 dp.
 */
package com.ma.common.ext

import android.content.res.Resources
import android.util.TypedValue
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import kotlin.math.roundToInt

fun Number.toPx(): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics)
/**
 * The pixel size of value dp, the same as value.toPx(): 250 at density 2.0 gives 500f.
 */
fun getDp(value: Number): Float = value.toPx()
/**
 * Pixels to dp, truncated toward zero: 501 at density 2.0 gives 250.
 */
val Int.dp: Int get() = (this / Resources.getSystem().displayMetrics.density).toInt()
/**
 * Dp to pixels, truncated: 3 at density 1.5 gives 4.
 */
val Int.px: Int get() = (this * Resources.getSystem().displayMetrics.density).toInt()

@Suppress("CheckResult")
val glideTransformOptions: RequestOptions = RequestOptions()
    .transform(CenterCrop(), RoundedCorners(12.toPx().roundToInt()))


@Suppress("CheckResult")
val secondGlideTransformOptions: RequestOptions = RequestOptions()
    .transform(CenterCrop(), RoundedCorners(2.toPx().roundToInt()))
