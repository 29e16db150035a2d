/*
 * Registers HomeViewModel with Hilt: BindsModule binds it into a ViewModel map under its full
 * class name, and KeyModule contributes that name to a string set.
 */
package com.pa.aurum.activity.main.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HomeViewModel_HiltModules {
  private HomeViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.pa.aurum.activity.main.home.HomeViewModel")
    public abstract ViewModel binds(HomeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey on binds above character for character.
      return "com.pa.aurum.activity.main.home.HomeViewModel";
    }
  }
}
