/*
 * Fakes the Build values of a real phone before each test, then overwrites them with emulator
 * values to check the verdict and the exact reason strings from the checker.
 */
package com.ma.common.emulator_checker

import android.os.Build
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowBuild
import org.robolectric.util.ReflectionHelpers

@RunWith(AndroidJUnit4::class)
class EmulatorCheckerTest {
    private val checker: IEmulatorChecker = EmulatorCheckerModule().provideEmulatorChecker()

    /**
     * Sets each identity field the checker reads. BOARD and HOST are written straight into Build's
     * static fields, and HOST is the same for every profile.
     */
    private fun device(
        brand: String, device: String, product: String, model: String, manufacturer: String,
        hardware: String, fingerprint: String, board: String = "board"
    ) {
        ShadowBuild.setBrand(brand)
        ShadowBuild.setDevice(device)
        ShadowBuild.setProduct(product)
        ShadowBuild.setModel(model)
        ShadowBuild.setManufacturer(manufacturer)
        ShadowBuild.setHardware(hardware)
        ShadowBuild.setFingerprint(fingerprint)
        ReflectionHelpers.setStaticField(Build::class.java, "BOARD", board)
        ReflectionHelpers.setStaticField(Build::class.java, "HOST", "abfarm-release")
    }

    /**
     * Runs before every test, so a test that changes a few fields starts from the phone profile.
     */
    @Before
    fun phone() = device(
        "samsung", "a52q", "a52qnsxx", "SM-A525F", "samsung", "qcom",
        "samsung/a52qnsxx/a52q:13/TP1A.220624.014/A525FXXS6EWH1:user/release-keys"
    )

    @Test
    fun aPhoneIsNotAnEmulator() {
        val result = checker.check()
        assertFalse(result.probablyEmulator)
        // A real device yields exactly this one reason.
        assertEquals(listOf("device isn't an emulator"), result.reasons)
    }

    @Test
    fun theGoogleEmulatorIsRecognised() {
        device(
            "google", "emu64a", "sdk_gphone64_arm64", "sdk_gphone64_arm64", "Google", "ranchu",
            "google/sdk_gphone64_arm64/emu64a:14/UE1A.230829.036/10747887:user/release-keys"
        )
        val result = checker.check()
        assertTrue(result.probablyEmulator)
        // containsAll, because the emulator profile may add more reasons than these two.
        assertTrue(result.reasons.containsAll(listOf(
            "Build.HARDWARE.contains(\"ranchu\")",
            "Build.PRODUCT.contains(\"sdk_gphone64_arm64\")"
        )))
    }

    @Test
    fun bluestacksBoardCountsUnlessTheMakerIsXiaomi() {
        // Only the board changes from the phone profile, so this board alone must be the single
        // reason given.
        ReflectionHelpers.setStaticField(Build::class.java, "BOARD", "QC_Reference_Phone")
        assertEquals(listOf("it's bluestack emulator"), checker.check().reasons)
        // With that board kept, changing only the manufacturer turns the verdict back to not an
        // emulator.
        ShadowBuild.setManufacturer("Xiaomi")
        assertFalse(checker.check().probablyEmulator)
    }
}
