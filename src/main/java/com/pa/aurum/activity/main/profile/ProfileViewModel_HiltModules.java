/*
 * Registers ProfileViewModel for view-model injection under its fully qualified class name.
 * BindsModule adds the bound instance to a String-keyed ViewModel map, and KeyModule adds the same
 * name to a String set. Both literals are identical, so a rename or move of the class needs both
 * updated.
 */
package com.pa.aurum.activity.main.profile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProfileViewModel_HiltModules {
  private ProfileViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.pa.aurum.activity.main.profile.ProfileViewModel")
    public abstract ViewModel binds(ProfileViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.pa.aurum.activity.main.profile.ProfileViewModel";
    }
  }
}
