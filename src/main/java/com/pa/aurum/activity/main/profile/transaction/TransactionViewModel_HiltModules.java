/*
 * Registers TransactionViewModel for view-model injection. BindsModule contributes the instance to
 * a String-keyed map of ViewModel, and KeyModule contributes the class name to a String set. Both
 * literals equal the class's fully qualified name, so both need updating if the class is renamed
 * or moved.
 */
package com.pa.aurum.activity.main.profile.transaction;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TransactionViewModel_HiltModules {
  private TransactionViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.pa.aurum.activity.main.profile.transaction.TransactionViewModel")
    public abstract ViewModel binds(TransactionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Static provides method with no dependencies, so it is usable without a KeyModule instance,
     * whose constructor is private.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.pa.aurum.activity.main.profile.transaction.TransactionViewModel";
    }
  }
}
