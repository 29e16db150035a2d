/*
 * Registers ComplaintViewModel in a string-keyed map of ViewModel bindings and adds the identical
 * key string to a set of strings. If the class is renamed or moved, both literals must be updated
 * together, since they are plain strings that nothing checks against the class.
 */
package com.pa.aurum.activity.flow.complaint;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ComplaintViewModel_HiltModules {
  private ComplaintViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.pa.aurum.activity.flow.complaint.ComplaintViewModel")
    public abstract ViewModel binds(ComplaintViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.pa.aurum.activity.flow.complaint.ComplaintViewModel";
    }
  }
}
