/*
 * Groups the two Dagger modules that register TakenTasksViewModel for Hilt's view model lookup;
 * the outer class only holds them and has a private constructor.
 */
package com.pa.aurum.activity.main.tasks;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TakenTasksViewModel_HiltModules {
  private TakenTasksViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds the view model to a String-keyed map of ViewModel bindings; this key must equal the
     * string KeyModule provides.
     */
    @Binds
    @IntoMap
    @StringKey("com.pa.aurum.activity.main.tasks.TakenTasksViewModel")
    public abstract ViewModel binds(TakenTasksViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the same class-name key to a set of strings.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.pa.aurum.activity.main.tasks.TakenTasksViewModel";
    }
  }
}
