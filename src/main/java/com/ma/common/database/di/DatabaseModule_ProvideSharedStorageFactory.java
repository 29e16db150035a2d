/*
 * Supplies the ISharedStorage interface to the Dagger graph. Injection sites depend on the
 * interface while DatabaseModule.provideSharedStorage builds the concrete object from the
 * Application. Each get() fetches the Application and calls that module method again.
 */
package com.ma.common.database.di;

import android.app.Application;

import com.ma.common.database.ISharedStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideSharedStorageFactory implements Factory<ISharedStorage> {
  private final DatabaseModule module;

  private final Provider<Application> applicationContextProvider;

  public DatabaseModule_ProvideSharedStorageFactory(DatabaseModule module,
      Provider<Application> applicationContextProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public ISharedStorage get() {
    // Resolves the Application at request time, so the graph can build this factory before any
    // Application exists.
    return provideSharedStorage(module, applicationContextProvider.get());
  }

  public static DatabaseModule_ProvideSharedStorageFactory create(DatabaseModule module,
      Provider<Application> applicationContextProvider) {
    return new DatabaseModule_ProvideSharedStorageFactory(module, applicationContextProvider);
  }

  public static ISharedStorage provideSharedStorage(DatabaseModule instance,
      Application applicationContext) {
    // Fails with NullPointerException when the module returns null, so callers of get() never
    // receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideSharedStorage(applicationContext));
  }
}
