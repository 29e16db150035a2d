/*
 * Shows a single-field input whose text is held by the caller. Each edit goes out through
 * onTextChanged and only returns through numberText, so the field changes only when the caller
 * updates that value. Two trailing buttons pass QR reading and clipboard pasting back to the
 * caller as plain callbacks. The NumberError passed in drives both the field's error state and an
 * optional red message underneath, and both are recomputed only when that error value changes.
 */
package com.pa.aurum.activity.withdraw

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize

/**
 * Callers must feed the value from onTextChanged back into numberText. With a fixed value, as in
 * the preview, the field cannot change.
 */
@Composable
fun TonInputText(
    numberText: String,
    modifier: Modifier = Modifier,
    onTextChanged: (String) -> Unit,
    onPasteClipboard: () -> Unit,
    onReadQR: () -> Unit,
    error: NumberError = NumberError.None,
) {
    var textfieldSize by remember { mutableStateOf(Size.Zero) }
    // Keyed on error, so this flag is recomputed only when a different error arrives, not on every
    // recomposition caused by typing.
    val isError = remember(error) {
        error !is NumberError.None
    }
    val errorMessage = remember(error) {
        // This when has no else branch, so it compiles only while None and Invalid cover every
        // NumberError. Any new case must be handled here.
        when (error) {
            NumberError.None -> null
            is NumberError.Invalid -> error.message
        }
    }
    Column(
        modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        Box(contentAlignment = Alignment.TopStart) {
            OutlinedTextField(
                value = numberText,
                onValueChange = onTextChanged,
                modifier = Modifier
                    .testTag("wallet_input")
                    .align(Alignment.TopEnd)
                    .fillMaxWidth()
                    .onGloballyPositioned {
                        textfieldSize = it.size.toSize()
                    },
                isError = isError,
                trailingIcon = {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Both buttons only invoke their callbacks. A scanned or pasted value
                        // reaches the field only when the caller updates numberText.
                        IconButton(onClick = onReadQR) {
                            ScanQR()
                        }
                        IconButton(onClick = onPasteClipboard) {
                            PasteFromClipboard()
                        }
                    }
                },
                textStyle = LocalTextStyle.current.copy(
                    color = Color.Black,
                    fontSize = 16.sp,
                    fontFamily = FontFamily.Monospace,
                ),
                shape = RoundedCornerShape(25.dp),
                placeholder = { Unknown() },
                colors = TextFieldDefaults.outlinedTextFieldColors(
                    backgroundColor = Color.Black.copy(0.06f),
                    focusedBorderColor = Color.Transparent,
                    unfocusedBorderColor = Color.Transparent,
                    disabledBorderColor = Color.Transparent,
                )
            )
        }
        // This is null for NumberError.None, so no message row is laid out. For Invalid, the
        // message is looked up as a string resource id.
        errorMessage?.let {
            Text(
                text = stringResource(it),
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(horizontal = 16.dp)
                    .testTag("wallet_error"),
                color = Color.Red,
                fontSize = 12.sp,
                textAlign = TextAlign.End
            )
        }
    }
}

@Preview
@Composable
private fun WalletInputTextPreview() {
    // Empty text with no error, so the preview shows the placeholder state.
    TonInputText(
        "",
        onTextChanged = {},
        onPasteClipboard = {},
        onReadQR = {},
        error = NumberError.None,
    )
}
