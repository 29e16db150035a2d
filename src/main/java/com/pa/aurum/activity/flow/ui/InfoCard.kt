/*
 * Renders small rounded notice cards: a purple error card, a white card about another app store,
 * and a purple card with a country flag. Each wrapper picks an icon, a message and two colours,
 * then passes them to InfoCard, which lays the icon out beside the text. Icons are loaded through
 * Coil's AsyncImage, so a drawable id and an image address are handled the same way. If loading
 * fails, a gray fallback icon is shown. The preview stacks one of each card.
 */
package com.pa.aurum.activity.flow.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.ma.flow_feature.Market
import com.pa.aurum.R

@Composable
fun ErrorCard(
    message: String
) {
    InfoCard(
        icon = R.drawable.ic_info_buble,
        message = message,
        textColor = Color.Black,
        cardColor = colorResource(R.color.purpleLight)
    )
}

@Composable
fun StoreCard(market: Market) {
    // GOOGLE_PLAY has no icon; error() throws IllegalStateException while composing, so this card
    // must only be given the other stores.
    val icon = when(market) {
        Market.APPGALLERY -> R.drawable.ic_store_app
        Market.MI_STORE -> R.drawable.ic_store_mi
        Market.GALAXY_STORE -> R.drawable.ic_store_galaxy
        Market.GOOGLE_PLAY -> error("Google play не должен отрисовываться")
        Market.RUSTORE -> R.drawable.ic_rustore
    }
    InfoCard(
        icon = icon,
        message = stringResource(R.string.task_used_other_store),
        textColor = colorResource(R.color.faqBodyTextColor),
        cardColor = Color.White
    )
}

@Composable
fun CountryCard(countryCode: String) {
    // The code is lowercased into a flag image address, so "RU" and "ru" both load ru.png; a
    // failed load shows the gray error icon instead.
    InfoCard(
        icon = "https://flagcdn.com/w80/${countryCode.lowercase()}.png",
        message = stringResource(R.string.task_for_different_country),
        textColor = Color.Black,
        cardColor = colorResource(R.color.purpleLight)
    )
}

@Composable
fun InfoCard(
    icon: Any,
    message: String,
    textColor: Color,
    cardColor: Color,
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(25.dp),
        elevation = 6.dp,
    ) {
        // The background is applied before the padding, so the colour fills the padded area too.
        // IntrinsicSize.Max makes the row as tall as its tallest child, which lets the Box below
        // fill that height.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(cardColor)
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .height(IntrinsicSize.Max),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            AsyncImage(
                modifier = Modifier.size(32.dp).clip(RoundedCornerShape(30)),
                model = icon,
                error = painterResource(R.drawable.ic_info_bad_gray),
                contentDescription = null,
                contentScale = ContentScale.Crop
            )

            Spacer(Modifier.width(8.dp))

            // Because the row has intrinsic height, this Box centres a one-line message against
            // the 32dp icon. Longer text makes the row taller, and the Top-aligned icon stays at
            // the top.
            Box(
                Modifier.fillMaxHeight(),
                contentAlignment = Alignment.CenterStart
            ) {
                Text(
                    text = message,
                    color = textColor
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun InfoCardPreview() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ErrorCard(
            message = "Error message",
        )
        Spacer(modifier = Modifier.height(16.dp))
        StoreCard(Market.APPGALLERY)
        Spacer(modifier = Modifier.height(16.dp))
        CountryCard("ru")
    }
}
