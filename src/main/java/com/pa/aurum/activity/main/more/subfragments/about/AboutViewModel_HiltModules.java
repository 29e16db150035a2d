/*
 * Registers AboutViewModel with Hilt through two Dagger modules that share one key. BindsModule
 * places the view model in the ViewModel map under its fully qualified class name, and KeyModule
 * contributes that name to a string set.
 */
package com.pa.aurum.activity.main.more.subfragments.about;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AboutViewModel_HiltModules {
  private AboutViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.pa.aurum.activity.main.more.subfragments.about.AboutViewModel")
    public abstract ViewModel binds(AboutViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Same text as the StringKey on binds; changing one without the other splits the two
      // bindings.
      return "com.pa.aurum.activity.main.more.subfragments.about.AboutViewModel";
    }
  }
}
