/*
 * Runs the onboarding pager: the next button steps through the pages, and on the last page it
 * either pops back (tutorial mode) or runs a Google sign-in whose email and ID token go to the
 * presenter's authPost. Sign-in is coordinated through channelGoogleId. getGoogleId launches an
 * account lookup and then suspends on receive. The pair is sent either at once from the last
 * signed-in account or later from onActivityResult after the sign-in intent returns. All
 * coroutines run in signInScope; their children are cancelled in onDestroyView, where the
 * presenter listener is also removed.
 */
package com.pa.aurum.activity.onboard.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.ma.common.cache.SharedStorage
import com.ma.common.setOnSingleClickListener
import com.pa.aurum.App
import com.pa.aurum.BaseFragment
import com.pa.aurum.R
import com.pa.aurum.activity.main.MainActivity
import com.pa.aurum.activity.onboard.OnboardPresenter
import com.pa.aurum.activity.onboard.ViewPagerAdapterOnboard
import com.pa.aurum.activity.onboard.customView.CustomViewPager
import com.yandex.metrica.YandexMetrica
import java.util.Date
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel

class OnboardFragmentRoot : BaseFragment(R.layout.fragment_onboard), View.OnClickListener,OnboardPresenter.View {

    /**
     * Request code matched in onActivityResult to recognise the result of the Google sign-in
     * intent.
     */
    val GOOGLE_SIGN_IN_RESULT_CODE: Int = 123
    /**
     * A channel built with no capacity is a rendezvous channel, so each send suspends until
     * getGoogleId's receive takes the pair.
     */
    val channelGoogleId = Channel<Pair<String, String>>()

    /**
     * Handles uncaught failures from any coroutine in signInScope, including the ApiException
     * thrown by getResult in onActivityResult, by logging, reporting and showing the server error
     * state.
     */
    val throwHandler = CoroutineExceptionHandler { _, throwable ->
        Log.e("GoogleSignIn", throwable.message.toString())
        YandexMetrica.reportError("GoogleSignInError", throwable)
        showServerErrorState()
    }

    /**
     * SupervisorJob keeps one failed child from cancelling the scope, so later taps can still
     * launch sign-in; launches given no dispatcher run on Dispatchers.Default.
     */
    val signInScope = CoroutineScope(SupervisorJob() + throwHandler)
    var presenter = OnboardPresenter()
    /**
     * Guards openMainActivity so MainActivity is started at most once, even if the presenter calls
     * it again.
     */
    var activityFlag = false
    /**
     * Read from the "tutorialOpening" argument; when true the third page is left out and the last
     * press pops back instead of signing in.
     */
    var tutorialOpening = false

    /**
     * Unix time in seconds when the current page was shown; sendEventInYandex measures the time
     * spent on each page from it and then resets it.
     */
    var openedTime: Long = Date().time / 1000
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.registerListener(this)
        tutorialOpening = arguments?.getBoolean("tutorialOpening") ?: false
        YandexMetrica.reportEvent("didOpenOnboard")
        requireView().findViewById<MaterialButton>(R.id.next_btn).setOnSingleClickListener(
            this
        )

        requireView().findViewById<CustomViewPager>(R.id.view_pager)
            .setOnTouchListener { _, _ -> false }
        requireView().findViewById<CustomViewPager>(R.id.view_pager)
            .setScrollDurationFactor(6.0)

