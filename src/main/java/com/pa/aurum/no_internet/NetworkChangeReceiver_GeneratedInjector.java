/*
 * Declares the method Hilt calls to inject fields into a NetworkChangeReceiver.
 */
package com.pa.aurum.no_internet;

public interface NetworkChangeReceiver_GeneratedInjector {
  void injectNetworkChangeReceiver(NetworkChangeReceiver networkChangeReceiver);
}
