/*
 * Fetches the AppGallery APK download link and stores it in a shared top-level variable, while
 * exposing a screen state that starts as Content. getHuaweiApkLink starts a coroutine that calls
 * the API on the IO dispatcher, passes server errors through catchServerError with the event
 * sender, logs any other failure, and writes the returned url into APPGALLERY_APK_LINK.
 */
package com.pa.aurum.activity.main

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ma.common.core.models.flow.APPGALLERY_APK_LINK
import com.ma.common.core.models.flow.APPGALLERY_DEFAULT_APK_LINK
import com.ma.common.network.catchServerError
import com.ma.common.network.network.HuaweiApi
import com.ma.metrics.EventSender
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class MainActivityViewModel @Inject constructor(
    private val huaweiApi: HuaweiApi,
    private val eventSender: EventSender
) : ViewModel() {

    private val _screenState: MutableStateFlow<MainActivityState> =
        MutableStateFlow(MainActivityState.Content)
    val screenState: StateFlow<MainActivityState> = _screenState.asStateFlow()

    suspend fun getHuaweiApkLink() {
        // launch returns at once, so the caller does not wait for the fetch, and the work is
        // cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            // Only fetch the link while it still holds the default value
            if (APPGALLERY_APK_LINK == APPGALLERY_DEFAULT_APK_LINK)
                flow { emit(huaweiApi.apkLink()) }
                    .catchServerError(eventSender)
                    .flowOn(Dispatchers.IO)
                    .catch { error->
                        when (error) {
                            else->{
                                Log.i("HUAWEI_APK_INFO", "onFailure")
                                Log.i("HUAWEI_APK_INFO", error.toString())
                            }
                        }
                    }
                    .collect {
                        // Written to a top-level variable, so every reader of APPGALLERY_APK_LINK
                        // sees the new url.
                        APPGALLERY_APK_LINK = it.url
                    }
        }
    }
}
