/*
 * The abstraction callers inject to get an emulator verdict with its reasons.
 */
package com.ma.common.emulator_checker

interface IEmulatorChecker {

    fun check(): EmulatorCheckResult
}
