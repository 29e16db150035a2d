/*
 * Shows and hides an indeterminate linear progress bar inside a given ViewGroup. Both calls find
 * the bar again by LOADER_DEFAULT_TAG, so make and dismiss need no stored reference.
 */
package com.ma.common.custom_views

import android.app.ActionBar
import android.view.View
import android.view.ViewGroup
import com.google.android.material.progressindicator.LinearProgressIndicator

class LoadingIndicator {
    companion object{
        fun dismiss(view : ViewGroup){
            view.findViewWithTag<View>(LOADER_DEFAULT_TAG)?.let { loader->
                view.removeView(loader)
            }
        }

        fun make(targetView:ViewGroup){

            // Keeps one loader per container: a repeat make call is ignored while one is present,
            // and findViewWithTag also searches descendants.
            if (targetView.findViewWithTag<View>(LOADER_DEFAULT_TAG) != null)return

            val context = targetView.context
            val loader = LinearProgressIndicator(context)
            loader.isIndeterminate = true
            loader.tag = LOADER_DEFAULT_TAG

            val layoutParams= ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.WRAP_CONTENT
            )

            targetView.addView(loader,layoutParams)
        }

    }
}
