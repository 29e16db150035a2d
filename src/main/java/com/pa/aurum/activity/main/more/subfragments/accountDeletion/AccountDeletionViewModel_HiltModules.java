/*
 * Registers AccountDeletionViewModel for Hilt with a pair of Dagger modules. BindsModule adds the
 * view model to a string-keyed ViewModel map under its fully qualified class name. KeyModule
 * contributes that identical name to a string set, so both bindings refer to one view model.
 */
package com.pa.aurum.activity.main.more.subfragments.accountDeletion;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AccountDeletionViewModel_HiltModules {
  private AccountDeletionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.pa.aurum.activity.main.more.subfragments.accountDeletion.AccountDeletionViewModel")
    public abstract ViewModel binds(AccountDeletionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Keep in step with the StringKey on binds, including the package path.
      return "com.pa.aurum.activity.main.more.subfragments.accountDeletion.AccountDeletionViewModel";
    }
  }
}
