package com.pa.aurum.activity.main.home.nav

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner

/**
 * The owner's lifecycle events (the navigation entry inside a NavHost), one per composition in
 * the order they came. Starts at ON_ANY; adding the observer replays the events up to the owner's
 * current state, and each of them (ON_START too) is returned before the next, so an effect keyed
 * on the value sees every event.
 */
@Composable
fun rememberLifecycleEvent(
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current
): Lifecycle.Event {
    val lifecycleEvents = remember(lifecycleOwner) { mutableStateListOf(Lifecycle.Event.ON_ANY) }
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            lifecycleEvents.add(event)
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
    // The event shown in this composition gives way to the next one, if any, in the next.
    SideEffect { if (lifecycleEvents.size > 1) lifecycleEvents.removeAt(0) }
    return lifecycleEvents.first()
}
