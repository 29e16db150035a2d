/*
 * Injects NotAvailableActivity's fields once a Context exists. The constructor registers a
 * listener whose callback calls inject, and inject reaches the activity's component and runs its
 * injector.
 */
package com.pa.aurum.activity.serverNotAvailable;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.pa.aurum.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_NotAvailableActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_NotAvailableActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // The flag turns every call after the first into a no-op, so fields are set only once even if
    // inject is reached again.
    if (!injected) {
      injected = true;
      ((NotAvailableActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectNotAvailableActivity((NotAvailableActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
