/*
 * Publishes NotificationViewModel to Hilt's view model lookup. BindsModule maps the view model's
 * fully qualified class name to the instance as a ViewModel, and KeyModule adds the same name to a
 * set of keys.
 */
package com.pa.aurum.activity.permission.fragments.notification;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NotificationViewModel_HiltModules {
  private NotificationViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.pa.aurum.activity.permission.fragments.notification.NotificationViewModel")
    public abstract ViewModel binds(NotificationViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Kept identical to the @StringKey value above so the set entry and the map entry refer to
      // one view model.
      return "com.pa.aurum.activity.permission.fragments.notification.NotificationViewModel";
    }
  }
}
