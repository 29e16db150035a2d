/*
 * Draws the selected country's code inside a row in black, 16 sp monospace text, followed by an
 * arrow image whose direction follows isExpanded. Both values are captured at construction, so a
 * new selection or expansion state only shows once a new instance is built and composed. The label
 * carries a test tag so UI tests can find it.
 */
package com.pa.aurum.activity.withdraw

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp

import com.ma.common.withdraw.MappedCountry
import com.pa.aurum.R

internal class PhoneInputTextSelectedCountryContent(
  private val selectedCountry: MappedCountry,
  private val isExpanded: Boolean
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        // The style starts from LocalTextStyle.current and overrides only colour, size and font
        // family, so other attributes from the surrounding text style carry through.
        Text(
            text = selectedCountry.code, modifier = Modifier.testTag("selected_country_label"), style = LocalTextStyle.current.copy(
                color = Color.Black, fontSize = 16.sp, fontFamily = FontFamily.Monospace
            )
        )
        // Shows an up arrow while expanded and a down arrow while collapsed; neither image has a
        // content description.
        if (isExpanded) {
            Image(
                painter = painterResource(id = R.drawable.ic_up_arrow),
                contentDescription = null
            )
        } else {
            Image(
                painter = painterResource(id = R.drawable.ic_down_arrow),
                contentDescription = null
            )
        }
    }
}
