/*
 * Drives live and archive (time-shifted) playback over a channel list and owns at most one player
 * at a time through playerHolder. onStart registers an internet network callback and restarts
 * playback, resuming any archive position that onStop saved in pendingSeekMs before releasing the
 * player. playCurrent, switchChannel, goLive, seekBy and startTimeShift all lead into
 * startPlayback, which builds the player lazily and loads only while the lifecycle is at least
 * STARTED. Error and retry state is shared between stopTimers and showRetryMessage, and timers run
 * on a main-looper Handler.
 */
package app.playback;


import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.u_2;

import archive.ArchiveUrls;

import kotlin.collections.CollectionsKt;

import com.elrizo.phone.MainActivity;
import com.elrizo.phone.R;

import components.NetworkWatcher;
import components.RenderersFactory;


import datasource.DataSourceFactory;
import datasource.HttpDataSourceFactory;

import detection.StreamTypeResolver;

import events.BoundRunnable;

import exoplayer.ExoPlayerBuilder;
import exoplayer.ExoPlayerImpl;
import exoplayer.FixedSupplier;
import exoplayer.LoadControl;
import exoplayer.PlaybackInfo;

import functions.Action;
import functions.Callback;

import http.HttpClient;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import lambdas.DefaultAction;

import app.tasks.NoOpCallback;

import media.AudioAttributes;
import media.Timeline;
import media.TimelineWindow;

import model.Channel;

import network.HttpClients;

import player.PlayerHolder;

import runtime.Reference;

import kotlin.text.StringsKt;

import tasks.IndexedTask;

import ui.PlayerView;

import upstream.Allocator;

import util.Assertions;
import util.ListenerSet;
import util.Util;

public final class PlaybackController implements androidx.lifecycle.d_2 {
   public final MainActivity activity;
   public final PlayerView playerView;
   public final View controls;
   public final TextView messageView;
   public final u_2 lifecycle;
   public final Handler handler;
   public final ConnectivityManager connectivityManager;
   public PlayerHolder playerHolder;
   /**
    * While true, onStart does not restart playback; startPlayback, playCurrent and resetState
    * clear it.
    */
   public boolean pendingReset;
   public StreamType streamType;
   public List channels;
   /**
    * With the index at -1, or at any index outside channels, currentChannel returns null, meaning
    * no channel.
    */
   public int channelIndex;
   public boolean isTimeShifted;
   /**
    * Start of the requested archive segment in epoch seconds; player positions in archive mode are
    * offsets from it.
    */
   public long timeShiftOffsetSec;
   public Long timeShiftTarget;
   /**
    * Epoch-ms archive position for the next onStart to restore; it is set by onStop and by
    * startTimeShift when playback cannot start yet.
    */
   public Long pendingSeekMs;
   public String currentUrl;
   public boolean autoPlay;
   public long startPositionMs;
   public boolean needsPrepare;
   public boolean hasShownError;
   public boolean errorVisible;
   public int retryCount;
   public int skipCount;
   public PlaybackError lastError;
   /**
    * When above zero and the live player is paused, currentPosition reports this value capped at
    * now.
    */
   public long maxPositionMs;
   public long lastPositionMs;
   public Action allowPlayCheck;
   public Action blockedAction;
   public Callback channelListener;
   public Action resetAction;
   public final ControllerTask showMessageTask;
   public final IndexedTask retryTask;
   public final NetworkWatcher networkCallback;
   public final PlayerEventListener playerListener;
   /** The stream request a reset drops (nothing waits on it once playback stops). */
   public Object pendingRequest;

