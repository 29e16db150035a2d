/*
 * Makes MoreFragmentViewModel available to Hilt's view model lookup. BindsModule maps the class
 * name string to the view model as a ViewModel, and KeyModule publishes the same string into a set
 * of keys.
 */
package com.pa.aurum.activity.main.more;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MoreFragmentViewModel_HiltModules {
  private MoreFragmentViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.pa.aurum.activity.main.more.MoreFragmentViewModel")
    public abstract ViewModel binds(MoreFragmentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Kept identical to the StringKey above so both bindings name the same view model.
      return "com.pa.aurum.activity.main.more.MoreFragmentViewModel";
    }
  }
}
