/*
 * Gives members of MainActivity, the adapters, PlaybackController and several other types second
 * names as Kotlin extensions. Each property reads or writes one existing member and each function
 * forwards one call, so the extensions keep no state, and writing through an alias changes the
 * underlying member at once. LazyValue alone holds something: the Lazy it wraps.
 */
package com.elrizo.phone

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.model.GroupRecord
import app.playback.PlaybackController
import app.tasks.CategoryAdapter
import app.tasks.ElapsedRealtimeClock
import app.tasks.GuideAdapter
import app.tasks.ChannelAdapter
import app.category.Category
import functions.Action
import functions.Callback
import model.Channel
import player.AspectMode
import player.SleepTimer
import updates.UpdateInfo

// Members of the player, the adapters and the records under the names MainActivity uses.

/** A lazy value read as a(), as the helpers read MainActivity's lazy fields. */
class LazyValue<T>(val lazy: Lazy<T>) {
    /**
     * The first a() runs the Lazy's initializer, and later calls return that same value.
     */
    fun a(): T = lazy.value
}

var MainActivity.aspectMode: AspectMode
    get() = resizeMode
    set(value) {
        resizeMode = value
    }

/**
 * The cast is unchecked. A list with other element types passes here and fails only when an
 * element is used as a Channel.
 */
@Suppress("UNCHECKED_CAST")
var ChannelAdapter.channels: List<Channel>
    get() = items as List<Channel>
    set(value) {
        items = value
    }

fun ChannelAdapter.refresh() = refreshAll()

/** Marks the category open in the strip; its place there, or -1. */
fun CategoryAdapter.positionOf(category: Category) = selectItem(category)

@Suppress("UNCHECKED_CAST")
var GuideAdapter.programmes: List<Any>
    get() = items as List<Any>
    set(value) {
        items = value
    }

/**
 * windowStart lives in now and windowEnd in archiveStart, so writing either alias overwrites those
 * members.
 */
var GuideAdapter.windowStart: Long
    get() = now
    set(value) {
        now = value
    }

var GuideAdapter.windowEnd: Long
    get() = archiveStart
    set(value) {
        archiveStart = value
    }

var GuideAdapter.currentIndex: Int
    get() = livePosition
    set(value) {
        livePosition = value
    }

fun GuideAdapter.indexAt(time: Long) = indexOfTime(time)

var PlaybackController.onChannelStarted: Callback
    get() = channelListener
    set(value) {
        channelListener = value
    }

var PlaybackController.onStateChanged: () -> Any?
    get() = resetAction::invoke
    set(value) {
        resetAction = object : Action {
            override fun invoke(): Any? = value()
        }
    }

var PlaybackController.playbackAllowed: () -> Boolean
    get() = { allowPlayCheck.invoke() as Boolean }
    set(value) {
        allowPlayCheck = object : Action {
            override fun invoke(): Any = value()
        }
    }

var PlaybackController.onPlaybackBlocked: () -> Unit
    get() = { blockedAction.invoke() }
    set(value) {
        blockedAction = object : Action {
            override fun invoke(): Any = value()
        }
    }

@Suppress("UNCHECKED_CAST")
var PlaybackController.queue: List<Channel>
    get() = channels as List<Channel>
    set(value) {
        channels = value
    }

var PlaybackController.queueIndex: Int
    get() = channelIndex
    set(value) {
        channelIndex = value
    }

fun PlaybackController.stop() = resetState()

fun PlaybackController.currentTime() = currentPosition()

fun PlaybackController.canSeek() = hasArchive()

val PlaybackController.timeshifted: Boolean get() = isTimeShifted

val GroupRecord.url: String get() = server

val UpdateInfo.versionName: String get() = version

val SleepTimer.onExpired: Runnable get() = retryTask

val SleepTimer.minutes: Int get() = attempt

val SleepTimer.endsAt: Long get() = lastLoadTimeMs

val SleepTimer.owner get() = dataSource

fun ElapsedRealtimeClock.now(): Any = call()

/** The back handler as a function of the callback. */
fun OnBackPressedDispatcher.addCallback(owner: LifecycleOwner, callback: K2.l_2) =
    addCallback(owner, object : OnBackPressedCallback(true) {
        // The callback is enabled from the start, and the dispatcher ties it to owner's lifecycle.
        override fun handleOnBackPressed() {
            // The handler receives the OnBackPressedCallback itself as its argument.
            callback.a(this)
        }
    })

/** RecyclerView's smooth scroll to a position. */
fun RecyclerView.b0(position: Int) = smoothScrollToPosition(position)
