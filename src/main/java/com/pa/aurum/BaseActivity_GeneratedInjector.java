/*
 * Declares the hook that injects dependencies into a BaseActivity instance.
 */
package com.pa.aurum;

public interface BaseActivity_GeneratedInjector {
  void injectBaseActivity(BaseActivity baseActivity);
}
