/*
 * Two pieces that work together. calculatePosition places a popup and reports both the anchor
 * rectangle and the popup rectangle through onPositionCalculated. calculateTransformOrigin takes
 * that same pair of rectangles and returns the point the popup should grow from. This lets a
 * caller feed the callback's output straight into the pivot calculation.
 */
package com.pa.aurum.activity.withdraw

import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupPositionProvider

/**
 * Places a popup like a dropdown menu: under its anchor (or above it when there is no room
 * below), aligned with the anchor's start edge and kept inside the window. onPositionCalculated
 * gets the anchor's bounds and the popup's.
 */
data class DropdownMenuPositionProvider(
    val contentOffset: DpOffset,
    val density: Density,
    val onPositionCalculated: (IntRect, IntRect) -> Unit = { _, _ -> }
) : PopupPositionProvider {

    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        // The 48dp margin keeps the popup off the window's top and bottom edges. Both offsets are
        // converted to pixels once, with the given density.
        val margin = with(density) { 48.dp.roundToPx() }
        val offsetX = with(density) { contentOffset.x.roundToPx() }
        val offsetY = with(density) { contentOffset.y.roundToPx() }

        // In right-to-left layouts, start means the anchor's right edge, so the popup's right edge
        // is lined up there and offsetX moves the popup leftward.
        val startAligned = if (layoutDirection == LayoutDirection.Ltr) {
            anchorBounds.left + offsetX
        } else {
            anchorBounds.right - offsetX - popupContentSize.width
        }
        val endAligned = if (layoutDirection == LayoutDirection.Ltr) {
            anchorBounds.right - offsetX - popupContentSize.width
        } else {
            anchorBounds.left + offsetX
        }
        // The first candidate that fits wholly inside the window wins. If neither fits, the popup
        // is pushed against the right edge, or to 0 when it is wider than the window. Example:
        // window 1080, popup 400, anchor 900..1000 in Ltr. Start (900) overflows, so end (1000 -
        // 400 = 600) is used.
        val x = listOf(startAligned, endAligned).firstOrNull {
            it >= 0 && it + popupContentSize.width <= windowSize.width
        } ?: (windowSize.width - popupContentSize.width).coerceAtLeast(0)

        // below is raised to the margin, so an anchor near the top still puts the popup at least
        // 48dp down. Example at density 2: margin is 96, and an anchor bottom of 50 gives 96.
        val below = maxOf(anchorBounds.bottom + offsetY, margin)
        val above = anchorBounds.top - offsetY - popupContentSize.height
        // If neither fits, the popup sits as low as the bottom margin allows, or at 0 when it is
        // taller than the window minus the margin.
        val y = listOf(below, above).firstOrNull {
            it >= margin && it + popupContentSize.height <= windowSize.height - margin
        } ?: (windowSize.height - margin - popupContentSize.height).coerceAtLeast(0)

        onPositionCalculated(
            anchorBounds,
            IntRect(x, y, x + popupContentSize.width, y + popupContentSize.height)
        )
        return IntOffset(x, y)
    }
}

/**
 * The point of menuBounds that faces parentBounds, as fractions of the menu's size, so the menu
 * grows out of its anchor.
 */
fun calculateTransformOrigin(parentBounds: IntRect, menuBounds: IntRect): TransformOrigin {
    // The zero-width guard avoids dividing by zero. Example: anchor 100..200 and menu 150..350
    // overlap on 150..200. Their centre is 175, so pivotX = (175 - 150) / 200 = 0.125.
    val pivotX = when {
        menuBounds.width == 0 -> 0f
        menuBounds.left >= parentBounds.right -> 0f
        menuBounds.right <= parentBounds.left -> 1f
        else -> {
            val center = (maxOf(parentBounds.left, menuBounds.left) +
                    minOf(parentBounds.right, menuBounds.right)) / 2
            (center - menuBounds.left).toFloat() / menuBounds.width
        }
    }
    val pivotY = when {
        menuBounds.height == 0 -> 0f
        menuBounds.top >= parentBounds.bottom -> 0f
        menuBounds.bottom <= parentBounds.top -> 1f
        else -> {
            val center = (maxOf(parentBounds.top, menuBounds.top) +
                    minOf(parentBounds.bottom, menuBounds.bottom)) / 2
            (center - menuBounds.top).toFloat() / menuBounds.height
        }
    }
    return TransformOrigin(pivotX, pivotY)
}
