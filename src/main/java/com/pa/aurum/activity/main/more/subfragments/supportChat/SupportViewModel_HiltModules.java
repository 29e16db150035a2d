/*
 * Registers SupportViewModel for view-model injection under its fully qualified class name.
 * BindsModule adds the instance to a String-keyed map of ViewModel, and KeyModule adds the same
 * name to a String set. The two literals are identical, so renaming or moving the class means
 * updating both.
 */
package com.pa.aurum.activity.main.more.subfragments.supportChat;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SupportViewModel_HiltModules {
  private SupportViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.pa.aurum.activity.main.more.subfragments.supportChat.SupportViewModel")
    public abstract ViewModel binds(SupportViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Static provides method with no dependencies, so it can be called without a KeyModule
     * instance, whose constructor is private.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.pa.aurum.activity.main.more.subfragments.supportChat.SupportViewModel";
    }
  }
}
