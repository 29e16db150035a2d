/*
 * Groups the two Dagger modules that register PolicyViewModel for Hilt's view model lookup; the
 * outer class is only a container with a private constructor.
 */
package com.pa.aurum.activity.onboard.screens.policy;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PolicyViewModel_HiltModules {
  private PolicyViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the view model into a String-keyed map of ViewModel entries; the key must equal
     * KeyModule's string.
     */
    @Binds
    @IntoMap
    @StringKey("com.pa.aurum.activity.onboard.screens.policy.PolicyViewModel")
    public abstract ViewModel binds(PolicyViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the same class-name key to a set of strings.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.pa.aurum.activity.onboard.screens.policy.PolicyViewModel";
    }
  }
}
