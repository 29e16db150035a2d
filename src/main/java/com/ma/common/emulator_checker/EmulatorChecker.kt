/*
 * Detects likely emulators by matching android.os.Build fields and one system property against
 * known emulator values. check runs two independent rule sets, isEmulator and
 * isProbablyRunningOnEmulator, joins their flags with OR and concatenates their reason lists, then
 * logs the result. Each matching rule appends a reason and sets the flag, so a flag is true
 * exactly when its list is non-empty. No state is kept between calls, and each call rereads Build.
 */
package com.ma.common.emulator_checker

import android.os.Build
import android.util.Log

class EmulatorChecker : IEmulatorChecker {

    /**
     * isEmulator runs first, so its reasons lead the list. Rules present in both sets are reported
     * twice: a fingerprint starting with "generic" yields two identical reason lines.
     */
    override fun check(): EmulatorCheckResult {
        val reasons = mutableListOf<String>()

        val isEmulator = isEmulator()
        val isProbablyRunningOnEmulator = isProbablyRunningOnEmulator()
        val probablyItIsEmulator = isEmulator.probablyEmulator || isProbablyRunningOnEmulator.probablyEmulator
        // The placeholder appears only when neither set matched, which is also the only case where
        // probablyEmulator is false, so reasons is never empty.
        val allReasons = (reasons + isEmulator.reasons + isProbablyRunningOnEmulator.reasons).let {
            if (it.isEmpty()) listOf("device isn't an emulator") else it
        }

        return EmulatorCheckResult(
            probablyEmulator = probablyItIsEmulator,
            reasons = allReasons,
        ).also {
            // Every call is logged at the wtf level under CHECK_EMULATOR_TAG, with one reason per
            // line.
            Log.wtf(CHECK_EMULATOR_TAG, it.reasons.joinToString("\n"))
        }
    }

    /**
     * A broader heuristic set: besides fingerprint and model substrings, it checks the build host,
     * the Bluestacks board pattern, the Google system-image profile and the qemu kernel property.
     */
    private fun isProbablyRunningOnEmulator(): EmulatorCheckResult {
        val reasons = mutableListOf<String>()
        var probablyEmulator = false

        if (googleEmulatorCheck()) {
            reasons.add("it's google emulator")
            probablyEmulator = true
        }

        if (Build.FINGERPRINT.startsWith("generic")) {
            reasons.add("Build.FINGERPRINT.startsWith(\"generic\")")
            probablyEmulator = true
        }

        if (Build.FINGERPRINT.startsWith("unknown")) {
            reasons.add("Build.FINGERPRINT.startsWith(\"unknown\")")
            probablyEmulator = true
        }

        if (Build.MODEL.contains("google_sdk")) {
            reasons.add("Build.MODEL.contains(\"google_sdk\")")
            probablyEmulator = true
        }

        if (Build.MODEL.contains("Emulator")) {
            reasons.add("Build.MODEL.contains(\"Emulator\")")
            probablyEmulator = true
        }

        if (Build.MODEL.contains("Android SDK built for x86")) {
            reasons.add("Build.MODEL.contains(\"Android SDK built for x86\")")
            probablyEmulator = true
        }

        if (bluestacksEmulatorCheck()) {
            reasons.add("it's bluestack emulator")
            probablyEmulator = true
        }

        if (Build.MANUFACTURER.contains("Genymotion")) {
            reasons.add("Build.MANUFACTURER.contains(\"Genymotion\")")
            probablyEmulator = true
        }

        if (Build.HOST.startsWith("Build")) {
            reasons.add("Build.HOST.startsWith(\"Build\")")
            probablyEmulator = true
        }

        // Both BRAND and DEVICE must start with "generic". A generic brand on a non-generic device
        // does not match.
        if (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) {
            reasons.add("Build.BRAND.startsWith(\"generic\")")
            probablyEmulator = true
        }

        if ("google_sdk" == Build.PRODUCT) {
            reasons.add("Build.PRODUCT == \"google_sdk\"")
            probablyEmulator = true
        }

        // Reads ro.kernel.qemu through reflection on SystemProperties.get(String), invoked
        // statically with a null receiver. Any thrown failure, or a result that is not a String,
        // leaves qemu null.
        val qemu: String? = runCatching { Class.forName("android.os.SystemProperties").getMethod("get", String::class.java).invoke(null, "ro.kernel.qemu") as? String }.getOrNull()

        // Only the exact value "1" counts. A null, empty or other value leaves the flag unchanged.
        if (qemu != null && qemu == "1") {
            reasons.add("System.getProperties().getProperty(\"ro.kernel.qemu\") == \"1\"")
            probablyEmulator = true
        }

        return EmulatorCheckResult(
            probablyEmulator = probablyEmulator,
            reasons = reasons
        )
    }

