/*
 * Registers FaqDetailsViewModel with Hilt through a pair of modules. KeyModule contributes the
 * class name to a string set, and BindsModule puts the view model into a ViewModel map keyed by
 * that same name.
 */
package com.pa.aurum.activity.main.more.subfragments.faq_more;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FaqDetailsViewModel_HiltModules {
  private FaqDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.pa.aurum.activity.main.more.subfragments.faq_more.FaqDetailsViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must match the KeyModule.provide string exactly, or the set entry and the map entry
     * will name different view models.
     */
    @Binds
    @IntoMap
    @StringKey("com.pa.aurum.activity.main.more.subfragments.faq_more.FaqDetailsViewModel")
    public abstract ViewModel binds(FaqDetailsViewModel vm);
  }
}
