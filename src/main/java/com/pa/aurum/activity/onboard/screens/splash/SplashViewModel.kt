/*
 * Drives the splash screen: startCheck resets the event, runs the wipe checks, then fetches the
 * app version status alongside a three-second delay. The version result picks the next event: not
 * operable asks for an update, operable leads to an auth check choosing policy, onboarding or main
 * screen, and Fail reports a network error. Exceptions from the version flow are turned into error
 * events where they are caught.
 */
package com.pa.aurum.activity.onboard.screens.splash

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ma.common.core.models.appVersion.VersionOperability
import com.ma.common.database.ISharedStorage
import com.ma.common.network.network.NetworkManager
import com.ma.common.withdraw.IWipeInteractor
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import retrofit2.HttpException

@HiltViewModel
class SplashViewModel @Inject constructor(
    private val repository: SplashRepository,
    private val sharedStorage: ISharedStorage,
    private val wipeInteractor: IWipeInteractor,
    private val manager: NetworkManager,
) : ViewModel() {

    /**
     * Created without replay or buffer, so an event emitted while nothing collects is dropped, and
     * emit suspends until active collectors take it.
     */
    private val _screenEvent = MutableSharedFlow<SplashScreenEvent>()
    val screenEvent: SharedFlow<SplashScreenEvent> = _screenEvent.asSharedFlow()

    fun startCheck(){
        viewModelScope.launch {
            // Reset the event before a new check
            _screenEvent.emit(SplashScreenEvent.None)

            checkUserLastNumber()

            val splashThread = async {
                // Minimum splash time; because the version request runs concurrently, the total
                // wait is the longer of three seconds and the request.
                delay(3000)
            }
            val versionOperability = async {
                checkAppVersion(repository.appVersion)
            }
            splashThread.join()
            // A Success or Fail result is acted on only after the delay, while errors caught in
            // checkAppVersion are emitted as soon as they happen.
            handleVersionOperability(versionOperability.await())
        }
    }

    private suspend fun handleVersionOperability(
        versionOperability: VersionOperability?
    ) {
        if (versionOperability is VersionOperability.Success) {
            Log.i("APP_VERSION", "Success")
            // Any status other than these two emits nothing, leaving the screen on None.
            when (versionOperability.response.status) {
                "not_operable" -> {
                    _screenEvent.emit(SplashScreenEvent.AppVersion)
                }

                "operable" -> {
                    checkUserAuth()
                }
            }
        }
        else if (versionOperability is VersionOperability.Fail) {
            Log.i("APP_VERSION", "Fail")
            _screenEvent.emit(SplashScreenEvent.NetworkError)
        }
    }

    private suspend fun checkAppVersion(appVersion: String): VersionOperability? {
        return repository.checkAppVersion(appVersion)
            .catch { e ->
                Log.e("APP_VERSION", e.message.toString())
                if (e is HttpException) {
                    _screenEvent.emit(SplashScreenEvent.ServerError)
                } else {
                    manager.setStatus(false)
                    _screenEvent.emit(SplashScreenEvent.NetworkError)
                }
            }.firstOrNull()
    }

    private fun checkUserLastNumber(){
        wipeInteractor.checkQiwiLastNumber()
        wipeInteractor.checkPhoneLastNumber()
    }

    private fun checkUserAuth(){
        // Runs in its own coroutine, so the startCheck coroutine finishes without waiting for this
        // emission.
        viewModelScope.launch {
            when {
                // A zero account id means no stored account: the policy screen until it is
                // accepted, then onboarding.
                sharedStorage.account_id == 0 -> {
                    if (sharedStorage.policyAccepted){
                        Log.i("SplashState", "emit(SplashScreenState.Onboard)")
                        _screenEvent.emit(SplashScreenEvent.Onboard)
                    }else {
                        Log.i("SplashState", "emit(SplashScreenState.Policy)")
                        _screenEvent.emit(SplashScreenEvent.Policy)
                    }
                }
                else -> {
                    Log.i("SplashState", "emit(SplashScreenState.MainScreen)")
                    _screenEvent.emit(SplashScreenEvent.MainScreen)
                }
            }
        }
    }

}
