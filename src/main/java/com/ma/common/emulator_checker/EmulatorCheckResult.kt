/*
 * Verdict plus the readable reasons for each emulator rule that matched.
 */
package com.ma.common.emulator_checker

data class EmulatorCheckResult(
    val probablyEmulator: Boolean,
    val reasons: List<String>,
)
