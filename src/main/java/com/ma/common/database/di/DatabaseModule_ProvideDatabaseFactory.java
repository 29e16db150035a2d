/*
 * Supplies the AppDatabase to the Dagger graph. get() fetches the Application from its provider
 * and passes it to DatabaseModule.provideDatabase. This factory keeps no reference to what it
 * returns, so each call reaches the module method again.
 */
package com.ma.common.database.di;

import android.app.Application;

import com.ma.common.database.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideDatabaseFactory implements Factory<AppDatabase> {
  private final DatabaseModule module;

  private final Provider<Application> applicationContextProvider;

  public DatabaseModule_ProvideDatabaseFactory(DatabaseModule module,
      Provider<Application> applicationContextProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public AppDatabase get() {
    // The Application is resolved only when a database is requested, not when the factory is
    // built.
    return provideDatabase(module, applicationContextProvider.get());
  }

  public static DatabaseModule_ProvideDatabaseFactory create(DatabaseModule module,
      Provider<Application> applicationContextProvider) {
    return new DatabaseModule_ProvideDatabaseFactory(module, applicationContextProvider);
  }

  public static AppDatabase provideDatabase(DatabaseModule instance,
      Application applicationContext) {
    // NullPointerException is thrown here if the module returns null, so a null database never
    // reaches its users.
    return Preconditions.checkNotNullFromProvides(instance.provideDatabase(applicationContext));
  }
}
