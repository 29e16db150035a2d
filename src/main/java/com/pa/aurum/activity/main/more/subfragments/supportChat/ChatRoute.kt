/*
 * Builds the support chat screen on top of SupportViewModel. ChatRoute does start-up work once,
 * turns screen events into navigation callbacks and passes the view model's state to ChatScreen.
 * ChatScreen shows one of three things above an input bar that is always present: the message
 * list, a support-unavailable placeholder or a shimmer skeleton. Messages arrive as a map from a
 * day label to that day's chats. Chat draws them in a reversed list, and the previews build such
 * maps with newest-first ordering.
 */
package com.pa.aurum.activity.main.more.subfragments.supportChat

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ma.common.ShimmerBrush
import com.ma.common.core.models.Permissions
import com.ma.common.core.models.chat.Chat
import com.pa.aurum.R
import java.text.SimpleDateFormat
import kotlinx.coroutines.launch

@Composable
fun ChatRoute(
    model: SupportViewModel = hiltViewModel(),
    onServerError: () -> Unit,
    onPermission: (permission: Permissions) -> Unit,
    unauthorized: () -> Unit,
    openLink: (link: String) -> Unit,
) {
    val context = LocalContext.current
    // The key is a constant, so this runs once each time ChatRoute enters composition and is not
    // repeated on recomposition.
    LaunchedEffect(key1 = "onStart") {
        model.didOpen()
        cancelNotification(context)
    }

    // Starting from None means the first composition matches the no-op branch below, so no
    // callback fires before the view model emits.
    val events = model.screenEvents.collectAsStateWithLifecycle(
        initialValue = ChatScreenEvents.None,
    )
    // The effect is keyed on the event value, so emitting the same event twice in a row does not
    // call the callback again. NetworkError is deliberately mapped to no action here.
    LaunchedEffect(key1 = events.value) {
        when (events.value) {
            ChatScreenEvents.ServerError -> onServerError()
            ChatScreenEvents.Unauthorized -> unauthorized()
            ChatScreenEvents.NetworkError,
            ChatScreenEvents.None,
            -> Unit
        }
    }

    val state = model.screenState.collectAsStateWithLifecycle()
    // The map is keyed by day, so this logs the number of day groups rather than the number of
    // messages, and it runs on every recomposition.
    Log.w("ChatRoute", "days = ${state.value.messages.size}")
    ChatScreen(
        messages = state.value.messages,
        isSupportPreview = state.value.isSupportInfo,
        isLoading = state.value.isLoading,
        onSendMessage = { message ->
            model.sendMessage(message)
            model.enableNotifications(context, onPermission)
        },
        openLink = openLink,
    )
}

@Composable
private fun ChatScreen(
    messages: Map<String, List<Chat>>,
    isLoading: Boolean,
    isSupportPreview: Boolean,
    onSendMessage: (message: String) -> Unit,
    openLink: (link: String) -> Unit,
) {
    ConstraintLayout(modifier = Modifier.fillMaxSize().background(color = Color.White)) {
        val (messagesRef, inputRef) = createRefs()

        // Order sets priority: any messages beat the support preview and the loading state, so
        // loading with cached data still shows the list. If all three are false, the area above
        // the input stays empty.
        if (messages.isNotEmpty()) {
            Chat(
                modifier = Modifier.fillMaxWidth().constrainAs(messagesRef) {
                    top.linkTo(parent.top)
                    bottom.linkTo(inputRef.top)
                    // With fillToConstraints the list's height is exactly the gap between the
                    // screen top and the input's top edge, so the input never covers the last
                    // message.
                    height = Dimension.fillToConstraints
                },
                messages = messages,
                openLink = openLink,
            )
        } else if (isSupportPreview) {
            EmptyChat(
                modifier = Modifier.fillMaxWidth().constrainAs(messagesRef) {
                    top.linkTo(parent.top)
                    bottom.linkTo(inputRef.top)
                    height = Dimension.fillToConstraints
                },
            )
        } else if (isLoading) {
            LoadingChat(
                modifier = Modifier.background(colorResource(id = R.color.browser_actions_bg_grey))
                    .fillMaxWidth()
                    .constrainAs(messagesRef) {
                        top.linkTo(parent.top)
                        bottom.linkTo(inputRef.top)
                        height = Dimension.fillToConstraints
                    },
            )
        }
        // The input is composed in every state and pinned to the bottom, and the content area
        // above is constrained to it.
        ChatInput(
            modifier = Modifier.fillMaxWidth().constrainAs(inputRef) {
                bottom.linkTo(parent.bottom)
            },
            onSendMessage = onSendMessage,
        )
    }
}

@Composable
private fun Chat(
    modifier: Modifier = Modifier,
    messages: Map<String, List<Chat>>,
    openLink: (link: String) -> Unit,
) {
    val lazyColumnListState = rememberLazyListState()

    // In a reversed layout the first emitted item is drawn at the bottom, and each later item sits
    // above it.
    LazyColumn(
        modifier = modifier.fillMaxWidth().background(colorResource(id = R.color.browser_actions_bg_grey)),
        state = lazyColumnListState,
        reverseLayout = true,
    ) {
        // Groups are emitted in the map's iteration order. With a groupBy result that is
        // first-seen order, so the first day in the map ends up at the bottom of the screen.
        messages.forEach { (date, chats) ->
            items(
                items = chats,
            ) { chat ->
                ChatItem(
                    chat = chat,
                    openLink = openLink,
                )
            }

            // The header is emitted after its day's items, so the reversed layout draws it above
            // them. For days A then B, the screen reads from top: header B, B's chats, header A,
            // A's chats.
            item { ChatHeader(text = date) }
        }
    }

    // The key compares the map by equality, so the list jumps back to the bottom only when the
    // message content changes, not on every recomposition.
    LaunchedEffect(key1 = messages) {
        // The layout is reversed, so index 0 is the newest message
        launch { lazyColumnListState.scrollToItem(0) }
    }
}

