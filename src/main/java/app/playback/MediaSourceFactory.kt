/*
 * Picks a media source for each item from its MIME type: the HLS factory for M3U8 and the
 * progressive factory for anything else, both built over one data source factory. DRM and
 * load-error settings are pushed into both delegates, so either choice behaves the same.
 */
package app.playback

import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy

/** The player's media sources: HLS for items typed as HLS playlists, progressive for the rest. */
class MediaSourceFactory(dataSourceFactory: DataSource.Factory) : MediaSource.Factory {
    private val hls = HlsMediaSource.Factory(dataSourceFactory)
    private val progressive = ProgressiveMediaSource.Factory(dataSourceFactory)

    override fun setDrmSessionManagerProvider(provider: DrmSessionManagerProvider): MediaSource.Factory {
        hls.setDrmSessionManagerProvider(provider)
        progressive.setDrmSessionManagerProvider(provider)
        return this
    }

    override fun setLoadErrorHandlingPolicy(policy: LoadErrorHandlingPolicy): MediaSource.Factory {
        hls.setLoadErrorHandlingPolicy(policy)
        progressive.setLoadErrorHandlingPolicy(policy)
        return this
    }

    override fun getSupportedTypes(): IntArray = intArrayOf(androidx.media3.common.C.CONTENT_TYPE_HLS, androidx.media3.common.C.CONTENT_TYPE_OTHER)

    /**
     * Only an explicit M3U8 MIME type selects HLS. A URL ending in .m3u8 without that type, or an
     * item with no local configuration, goes to the progressive factory.
     */
    override fun createMediaSource(mediaItem: MediaItem): MediaSource =
        if (mediaItem.localConfiguration?.mimeType == MimeTypes.APPLICATION_M3U8) hls.createMediaSource(mediaItem)
        else progressive.createMediaSource(mediaItem)
}
