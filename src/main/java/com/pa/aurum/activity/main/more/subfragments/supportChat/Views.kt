/*
 * Compose pieces for a support chat screen: a date header, a time stamp and a message bubble for
 * each chat entry, and a text field with a send button. An isMine value of 1 puts an entry on the
 * end side in the accent colour, and any other value puts it on the start side. A tap on a bubble
 * passes its character offset and the caller's openLink callback to urlAt. ChatInput keeps its own
 * draft text and passes it on only when the send button is pressed.
 */
package com.pa.aurum.activity.main.more.subfragments.supportChat

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ma.common.core.models.chat.Chat
import com.pa.aurum.R
import java.text.SimpleDateFormat

@Composable
fun ChatHeader(text: String, modifier: Modifier = Modifier) {
    // A full-width grey strip with its text centred, used as a separator label; the preview passes
    // a day-and-month string.
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.browser_actions_bg_grey))
    ) {
        Text(
            text = text,
            color = colorResource(id = R.color.message_time)
        )
    }
}

@Preview
@Composable
private fun ChatHeaderPreview() {
    ChatHeader(text = "12 сентября")
}


@Composable
fun MessageTime(data: Chat, modifier: Modifier = Modifier) {
    // The formatter is created once per composition slot and reused on recomposition, with the
    // device's default locale and time zone. A numeric time is read as epoch milliseconds, so the
    // previews' 10000 shows as "00:00" in a UTC zone.
    val format = remember {
        SimpleDateFormat("HH:mm")
    }

    // Keyed on isMine, so a list slot reused for another message follows that message's side.
    val arrang = remember(data.isMine) {
        if (data.isMine == 1) Alignment.End else Alignment.Start
    }

    Column(
        horizontalAlignment = arrang,
        verticalArrangement = Arrangement.Top,
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 4.dp, vertical = 2.dp)

    ) {
        Text(
            text = format.format(data.time),
            color = colorResource(id = R.color.message_time),
            fontSize = 12.sp
        )
    }
}

@Composable
fun ChatMessage(data: Chat, openLink: (String) -> Unit, modifier: Modifier = Modifier) {
    // These values are not remembered, so they are worked out again on every recomposition. Only
    // isMine == 1 gives the own-message look.
    val arrang = if (data.isMine == 1) Alignment.End else Alignment.Start
    val textColor = if (data.isMine == 1) colorResource(id = R.color.white) else colorResource(id = R.color.black)
    val backgroundColor = if (data.isMine == 1) colorResource(id = R.color.colorAccent) else colorResource(id = R.color.message_support)

    val urlSpanStyle = SpanStyle(
        color = textColor,
        fontStyle = FontStyle.Italic,
        textDecoration = TextDecoration.Underline
    )

    // The linked text is rebuilt only when the message text changes. The onClick below hit-tests
    // this same annotated string, so taps match what is drawn.
    val messageLinked = remember(data.message) {
        data.message.linkify(urlSpanStyle)
    }

    Column(
        horizontalAlignment = arrang,
        verticalArrangement = Arrangement.Top,
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 4.dp, vertical = 1.dp)
    ) {
        // The clip comes before the background, so the fill takes the 12 dp rounded shape. The
        // padding comes after the background, so the text sits inside the coloured bubble.
        ClickableText(
            text = messageLinked,
            style = TextStyle.Default.copy(color = textColor),
            modifier = Modifier
                .clip(shape = RoundedCornerShape(12.dp))
                .background(backgroundColor)
                .padding(horizontal = 8.dp)
                .padding(vertical = 6.dp),
            onClick = { offset -> messageLinked.urlAt(offset, openLink) }
        )
    }
}

@Preview
@Composable
private fun UserMessagePreview() {
    // chat1 is an own message and chat2 a support message, so the column shows bubbles on
    // alternating sides and then one time stamp.
    val chat1 = Chat(
        isMine = 1,
        message = "message www.google.com",
        supportName = "name",
        time = 10000
    )

    val chat2 = Chat(
        isMine = 0,
        message = "message www.google.com",
        supportName = "name",
        time = 10000L
    )

    Column(
        horizontalAlignment = Alignment.Start
    ) {
        ChatMessage(data = chat1, openLink = {})
        ChatMessage(data = chat2, openLink = {})
        ChatMessage(data = chat1, openLink = {})
        MessageTime(data = chat1)
    }
}

@Preview
@Composable
private fun SupportMessagePreview() {
    ChatMessage(
        data = Chat(
            isMine = 0,
            message = "message",
            supportName = "name",
            time = 10000
        ),
        openLink = {}
    )
}

// One list item: its time and message, both moving with the item. The chat list is laid out in
// reverse, so the message shows above its time.
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun LazyItemScope.ChatItem(chat: Chat, openLink: (String) -> Unit) {
    MessageTime(chat, Modifier.animateItem())
    ChatMessage(chat, openLink, Modifier.animateItem())
}

@Composable
fun ChatInput(modifier: Modifier = Modifier, onSendMessage: (String) -> Unit) {
    // The draft survives recomposition, but plain remember does not keep it through a
    // configuration change.
    val message = remember {
        mutableStateOf("")
    }

    // Each keystroke writes into message, and the field reads it back. Pressing send with an empty
    // field still calls onSendMessage with an empty string, because nothing checks the text before
    // the call.
    OutlinedTextField(
        value = message.value,
        onValueChange = { message.value = it },
        textStyle = TextStyle.Default.copy(color = colorResource(id = R.color.black)),
        modifier = modifier
            .padding(4.dp)
            .fillMaxWidth()
            .background(colorResource(id = R.color.white)),
        placeholder = lambda1,
        trailingIcon = {
            // Sends the typed text and clears the field
            IconButton(
                onClick = {
                    onSendMessage(message.value)
                    message.value = ""
                },
                modifier = Modifier.size(29.dp),
                content = lambda2
            )
        }
    )
}

@Preview
@Composable
private fun ChatInputPreview() {
    // Previews the input at full width with its height wrapped to its content. The send callback
    // does nothing here.
    ChatInput(
        onSendMessage = {},
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    )
}
