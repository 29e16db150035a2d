/*
 * Registers AwardsViewModel with Hilt's ViewModel lookup through two modules keyed by its fully
 * qualified class name. KeyModule adds that name to a set of strings, and BindsModule places the
 * view model into a ViewModel map under the same name.
 */
package com.pa.aurum.activity.main.more.subfragments.awards_for_friends;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AwardsViewModel_HiltModules {
  private AwardsViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.pa.aurum.activity.main.more.subfragments.awards_for_friends.AwardsViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key must stay identical to the string returned by KeyModule.provide, so that both
     * entries name the same view model.
     */
    @Binds
    @IntoMap
    @StringKey("com.pa.aurum.activity.main.more.subfragments.awards_for_friends.AwardsViewModel")
    public abstract ViewModel binds(AwardsViewModel vm);
  }
}
