/*
 * Registers NoInternetViewModel with Hilt's view-model lookup. BindsModule puts the view model
 * into a map keyed by its class name, and KeyModule adds the same name to a set of keys.
 */
package com.pa.aurum.no_internet;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NoInternetViewModel_HiltModules {
  private NoInternetViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key string must match the value KeyModule.provide returns, or the two entries would
     * not line up.
     */
    @Binds
    @IntoMap
    @StringKey("com.pa.aurum.no_internet.NoInternetViewModel")
    public abstract ViewModel binds(NoInternetViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.pa.aurum.no_internet.NoInternetViewModel";
    }
  }
}
