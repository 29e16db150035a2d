/*
 * Renders the "More" screen from a view model and turns its one-off effects into navigation
 * callbacks supplied by the caller. MoreRoute reports the screen as opened, watches the effect
 * flow and the state flow, and hands the state's item list to MoreScreen. MoreScreen lays the
 * items out in a scrolling column, and MoreItem draws each one as a tappable rounded card.
 */
package com.pa.aurum.activity.main.more

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.pa.aurum.R
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * The five callbacks are only reached through view-model effects, never called directly by the
 * list rows, so what a row tap does depends on the view model emitting the matching event.
 */
@Composable
fun MoreRoute(
    viewModel: MoreFragmentViewModel = hiltViewModel(),

    faqAction: () -> Unit,
    supportAction: () -> Unit,
    bonusAction: () -> Unit,
    aboutAction: () -> Unit,
    delete: () -> Unit
) {
    // The key is a constant, so didOpenMore runs once when the route enters composition and is not
    // repeated on recomposition.
    LaunchedEffect("onStart") {
        viewModel.didOpenMore()
    }

    // Starting from None means the effect below does nothing until the view model emits a real
    // event.
    val uiEffect by viewModel.screenEffects.collectAsStateWithLifecycle(initialValue = MoreScreenEvents.None)

    // The block restarts whenever the collected effect value changes, so each new value triggers
    // at most one callback; error and None values are deliberately dropped here.
    LaunchedEffect(uiEffect) {
        when (uiEffect) {
            MoreScreenEvents.None,
            MoreScreenEvents.NetworkError,
            MoreScreenEvents.ServerError,
            MoreScreenEvents.Unauthorized -> { /* ignore for this screen */ }
            MoreScreenEvents.onAbout -> { aboutAction() }
            MoreScreenEvents.onBonus -> { bonusAction() }
            MoreScreenEvents.onFaq -> { faqAction() }
            MoreScreenEvents.onSupport -> { supportAction() }
            MoreScreenEvents.onAccountDeletion -> { delete() }
        }
    }

    val state by viewModel.screenState.collectAsStateWithLifecycle()

    Box(modifier = Modifier
        .fillMaxSize()
        .background(Color.White),
        contentAlignment = Alignment.TopStart) {

        MoreScreen(state.items)

        // The bar comes after the list in the Box, so it is drawn on top of the list along the top
        // edge while loading.
        if (state.isLoading) {
            LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
        }
    }
}

@Composable
private fun MoreScreen(items: ImmutableList<MoreScreenItemModel>) {
    // The list has no item keys, so rows are tracked by position.
    LazyColumn(contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        items(items) { item ->
            MoreItem(label = item.label, icon = item.icon, action = item.action)
        }
    }

}

@Composable
fun MoreItem(
    modifier: Modifier = Modifier,
    @StringRes label: Int,
    @DrawableRes icon: Int,
    action: () -> Unit,
) {
    // Modifier order matters: the shadow is applied before the clip so it is not cut away, and
    // clickable comes after the clip so the ripple stays inside the rounded shape. Padding is
    // applied last, so the whole card, including its padding, responds to taps.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp)
            .shadow(elevation = 8.dp, shape = RoundedCornerShape(16.dp))
            .clip(RoundedCornerShape(16.dp))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = true),
                onClick = { action() },
            )
            .background(colorResource(id = R.color.white))
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weights 2, 17 and 1 split the inner width 10%, 85% and 5%, for example 20, 170 and 10 dp
        // of a 200 dp row. Both icons have no content description, so accessibility services skip
        // them.
        Icon(modifier = Modifier.weight(2f), painter = painterResource(id = icon), contentDescription = null)
        Text(modifier = Modifier.weight(17f), text = stringResource(id = label), fontSize = 17.sp)
        Icon(modifier = Modifier.weight(1f), painter = painterResource(id = R.drawable.ic_next), contentDescription = null)
    }
}

@Preview(group = "More", showBackground = true)
@Composable
private fun MoreItemPreview() {
    // The trailing empty lambda fills the action parameter.
    MoreItem(label = R.string.more_about, icon = R.drawable.ic_about) {}
}

@Preview(group = "More", showBackground = true)
@Composable
private fun MoreScreenPreview() {
    MoreScreen(
        persistentListOf(
            MoreScreenItemModel.FAQ {  },
            MoreScreenItemModel.Support {  },
            MoreScreenItemModel.Bonus {  },
            MoreScreenItemModel.About {  },
            MoreScreenItemModel.AccountDeletion {  },
        )
    )
}
