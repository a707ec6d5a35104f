/*
 * Checks StreamTypeCache, a URL-to-StreamType map constructed like an access-ordered LinkedHashMap
 * (16, 0.75, true) that holds at most 256 entries. Lookups with keys or values of the wrong type
 * read as absent rather than throwing.
 */
package app.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StreamTypeCacheTest {
   @Test
   public void keepsThe256MostRecentlyUsedUrls() {
      StreamTypeCache cache = new StreamTypeCache(16, 0.75F, true);
      // Fills the cache to exactly its 256-entry limit, with host/0 the least recently used.
      for (int i = 0; i < 256; i++) {
         cache.put("http://host/" + i, StreamType.PROGRESSIVE);
      }
      // Reading the oldest entry makes it the most recent, so the next one is dropped instead.
      assertEquals(StreamType.PROGRESSIVE, cache.get("http://host/0"));
      cache.put("http://host/new.m3u8", StreamType.HLS);
      assertEquals(256, cache.size());
      assertTrue(cache.containsKey("http://host/0"));
      assertFalse(cache.containsKey("http://host/1"));
      assertEquals(StreamType.HLS, cache.get("http://host/new.m3u8"));
   }

   @Test
   public void keysAndValuesOfOtherTypesReadAsAbsent() {
      StreamTypeCache cache = new StreamTypeCache(16, 0.75F, true);
      cache.put("u", StreamType.HLS);
      assertNull(cache.get(1));
      assertFalse(cache.containsKey(1));
      assertFalse(cache.containsValue("HLS"));
      assertTrue(cache.containsValue(StreamType.HLS));
      assertEquals(StreamType.PROGRESSIVE, cache.getOrDefault(1, StreamType.PROGRESSIVE));
      // A remove with a mismatched key or value type leaves the entry in place; only the exact
      // StreamType value removes it.
      assertNull(cache.remove(1));
      assertFalse(cache.remove("u", "HLS"));
      assertEquals(1, cache.size());
      assertTrue(cache.remove("u", StreamType.HLS));
      assertTrue(cache.isEmpty());
   }
}
