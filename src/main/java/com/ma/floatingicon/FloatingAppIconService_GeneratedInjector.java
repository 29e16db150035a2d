/*
 * Declares the one method a component implements to inject fields into a FloatingAppIconService.
 */
package com.ma.floatingicon;

public interface FloatingAppIconService_GeneratedInjector {
  void injectFloatingAppIconService(FloatingAppIconService floatingAppIconService);
}