    /**
     * A second rule set, aimed at emulator hardware names and product-name substrings. Every check
     * runs whatever matched before, so one device can collect many reasons.
     */
    private fun isEmulator(): EmulatorCheckResult {
        val reasons = mutableListOf<String>()
        var probablyEmulator = false

        if (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) {
            reasons.add("Build.DEVICE.startsWith(\"generic\")")
            probablyEmulator = true
        }
        if (Build.FINGERPRINT.startsWith("generic")) {
            reasons.add("Build.FINGERPRINT.startsWith(\"generic\")")
            probablyEmulator = true
        }
        if (Build.FINGERPRINT.startsWith("unknown")) {
            reasons.add("Build.FINGERPRINT.startsWith(\"unknown\")")
            probablyEmulator = true
        }
        if (Build.HARDWARE.contains("goldfish")) {
            reasons.add("Build.HARDWARE.contains(\"goldfish\")")
            probablyEmulator = true
        }
        if (Build.HARDWARE.contains("ranchu")) {
            reasons.add("Build.HARDWARE.contains(\"ranchu\")")
            probablyEmulator = true
        }
        if (Build.MODEL.contains("google_sdk")) {
            reasons.add("Build.MODEL.contains(\"google_sdk\")")
            probablyEmulator = true
        }
        if (Build.MODEL.contains("Emulator")) {
            reasons.add("Build.MODEL.contains(\"Emulator\")")
            probablyEmulator = true
        }
        if (Build.MODEL.contains("Android SDK built for x86")) {
            reasons.add("Build.MODEL.contains(\"Android SDK built for x86\")")
            probablyEmulator = true
        }
        if (Build.MANUFACTURER.contains("Genymotion")) {
            reasons.add("Build.MANUFACTURER.contains(\"Genymotion\")")
            probablyEmulator = true
        }
        if (Build.PRODUCT.contains("sdk_google")) {
            reasons.add("Build.PRODUCT.contains(\"sdk_google\")")
            probablyEmulator = true
        }
        if (Build.PRODUCT.contains("google_sdk")) {
            reasons.add("Build.PRODUCT.contains(\"google_sdk\")")
            probablyEmulator = true
        }
        // This substring also matches every product caught by the surrounding sdk checks, so
        // PRODUCT "sdk_gphone64_arm64" adds both the "sdk" and the "sdk_gphone64_arm64" reasons.
        if (Build.PRODUCT.contains("sdk")) {
            reasons.add("Build.PRODUCT.contains(\"sdk\")")
            probablyEmulator = true
        }
        if (Build.PRODUCT.contains("sdk_x86")) {
            reasons.add("Build.PRODUCT.contains(\"sdk_x86\")")
            probablyEmulator = true
        }
        if (Build.PRODUCT.contains("sdk_gphone64_arm64")) {
            reasons.add("Build.PRODUCT.contains(\"sdk_gphone64_arm64\")")
            probablyEmulator = true
        }
        if (Build.PRODUCT.contains("vbox86p")) {
            reasons.add("Build.PRODUCT.contains(\"vbox86p\")")
            probablyEmulator = true
        }
        if (Build.PRODUCT.contains("emulator")) {
            reasons.add("Build.PRODUCT.contains(\"emulator\")")
            probablyEmulator = true
        }
        if (Build.PRODUCT.contains("simulator")) {
            reasons.add("Build.PRODUCT.contains(\"simulator\")")
            probablyEmulator = true
        }

        return EmulatorCheckResult(
            probablyEmulator = probablyEmulator,
            reasons = reasons
        )
    }

    /**
     * Matches a board named exactly QC_Reference_Phone unless the manufacturer is Xiaomi, compared
     * ignoring case, so "XIAOMI" is excluded too.
     */
    private fun bluestacksEmulatorCheck(): Boolean {
        return "QC_Reference_Phone" == Build.BOARD &&
                !"Xiaomi".equals(Build.MANUFACTURER, ignoreCase = true) //Bluestacks

    }

    /**
     * All six conditions must hold: a fingerprint with the google/sdk_gphone_ prefix and
     * :user/release-keys suffix, an exact case-sensitive manufacturer "Google" and brand "google",
     * and a product and model both starting with sdk_gphone_.
     */
    private fun googleEmulatorCheck(): Boolean {
        return Build.FINGERPRINT.startsWith("google/sdk_gphone_")
                && Build.FINGERPRINT.endsWith(":user/release-keys")
                && Build.MANUFACTURER == "Google" && Build.PRODUCT.startsWith("sdk_gphone_") && Build.BRAND == "google"
                && Build.MODEL.startsWith("sdk_gphone_")
    }

    companion object {
        /**
         * Log tag for the combined reasons written by check.
         */
        private const val CHECK_EMULATOR_TAG = "CHECK_EMULATOR_TAG"
    }
}
