/*
 * Small helpers shared across the common module: null-aware list and string fallbacks, conversions
 * between density-independent units and pixels, and ready-made Glide options for rounded images.
 * catchServerError wraps a Kotlin Flow so that known network failures are reported to AppMetrica
 * and then rethrown. The rest classifies a task flow as AppGallery or Google Play from its text.
 * The raw-model overload first runs Mapper.flowToFlowMapped.
 */
package com.ma.common

import android.content.res.Resources
import android.util.TypedValue
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.ma.common.network.DecryptIllegalException
import com.ma.common.network.models.flow.mapped.FlowMapped
import com.yandex.metrica.YandexMetrica
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import retrofit2.HttpException
import kotlin.math.roundToInt

/**
 * Returns emptyList() without calling func for a null or empty receiver. Otherwise it calls func
 * once with the list and returns that same list.
 */
inline fun <E, T : List<E>> T?.ifNotEmpty(func: (list: List<E>) -> Unit): List<E> {
    return if (this.isNullOrEmpty()) {
        emptyList()
    } else {
        func(this)
        this
    }
}

/**
 * Yields defaultValue() for null, empty or whitespace-only text, so "  " is replaced too. Any
 * other text comes back unchanged.
 */
inline fun String?.ifBlank(defaultValue: () -> String) : String? = if (isNullOrBlank()) {
    defaultValue()
} else {
    this
}

/**
 * Reads the system-wide display metrics, not those of an Activity. With density 2.0, 12.toPx()
 * gives 24f.
 */
inline fun Number.toPx() =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), Resources.getSystem().displayMetrics)

/**
 * Treats the receiver as pixels and divides by density, truncating: 10 px at density 3.0 gives 3,
 * not 3.33.
 */
inline val Int.dp : Int get() {
    val displayMetrics = Resources.getSystem().displayMetrics
    return (this / displayMetrics.density).toInt()
}

/**
 * Multiplies by density and truncates toward zero: 10 at density 2.75 gives 27.
 */
inline val Int.px : Int get() {
    val displayMetrics = Resources.getSystem().displayMetrics
    return (this * displayMetrics.density).toInt()
}

/**
 * CenterCrop runs first so the 12 dp corner radius is applied to the final cropped bitmap. The
 * radius is rounded to whole pixels.
 */
val glideTransformOptions: RequestOptions =
    RequestOptions().transform(CenterCrop(), RoundedCorners(12.toPx().roundToInt()))

/**
 * GranularRoundedCorners takes top-left, top-right, bottom-right, bottom-left. Only the top two
 * corners are rounded.
 */
val glideTransformOnlyTop: RequestOptions =
    RequestOptions().transform(
        CenterCrop(), GranularRoundedCorners(
            12.toPx(),
            12.toPx(),
            0.toPx(),
            0.toPx()
        )
    )

/**
 * Only HttpException, SocketTimeoutException, DecryptIllegalException and UnknownHostException are
 * reported. Any other throwable passes through unreported.
 */
fun <T> Flow<T>.catchServerError(): Flow<T> {
    return this.catch {
        when (it) {
            is HttpException -> {
                YandexMetrica.reportError(
                    buildString {
                        appendLine("http_exception")
                        appendLine(it.response().toString())
                    },
                    it
                )
            }
            is SocketTimeoutException -> {
                YandexMetrica.reportError(
                    buildString {
                        appendLine("server_timeout")
                    },
                    it
                )
            }
            is DecryptIllegalException -> YandexMetrica.reportError("bad_request", it)
            is UnknownHostException -> YandexMetrica.reportError("Unknown_host", it)
        }
        // Rethrowing keeps the failure visible to collectors. Without it the flow would end
        // normally after reporting.
        throw it
    }
}

fun FlowMapped.flowMarketName() = if (this.isHuaweiFlow) "appgallery" else "google_play"
/**
 * Builds the full mapped flow, including every subtask, only to read its title and description.
 */
fun com.ma.common.network.models.flow.Flow.flowMarketName(taskHelperImpl: TaskHelperImpl) =
    if (Mapper.flowToFlowMapped(this, taskHelperImpl).isHuaweiFlow) "appgallery" else "google_play"

/**
 * Case-insensitive substring match, so a title such as "Huawei AppGallery bonus" counts.
 */
val FlowMapped.isHuaweiFlow: Boolean
    get() = title.contains("HUAWEI", true) || title.contains("APPGALLERY", true) || description.contains(
            "HUAWEI",
            true
        ) || description.contains("APPGALLERY", true)

/**
 * Unknown subtask types are dropped by mapToRefactored. A flow holding only such subtasks
 * therefore counts as empty here.
 */
fun FlowMapped.flowIsEmpty() : Boolean = this.subtasksMapped.isEmpty()
