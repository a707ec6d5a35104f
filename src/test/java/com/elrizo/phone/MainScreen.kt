package com.elrizo.phone

import android.view.View
import app.model.GroupRecord
import app.model.Protocol
import com.elrizo.tv.ElriZoApp
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import stubs.StubProcess
import stubs.StubProcess.settle

/** The main screen's tests: the stand-in's M3U playlist stored, then the launcher started. */
fun ElriZoApp.importStub(): GroupRecord = runBlocking {
    importPlaylist(GroupRecord(0, "Stub", Protocol.M3U, StubProcess.base + "/playlist.m3u", null, null, null, 0), cacheDir).playlist
}

fun startMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { main -> settle { main.currentCategory != null } }

/** The channel list's row at [position], once laid out. */
fun MainActivity.row(position: Int): View {
    settle { binding.channelList.findViewHolderForAdapterPosition(position) != null }
    return binding.channelList.findViewHolderForAdapterPosition(position)!!.itemView
}

fun MainActivity.shows(vararg names: String) = settle { channelAdapter.channels.map { it.name } == names.toList() }
