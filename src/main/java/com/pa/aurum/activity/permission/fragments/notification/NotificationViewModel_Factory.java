/*
 * Creates NotificationViewModel instances from an Android Context supplied through a provider,
 * resolving it again on every get.
 */
package com.pa.aurum.activity.permission.fragments.notification;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationViewModel_Factory implements Factory<NotificationViewModel> {
  private final Provider<Context> contextProvider;

  public NotificationViewModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationViewModel get() {
    return newInstance(contextProvider.get());
  }

  public static NotificationViewModel_Factory create(Provider<Context> contextProvider) {
    return new NotificationViewModel_Factory(contextProvider);
  }

  /**
   * Passes the context straight to the constructor; the static form lets code with a Context
   * already in hand skip the provider.
   */
  public static NotificationViewModel newInstance(Context context) {
    return new NotificationViewModel(context);
  }
}
