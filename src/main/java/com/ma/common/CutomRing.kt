/*
 * Paints the canvas white except for a transparent half-ellipse cut down from the top edge.
 */
package com.ma.common

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun CustomRing(modifier: Modifier = Modifier) {
    Canvas(modifier = modifier, onDraw = {
        val subPath = Path().apply { this.addOval(Rect(0f, -size.height, size.width, size.height)) }

        clipPath(subPath, clipOp = ClipOp.Difference) {
            drawRect(
                color = Color.White
            )
        }
    })
}

@Composable
@Preview
private fun CustomRingPreview() {
    CustomRing()
}
