/*
 * Provides the same ApplicationCallback values as App, built from injected Resources and
 * SharedStorage instead of the Application object. Every property is a getter evaluated on each
 * read, so account id, token, language and locale reflect current storage and configuration rather
 * than construction time.
 */
package com.pa.aurum

import android.content.res.Resources
import android.os.Build
import com.ma.common.core.ext.getLocale
import com.ma.common.database.SharedStorage
import com.ma.common.network.ApplicationCallback
import java.util.Locale
import javax.inject.Inject

class ApplicationCallbackImpl @Inject constructor(val resources: Resources, val sharedStorage: SharedStorage) : ApplicationCallback{
    override val projectName: String get() {
        return resources.getString(com.pa.aurum.R.string.app_name)
    }

    override val accountId: Int get() {
        return sharedStorage.account_id
    }

    override val token: String get() {
       return sharedStorage.token
    }

    override val language: String get() {
        val lang = resources.configuration.locale.language
        return when {
            // Maps the legacy Locale codes iw, in and ji to he, id and yi, ignoring case.
            lang.equals("IW", true) -> "he"
            lang.equals("IN", true) -> "id"
            lang.equals("JI", true) -> "yi"
            else -> lang
        }
    }

    override val locale: Locale get() {
        return resources.configuration.getLocale()
    }

    override val apiCode: String get() {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            "Android ${Build.VERSION.RELEASE_OR_CODENAME}"
        } else {
            "Android ${Build.VERSION.RELEASE}"
        }
    }

    /**
     * These literals duplicate the ones in App and must be edited together.
     */
    override val applicationId: String get() {
        return "com.pa.aurum"
    }

    override val applicationVersionCode: Int get() {
        return BuildConfig.VERSION_CODE
    }

    override val applicationVersionName: String get() {
        return "2.7.1"
    }
}
