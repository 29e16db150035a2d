/*
 * Shows a titled, horizontally scrolling row of story preview tiles, a row of placeholder tiles,
 * or nothing, depending on the data and the loading flag. HomeStoriesList picks one of these
 * states. StoriesList and LoadingStoriesList use the same title and row spacing, and every tile in
 * both is drawn by StoryItem. StoryItem passes the tapped Story back through onClick. The previews
 * at the end cover viewed and unviewed tiles and each list state.
 */
package com.pa.aurum.activity.main.home.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.ma.common.core.models.stories.Story
import com.pa.aurum.R

@Composable
fun HomeStoriesList(
    data: List<Story>?,
    isLoading: Boolean,
    onClick: (Story) -> Unit
) {
    // No branch matches when data is null and not loading, or when data is empty while loading.
    // For example, with data = emptyList() and isLoading = true, the first branch fails on
    // !isLoading, the second on data == null and the third on isNotEmpty, so nothing is drawn.
    when {
        // Nothing is shown for a loaded empty list
        (data?.isEmpty() == true) && !isLoading -> {}
        (data == null) && isLoading -> {
            LoadingStoriesList()
        }
        (data?.isNotEmpty() == true) -> {
            // A non-empty list is shown whatever isLoading is, so the flag only matters while data
            // is null or empty.
            StoriesList(data, onClick)
        }
    }
}

/**
 * The row keeps the order of the list it is given and does not sort it.
 */
@Composable
private fun StoriesList(
    data: List<Story>,
    onClick: (Story) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("StoriesList"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.storyes_title),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            color = colorResource(R.color.noTaskDescription),
        )
        LazyRow(
            modifier = Modifier
                .fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 16.dp),
            reverseLayout = false,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Each Story becomes one tile, placed by its position in the list.
            items(data) {
                StoryItem(
                    data = it,
                    onClick = onClick
                )
            }
        }
    }
}

/**
 * Uses the same title and spacing as StoriesList but without fillMaxWidth. It draws three tiles
 * from one blank unviewed Story, so they get the accent border and purple label. Their onClick
 * does nothing.
 */
@Composable
private fun LoadingStoriesList() {
    Column(
        modifier = Modifier.testTag("LoadingStoriesList"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.storyes_title),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            color = colorResource(R.color.noTaskDescription),
        )
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            reverseLayout = false,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            items(3) {
                StoryItem(
                    data = Story(
                        id = 0,
                        title = "",
                        previewImageURL = "",
                        isViewed = false,
                        pages = emptyList()
                    ),
                    onClick = {}
                )
            }
        }
    }
}

/**
 * Draws a 132dp square tile clipped to corners rounded at 12 percent. The preview image fills the
 * tile and is cropped to it, and a title label sits at the bottom center.
 */
@Composable
fun StoryItem(
    data: Story,
    onClick: (Story) -> Unit
) {
    Box(
        modifier = Modifier
            .size(132.dp)
            .clip(RoundedCornerShape(12))
            .composed {
                if (!data.isViewed) {
                    this.border(
                        2.dp,
                        colorResource(R.color.colorAccent),
                        RoundedCornerShape(12)
                    )
                } else {
                    // Viewed stories keep the modifier unchanged, with no border.
                    this@composed
                }
            }
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = true)
            ) {
                // Hands back the same Story object this tile was drawn from.
                onClick.invoke(data)
            }
            .testTag("StoryItem"),
        contentAlignment = Alignment.BottomCenter
    ) {
        AsyncImage(
            model = data.previewImageURL,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // The padding comes before the background, so the label is inset 4dp from the tile edges.
        // Its color is gray when the story is viewed and light purple otherwise.
        Box(
            modifier = Modifier
                .padding(4.dp)
                .background(
                    if (data.isViewed) colorResource(R.color.gray)
                    else colorResource(R.color.light_purple),
                    RoundedCornerShape(36)
                )
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // Reserves the height of two text lines for the title
            Text(
                text = "",
                maxLines = 2,
                minLines = 2
            )
            // This text is stacked over the blank two-line spacer, and the Box takes the taller
            // child's height. A one-line title is therefore centered in a two-line label, and
            // longer titles are cut to two lines with an ellipsis.
            Text(
                text = data.title,
                modifier = Modifier
                    .fillMaxWidth(),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Viewed tile: gray label and no border.
 */
@Preview(showBackground = true)
@Composable
fun ViewedStoryItem() {
    StoryItem(
        data = Story(
            id = 1,
            title = "someTitle",
            previewImageURL = "",
            isViewed = true,
            pages = emptyList()
        ),
        onClick = {},
    )
}

/**
 * Unviewed tile whose title has a line break, filling both reserved lines.
 */
@Preview(showBackground = true)
@Composable
fun UnViewedStoryItem() {
    StoryItem(
        data = Story(
            id = 1,
            title = "someTitle\nsome",
            previewImageURL = "",
            isViewed = false,
            pages = emptyList()
        ),
        onClick = {},
    )
}

/**
 * sortedBy on isViewed puts false first, so story 2 comes before story 1. The list is shown even
 * though isLoading is true, because it is non-empty.
 */
@Preview(showBackground = true)
@Composable
fun StoriesListPreview() {
    HomeStoriesList(
        data = listOf(
            Story(
                id = 1,
                title = "someTitle",
                previewImageURL = "",
                isViewed = true,
                pages = emptyList()
            ),
            Story(
                id = 2,
                title = "someTitle",
                previewImageURL = "",
                isViewed = false,
                pages = emptyList()
            ),
        ).sortedBy { it.isViewed },
        isLoading = true,
        onClick = {}
    )
}

/**
 * An empty list while loading draws nothing.
 */
@Preview(showBackground = true)
@Composable
fun StoriesEmptyListPreview() {
    HomeStoriesList(
        data = listOf(),
        isLoading = true,
        onClick = {}
    )
}

/**
 * A null list while loading draws the three placeholder tiles.
 */
@Preview(showBackground = true)
@Composable
fun LoadingStoriesListPreview() {
    HomeStoriesList(
        data = null,
        isLoading = true,
        onClick = {}
    )
}