@Composable
private fun EmptyChat(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(painter = painterResource(id = R.drawable.ic_support_clock), contentDescription = null)
        Text(
            text = stringResource(id = R.string.support_unavailable_msg),
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun LoadingChat(modifier: Modifier = Modifier) {
    // The same brush instance paints all four placeholder blocks.
    val brush = ShimmerBrush()
    // Bottom arrangement stacks the blocks against the input, the same way the reversed list fills
    // from the bottom. Two blocks are end-aligned and two start-aligned.
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start,
    ) {
        // Padding comes before clip and background, so the 4dp margin stays outside the rounded,
        // shimmering area.
        Spacer(
            modifier = Modifier
                .padding(4.dp)
                .width(200.dp)
                .height(25.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(brush)
                .align(Alignment.End),
        )
        Spacer(
            modifier = Modifier
                .padding(4.dp)
                .width(125.dp)
                .height(75.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(brush)
                .align(Alignment.End),
        )
        Spacer(
            modifier = Modifier
                .padding(4.dp)
                .width(75.dp)
                .height(25.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(brush)
                .align(Alignment.Start),
        )
        Spacer(
            modifier = Modifier
                .padding(4.dp)
                .width(250.dp)
                .height(125.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(brush)
                .align(Alignment.Start),
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun EmptyChatPreview() {
    // With no messages and isSupportPreview true, this renders the placeholder icon and text above
    // the input.
    ChatScreen(
        messages = emptyMap(),
        isSupportPreview = true,
        isLoading = false,
        onSendMessage = {},
        openLink = {}
    )
}

@Preview(showBackground = true)
@Composable
private fun ChatScreenPreview() {
    val messages = listOf(
        Chat(isMine = 1, message = "message1", supportName = "name", time = 1685865374000),
        Chat(isMine = 0, message = "message2", supportName = "name", time = 1685865374001),
        Chat(isMine = 0, message = "message3", supportName = "name", time = 1688468174002),
        Chat(isMine = 1, message = "message4", supportName = "name", time = 1688468174003),
        Chat(isMine = 1, message = "message5", supportName = "name", time = 1688468174004),
        Chat(isMine = 1, message = "message5", supportName = "name", time = 1688468174005),
        Chat(isMine = 1, message = "message5", supportName = "name", time = 1688468174006),
        Chat(isMine = 1, message = "message5", supportName = "name", time = 1688468174007),
        Chat(isMine = 1, message = "message5", supportName = "name", time = 1688468174008),
        Chat(isMine = 1, message = "message5", supportName = "name", time = 1688468174009),
        Chat(isMine = 1, message = "message10", supportName = "name", time = 1688468174010),
        Chat(isMine = 1, message = "message11", supportName = "name", time = 1688468174011),
        Chat(isMine = 1, message = "message12", supportName = "name", time = 1688468174012),
        Chat(isMine = 1, message = "message13", supportName = "name", time = 1688468174013),
        Chat(isMine = 1, message = "message14", supportName = "name", time = 1688468174014),
        Chat(isMine = 1, message = "message15", supportName = "name", time = 1688468174015),
        Chat(isMine = 1, message = "message16", supportName = "name", time = 1688571748548),
        Chat(isMine = 1, message = "message17", supportName = "name", time = 1688571748549),
        Chat(isMine = 1, message = "message18", supportName = "name", time = 1688571748550),
        Chat(isMine = 1, message = "message19", supportName = "name", time = 1688571748551),
    )
    // The pattern keeps only day and month, using the default locale. Messages from the same day
    // in different years therefore fall into one group.
    val formatter = SimpleDateFormat("dd MMMM")

    // Sorting ascending and then reversing gives newest first. groupBy keeps first-seen key order,
    // so the newest day comes first and each day's list is newest first. The reversed layout then
    // puts the newest message at the very bottom.
    val map = messages
        .sortedBy(Chat::time)
        .reversed()
        .groupBy { formatter.format(it.time) }
    ChatScreen(
        messages = map,
        isSupportPreview = false,
        isLoading = false,
        onSendMessage = {},
        openLink = {}
    )
}

@Preview(showBackground = true)
@Composable
private fun LoadingWithDataPreview() {
    val messages = listOf(
        Chat(isMine = 1, message = "message1", supportName = "name", time = 1685865374000),
        Chat(isMine = 0, message = "message2", supportName = "name2", time = 1685865374001),
    )
    val formatter = SimpleDateFormat("dd MMMM")

    // Same grouping as the chat preview. Because ChatScreen checks messages before isLoading, this
    // preview shows the two messages rather than the skeleton.
    val map = messages
        .sortedBy(Chat::time)
        .reversed()
        .groupBy { formatter.format(it.time) }

    ChatScreen(
        messages = map,
        isSupportPreview = false,
        isLoading = true,
        onSendMessage = {},
        openLink = {},
    )
}

@Preview(showBackground = true)
@Composable
private fun LoadingWithoutDataPreview() {
    // No messages and no support preview, so isLoading selects the shimmer skeleton.
    ChatScreen(
        messages = emptyMap(),
        isSupportPreview = false,
        isLoading = true,
        onSendMessage = {},
        openLink = {},
    )
}
