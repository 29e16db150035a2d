/*
 * Shows an explanation screen for one special permission, chosen by the Permissions value passed
 * under the permissionType extra. On a button press it opens the matching system settings page for
 * this package and closes itself. configUI fills the image and texts for the two handled values.
 * For any other value the layout stays as inflated and the button does nothing. Back is blocked
 * for usage access until TaskHelper reports it granted.
 */
package com.pa.aurum.activity.permission

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.button.MaterialButton
import com.ma.common.core.models.Permissions
import com.ma.common.setOnSingleClickListener
import com.pa.aurum.R
import com.pa.aurum.activity.flow.TaskHelper

class PermissionActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before the click listener or onBackPressed can read it.
     */
    lateinit var state: Permissions

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_permission)
        // A missing extra yields null, and the non-null cast then throws, so the launching code
        // must always put a Permissions value under permissionType.
        state = intent?.extras?.getSerializable("permissionType") as Permissions

        configUI(state)

        findViewById<MaterialButton>(R.id.permission_request_btn).setOnSingleClickListener {
            when (state) {
                Permissions.ACTION_MANAGE_OVERLAY_PERMISSION -> {
                    // The package Uri built from packageName scopes the settings request to this
                    // app.
                    startActivity(
                        Intent(
                            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.fromParts("package", packageName, null)
                        )
                    )
                    // Finishing right away means coming back from settings does not return to this
                    // screen.
                    finish()
                }
                Permissions.ACTION_USAGE_ACCESS_SETTINGS -> {
                    startActivity(
                        Intent("android.settings.USAGE_ACCESS_SETTINGS")
                            .setData(Uri.fromParts("package", packageName, null))
                    )
                    finish()
                }
                else -> {}
            }
        }
    }

    private fun configUI(state: Permissions) {
        when (state) {
            Permissions.ACTION_MANAGE_OVERLAY_PERMISSION -> {
                // Both handled permissions share one image and differ only in their title and
                // description strings.
                findViewById<ImageView>(R.id.permission_image).setImageResource(R.drawable.img_permission)
                findViewById<TextView>(R.id.permission_request_title).setText(R.string.permission_floating_icon_title)
                findViewById<TextView>(R.id.permission_request_description).setText(R.string.permission_floating_icon_desription)
            }
            Permissions.ACTION_USAGE_ACCESS_SETTINGS -> {
                findViewById<ImageView>(R.id.permission_image).setImageResource(R.drawable.img_permission)
                findViewById<TextView>(R.id.permission_request_title).setText(R.string.permission_usage_title)
                findViewById<TextView>(R.id.permission_request_description).setText(R.string.permission_usage_description)
            }
            else -> {}
        }
    }

    override fun onBackPressed() {
        when (state) {
            Permissions.ACTION_MANAGE_OVERLAY_PERMISSION -> super.onBackPressed()
            Permissions.ACTION_USAGE_ACCESS_SETTINGS -> {
                // While usage access is not granted, back is swallowed, so leaving goes through
                // the settings button. The overlay state and any other value let back behave
                // normally.
                if (TaskHelper.usagePermissionGranted(this))
                    super.onBackPressed()
            }
            else -> super.onBackPressed()
        }
    }
}
