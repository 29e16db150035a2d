/*
 * Binds IWipeInteractor to a WipeInteractor built from the Application, used as its Context, and
 * the injected ISharedStorage. Callers depend only on the interface.
 */
package com.ma.common.withdraw.di

import android.app.Application
import com.ma.common.database.ISharedStorage
import com.ma.common.withdraw.IWipeInteractor
import com.ma.common.withdraw.WipeInteractor
import dagger.Module
import dagger.Provides

@Module
class InteractorsModule {
    /**
     * Unscoped: every injection gets a new WipeInteractor.
     */
    @Provides
    fun provideWipeInteractor(context: Application, shardStorage: ISharedStorage): IWipeInteractor {
        return WipeInteractor(context, shardStorage)
    }
}
