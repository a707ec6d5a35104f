package detection;

import app.playback.StreamType;

import java.util.Locale;

/**
 * Tells a stream's type from its URL: an .m3u8 path is HLS, anything else is played as a
 * progressive stream.
 */
public final class StreamTypeResolver {
   public StreamTypeResolver(int arity) {
   }

   public static StreamType detect(String url) {
      String path = url;
      int end = path.indexOf('?');
      if (end >= 0) {
         path = path.substring(0, end);
      }
      end = path.indexOf('#');
      if (end >= 0) {
         path = path.substring(0, end);
      }
      return path.toLowerCase(Locale.ROOT).endsWith(".m3u8") ? StreamType.HLS : StreamType.PROGRESSIVE;
   }
}
