/*
 * Renders a single-line decimal amount field with a trailing payment icon, plus a small red,
 * right-aligned message under it whenever a balance error is present. The field holds no state of
 * its own: the caller owns the text and gets each edit through onMoneyChanged, so the caller must
 * pass the new value back for typing to show. The error drives both the field's error styling and
 * which string resource is shown. The previews build a PhoneInput and pass in its amount and
 * balance error.
 */
package com.pa.aurum.activity.withdraw

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ma.common.withdraw.MappedCountry
import com.pa.aurum.R
import com.pa.aurum.activity.withdraw.create.phone.PhoneInput

@Composable
fun MoneyInput(
    moneyInput: String,
    error: BalanceError = BalanceError.None,
    onMoneyChanged: (String) -> Unit = {},
    modifier: Modifier = Modifier,
) {

    // Recomputed only when error changes; every case other than None counts as an error.
    val isError = remember(error) {
        error !is BalanceError.None
    }
    // Maps the error to a string resource id, or null for None, which hides the message row, e.g.
    // NotEnoughMoney() yields its message id and the text appears under the field.
    val errorMessageRes = remember(error) {
        when (error) {
            is BalanceError.MinimalValue -> error.message
            is BalanceError.NotEnoughMoney -> error.message
            BalanceError.None -> null
        }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // Keeps the surrounding text style and only overrides the size.
        val style = LocalTextStyle.current.copy(fontSize = 16.sp)

        // Borders are transparent when focused, unfocused or disabled, so the tinted background
        // outlines the field; the error border colour keeps its default, so an error still shows.
        val colors = TextFieldDefaults.outlinedTextFieldColors(
            backgroundColor = Color.Black.copy(alpha = 0.06f),
            focusedBorderColor = Color.Transparent,
            unfocusedBorderColor = Color.Transparent,
            disabledBorderColor = Color.Transparent,
        )

        // The Decimal keyboard only chooses which keyboard opens; whatever text the field holds is
        // passed on unchanged.
        OutlinedTextField(
            value = moneyInput,
            onValueChange = { onMoneyChanged(it) },
            modifier = Modifier
                .fillMaxWidth()
                .testTag("money_input"),
            trailingIcon = {
                Icon(
                    painter = painterResource(id = R.drawable.ic_ton_payment),
                    tint = Color.Unspecified,
                    contentDescription = null,
                )
            },
            textStyle = style,
            isError = isError,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Decimal,
            ),
            singleLine = true,
            shape = CircleShape,
            colors = colors,
        )

        // The test tags on the field and on this message let UI tests find them.
        if (errorMessageRes != null) {
            val message = stringResource(id = errorMessageRes)
            Text(
                text = message,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .testTag("money_error"),
                color = Color.Red,
                textAlign = TextAlign.End,
                fontSize = 12.sp,
            )
        }
    }
}

@Preview
@Composable
private fun MoneyInputPreview() {
    // Passes NotEnoughMoney so this preview shows the error message row.
    val input = PhoneInput(
        number = "",
        balance = 0,
        selectedCountry = MappedCountry.default(), countries = emptyList(),
        balanceError = BalanceError.NotEnoughMoney(),
    )
    MoneyInput(moneyInput = input.moneyCount, error = input.balanceError)
}

@Preview
@Composable
private fun DisabledMoneyInputPreview() {
    // No balanceError is passed, so the error shown is whatever PhoneInput defaults to.
    val input = PhoneInput(
        number = "",
        balance = 0,
        selectedCountry = MappedCountry.default(), countries = emptyList(),
    )
    MoneyInput(moneyInput = input.moneyCount, error = input.balanceError)
}
