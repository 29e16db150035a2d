/*
 * Shows a paged story screen in Compose and hands page timing to a view model. StoryRoute collects
 * the model's state and one-off events, forwards lifecycle start and stop to the model, and draws
 * StoryScreen once pages exist, or a spinner until then. StoryScreen picks the current page from
 * the per-page progress values, draws its background image, a progress bar and an optional link
 * button, and splits the screen into three equal touch zones. Pressing any zone pauses, tapping
 * the outer zones steps back or forward, and a downward drag dismisses, all reported through
 * callbacks.
 */
package com.pa.aurum.activity.main.home.story

import android.util.Log
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.input.pointer.pointerInput
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import com.ma.common.StoryProgress
import com.ma.common.core.models.stories.StoryButton
import com.ma.common.core.models.stories.StoryPage
import com.ma.common.core.models.stories.StoryPageData
import com.pa.aurum.R
import com.pa.aurum.activity.flow.TaskHelper
import com.pa.aurum.activity.main.home.nav.rememberLifecycleEvent
import kotlin.math.roundToInt

@Composable
fun StoryRoute(
    model: StoryViewModel = hiltViewModel(),
    onClose: () -> Unit,

    ) {
    // Kept as a State rather than delegated, so the lifecycle effect reads the id current at the
    // moment the event arrives instead of a value captured at composition.
    val uiState = model.state.collectAsStateWithLifecycle()
    // The None initial value means the first composition never matches Finish, so nothing closes
    // before the model emits.
    val events by model.screenEvents.collectAsStateWithLifecycle(StoryScreenEvents.None)

    // Keyed on the event, so onClose is called once when the latest event becomes Finish.
    LaunchedEffect(events) {
        if (events == StoryScreenEvents.Finish) {
            onClose()
        }
    }

    val lifecycleEvent = rememberLifecycleEvent()
    // Re-runs on every lifecycle change. On each ON_START, including a return from background, the
    // model is told the story opened, playback starts, and the current id is marked viewed, in
    // that order.
    LaunchedEffect(lifecycleEvent){
        Log.i("LifecycleListener", "StoryRoute:${lifecycleEvent.name}")

        when(lifecycleEvent){
            Lifecycle.Event.ON_START -> {
                model.didOpenStory()
                model.start()
                model.storyViewed(uiState.value.id)
            }
            // ON_STOP only reports the close to the model; other lifecycle events are ignored.
            Lifecycle.Event.ON_STOP -> {
                model.didCloseStory()
            }

            else -> Unit
        }
    }


    // A null page list shows the spinner; any non-null list, even an empty one, goes to
    // StoryScreen.
    uiState.value.pages?.let {
        StoryScreen(
            id = uiState.value.id,
            page =it,
            onClose = onClose,
            onStart = {
                model.start()
            },
            onStop = {
                model.stop()
            },
            onNext = {
                model.next()
            },
            onBack = {
                model.previous()
            },
        )
    } ?: LoadingState()
}

/**
 * Fills the screen and centres an indeterminate progress spinner.
 */
@Composable
fun LoadingState(){
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ){
        CircularProgressIndicator()
    }
}

/**
 * Callers must pass a non-empty page list, because the current page falls back to page.last().
 */
