/*
 * Registers CameraViewModel for Hilt view model injection. BindsModule binds it into a ViewModel
 * map by class name, and KeyModule adds that name to a string set.
 */
package com.pa.aurum.activity.qr;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CameraViewModel_HiltModules {
  private CameraViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.pa.aurum.activity.qr.CameraViewModel")
    public abstract ViewModel binds(CameraViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Same string as the map key in BindsModule; the two must change together.
      return "com.pa.aurum.activity.qr.CameraViewModel";
    }
  }
}