   public PlaybackController(MainActivity activity, MainActivity owner, PlayerView playerView, View controls, TextView messageView) {
      this.activity = activity;
      this.playerView = playerView;
      this.controls = controls;
      this.messageView = messageView;
      this.lifecycle = owner.k;
      this.handler = new Handler(Looper.getMainLooper());
      this.connectivityManager = activity.getSystemService(ConnectivityManager.class);
      this.streamType = StreamType.PROGRESSIVE;
      this.channels = CollectionsKt.emptyList();
      this.channelIndex = -1;
      this.allowPlayCheck = new DefaultAction(2);
      this.blockedAction = new DefaultAction(3);
      this.channelListener = new NoOpCallback(10);
      this.resetAction = new DefaultAction(3);
      this.lifecycle.a(this);
      this.showMessageTask = new ControllerTask(this, 0);
      this.retryTask = new IndexedTask(this, 15);
      this.networkCallback = new NetworkWatcher(this, 1);
      this.playerListener = new PlayerEventListener(this);
   }

   @Override
   public final void a(androidx.lifecycle.s_2 owner) {
   }

   @Override
   public final void b(androidx.lifecycle.s_2 owner) {
   }

   @Override
   public final void d(androidx.lifecycle.s_2 owner) {
   }

   @Override
   public final void onDestroy(androidx.lifecycle.s_2 owner) {
   }

   /**
    * Registers for internet-capable network changes. If no player exists, a channel is selected
    * and no reset is pending, it resumes a saved archive position or plays live.
    */
   @Override
   public final void onStart(androidx.lifecycle.s_2 owner) {
      ConnectivityManager connectivityManager = this.connectivityManager;
      if (connectivityManager != null) {
         // Capability 12 is NET_CAPABILITY_INTERNET.
         NetworkRequest request = (new NetworkRequest.Builder()).addCapability(12).build();
         connectivityManager.registerNetworkCallback(request, this.networkCallback);
      }

      Channel channel = this.currentChannel();
      if (this.playerHolder == null && channel != null && !this.pendingReset) {
         Long pendingSeekTo = this.pendingSeekMs;
         // A saved position is used once and only for archive channels; otherwise playCurrent
         // clears it.
         if (pendingSeekTo != null && this.hasArchive()) {
            this.pendingSeekMs = null;
            this.startTimeShift(pendingSeekTo);
            this.channelListener.invoke(channel);
            return;
         }

         this.playCurrent();
      }

   }

   @Override
   public final void onStop(androidx.lifecycle.s_2 owner) {
      // Any failure to unregister is ignored so that saving and release still run.
      try {
         ConnectivityManager connectivityManager = this.connectivityManager;
         if (connectivityManager != null) {
            connectivityManager.unregisterNetworkCallback(this.networkCallback);
         }
      } catch (Throwable error) {
      }

      // Cancels every message and retry task posted on this handler.
      this.handler.removeCallbacksAndMessages(null);
      // Only an archive position is saved, and it is taken before release because currentPosition
      // needs the player; live playback resumes at the live edge.
      this.pendingSeekMs = this.isTimeShifted && this.playerHolder != null ? Long.valueOf(this.currentPosition()) : null;
      this.releasePlayer();
   }

   /**
    * Clears any saved position so the channel starts live, then notifies channelListener with the
    * channel.
    */
   public final void playCurrent() {
      Channel channel = this.currentChannel();
      if (channel != null) {
         this.pendingSeekMs = null;
         this.pendingReset = false;
         this.playChannel(channel, true);
         this.channelListener.invoke(channel);
      }
   }

   /**
    * Clears timers and time-shift state and loads the channel's live URL from position 0 with
    * autoPlay false.
    */
   public final void playChannel(Channel channel, boolean userInitiated) {
      this.stopTimers();
      this.isTimeShifted = false;
      this.timeShiftTarget = null;
      this.startPlayback(channel.url, false, userInitiated, 0L);
      this.resetAction.invoke();
   }

