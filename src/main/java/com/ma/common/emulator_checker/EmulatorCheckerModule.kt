/*
 * A Dagger module that binds IEmulatorChecker to one EmulatorChecker per singleton-scoped
 * component.
 */
package com.ma.common.emulator_checker

import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class EmulatorCheckerModule {

    @Provides
    @Singleton
    fun provideEmulatorChecker(): IEmulatorChecker {
        return EmulatorChecker()
    }
}
