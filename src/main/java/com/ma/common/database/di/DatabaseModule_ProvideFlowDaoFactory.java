/*
 * Supplies FlowDao to Dagger. get() first obtains an AppDatabase from its provider and then passes
 * it to DatabaseModule.provideFlowDao, so obtaining a DAO always resolves the database binding
 * first.
 */
package com.ma.common.database.di;

import com.ma.common.database.AppDatabase;
import com.ma.common.database.FlowDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideFlowDaoFactory implements Factory<FlowDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DatabaseModule_ProvideFlowDaoFactory(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public FlowDao get() {
    // The database provider is queried on every call; nothing here holds on to the database or the
    // DAO.
    return provideFlowDao(module, databaseProvider.get());
  }

  public static DatabaseModule_ProvideFlowDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvideFlowDaoFactory(module, databaseProvider);
  }

  public static FlowDao provideFlowDao(DatabaseModule instance, AppDatabase database) {
    // A null DAO from the module is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideFlowDao(database));
  }
}
