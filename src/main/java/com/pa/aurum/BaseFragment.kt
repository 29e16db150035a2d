/*
 * Shared base for fragments that gives each one a main-thread coroutine scope and three ways to
 * leave the current screen: navigate to the no-internet destination, open the server-unavailable
 * activity, or open the permission activity. Subclasses pass their layout id straight through to
 * the Fragment constructor.
 */
package com.pa.aurum

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.ma.common.core.models.NetworkError
import com.ma.common.core.models.Permissions
import com.pa.aurum.activity.permission.PermissionActivity
import com.pa.aurum.activity.serverNotAvailable.NotAvailableActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

open class BaseFragment(contentLayoutId: Int):
    Fragment(contentLayoutId) {

    /**
     * Work launched here runs on the main thread, so it may touch views directly.
     */
    val scope = CoroutineScope(Dispatchers.Main)

    fun noInternetConnection(view: View? = null) {
        // The fragment must be hosted in a NavHost whose graph defines this global action, or
        // findNavController throws.
        findNavController().navigate(R.id.action_global_noInternetFragment)
    }

    fun serverError(context: Context) {
        val intent = Intent(context, NotAvailableActivity::class.java)
        intent.putExtra("state", NetworkError.SERVER_NOT_AVAILABLE)
        context.startActivity(intent)
        // The new activity is started first, then the host activity finishes; this does nothing if
        // the fragment is detached.
        activity?.finish()
    }

    fun showPermissionRequest(permission: Permissions) {
        // requireContext throws if the fragment is not attached.
        val intent = Intent(requireContext(), PermissionActivity::class.java)
        intent.putExtra("permissionType", permission)
        requireContext().startActivity(intent)
    }
}