@Composable
fun StoryScreen(
    id:Int,
    page:List<StoryPageUi>,
    onClose:()-> Unit = {},
    onStart:()-> Unit = {},
    onStop:()-> Unit = {},
    onNext:()-> Unit = {},
    onBack:()-> Unit = {},
){
    // The current page is the first one still in progress (0 to 99), otherwise the last. For
    // progress [100, 40, 0] it is the second page; for [100, 100] it is the last.
    val current = page.firstOrNull { it.progress in 0 .. 99  }?.page ?: page.last().page

    // Drag offset in pixels, shared by the drag handlers of all three zones and kept across
    // recompositions; positive means moved down.
    val offsetY = remember { mutableFloatStateOf(0f) }

    // The offset moves the whole Box, so image, progress bar and button slide together while
    // dragging.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .offset { IntOffset(0, offsetY.floatValue.roundToInt()) },
        contentAlignment = Alignment.BottomCenter
    ){
        AsyncImage(
            modifier = Modifier.fillMaxSize().animateContentSize(),
            contentScale = ContentScale.FillHeight,
            model = current.bgImageURL,
            contentDescription = null
        )

        // One progress value per page, in list order.
        StoryProgress(
            page.map { it.progress },
            accentColor = colorResource(R.color.colorAccent),
            modifier = Modifier.align(Alignment.TopCenter)
        )

        // Three boxes with equal weight 2f each take a third of the width.
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ){

            // Left zone: tap goes to the previous page, holding pauses
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(2f)
                    .pointerInput("LongPress") {
                        // Lives inside the pointerInput block, so each zone has its own flag; it
                        // is reset at every press so only a long press suppresses the following
                        // tap.
                        var mHasLongPressed = false

                        // onPress pauses at touch-down, suspends until release or cancel, then
                        // resumes, so even a short tap pauses briefly before onBack runs.
                        detectTapGestures(
                            onPress = {
                                mHasLongPressed = false
                                onStop()
                                tryAwaitRelease()
                                onStart()
                            },
                            onTap = {
                                if (!mHasLongPressed) onBack()
                            },
                            onLongPress = {
                                mHasLongPressed = true
                            }
                        )
                    }
                    .pointerInput("SwipeToDismiss") {
                        // Only the vertical part of each drag is added to the offset. At drag end
                        // any net downward offset, even a single pixel, closes; zero or upward
                        // snaps back and resumes. A cancelled drag also resets and resumes.
                        detectDragGestures(
                            onDragStart = {
                                onStop()
                            },
                            onDragCancel = {
                                offsetY.floatValue = 0f
                                onStart()
                            },
                            onDragEnd = {
                                if (offsetY.floatValue > 0f) {
                                    // The offset is left as is, so the screen stays shifted while
                                    // it closes.
                                    onClose()
                                } else {
                                    offsetY.floatValue = 0f
                                    onStart()
                                }
                            },
                            onDrag= { change, dragAmount ->
                                change.consume()
                                offsetY.floatValue += dragAmount.y
                            }
                        )
                    }
            )

            // Middle zone: holding pauses the story
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(2f)
                    .pointerInput("LongPress") {
                        // Middle zone handles only press and hold: pause until release, then
                        // resume; a tap here does not change page.
                        detectTapGestures(
                            onPress = {
                                onStop()
                                tryAwaitRelease()
                                onStart()
                            },
                        )
                    }
                    .pointerInput("SwipeToDismiss") {
                        // Same drag-to-dismiss handling as the left zone, writing the same shared
                        // offset.
                        detectDragGestures(
                            onDragStart = {
                                onStop()
                            },
                            onDragCancel = {
                                offsetY.floatValue = 0f
                                onStart()
                            },
                            onDragEnd = {
                                if (offsetY.floatValue > 0f) {
                                    onClose()
                                } else {
                                    offsetY.floatValue = 0f
                                    onStart()
                                }
                            },
                            onDrag= { change, dragAmount ->
                                change.consume()
                                offsetY.floatValue += dragAmount.y
                            }
                        )
                    }
            )

            // Right zone: tap goes to the next page, holding pauses
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(2f)
                    .pointerInput("LongPress") {
                        // Same per-zone flag as the left zone, guarding onNext instead of onBack.
                        var mHasLongPressed = false
                        detectTapGestures(
                            onPress = {
                                mHasLongPressed = false
                                onStop()
                                tryAwaitRelease()
                                onStart()
                            },
                            onTap = {
                                if (!mHasLongPressed) onNext()
                            },
                            onLongPress = {
                                mHasLongPressed = true
                            }
                        )
                    }
                    .pointerInput("SwipeToDismiss") {
                        // Same drag-to-dismiss handling as the other two zones.
                        detectDragGestures(
                            onDragStart = {
                                onStop()
                            },
                            onDragCancel = {
                                offsetY.floatValue = 0f
                                onStart()
                            },
                            onDragEnd = {
                                if (offsetY.floatValue > 0f) {
                                    onClose()
                                } else {
                                    offsetY.floatValue = 0f
                                    onStart()
                                }
                            },
                            onDrag= { change, dragAmount ->
                                change.consume()
                                offsetY.floatValue += dragAmount.y
                            }
                        )
                    }
            )
        }

        // Pages without data show no button.
        val buttons = current.data

        if (buttons != null){
            // Read during composition because the onClick lambda runs outside composable scope and
            // cannot read CompositionLocals.
            val context = LocalContext.current
            // Drawn after the Row, so it sits above the touch zones and gets its own clicks; the
            // Box's BottomCenter alignment plus 40dp padding place it near the bottom.
            Button(
                modifier = Modifier.padding(bottom = 40.dp),
                onClick = {
                    TaskHelper.openUrl(buttons.button.link, context)
                }
            ) {
                // The label and the opened link both come from the current page's button.
                Text(text = buttons.button.title)
            }
        }


    }
}

/**
 * The first page is at 100 and the second at 40, so the second page is current and its button is
 * shown.
 */
@Preview
@Composable
fun StoryScreenPreview() {
    StoryScreen(
        id = 1,
        page = listOf(
            StoryPageUi(
                page = StoryPage(
                    id = 1,
                    title = "title",
                    description = "",
                    bgImageURL = "",
                    duration = 1000
                ),
                progress = 100
            ),
            StoryPageUi(
                page = StoryPage(
                    id = 2,
                    title = "title",
                    description = "",
                    bgImageURL = "",
                    duration = 1000,
                    data = StoryPageData(
                        button = StoryButton(
                            "btn title", ""
                        ),
                    )
                ),
                progress = 40
            )
        )
    )
}

@Preview
@Composable
fun LoadingScreenPreview() {
    // Preview of the spinner shown while pages are still null.
    LoadingState()
}