   /**
    * From archive, or with no player, reloads the live URL. When already live, seeks within the
    * current item and resumes instead of rebuilding.
    */
   public final void goLive() {
      Channel channel = this.currentChannel();
      if (channel != null) {
         PlayerHolder ph = this.playerHolder;
         ExoPlayerImpl player = ph != null ? (ExoPlayerImpl)ph.player : null;
         if (this.isTimeShifted || player == null) {
            this.playChannel(channel, false);
         } else {
            player.verifyApplicationThread();
            // If the player holds an error or reports state 1, the message task runs immediately
            // instead of a seek.
            if (player.playbackInfo.playbackError == null && player.getPlaybackState() != 1) {
               player.seekTo(player.getCurrentMediaItemIndex(), -9223372036854775807L, false);
               player.setPlayWhenReady(true);
            } else {
               this.showMessageTask.run();
            }
         }

         this.resetAction.invoke();
      }
   }

   /**
    * Works only on archive channels. The target is currentPosition + offset in epoch ms, and a
    * target within 15 s of now counts as live. For example, at archive time 12:00 with the window
    * starting at 11:00, an offset of -60000 gives 11:59 and seeks 59 min into the loaded item. An
    * offset of -2 h gives 10:00, which lies before the window, so a new archive request is made.
    */
   public final void seekBy(long offsetMs) {
      if (this.hasArchive()) {
         PlayerHolder ph = this.playerHolder;
         if (ph != null) {
            ExoPlayerImpl player = (ExoPlayerImpl)ph.player;
            if (player != null) {
               long targetMs = this.currentPosition() + offsetMs;
               if (targetMs >= System.currentTimeMillis() - 15000L) {
                  if (this.isTimeShifted) {
                     this.goLive();
                  }
               } else if (this.isTimeShifted && targetMs >= this.getTimeShiftPositionMs()) {
                  player.seekInCurrentItem(5, targetMs - this.getTimeShiftPositionMs());
                  player.setPlayWhenReady(true);
               } else {
                  this.startTimeShift(targetMs);
               }

               this.resetAction.invoke();
            }
         }
      }
   }

