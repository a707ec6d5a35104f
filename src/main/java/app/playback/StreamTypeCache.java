/*
 * LinkedHashMap from URL strings to StreamType that caps itself at 256 entries. Lookups with a key
 * or value of the wrong type are answered without reaching the map. When built with access order,
 * as StreamType does, each get moves its entry to the end, so eviction drops the entry read least
 * recently.
 */
package app.playback;

import java.util.LinkedHashMap;
import java.util.Map;

public final class StreamTypeCache extends LinkedHashMap {
   public StreamTypeCache(int var1, float var2, boolean var3) {
      super(var1, var2, var3);
   }

   @Override
   public final boolean containsKey(Object var1) {
      // Keys of any other type answer false.
      if (!(var1 instanceof String)) {
         return false;
      }
      return super.containsKey((String)var1);
   }

   @Override
   public final boolean containsValue(Object var1) {
      if (!(var1 instanceof StreamType)) {
         return false;
      }
      return super.containsValue((StreamType)var1);
   }

   @Override
   public final Object get(Object var1) {
      // A non-String key returns null, as if absent.
      if (!(var1 instanceof String)) {
         return null;
      }
      return (StreamType)super.get((String)var1);
   }

   @Override
   public final Object getOrDefault(Object var1, Object var2) {
      // A non-String key returns the given default unchanged.
      if (!(var1 instanceof String)) {
         return var2;
      }
      return (StreamType)super.getOrDefault((String)var1, (StreamType)var2);
   }

   @Override
   public final Object remove(Object var1) {
      // Removing with a non-String key returns null and leaves the map as it is.
      if (!(var1 instanceof String)) {
         return null;
      }
      return (StreamType)super.remove((String)var1);
   }

   // Keeps at most 256 entries, dropping the least recently used one.
   @Override
   public final boolean removeEldestEntry(Map.Entry eldest) {
      // LinkedHashMap calls this after each insertion, so the 257th entry causes the eldest to be
      // removed.
      return super.size() > 256;
   }

   @Override
   public final boolean remove(Object var1, Object var2) {
      if (!(var1 instanceof String)) {
         return false;
      }
      // Both key and value must have the right types, or nothing is removed.
      if (!(var2 instanceof StreamType)) {
         return false;
      }
      return super.remove((String)var1, (StreamType)var2);
   }
}
