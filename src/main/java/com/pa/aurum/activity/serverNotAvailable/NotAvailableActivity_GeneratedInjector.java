/*
 * Contract that the activity's component fulfils to set NotAvailableActivity's injected fields.
 */
package com.pa.aurum.activity.serverNotAvailable;

public interface NotAvailableActivity_GeneratedInjector {
  void injectNotAvailableActivity(NotAvailableActivity notAvailableActivity);
}
