/*
 * Registers WithdrawResultViewModel with Hilt. It goes into the ViewModel map under its class-name
 * string, and that same string is added to the key set. Both literals have to stay identical for
 * the key to resolve to the binding.
 */
package com.pa.aurum.activity.withdraw.result;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WithdrawResultViewModel_HiltModules {
  private WithdrawResultViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * With no body needed, Dagger itself supplies the injected WithdrawResultViewModel as this map
     * entry's ViewModel value.
     */
    @Binds
    @IntoMap
    @StringKey("com.pa.aurum.activity.withdraw.result.WithdrawResultViewModel")
    public abstract ViewModel binds(WithdrawResultViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.pa.aurum.activity.withdraw.result.WithdrawResultViewModel";
    }
  }
}
