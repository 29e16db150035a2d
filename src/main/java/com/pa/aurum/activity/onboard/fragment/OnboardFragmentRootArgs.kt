/*
 * Holds the single tutorialOpening flag for the onboarding root screen as navigation arguments. It
 * converts the flag to and from a Bundle under the key "tutorialOpening", and a missing key reads
 * back as false, the same as the constructor default.
 */
package com.pa.aurum.activity.onboard.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

data class OnboardFragmentRootArgs(
        val tutorialOpening: Boolean = false
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("tutorialOpening", this.tutorialOpening)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OnboardFragmentRootArgs {
            bundle.classLoader = OnboardFragmentRootArgs::class.java.classLoader
            val __tutorialOpening : Boolean
            // The key is checked explicitly, so an absent entry gives false instead of depending
            // on getBoolean's own fallback.
            if (bundle.containsKey("tutorialOpening")) {
                __tutorialOpening = bundle.getBoolean("tutorialOpening")
            } else {
                __tutorialOpening = false
            }
            return OnboardFragmentRootArgs(__tutorialOpening)
        }
    }
}
