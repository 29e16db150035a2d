/*
 * Adds TonViewModel to Hilt's ViewModel map, keyed by its fully qualified class name, and puts the
 * identical name into the key set through KeyModule. If either string is changed alone, the key no
 * longer finds its map entry.
 */
package com.pa.aurum.activity.withdraw.create.ton;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TonViewModel_HiltModules {
  private TonViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The binding is abstract. Dagger passes the injected TonViewModel through as a ViewModel, so
     * no module instance is ever created.
     */
    @Binds
    @IntoMap
    @StringKey("com.pa.aurum.activity.withdraw.create.ton.TonViewModel")
    public abstract ViewModel binds(TonViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.pa.aurum.activity.withdraw.create.ton.TonViewModel";
    }
  }
}