   /**
    * Clamps the target to [now - archiveDays days, now], and a target within 15 s of now goes live
    * instead. Otherwise it requests a segment that starts up to two hours before the target and
    * begins playback at the offset of the target inside that segment.
    */
   public final void startTimeShift(long timeMs) {
      Channel channel = this.currentChannel();
      if (channel != null) {
         if (this.hasArchive()) {
            long now = System.currentTimeMillis();
            long minTime = now - channel.archiveDays * 86400000L;
            if (minTime > now) {
               throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + now
                     + " is less than minimum " + minTime + ".");
            }

            long targetTime = timeMs;
            if (targetTime < minTime) {
               targetTime = minTime;
            } else if (targetTime > now) {
               targetTime = now;
            }

            if (now - targetTime < 15000L) {
               this.goLive();
            } else {
               this.stopTimers();
               // Archive requests cover at most two hours before the target time.
               long segmentStartTime = Math.max(minTime, targetTime - 7200000L);
               long msPerSecond = 1000;
               this.timeShiftOffsetSec = segmentStartTime / msPerSecond;
               this.isTimeShifted = true;
               this.timeShiftTarget = targetTime;
               Reference archiveUrls = ArchiveUrls.instance;
               String streamUrl = channel.url;
               String format = channel.archiveType;
               String paramName = channel.archiveTemplate;
               long start = this.timeShiftOffsetSec;
               long utc = now / msPerSecond;
               String type;
               // The archive type is compared trimmed and lower-cased, and a blank template counts
               // as none.
               if (format != null) {
                  String lowerCase = format.toLowerCase(Locale.ROOT);
                  type = StringsKt.trim(lowerCase).toString();
               } else {
                  type = null;
               }

               String template = null;
               if (paramName != null) {
                  String trimmed = StringsKt.trim(paramName).toString();
                  if (trimmed != null && trimmed.length() > 0) {
                     template = trimmed;
                  }
               }

               // A template marked append, or one containing ? or &, is formatted and added as a
               // query once its leading ? and & are stripped. Any other template becomes the whole
               // URL, unless the type is shift, flussonic or fs. Otherwise the stream URL gets
               // utc=start&lutc=now, both in seconds.
               String url = template != null && ("append".equals(type) || StringsKt.contains(template, "?", false) || StringsKt.contains(template, "&", false))
                     ? ArchiveUrls.appendQuery(streamUrl, StringsKt.trimStart(ArchiveUrls.formatTemplate(start, utc, template), '?', '&'))
                     : template != null && !"shift".equals(type) && !"flussonic".equals(type) && !"fs".equals(type)
                     ? ArchiveUrls.formatTemplate(start, utc, template) : ArchiveUrls.appendQuery(streamUrl, "utc=" + start + "&lutc=" + utc);
               // Before STARTED, startPlayback does nothing, so the target is kept for onStart to
               // replay.
               if (this.lifecycle.d.compareTo(androidx.lifecycle.l_2.STARTED) < 0) {
                  this.pendingSeekMs = targetTime;
               }

               // Offset into the segment, which keeps the sub-second part dropped from the start.
               // Target 10:00:00.500 with start 08:00:00 gives 7200500 ms.
               long position = targetTime - this.timeShiftOffsetSec * msPerSecond;
               this.startPlayback(url, true, false, position);
               this.resetAction.invoke();
            }
         }
      }
   }

   /**
    * Returns the epoch-ms start of the current archive item: the window start from the current
    * timeline when one is reported, else timeShiftOffsetSec in ms.
    */
   public final long getTimeShiftPositionMs() {
      PlayerHolder ph = this.playerHolder;
      long var2;
      if (ph != null) {
         ExoPlayerImpl player = (ExoPlayerImpl)ph.player;
         if (player != null) {
            Timeline timeline = player.getCurrentTimeline();
            if (!timeline.isEmpty()) {
               TimelineWindow window = timeline.getWindow(player.getCurrentMediaItemIndex(), new TimelineWindow(), 0L);
               long pdtMs = window.windowStartTimeMs;
               // A window start equal to this sentinel is treated as unknown and falls back to the
               // offset.
               if (pdtMs != -9223372036854775807L) {
                  return pdtMs;
               }
            }

            var2 = this.timeShiftOffsetSec * 1000L;
            return var2;
         }
      }

      var2 = this.timeShiftOffsetSec * 1000L;
      return var2;
   }

   public final void switchChannel(int delta) {
      if (this.channels.size() >= 2) {
         int next = this.channelIndex + delta;
         int size = this.channels.size();
         // With 5 channels, index 0 and delta -1 give remainder -1, corrected to 4; index -1 (no
         // channel) with delta 1 gives 0.
         int remainder = next % size;
         // Floor modulo, so stepping back from the first channel wraps to the last one.
         this.channelIndex = remainder + (size & ((remainder ^ size) & (-remainder | remainder)) >> 31);
         this.playCurrent();
      }
   }

   public final Channel getChannel() {
      return this.currentChannel();
   }

   /** Drops the pending message and retry and the error state. */
   public final void cancelPending() {
      this.stopTimers();
   }

   /**
    * getOrNull returns null for -1 or any index past the end, which callers read as no channel.
    */
   public final Channel currentChannel() {
      return (Channel)CollectionsKt.getOrNull(this.channels, this.channelIndex);
   }

   /**
    * True only when there is a current channel whose archiveDays is above zero.
    */
   public final boolean hasArchive() {
      Channel channel = this.currentChannel();
      return (channel != null ? channel.archiveDays : 0) > 0;
   }

   /**
    * Picks the message from connectivity and history: network_connection_error without internet,
    * resource_unavailable after four or more retries, loading_error while hasShownError is false,
    * and network_error otherwise. Each call counts one retry and reschedules the message task
    * after delayMs, replacing any task already pending.
    */
   public final void showRetryMessage(long delayMs) {
      this.errorVisible = true;
      ConnectivityManager cm = this.connectivityManager;
      boolean connected;
      if (cm == null) {
         // Without a ConnectivityManager the device is assumed to be connected.
         connected = true;
      } else {
         Network activeNetwork = cm.getActiveNetwork();
         if (activeNetwork != null) {
            NetworkCapabilities caps = cm.getNetworkCapabilities(activeNetwork);
            if (caps != null) {
               // Capability 12 is NET_CAPABILITY_INTERNET.
               connected = caps.hasCapability(12);
            } else {
               connected = false;
            }
         } else {
            connected = false;
         }
      }

      int resId = !connected ? R.string.network_connection_error : (this.retryCount >= 4 ? R.string.resource_unavailable : (!this.hasShownError ? R.string.loading_error : R.string.network_error));
      this.messageView.setText(resId);
      // 0 is View.VISIBLE.
      this.controls.setVisibility(0);
      ++this.retryCount;
      this.handler.removeCallbacks(this.showMessageTask);
      this.handler.postDelayed(this.showMessageTask, delayMs);
   }

   /**
    * Detaches the view first, then releases the player and drops the holder, so the next
    * startPlayback builds a new player.
    */
   public final void releasePlayer() {
      this.playerView.setPlayer(null);
      this.playerView.setKeepScreenOn(false);
      PlayerHolder ph = this.playerHolder;
      if (ph != null) {
         ExoPlayerImpl player = (ExoPlayerImpl)ph.player;
         player.verifyApplicationThread();
         player.release();
      }

      this.playerHolder = null;
   }

   /**
    * Does nothing below STARTED. If allowPlayCheck returns false, it tears playback down and runs
    * blockedAction. Otherwise it records the URL and options, takes the stream type from the
    * shared cache or detects it, builds the player once, and hands the load to the holder.
    */
   public final void startPlayback(String url, boolean autoPlay, boolean userInitiated, long startPositionMs) {
      if (this.lifecycle.d.compareTo(androidx.lifecycle.l_2.STARTED) >= 0) {
         if (!(Boolean)this.allowPlayCheck.invoke()) {
            this.stopTimers();
            this.pendingSeekMs = null;
            this.releasePlayer();
            this.blockedAction.invoke();
         } else {
            this.pendingReset = false;
            this.currentUrl = url;
            StreamTypeCache cache = StreamType.urlTypeCache;
            StreamType cachedType;
            // The cache is static and access-ordered, so even get changes its order; the lock
            // guards that change.
            synchronized (cache) {
               cachedType = (StreamType)cache.get(url);
            }
            // The detected type is only read here, never stored into the cache.
            this.streamType = cachedType == null ? StreamTypeResolver.detect(url) : cachedType;
            this.autoPlay = autoPlay;
            this.startPositionMs = startPositionMs;
            this.needsPrepare = false;
            PlayerHolder ph = this.playerHolder;
            // The player is built only when none exists; later calls reuse it and just load the
            // new URL.
            if (ph == null) {
               MainActivity context = this.activity;
               ph = new PlayerHolder();
               RenderersFactory renderersFactory = new RenderersFactory(context);
               ph.renderersFactory = renderersFactory;
               ExoPlayerBuilder builder = new ExoPlayerBuilder(context, renderersFactory);
               // Validates the buffer durations handed to the load control below.
               LoadControl.assertGreaterOrEqual(1000, 0, "bufferForPlaybackMs", "0");
               LoadControl.assertGreaterOrEqual(3000, 0, "bufferForPlaybackAfterRebufferMs", "0");
               LoadControl.assertGreaterOrEqual(10000, 1000, "minBufferMs", "bufferForPlaybackMs");
               LoadControl.assertGreaterOrEqual(10000, 3000, "minBufferMs", "bufferForPlaybackAfterRebufferMs");
               LoadControl.assertGreaterOrEqual(30000, 10000, "maxBufferMs", "minBufferMs");
               Allocator allocator = new Allocator();
               // Buffers 10 s minimum and 30 s maximum, and needs 1 s to start and 3 s after a
               // rebuffer, matching the checks above.
               LoadControl loadControl = new LoadControl(allocator, 10000, 30000, 1000, 3000, 25165824);
               // Each setter checks that build has not happened, so the configuration cannot
               // change afterwards.
               Assertions.checkState(!builder.buildCalled);
               builder.loadControlSupplier = new FixedSupplier(loadControl, 0);
               Object httpDefaults = HttpDataSourceFactory.sharedState;
               HttpClient client = (HttpClient)HttpClients.client.getValue();
               HttpDataSourceFactory httpFactory = new HttpDataSourceFactory(client);
               httpFactory.userAgent = "ElriZo/0.1.0 (Linux; Android) ExoPlayerLib";
               DataSourceFactory dataSourceFactory = new DataSourceFactory(context, httpFactory);
               MediaSourceFactory mediaSourceFactory = new MediaSourceFactory(dataSourceFactory);
               Assertions.checkState(!builder.buildCalled);
               builder.mediaSourceFactorySupplier = new FixedSupplier(mediaSourceFactory, 1);
               AudioAttributes audioAttributes = new AudioAttributes(3);
               Assertions.checkState(!builder.buildCalled);
               builder.audioAttributes = audioAttributes;
               builder.handleAudioFocus = true;
               Assertions.checkState(!builder.buildCalled);
               // The builder is marked built just before the player is constructed from it.
               builder.buildCalled = true;
               int sdkInt = Util.SDK_INT;
               ph.player = new ExoPlayerImpl(builder);
               ExoPlayerImpl player = (ExoPlayerImpl)ph.player;
               PlayerEventListener listener = this.playerListener;
               ListenerSet listeners = player.listeners;
               listeners.add(listener);
               this.playerView.setPlayer(player);
               this.playerHolder = ph;
            }

            ph.load(url, autoPlay, userInitiated, startPositionMs, this.streamType);
         }
      }
   }

   /**
    * Cancels pending message and retry tasks, resets counters and the last error, and hides
    * controls (8 is View.GONE). playChannel and startTimeShift call it so that an old error does
    * not carry into a new load.
    */
   public final void stopTimers() {
      this.handler.removeCallbacks(this.showMessageTask);
      this.handler.removeCallbacks(this.retryTask);
      this.hasShownError = false;
      this.errorVisible = false;
      this.retryCount = 0;
      this.skipCount = 0;
      this.lastError = null;
      this.controls.setVisibility(8);
   }

   /**
    * Returns to the no-channel state: the player is released, the list is emptied, the index is
    * set to -1 and saved positions are cleared.
    */
   public final void resetState() {
      this.stopTimers();
      this.releasePlayer();
      this.pendingReset = false;
      this.channels = CollectionsKt.emptyList();
      this.channelIndex = -1;
      this.isTimeShifted = false;
      this.timeShiftTarget = null;
      this.pendingSeekMs = null;
      this.resetAction.invoke();
   }

   /**
    * Returns an epoch-ms position. In archive mode it is the window start plus the player
    * position, so a window at 10:00 with the player at 90 s gives 10:01:30. A paused live player
    * with maxPositionMs set gives that value capped at now, and any other case gives wall-clock
    * now.
    */
   public final long currentPosition() {
      long now = System.currentTimeMillis();
      PlayerHolder ph = this.playerHolder;
      if (ph != null) {
         ExoPlayerImpl player = (ExoPlayerImpl)ph.player;
         if (player != null) {
            if (this.isTimeShifted) {
               long windowStart = this.getTimeShiftPositionMs();
               return player.getCurrentPosition() + windowStart;
            }

            boolean playing = player.isPlaying();
            long maxPosition = this.maxPositionMs;
            if (!playing && maxPosition > 0L) {
               return Math.min(maxPosition, now);
            }
         }
      }

      return now;
   }
}
