/*
 * Renders one task from the home list as a tappable card: the task image with optional store and
 * country badges on the left, then title, description and update time, then the coin reward on the
 * right. HomeTaskItem builds the card and passes the whole FlowUI back through onClick, and
 * TaskIcon draws the image column. getMarketIcon picks the store badge for TaskIcon. The
 * isImportant flag sets both the background and the text colour, and the two previews show the
 * important and the ordinary look.
 */
package com.pa.aurum.activity.main.home.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import com.ma.flow_feature.Market
import com.ma.flow_feature.ui.FlowUI
import com.pa.aurum.R
import com.pa.aurum.compose.Primary
import java.text.SimpleDateFormat

/**
 * The card has a fixed height of 90dp, so the text column below must fit its content through its
 * line limits and ellipsis.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HomeTaskItem(
    data: FlowUI,
    onClick: (FlowUI) -> Unit,
    modifier: Modifier = Modifier
) {
    // The formatter is built once per composition and uses the JVM default locale and time zone.
    // The time value below multiplies the seconds in lastUpdate by 1000 to get milliseconds, so
    // the preview's "123456" becomes 123456000 ms. A non-numeric lastUpdate makes toLong throw.
    val sdf = remember { SimpleDateFormat("dd MMMM HH:mm") }
    // Only the exact value 1 counts as important and gives the Primary background. Any other
    // value, such as 0 or 2, gives a white card.
    val color = remember(data.isImportant) { if (data.isImportant == 1) Primary else Color.White }
    // This holds a colour resource id, not a Color. Each Text below resolves it with
    // colorResource, so important cards get white text on Primary and the rest get black on white.
    val textColor =
        remember(data.isImportant) { if (data.isImportant == 1) R.color.white else R.color.black }
    // lastUpdate is in seconds
    val time = remember(data.lastUpdate) { sdf.format(data.lastUpdate.toLong() * 1000) }
    Card(
        modifier = modifier
            .height(90.dp),
        backgroundColor = color,
        onClick = { onClick(data) },
        shape = RoundedCornerShape(12),
        elevation = 6.dp
    ) {
        // The row fills the card inside 8dp of padding and lays out three parts: the icon, a
        // flexible text column, and the coin reward.
        Row(
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(8.dp),
            horizontalArrangement = Arrangement.Start
        ) {
            TaskIcon(
                data = data,
                modifier = Modifier.fillMaxHeight()
            )
            Spacer(Modifier.width(12.dp))
            // weight(1f, true) gives this column all the width the icon and the coin row leave
            // free, so long text is cut short instead of pushing the coins off the card.
            // SpaceBetween keeps the title at the top and the time at the bottom.
            Column(
                modifier = Modifier
                    .padding(end = 16.dp)
                    .weight(1f, true)
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = data.title,
                    fontSize = 14.sp,
                    color = colorResource(id = textColor),
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // The description is limited to two lines, which the long text in
                // CommonTaskPreview exercises.
                Text(
                    text = data.description,
                    fontSize = 12.sp,
                    color = colorResource(id = textColor),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                Text(
                    text = time,
                    fontSize = 10.sp,
                    color = colorResource(id = textColor),
                )
            }
            Row(
                horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.Top
            ) {
                // coinCount is a string and is shown as it is with a plus in front, so "123" is
                // displayed as "+123".
                Text(
                    text = "+${data.coinCount}",
                    fontSize = 14.sp,
                    color = colorResource(id = textColor),
                    fontWeight = FontWeight.Bold
                )
                Spacer(Modifier.width(4.dp))
                Image(painter = painterResource(id = R.drawable.ic_coin_sm), contentDescription = "")
            }
        }
    }
}

/**
 * The 64dp image is centred vertically by linking both its top and its bottom to the parent. Each
 * badge is 20dp and uses a negative 6dp margin so it hangs over a corner of the image.
 */
@Composable
private fun TaskIcon(data: FlowUI, modifier: Modifier = Modifier) {
    ConstraintLayout(
        modifier = modifier
    ) {
        val (icon, country, market) = createRefs()

        // Coil loads imageUrl asynchronously and shows ic_info_bad_gray if loading fails. Crop
        // fills the rounded 64dp square.
        AsyncImage(
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .size(64.dp)
                .clip(RoundedCornerShape(30))
                .constrainAs(icon) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    bottom.linkTo(parent.bottom)
                },
            model = data.imageUrl,
            contentDescription = null,
            error = painterResource(id = R.drawable.ic_info_bad_gray)
        )
        // Keyed on the market, so the icon is recomputed whenever this item shows a different
        // market.
        val marketIcon = remember(data.market) { getMarketIcon(data.market) }

        // The store badge sits at the top-end corner and is drawn only when getMarketIcon returns
        // a drawable.
        marketIcon?.let {
            Image(
                modifier = Modifier
                    .size(20.dp)
                    .clip(RoundedCornerShape(30))
                    .constrainAs(market) {
                        top.linkTo(icon.top, margin = (-6).dp)
                        end.linkTo(icon.end, margin = (-6).dp)
                    },
                painter = painterResource(id = it),
                contentDescription = null
            )
        }

        // Any non-null countryCode shows the same planet badge at the bottom-end corner. The
        // code's value does not change the image.
        data.countryCode?.let {
            Image(
                modifier = Modifier
                    .size(20.dp)
                    .clip(RoundedCornerShape(30))
                    .constrainAs(country) {
                        bottom.linkTo(icon.bottom, margin = (-6).dp)
                        end.linkTo(icon.end, margin = (-6).dp)
                    },
                painter = painterResource(id = R.drawable.ic_planet),
                contentDescription = null
            )
        }
    }
}

/**
 * Maps a store to its badge drawable. GOOGLE_PLAY maps to null, so it gets no badge. Because the
 * when is used as an expression over the enum, adding a Market constant stops compilation until it
 * gets a branch here.
 */
fun getMarketIcon(market: Market): Int? {
    return when (market) {
        Market.GOOGLE_PLAY -> null
        Market.APPGALLERY -> R.drawable.ic_store_app
        Market.GALAXY_STORE -> R.drawable.ic_store_galaxy
        Market.MI_STORE -> R.drawable.ic_store_mi
        Market.RUSTORE -> R.drawable.ic_rustore
    }
}

/**
 * With isImportant set to 1, this preview shows the Primary background with white text.
 */
@Composable
@Preview
private fun ImportantTaskPreview() {
    HomeTaskItem(
        data = FlowUI(
            title = "some title HUAWEI",
            description = "some description",
            coinCount = "123",
            isImportant = 1,
            lastUpdate = "123456",
            countryCode = "ru",
        ),
        onClick = {}
    )
}

/**
 * With isImportant set to 0, this preview shows a white card. Its very long description checks the
 * two-line ellipsis.
 */
@Composable
@Preview
private fun CommonTaskPreview() {
    HomeTaskItem(
        data = FlowUI(
            title = "some title APPGALLERY",
            description = "some descriptionsomesome descriptionsomesome descriptionsomesome descriptionsomesome descriptionsomesome descriptionsomesome descriptionsomesome descriptionsomesome descriptionsomesome descriptionsome descriptionsome descriptionsome descriptionsome descriptionsome descriptionsome descriptionsome descriptionsome descriptionsome description",
            coinCount = "123",
            isImportant = 0,
            lastUpdate = "123456",
            countryCode = "ru",
        ),
        onClick = {}
    )
}
