/*
 * Collects the player's settings as fields; ExoPlayerImpl's constructor calls build, which copies
 * the set fields onto a new ExoPlayer.Builder.
 */
package exoplayer;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.LoadControl;
import androidx.media3.exoplayer.source.MediaSource;

import components.RenderersFactory;
import media.AudioAttributes;

/**
 * media3's ExoPlayer.Builder as startPlayback fills it field by field; build makes the player
 * from those settings once.
 */
public final class ExoPlayerBuilder {
    public final Context context;
    public final RenderersFactory renderersFactory;
    public boolean buildCalled;
    public FixedSupplier loadControlSupplier;
    public FixedSupplier mediaSourceFactorySupplier;
    public AudioAttributes audioAttributes;
    public boolean handleAudioFocus;

    public ExoPlayerBuilder(Context context, RenderersFactory renderersFactory) {
        this.context = context;
        this.renderersFactory = renderersFactory;
    }

    /**
     * Unset suppliers or attributes leave ExoPlayer.Builder's defaults; handleAudioFocus counts
     * only with audioAttributes.
     */
    ExoPlayer build() {
        ExoPlayer.Builder builder = new ExoPlayer.Builder(context, renderersFactory);
        // Each supplier's value is cast, so a wrong type throws ClassCastException here.
        if (loadControlSupplier != null) builder.setLoadControl((LoadControl) loadControlSupplier.get());
        if (mediaSourceFactorySupplier != null) builder.setMediaSourceFactory((MediaSource.Factory) mediaSourceFactorySupplier.get());
        if (audioAttributes != null) builder.setAudioAttributes(audioAttributes.attributes, handleAudioFocus);
        return builder.build();
    }
}
