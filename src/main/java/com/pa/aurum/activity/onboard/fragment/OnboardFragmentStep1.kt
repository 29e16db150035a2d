/*
 * Onboarding step screen that only inflates fragment_onboard_step1 through BaseFragment.
 */
package com.pa.aurum.activity.onboard.fragment

import com.pa.aurum.BaseFragment
import com.pa.aurum.R

class OnboardFragmentStep1 : BaseFragment(R.layout.fragment_onboard_step1)
