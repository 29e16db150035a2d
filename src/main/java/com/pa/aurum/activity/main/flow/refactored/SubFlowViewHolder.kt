/*
 * Holds the four row kinds of the sub-flow list: text, image, coin amount and search request. Each
 * holder looks up its views once when it is built, and its bind fills them from a Description each
 * time the row is reused. Only ImageHolder uses the shared callback. On a tap it works out the
 * window position of the image's top-right corner, adjusted for the status bar, and reports it to
 * the listener.
 */
package com.pa.aurum.activity.main.flow.refactored

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.facebook.shimmer.ShimmerFrameLayout
import com.ma.common.ext.glideTransformOptions
import com.ma.common.core.models.IconCoordinates
import com.ma.common.network.models.flow.Description
import com.ma.common.setOnSingleClickListener
import com.pa.aurum.R

sealed class SubFlowViewHolder(
    itemView: View,
    val callback: SubFlowItemListener
) : RecyclerView.ViewHolder(itemView) {
    interface SubFlowItemListener
    {
        fun onClick(imageHolder: SubFlowViewHolder,coordinates: IconCoordinates)
    }
    class TextHolder(itemView: View,callback: SubFlowItemListener): SubFlowViewHolder(itemView,callback){
        private val description:TextView = itemView.findViewById(R.id.item_subflow_text)

        /**
         * Before showing the text, bind swaps every "AppStore" in it for "Google Play".
         */
        fun bind(itemData: Description) {
            // A null text clears whatever the recycled view showed before.
            description.text = itemData.data.text?.replace("AppStore","Google Play")
        }
    }

    class ImageHolder(itemView: View,callback: SubFlowItemListener): SubFlowViewHolder(itemView,callback){
        private val image:ImageView = itemView.findViewById(R.id.item_subflow_img)
        private val shim:ShimmerFrameLayout = itemView.findViewById(R.id.shimmer_subflow_img_layout)
        fun bind(itemData: Description) {
            // Both branches set the shimmer state, so a recycled row never keeps the state from
            // its previous entry.
            if (itemData.isActive) {
                shim.startShimmer()
            } else {
                shim.hideShimmer()
            }

            val link = if (itemData.data.link?.contains("https") == true) {
                itemData.data.link
            } else itemData.data.link?.replace("http", "https")

            // Shows the placeholder drawable while the image loads and the error drawable if the
            // load fails.
            Glide.with(itemView)
                .load(link)
                .apply(glideTransformOptions)
                .placeholder(R.drawable.shimmer_image_holder)
                .error(R.drawable.rounded_bg_error_edittext)
                .into(image)
            // The listener is set again on every bind, so it always reports this holder with the
            // image's position at the moment of the tap.
            image.setOnSingleClickListener {
                val imagePos = IntArray(2)
                it.getLocationInWindow(imagePos)
                // x is the image's right edge and y its top, less the status bar. For example,
                // left 40, width 100, top 300 and a 72px bar give (140, 228).
                val coordinates = IconCoordinates(
                    imagePos[0] + it.width,
                    imagePos[1] - getStatusBarHeight()
                )
                callback.onClick(this@ImageHolder,coordinates)
            }
        }
        /**
         * Reads the platform dimension named status_bar_height and gives 0 when no such resource
         * exists, so y is then left unadjusted.
         */
        fun getStatusBarHeight(): Int {
            val resourceId: Int = itemView.resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (resourceId > 0) {
                itemView.resources.getDimensionPixelSize(resourceId)
            } else 0
        }

    }

    class CoinHolder(itemView: View,callback: SubFlowItemListener): SubFlowViewHolder(itemView,callback){
        private val money:TextView = itemView.findViewById(R.id.item_subflow_coin)
        fun bind(itemData: Description) {
            // An amount of 50 is shown as "+ 50 ", with a trailing space.
            money.text = "+ ${itemData.data.amount} "
        }

    }
    class CopyRequestHolder(itemView: View,callback: SubFlowItemListener): SubFlowViewHolder(itemView,callback){
        private val request:TextView = itemView.findViewById(R.id.item_subflow_request)
        /**
         * Shows the text unchanged, without the store-name replacement that TextHolder applies.
         */
        fun bind(itemData: Description) {
            request.text = itemData.data.text
        }

    }
}
