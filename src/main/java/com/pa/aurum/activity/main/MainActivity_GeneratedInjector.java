/*
 * Declares the single entry point that fills a MainActivity's injected fields.
 */
package com.pa.aurum.activity.main;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
