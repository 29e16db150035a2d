/*
 * Injects MainActivity's fields through the component the activity holds, once, when its context
 * first becomes available. The constructor registers that listener, so no subclass has to call
 * inject() itself.
 */
package com.pa.aurum.activity.main;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.pa.aurum.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MainActivity extends BaseActivity {
  /**
   * Later calls, from a repeated context callback or a direct inject() call, return at once.
   */
  private boolean injected = false;

  Hilt_MainActivity() {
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
    // MainActivity's injector also fills the fields inherited from BaseActivity.
    if (!injected) {
      injected = true;
      ((MainActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectMainActivity((MainActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
