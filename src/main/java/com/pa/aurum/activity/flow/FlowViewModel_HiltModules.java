/*
 * BindsModule puts FlowViewModel into a string-keyed map of ViewModel bindings under its fully
 * qualified class name. KeyModule adds that same string to a set of strings. The two strings must
 * match exactly for an entry in the set to find its entry in the map.
 */
package com.pa.aurum.activity.flow;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FlowViewModel_HiltModules {
  private FlowViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.pa.aurum.activity.flow.FlowViewModel")
    public abstract ViewModel binds(FlowViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.pa.aurum.activity.flow.FlowViewModel";
    }
  }
}
