package com.ma.common.custom_views

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class RoundedConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
): ConstraintLayout(context, attrs) {

    /**
     * Used when the cornerRadius attribute is absent from the XML.
     */
    private val defaultCornerSize = resources.getDimension(R.dimen.gant_task_corner_radius)

    private var tasksCornerRadius = defaultCornerSize


    private val roundedCornerPath = Path()
    private val rect = RectF()

    init {
        // A view group without a background skips onDraw, and with it the clip, unless it draws.
        setWillNotDraw(false)
        // Obtain attributes
        val typedArray: TypedArray = context.theme.obtainStyledAttributes(
            attrs, R.styleable.RoundedConstraintLayout, 0, 0)

        try {
            // Get custom cornerRadius attribute value
            tasksCornerRadius = typedArray.getDimension(R.styleable.RoundedConstraintLayout_cornerRadius, defaultCornerSize)
        } finally {
            // Recycled in finally so the TypedArray is returned even if reading throws.
            typedArray.recycle()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        rect.set(0f, 0f, w.toFloat(), h.toFloat())
        // The radius is read only at construction. The path is rebuilt on every size change, and
        // reset drops the previous rectangle so shapes don't pile up.
        roundedCornerPath.reset()
        roundedCornerPath.addRoundRect(rect, tasksCornerRadius, tasksCornerRadius, Path.Direction.CW)
    }

    override fun onDraw(canvas: Canvas) {
        // The clip is applied before super.onDraw, and the children are drawn after onDraw, so both
        // stay inside the rounded corners.
        canvas.clipPath(roundedCornerPath)
        super.onDraw(canvas)
    }
}
