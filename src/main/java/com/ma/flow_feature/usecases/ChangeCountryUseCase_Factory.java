/*
 * Builds ChangeCountryUseCase objects from a CountryCodeManager provider: create wraps the
 * provider in a new factory, and get asks it for a manager and then passes that manager to the
 * constructor through newInstance.
 */
package com.ma.flow_feature.usecases;

import com.ma.countrycode.CountryCodeManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangeCountryUseCase_Factory implements Factory<ChangeCountryUseCase> {
  private final Provider<CountryCodeManager> managerProvider;

  public ChangeCountryUseCase_Factory(Provider<CountryCodeManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public ChangeCountryUseCase get() {
    // The provider is queried on every get, and nothing is cached in this factory.
    return newInstance(managerProvider.get());
  }

  public static ChangeCountryUseCase_Factory create(Provider<CountryCodeManager> managerProvider) {
    return new ChangeCountryUseCase_Factory(managerProvider);
  }

  public static ChangeCountryUseCase newInstance(CountryCodeManager manager) {
    return new ChangeCountryUseCase(manager);
  }
}
