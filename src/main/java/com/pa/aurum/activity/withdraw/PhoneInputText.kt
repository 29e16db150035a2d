/*
 * Renders a controlled phone-number field with a country picker popup and an optional error line
 * under it. The caller owns every piece of state: the text, the selected country, the expanded
 * flag and the error all come in as parameters. Every user action goes back out through
 * onTextChanged, onExpand or onSelect. The only local state is the field's measured size, which
 * lets the popup card match the field's width. The error line appears only for an Invalid error,
 * whose message is used as a string resource id.
 */
package com.pa.aurum.activity.withdraw

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Card
import androidx.compose.material.IconButton
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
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
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize
import androidx.compose.ui.window.Popup

import com.ma.common.withdraw.MappedCountry

/**
 * Stateless input: nothing here changes isExpanded or numberText directly, so the caller must feed
 * its callbacks' results back in, or the field will look frozen.
 */
@Composable
fun PhoneInputText(
    numberText: String,
    selectedCountry: MappedCountry,
    countries: List<MappedCountry>,
    isExpanded: Boolean = false,
    modifier: Modifier = Modifier,
    onTextChanged: (String) -> Unit,
    onExpand: (Boolean) -> Unit,
    onSelect: (MappedCountry) -> Unit,
    error: NumberError = NumberError.None
) {
    // Holds Size.Zero until the first layout pass reports the field's size. Until then, a popup
    // opened at once would get a card 0dp wide.
    var textfieldSize by remember { mutableStateOf(Size.Zero) }
    // Recomputed only when error changes. Any value other than None marks the field as an error.
    val hasError = remember(error) { error !is NumberError.None }
    // None maps to null, so the error Text below is skipped. Invalid yields its message, which
    // stringResource reads as a resource id.
    val errorRes = remember(error) {
        when (error) {
            NumberError.None -> null
            is NumberError.Invalid -> error.message
        }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box {
            // The clear button sends an empty string through onTextChanged, the same path typing
            // uses, so the caller sees both the same way. The leading button only asks the caller
            // to flip isExpanded.
            OutlinedTextField(
                modifier = Modifier
                    .height(56.dp)
                    .fillMaxWidth()
                    .onGloballyPositioned { coordinates ->
                        //This value is used to assign to the DropDown the same width
                        textfieldSize = coordinates.size.toSize()
                    }
                    .testTag("wallet_input"),
                value = numberText,
                singleLine = true,
                onValueChange = onTextChanged,
                textStyle = LocalTextStyle.current.copy(
                    fontSize = 16.sp,
                    fontFamily = FontFamily.Monospace,
                    color = Color.Black
                ),
                leadingIcon = {
                    TextButton(
                        onClick = { onExpand(!isExpanded) },
                        contentPadding = PaddingValues(0.dp),
                        modifier = Modifier.fillMaxHeight(),
                        shape = CircleShape
                    ) {
                        CountryLabel(selectedCountry, isExpanded)
                    }
                },
                trailingIcon = {
                    IconButton(
                        modifier = Modifier.testTag("clear_wallet"),
                        onClick = { onTextChanged("") },
                        content = { ClearIcon() }
                    )
                },
                isError = hasError,
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Decimal
                ),
                colors = TextFieldDefaults.outlinedTextFieldColors(
                    backgroundColor = Color.Black.copy(alpha = 0.06f),
                    focusedBorderColor = Color.Transparent,
                    unfocusedBorderColor = Color.Transparent,
                    disabledBorderColor = Color.Transparent,
                ),
                shape = CircleShape
            )

            // Density is read outside the Popup because the position provider needs it when
            // converting offsets.
            val density = LocalDensity.current

            var transformOrigin by remember { mutableStateOf(TransformOrigin.Center) }

            // A zero DpOffset places the popup directly against the field's bounds. The callback
            // runs whenever the popup is positioned and stores an origin derived from the parent
            // and menu bounds.
            val provider = DropdownMenuPositionProvider(
                DpOffset(0.dp, 0.dp), density
            ) { parentBounds, menuBounds ->
                transformOrigin = calculateTransformOrigin(parentBounds, menuBounds)
            }

            // The popup is composed only while isExpanded is true. The empty onDismissRequest
            // means outside taps do not close it; it closes only when the caller passes false.
            if (isExpanded) {
                Popup(
                    popupPositionProvider = provider,
                    onDismissRequest = {},
                ) {
                    // Converts the measured pixel width to dp. For example, a field 1080 px wide
                    // at density 2.625 gives a card about 411 dp wide.
                    val density = LocalDensity.current

                    Card(
                        modifier = Modifier
                            .width(with(density) { textfieldSize.width.toDp() })
                            .height(140.dp),
                        shape = RoundedCornerShape(25.dp)
                    ) {
                        // Selection goes straight to onSelect. Collapsing the popup afterwards is
                        // left to the caller through isExpanded.
                        CountryList(countries, onSelect)
                    }
                }
            }
        }

        // Rendered only when errorRes is non-null, so the None case adds no space below the field.
        errorRes?.let { res ->
            Text(
                text = stringResource(id = res),
                color = Color.Red,
                fontSize = 12.sp,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .testTag("wallet_error"),
                textAlign = TextAlign.End
            )
        }
    }
}

@Preview
@Composable
private fun NumberInputTextPreview() {
    // Collapsed state with an Invalid error, so the error line and the field's error colouring are
    // both visible.
    PhoneInputText(
        numberText = "123456",
        selectedCountry = MappedCountry.rus(),
        countries = listOf(),
        isExpanded = false,
        onTextChanged = {},
        onExpand = {},
        onSelect = {},
        error = NumberError.Invalid()
    )
}

@Preview(
    showBackground = true,
    backgroundColor = 0x000000
)
@Composable
private fun ExpandedNumberInputTextPreview() {
    // Expanded state with two countries, one derived from rus() with changed fields, to show the
    // popup list. No error is passed.
    PhoneInputText(
        numberText = "123456",
        selectedCountry = MappedCountry.rus(),
        countries = listOf(
            MappedCountry.rus().copy(
                name = "INdia",
                calling_code = "123",
                code = "IK"
            ),
            MappedCountry.rus(),
        ),
        isExpanded = true,
        onTextChanged = {},
        onExpand = {},
        onSelect = {}
    )
}
