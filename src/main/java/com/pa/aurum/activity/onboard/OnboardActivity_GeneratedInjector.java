/*
 * Declares one method that takes an OnboardActivity so dependencies can be injected into it.
 */
package com.pa.aurum.activity.onboard;

public interface OnboardActivity_GeneratedInjector {
  void injectOnboardActivity(OnboardActivity onboardActivity);
}
