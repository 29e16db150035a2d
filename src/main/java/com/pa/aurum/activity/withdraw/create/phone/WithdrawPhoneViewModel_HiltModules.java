/*
 * Registers WithdrawPhoneViewModel for Hilt view model injection. BindsModule exposes it as a
 * ViewModel in a map keyed by its fully qualified class name, and KeyModule adds that name to a
 * string set.
 */
package com.pa.aurum.activity.withdraw.create.phone;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WithdrawPhoneViewModel_HiltModules {
  private WithdrawPhoneViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.pa.aurum.activity.withdraw.create.phone.WithdrawPhoneViewModel")
    public abstract ViewModel binds(WithdrawPhoneViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the @StringKey above so both bindings name the same view model.
      return "com.pa.aurum.activity.withdraw.create.phone.WithdrawPhoneViewModel";
    }
  }
}
