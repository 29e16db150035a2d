/*
 * Registers MainActivityViewModel with Hilt: BindsModule maps it into the ViewModel bindings under
 * its full class name and KeyModule adds that same name to a string set.
 */
package com.pa.aurum.activity.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MainActivityViewModel_HiltModules {
  private MainActivityViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.pa.aurum.activity.main.MainActivityViewModel")
    public abstract ViewModel binds(MainActivityViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      // Must match BindsModule's StringKey exactly, as the two entries are tied together only by
      // this name.
      return "com.pa.aurum.activity.main.MainActivityViewModel";
    }
  }
}
