/*
 * Draws the main screen's top and bottom bars from the current navigation state. MainRouteTopBar
 * watches the back stack to pick a title and decide on back navigation, and it reads the coin
 * balance from UserBalanceManager. MainRouteBanner and the bottom bar share connectivitySize: the
 * banner writes its measured size there, the bar reads it, and an effect resets it when the
 * connection returns.
 */
package com.pa.aurum.activity.main

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.pa.aurum.R
import com.pa.aurum.UserBalanceManager
import com.pa.aurum.activity.main.ui.BottomBar
import com.pa.aurum.activity.main.ui.ToolBar
import com.pa.aurum.compose.Red70

/**
 * The app bar: the current destination's label, a back arrow below the start screen of a tab, and
 * the balance. Destinations without a label (story, no internet) get no bar.
 */
@Composable
fun MainRouteTopBar(
    navController: NavHostController,
    rootScreens: List<Screen>,
    balanceManager: UserBalanceManager
) {
    val navState by navController.currentBackStackEntryAsState()
    // Both returns happen before the balance is collected, so while there is no entry or no label
    // nothing is drawn and the balance flow is not collected.
    val destination = navState?.destination ?: return
    val label = destination.label ?: return
    val balance by balanceManager.balanceStateFlow.collectAsStateWithLifecycle()

    ToolBar(
        title = label.toString(),
        navigateUp = if (destination.isRootOf(rootScreens)) null else {
            { navController.navigateUp() }
        }
    ) {
        // Modifier order matters here. The outer end padding leaves 16dp of space, the background
        // then paints a pill with 50 percent corners, and the inner padding keeps the text 12dp
        // from the pill's sides and 4dp from its top and bottom.
        Row(
            modifier = Modifier
                .padding(end = 16.dp)
                .background(colorResource(R.color.toolbar_coin_bg), RoundedCornerShape(50))
                .padding(horizontal = 12.dp, vertical = 4.dp)
                .testTag("Balance"),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = balance.totalCoins.toString(),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(Modifier.width(4.dp))
            Image(painter = painterResource(id = R.drawable.ic_coin_sm), contentDescription = null)
        }
    }
}

// The start destination of a tab's graph
private fun NavDestination.isRootOf(rootScreens: List<Screen>): Boolean {
    // A destination with no parent graph counts as a root. Otherwise it is a root only when its
    // parent graph's route is one of rootScreens and it is that graph's start; any other
    // destination in a tab graph gets a back action.
    val graph = parent ?: return true
    return rootScreens.any { it.route == graph.route } && graph.startDestinationId == id
}

/**
 * The bottom bar with the offline banner under it. The banner's size is kept in connectivitySize,
 * which lifts the bar above it.
 */
@Composable
fun MainRouteBanner(
    connectivitySize: MutableState<Size>,
    navController: NavHostController,
    rootScreens: List<Screen>,
    connectivity: State<Boolean>
) {
    val isConnected = connectivity.value
    // Keyed on isConnected, this runs once at first composition and again each time the value
    // changes. The reset to Size.Zero on reconnect is needed because onSizeChanged stops reporting
    // once the banner is gone, so the last banner size would otherwise stay.
    LaunchedEffect(isConnected) {
        if (isConnected) connectivitySize.value = Size.Zero
    }
    Box(contentAlignment = Alignment.BottomCenter) {
        BottomBar(
            navController = navController,
            rootScreens = rootScreens,
            textfieldOffset = connectivitySize.value
        )
        AnimatedVisibility(visible = !isConnected) {
            // onSizeChanged comes before the padding modifier, so the size it reports includes the
            // 4dp above and below the text. toSize turns the pixel IntSize into a float Size.
            Text(
                text = stringResource(R.string.internet_status),
                color = Color.White,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .onSizeChanged { connectivitySize.value = it.toSize() }
                    .background(Red70)
                    .padding(vertical = 4.dp)
                    .testTag("OfflineBanner")
            )
        }
    }
}
