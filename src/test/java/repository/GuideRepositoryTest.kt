/*
 * Tests the XMLTV guide repository in two parts. First, parseTime's handling of zone offsets and
 * malformed input. Second, a guide loaded from the stub's epg.xml and queried for now-playing,
 * time ranges, upcoming, archive and live searches. Finally, a second repository on the same files
 * directory shows that a stored guide is reused when the download address fails.
 */
package repository

import app.model.Protocol
import com.elrizo.tv.ElriZoApp
import kotlinx.coroutines.runBlocking
import app.model.GroupRecord
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.StubProcess

@RunWith(RobolectricTestRunner::class)
class GuideRepositoryTest {
    val app = RuntimeEnvironment.getApplication() as ElriZoApp

    @After
    fun close() = StubProcess.closeDatabase()

    @Test
    fun xmltvTimesHonourTheirZoneOffsets() {
        // A time without an offset is read as UTC. 10:00 at +0100 is 09:00 UTC, and 04:00 at -0500
        // plus five hours is also 09:00, so all three give the same millisecond value.
        val utc = GuideRepository.parseTime("20261217090000")
        assertEquals(1797498000000L, utc)
        assertEquals(utc, GuideRepository.parseTime("20261217100000 +0100"))
        assertEquals(utc, GuideRepository.parseTime("20261217040000 -0500"))
        // A string not in the compact digit form gives -1 instead of throwing.
        assertEquals(-1L, GuideRepository.parseTime("2026-12-17"))
    }

    @Test
    fun storedGuideAnswersEveryLookup() = runBlocking {
        // Only the epg address matters to the guide; copy(epg = ...) swaps it further down.
        val playlist = GroupRecord(1, "Stub", Protocol.M3U, "", null, null, StubProcess.base + "/epg.xml", 0)
        val guide = app.guide()
        guide.load(playlist)
        val now = System.currentTimeMillis()
        // The stand-in writes these two channels' times in +0100 and -0500: the same instants.
        val onAir = guide.loadPrograms(listOf("citynews.stub", "worldreport.stub", "none"), now)
        // The id "none" has no guide data, so it is absent from the result rather than mapped to
        // null.
        assertEquals(setOf("citynews.stub", "worldreport.stub"), onAir.keys)
        assertEquals(1, onAir.values.map { it.start }.distinct().size)
        // Each current programme contains now and starts on a whole hour, a multiple of 3 600 000
        // ms.
        onAir.values.forEach { assertTrue(it.start <= now && now < it.stop && it.start % 3_600_000L == 0L) }
        assertEquals(onAir["citynews.stub"], guide.programmesFrom("citynews.stub", now).first())
        // With hour-long programmes, the window from an hour before now to an hour after overlaps
        // three: the previous, the current and the next.
        assertEquals(3, guide.loadRange(listOf("citynews.stub"), now - 3_600_000L, now + 3_600_000L)["citynews.stub"]!!.size)

        val upcoming = guide.upcoming(10, now, "night mix")
        assertEquals(10, upcoming.size)
        // Upcoming results are sorted by start and exclude anything already ended.
        assertTrue(upcoming.zipWithNext().all { (a, b) -> a.start <= b.start } && upcoming.all { it.stop > now })
        val archive = guide.archive("NIGHT", now - 86_400_000L, now, 60)
        assertTrue(archive.isNotEmpty() && archive.all { it.stop <= now && it.start >= now - 86_400_000L })
        // The archive covers the last 24 hours, holds only ended programmes and lists the newest
        // first.
        assertTrue(archive.zipWithNext().all { (a, b) -> a.start >= b.start })
        // A live search by each current title finds exactly those titles.
        assertEquals(onAir.values.map { it.title }.toSet(), onAir.values.flatMap { guide.live(60, now, it.title) }.map { it.title }.toSet())

        // A fresh stored copy is read again without a download, even from an address that fails.
        val again = GuideRepository(app.filesDir, app.downloader)
        again.load(playlist.copy(epg = StubProcess.base + "/missing.xml"))
        // The new repository must answer the same as the first, although its address fails.
        assertEquals(onAir, again.loadPrograms(onAir.keys.toList(), now))
    }
}
