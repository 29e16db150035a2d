/*
 * Registers WithdrawQiwiViewModel with Hilt's view model multibindings. BindsModule puts it into a
 * ViewModel map under its class-name string, and KeyModule adds that same string to a set of keys.
 * The two strings must match exactly, or a lookup by key will miss the map entry.
 */
package com.pa.aurum.activity.withdraw.create.qiwi;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WithdrawQiwiViewModel_HiltModules {
  private WithdrawQiwiViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.pa.aurum.activity.withdraw.create.qiwi.WithdrawQiwiViewModel")
    public abstract ViewModel binds(WithdrawQiwiViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.pa.aurum.activity.withdraw.create.qiwi.WithdrawQiwiViewModel";
    }
  }
}