        requireView().findViewById<CustomViewPager>(R.id.view_pager)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {

                    sendEventInYandex(position)

                    // The button reads "next" on every page but the last, where it reads
                    // "connect"; with three pages, positions 0 and 1 give next and position 2
                    // gives connect.
                    if (position + 1 < requireView().findViewById<CustomViewPager>(R.id.view_pager).adapter!!.count) {
                        requireView().findViewById<MaterialButton>(R.id.next_btn).text =
                            resources.getText(
                                R.string.next
                            )
                    } else {
                        requireView().findViewById<MaterialButton>(R.id.next_btn).text =
                            resources.getText(
                                R.string.connect
                            )
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                }

            })

        setupViewPager(requireView().findViewById<CustomViewPager>(R.id.view_pager))
        // The true argument lets the tabs refresh when the pager's adapter changes.
        requireView().findViewById<TabLayout>(R.id.tab_layout)
            .setupWithViewPager(
                requireView().findViewById<CustomViewPager>(R.id.view_pager),

                true
            )

        // onPageSelected does not fire for the page shown first, so the event for position 0 is
        // sent here.
        sendEventInYandex(0)
    }


    /**
     * Positions outside 0..2 send no typeVC. If the page opened at time 100 and the user moves on
     * at 107, viewOpenedTime is "7" and openedTime becomes 107.
     */
    private fun sendEventInYandex(position: Int) {
        val map = HashMap<String, Any>()
        when (position) {
            0 -> map["typeVC"] = "instructionVC#1"
            1 -> map["typeVC"] = "instructionVC#2"
            2 -> map["typeVC"] = "promocodeVC"
        }
        val currentTime = Date().time / 1000
        map["viewOpenedTime"] = (currentTime - openedTime).toString()
        openedTime = currentTime
        YandexMetrica.reportEvent("didProceedToNextOnboard", map)
    }

    override fun showSnack(msg: String) {
        Snackbar.make(
            requireView().findViewById<CustomViewPager>(R.id.view_pager),
            msg,
            Snackbar.LENGTH_LONG
        ).show()
    }

    /**
     * Cancels running sign-in coroutines so they no longer reach the destroyed view; only the
     * children are cancelled, so the scope stays usable.
     */
    override fun onDestroyView() {
        presenter.unregisterListener()
        signInScope.coroutineContext.cancelChildren()
        super.onDestroyView()
    }

    /**
     * The pager has three pages on first onboarding and two in tutorial mode, because the third
     * page is added only when tutorialOpening is false.
     */
    private fun setupViewPager(view_pager: ViewPager) {
        val adapter = ViewPagerAdapterOnboard(childFragmentManager)
        adapter.addFragment(OnboardFragmentStep1())
        adapter.addFragment(OnboardFragmentStep2())
        if (!tutorialOpening) {
            adapter.addFragment(OnboardFragmentStep3())
        }
        view_pager.adapter = adapter
    }

    override fun showNoInternetConnection() {
        super.noInternetConnection(requireView().findViewById<CustomViewPager>(R.id.view_pager))
    }

    /**
     * If another page follows, the pager advances. On the last page, tutorial mode pops back;
     * otherwise a coroutine waits for the email/token pair, posts it with authPost, then reports a
     * sent or skipped promocode depending on whether a referrer is stored.
     */
    override fun onClick(view: View) {
        if (requireView().findViewById<CustomViewPager>(R.id.view_pager).currentItem + 1 < (requireView().findViewById<CustomViewPager>(
                R.id.view_pager
            ).adapter?.count ?: 0)
        ) {
            requireView().findViewById<CustomViewPager>(R.id.view_pager).currentItem =
                requireView().findViewById<CustomViewPager>(R.id.view_pager).currentItem + 1
        } else {
            if (!tutorialOpening) {
                signInScope.launch(Dispatchers.Main) {
                    presenter.authPost(
                        getGoogleId().also { Log.e("GoogleId", it.first) },
                        requireContext()
                    )
                    if (SharedStorage(App.instance).referrer.isBlank()) {
                        YandexMetrica.reportEvent("didSkipPromocode")
                    } else {
                        YandexMetrica.reportEvent("didSendPromocode")
                    }
                }
            } else {
                this.findNavController().popBackStack()
            }
        }
    }

    // The email/token pair arrives either from the cached account or from onActivityResult.
    private suspend fun getGoogleId(): Pair<String, String> {
        // The lookup runs in its own child coroutine, on Dispatchers.Default since none is given,
        // so the caller can reach receive and suspend; a missing email or token becomes "error".
        signInScope.launch() {
            var mGoogleSignInClient: GoogleSignInClient
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestId()
                .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                .requestProfile()
                .build()
            mGoogleSignInClient = GoogleSignIn.getClient(requireActivity(), gso)
            val accountState = GoogleSignIn.getLastSignedInAccount(requireActivity())
            // An account with a null or blank ID token is treated as signed out and goes through
            // interactive sign-in.
            if (accountState != null && !accountState.idToken.isNullOrBlank()) {
                channelGoogleId.send(
                    Pair(
                        accountState.email ?: "error",
                        accountState.idToken ?: "error"
                    )
                )
            } else {
                googleSignIn(mGoogleSignInClient)
            }
        }
        return channelGoogleId.receive()
    }

    /**
     * Swaps the button for the loader and starts the sign-in activity, whose result comes back to
     * onActivityResult under GOOGLE_SIGN_IN_RESULT_CODE.
     */
    private fun googleSignIn(mGoogleSignInClient: GoogleSignInClient) {

        // The view changes are posted to the main thread because this function is called from a
        // coroutine running on Dispatchers.Default.
        signInScope.launch(Dispatchers.Main) {
            requireView().findViewById<ProgressBar>(R.id.google_loader).visibility = View.VISIBLE
            requireView().findViewById<MaterialButton>(R.id.next_btn).visibility = View.INVISIBLE
        }
        val signInIntent: Intent = mGoogleSignInClient.signInIntent
        startActivityForResult(signInIntent, GOOGLE_SIGN_IN_RESULT_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On success the account is read from the returned intent; sending the pair resumes the
        // getGoogleId call suspended on receive.
        if (requestCode == GOOGLE_SIGN_IN_RESULT_CODE && resultCode == Activity.RESULT_OK) {

            signInScope.launch(Dispatchers.Main) {
                val task = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
                channelGoogleId.send(
                    Pair(
                        task!!.email ?: "error",
                        task.idToken ?: "error"
                    )
                )
            }

        }
        // A cancelled sign-in hides the loader and restores the button so the user can tap again.
        if (requestCode == GOOGLE_SIGN_IN_RESULT_CODE && resultCode == Activity.RESULT_CANCELED) {
            requireView().findViewById<ProgressBar>(R.id.google_loader).visibility = View.INVISIBLE
            requireView().findViewById<MaterialButton>(R.id.next_btn).visibility = View.VISIBLE
        }
    }

    override fun openMainActivity() {
        if (!activityFlag) {
            activityFlag = !activityFlag
            startActivity(Intent(activity, MainActivity::class.java))
            requireActivity().finish()
        }
    }

    /**
     * context is null once the fragment is detached, so the error is shown only while it is
     * attached.
     */
    override fun showServerErrorState() {
        context?.let { super.serverError(it) }
    }


}
