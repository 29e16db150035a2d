/*
 * Lets Dagger build a SplashViewModel from four dependencies: a SplashRepository, shared storage,
 * a wipe interactor and a network manager. The providers are held from construction, resolved on
 * every get, and passed in constructor order through newInstance. newInstance also lets callers
 * build the view model directly without providers.
 */
package com.pa.aurum.activity.onboard.screens.splash;

import com.ma.common.database.ISharedStorage;
import com.ma.common.network.network.NetworkManager;
import com.ma.common.withdraw.IWipeInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final Provider<SplashRepository> repositoryProvider;

  private final Provider<ISharedStorage> sharedStorageProvider;

  private final Provider<IWipeInteractor> wipeInteractorProvider;

  private final Provider<NetworkManager> managerProvider;

  /**
   * Only stores the providers; nothing is resolved until get, so creating the factory never builds
   * a view model.
   */
  public SplashViewModel_Factory(Provider<SplashRepository> repositoryProvider,
      Provider<ISharedStorage> sharedStorageProvider,
      Provider<IWipeInteractor> wipeInteractorProvider,
      Provider<NetworkManager> managerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharedStorageProvider = sharedStorageProvider;
    this.wipeInteractorProvider = wipeInteractorProvider;
    this.managerProvider = managerProvider;
  }

  /**
   * Resolves all four providers in the order the constructor takes them; a provider that throws
   * stops construction before any view model exists.
   */
  @Override
  public SplashViewModel get() {
    return newInstance(repositoryProvider.get(), sharedStorageProvider.get(), wipeInteractorProvider.get(), managerProvider.get());
  }

  public static SplashViewModel_Factory create(Provider<SplashRepository> repositoryProvider,
      Provider<ISharedStorage> sharedStorageProvider,
      Provider<IWipeInteractor> wipeInteractorProvider,
      Provider<NetworkManager> managerProvider) {
    return new SplashViewModel_Factory(repositoryProvider, sharedStorageProvider, wipeInteractorProvider, managerProvider);
  }

  /**
   * Static path for code that already holds the four objects; each is passed unchanged to the
   * constructor.
   */
  public static SplashViewModel newInstance(SplashRepository repository,
      ISharedStorage sharedStorage, IWipeInteractor wipeInteractor, NetworkManager manager) {
    return new SplashViewModel(repository, sharedStorage, wipeInteractor, manager);
  }
}
