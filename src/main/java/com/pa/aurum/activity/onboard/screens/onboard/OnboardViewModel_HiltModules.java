/*
 * Groups the two Dagger modules that register OnboardViewModel for Hilt's view model lookup; the
 * outer class can't be instantiated and serves only as a container.
 */
package com.pa.aurum.activity.onboard.screens.onboard;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OnboardViewModel_HiltModules {
  private OnboardViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the view model into a String-keyed map of ViewModel bindings; the key must match
     * KeyModule's string exactly.
     */
    @Binds
    @IntoMap
    @StringKey("com.pa.aurum.activity.onboard.screens.onboard.OnboardViewModel")
    public abstract ViewModel binds(OnboardViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes the same class-name key to a set of strings.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.pa.aurum.activity.onboard.screens.onboard.OnboardViewModel";
    }
  }
}
