/*
 * Shows a draggable icon in an overlay window above other apps while this service runs. onCreate
 * adds a hidden overlay and starts a main-thread coroutine that waits on coordChannel.
 * onStartCommand reads the URL and JSON coordinates from the intent extras and sends them into
 * that channel. When an icon arrives, the window moves to the right edge at the given y, Glide
 * loads the image, and the layout is shown only once the image is ready. The positioning coroutine
 * and the drag listener share one layoutParam object, and onDestroy removes the window.
 */
package com.ma.floatingicon

import android.content.Intent
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.IBinder
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.gson.Gson
import com.ma.common.core.models.FloatingIcon
import com.ma.common.core.models.IconCoordinates
import com.ma.common.core.setOnSingleClickListener
import com.ma.common.ext.glideTransformOptions
import com.ma.metrics.EventSender
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

@AndroidEntryPoint
class FloatingAppIconService : Hilt_FloatingAppIconService() {
    /**
     * Set in onCreate and then used with !!, so onCreate must run before the coroutine, the touch
     * listener or onDestroy use it.
     */
    private var mWindowManager: WindowManager? = null
    private var mOverlayView: View? = null
    /**
     * Image view inside the overlay that is both the Glide target and the drag handle.
     */
    var counterFab: ImageView? = null
    /**
     * Main dispatcher, so the channel receive, the window updates and the Glide calls all run on
     * the UI thread; onDestroy cancels it.
     */
    val scope = CoroutineScope(Dispatchers.Main)
    /**
     * This is a conflated channel, so send in onStartCommand never suspends; the single receive
     * below takes the icon. Only the first icon received is applied.
     */
    val coordChannel: Channel<FloatingIcon> = Channel(Channel.CONFLATED)

    /**
     * Binding is not supported; the service is only started.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    @Inject
    lateinit var eventSender: EventSender

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.e("floatingIcon", "FloatingAppIconService:onStartCommand")
        if (intent != null) {
            scope.launch {
                // If either extra is missing, the coroutine just ends, nothing is sent and the
                // overlay stays hidden.
                val url = intent.extras?.getString(ICON_URL_TAG, null) ?: return@launch
                val coordJson = intent.extras?.getString(ICON_COORDINATES_TAG) ?: return@launch
                // Of the parsed coordinates, only y is used later.
                val coord = Gson().fromJson(coordJson, IconCoordinates::class.java)
                val icon = FloatingIcon(icon = url, coordinates = coord)
                coordChannel.send(icon)
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onCreate() {
        super.onCreate()
        Log.e("floatingIcon", "FloatingAppIconService:onCreate")

        mOverlayView = LayoutInflater.from(this).inflate(R.layout.overlay_layout, null)

        // API 26 and newer need TYPE_APPLICATION_OVERLAY to draw over other apps, and older
        // versions use TYPE_PHONE. FLAG_NOT_FOCUSABLE keeps key input going to the app underneath.
        val layoutParam = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
            )
        } else {
            WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
            )
        }

        // With TOP|LEFT gravity, x and y are pixel offsets from the top-left corner, which the
        // drag math relies on.
        layoutParam.gravity = Gravity.TOP or Gravity.LEFT
        layoutParam.x = 0
        layoutParam.y = 100

        //Initialize the WindowManager and add the overlay
        mWindowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        mWindowManager!!.addView(mOverlayView, layoutParam)


        counterFab = mOverlayView!!.findViewById(R.id.floating_icon_image)
        val layout = mOverlayView!!.findViewById<RelativeLayout>(R.id.floating_icon_layout)
        // Hidden until Glide reports the image ready, so a failed load never shows an empty frame.
        layout.visibility = View.GONE
        val closeButton = mOverlayView!!.findViewById<ImageView>(R.id.floating_icon_close)
        closeButton.setOnSingleClickListener {
            eventSender.reportEvent("hideFloatingButton")
            stopSelf()
        }

        scope.launch {
            // Suspends until onStartCommand sends an icon. If the service is destroyed first,
            // scope.cancel ends this wait.
            val icon = coordChannel.receive()
            Log.e("floatingIconCoord", icon.toString())
            val displayMetrics = DisplayMetrics()
            mWindowManager?.defaultDisplay?.getMetrics(displayMetrics)

            // x is always set to 90% of the screen width, whatever the coordinates hold; on a 1080
            // px wide display x = 972.
            layoutParam.x = (displayMetrics.widthPixels * 0.9).roundToInt()
            layoutParam.y = icon.coordinates.y

            //update position
            mWindowManager!!.updateViewLayout(mOverlayView, layoutParam)

            counterFab?.let {
                // Any http URL is rewritten to https before it is loaded.
                Glide.with(baseContext)
                    .load(icon.icon.replace("http://", "https://"))
                    .apply(glideTransformOptions)
                    .placeholder(R.drawable.shimmer_image_holder)
                    .error(R.drawable.ic_info_bad_gray)
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning true marks the failure as handled, so Glide does not set
                            // the error drawable and the layout stays GONE.
                            return true
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning false lets Glide put the drawable into the view as usual.
                            layout.visibility = View.VISIBLE
                            eventSender.reportEvent("showFloatingButton")
                            return false
                        }
                    }).into(it)
            }
        }

        //Drag and move floating view using user's touch action.
        counterFab?.setOnTouchListener(object : View.OnTouchListener {
                // Window position and raw touch point are stored at ACTION_DOWN, and every move is
                // measured from them rather than from the previous move.
                var initialX = 0
                var initialY = 0
                var initialTouchX = 0f
                var initialTouchY = 0f
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {

                            //remember the initial position.
                            initialX = layoutParam.x
                            initialY = layoutParam.y

                            //get the touch location
                            initialTouchX = event.rawX
                            initialTouchY = event.rawY
                            return true
                        }
                        MotionEvent.ACTION_UP -> return true
                        MotionEvent.ACTION_MOVE -> {

                            //Calculate the X and Y coordinates of the view.
                            layoutParam.x = initialX + Math.round(event.rawX - initialTouchX)
                            // Example: window at x 972, finger down at rawX 500 and moved to rawX
                            // 470 gives x = 972 - 30 = 942.
                            layoutParam.y = initialY + Math.round(event.rawY - initialTouchY)


                            //Update the layout with new X & Y coordinate
                            mWindowManager!!.updateViewLayout(mOverlayView, layoutParam)
                            return true
                        }
                    }
                    return false
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
        // The overlay added in onCreate must be removed here, or the window stays on screen after
        // the service stops.
        if (mOverlayView != null) mWindowManager!!.removeView(mOverlayView)
    }

    /**
     * Keys of the intent extras: the icon URL and the coordinates as a JSON string.
     */
    companion object {
        const val ICON_URL_TAG = "app_icon_url"
        const val ICON_COORDINATES_TAG = "app_icon_coordinates"
    }
}
