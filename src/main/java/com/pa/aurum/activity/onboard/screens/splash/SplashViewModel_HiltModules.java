/*
 * Registers SplashViewModel with Hilt's view model support in two parts. BindsModule places the
 * instance in a ViewModel map under its fully qualified class name, and KeyModule adds that same
 * name to a string set.
 */
package com.pa.aurum.activity.onboard.screens.splash;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SplashViewModel_HiltModules {
  private SplashViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.pa.aurum.activity.onboard.screens.splash.SplashViewModel")
    public abstract ViewModel binds(SplashViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the @StringKey string on the binding exactly so the key set and the map name
      // the same view model.
      return "com.pa.aurum.activity.onboard.screens.splash.SplashViewModel";
    }
  }
}
