/*
 * Gives Dagger the app database, the FlowDao taken from whichever AppDatabase it resolves, and a
 * SharedStorage bound to the ISharedStorage interface.
 */
package com.ma.common.database.di

import android.app.Application
import com.ma.common.database.AppDatabase
import com.ma.common.database.FlowDao
import com.ma.common.database.ISharedStorage
import com.ma.common.database.SharedStorage
import dagger.Module
import dagger.Provides

@Module
class DatabaseModule {
    @Provides
    fun provideDatabase(applicationContext: Application): AppDatabase {
        return AppDatabase.getDatabase(applicationContext)
    }

    @Provides
    fun provideFlowDao(database: AppDatabase): FlowDao {
        return database.flowDao()
    }

    /**
     * Has no scope annotation, so Dagger builds a new SharedStorage for each injection.
     */
    @Provides
    fun provideSharedStorage(applicationContext: Application): ISharedStorage {
        return SharedStorage(applicationContext)
    }
}
