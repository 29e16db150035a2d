/*
 * Declares injectApp, which SingletonC implements to fill an App's members.
 */
package com.pa.aurum;

public interface App_GeneratedInjector {
  void injectApp(App app);
}
