/*
 * Hooks FaqViewModel into Hilt with two modules. KeyModule adds the class name string to a string
 * set, and BindsModule binds the view model into a ViewModel map under that same string key.
 */
package com.pa.aurum.activity.main.more.subfragments.faq;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FaqViewModel_HiltModules {
  private FaqViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.pa.aurum.activity.main.more.subfragments.faq.FaqViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Keep this key in step with KeyModule.provide; renaming or moving FaqViewModel means changing
     * both strings.
     */
    @Binds
    @IntoMap
    @StringKey("com.pa.aurum.activity.main.more.subfragments.faq.FaqViewModel")
    public abstract ViewModel binds(FaqViewModel vm);
  }
}
