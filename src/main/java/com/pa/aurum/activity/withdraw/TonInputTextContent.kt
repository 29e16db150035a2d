/*
 * Icons and a placeholder for the TON wallet field. The scan and paste icons carry test tags for
 * UI tests and are drawn in their drawables' own colours; the placeholder is gray text.
 */
package com.pa.aurum.activity.withdraw

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.pa.aurum.R

@Composable
fun ScanQR() {
    // Color.Unspecified keeps the drawable's own colours instead of tinting the icon with the
    // content colour.
    Icon(
        painter = painterResource(id = R.drawable.scan_qr_ton),
        contentDescription = null,
        modifier = Modifier.testTag("scan_qr"),
        tint = Color.Unspecified
    )
}

@Composable
fun PasteFromClipboard() {
    Icon(
        painter = painterResource(id = R.drawable.paste_ton),
        contentDescription = null,
        modifier = Modifier.testTag("paste_wallet"),
        tint = Color.Unspecified
    )
}

/**
 * The placeholder of the empty wallet field.
 */
@Composable
fun Unknown() {
    Text(text = stringResource(id = R.string.wallet_label_ton), color = Color.Gray)
}
