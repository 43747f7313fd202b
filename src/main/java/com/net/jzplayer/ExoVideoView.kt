/*
 * Plays video through ExoPlayer's SimpleExoPlayer and renders it with a data-bound PlayerView
 * whose own controls are turned off. play and prepareSource both build the player lazily through
 * initPlayer, pick a MediaSource by the URI's content type and prepare it paused, so start must be
 * called to begin playback. play reads through a cache-backed factory, with rtmp streams going
 * around the cache, while prepareSource uses an uncached factory from DownloadCenter.
 * PlayerEventListener turns player events into the prepared, complete, error, buffering and
 * clarity callbacks, and rebuilds trackInfoList from the video renderer's track groups. setClarity
 * then applies one of those entries as a selection override; release frees the player, so the next
 * play builds a new one.
 */
package com.net.jzplayer

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.Surface
import androidx.databinding.DataBindingUtil
import com.jaldanix.pool.common.DownloadCenter
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.ext.rtmp.RtmpDataSourceFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector.SelectionOverride
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSink
import com.google.android.exoplayer2.upstream.cache.CacheDataSinkFactory
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory
import com.google.android.exoplayer2.util.EventLogger
import com.google.android.exoplayer2.util.Util
import com.net.jzplayer.binding.ExoPlayerBaseBinding
import com.net.jzplayer.listener.BufferingListener
import com.net.jzplayer.listener.ClarityChangedListener
import com.net.jzplayer.listener.CompleteListener
import com.net.jzplayer.listener.ErrorListener
import com.net.jzplayer.listener.OnPreparedListener
import com.net.jzplayer.player.BaseVideoView
import com.net.jzplayer.utils.CacheHolder
import kotlin.math.max

class ExoVideoView(context: Context, attrs: AttributeSet?) : BaseVideoView(context, attrs) {

    private val binding: ExoPlayerBaseBinding

    /**
     * Stays null until initPlayer runs, and is nulled again by releasePlayer, so every use goes
     * through a safe call.
     */
    private var player: SimpleExoPlayer? = null

    private var trackSelector: DefaultTrackSelector? = null
    /**
     * Built in initPlayer together with the player; until then createCachedMediaSource returns
     * null and play does nothing.
     */
    private var cacheDataSourceFactory: CacheDataSourceFactory? = null
    private var completeListener: CompleteListener? = null
    private var preparedListener: OnPreparedListener? = null
    private var bufferingListener: BufferingListener? = null
    private var errorListener: ErrorListener? = null
    private var clarityListener: ClarityChangedListener? = null
    /**
     * Set true only on the first STATE_READY after each play or prepareSource, and cleared by
     * stop, completion and release, so onPrepared fires once per load.
     */
    private var prepared = false

    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.ui_exoplayer, this, true)
    }

    // 部分可选状态信息
    private var currentWindowIndex = 0
    /**
     * Saved on completion, on release and on discontinuities while in error; resetState leaves it
     * alone, so a later play or prepareSource seeks back to it.
     */
    private var playbackPosition = 0L

    /**
     * The next four fields describe the first video renderer, and updateTrackInfo fills them so
     * that applyClarity can keep its disabled flag and target its track groups.
     */
    private var rendererDisabled = false
    private var videoRendererIndex = 0
    private var selectionOverride: SelectionOverride? = null
    private var trackGroups: TrackGroupArray? = null
    /**
     * A flat list with one Clarity for each track across all groups: level is the group index and
     * index is the track within the group. For example, groups of 3 and 2 tracks give 5 entries,
     * and entry 3 is level 1, index 0.
     */
    private var trackInfoList: ArrayList<Clarity>? = null


    private fun savePosition() {
        player?.let {
            currentWindowIndex = it.currentWindowIndex
            // contentPosition is clamped at 0 so a negative value is never stored.
            playbackPosition = max(0L, it.contentPosition)
        }
    }

    private fun readTrackParameters() {
        trackSelector?.parameters
    }


    /**
     * Walks the renderers, takes the selection of the first renderer of video type and casts it to
     * ExoTrackSelection. A missing player, no video renderer or any exception all yield null.
     */
    private fun getCurrentVideoTrackSelection(): ExoTrackSelection? {
        try {
            for (i in 0 until (player?.rendererCount ?: 0)) {
                if (player?.getRendererType(i) == C.TRACK_TYPE_VIDEO) {
                    val selections = player?.currentTrackSelections
                    return selections?.get(i) as? ExoTrackSelection
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * The cached counterpart of createMediaSource, used by play; it returns null when initPlayer
     * has not built cacheDataSourceFactory yet.
     */
    private fun createCachedMediaSource(uri: Uri): MediaSource? {
        val contentType = if (uri.toString().startsWith("rtmp://", true)) {
            // -1, outside C.TYPE_*, marks an rtmp address, which the when below sends to
            // RtmpDataSourceFactory instead of the cache.
            -1 // rtmp地址
        } else {
            // inferContentType goes by the URI's extension, so a path ending in .m3u8 gives
            // C.TYPE_HLS and an .mp4 file gives C.TYPE_OTHER.
            Util.inferContentType(uri, null)
        }

        return cacheDataSourceFactory?.let {
            when (contentType) {
                C.TYPE_DASH -> DashMediaSource.Factory(it).createMediaSource(uri)
                C.TYPE_SS -> SsMediaSource.Factory(it).createMediaSource(uri)
                C.TYPE_HLS -> HlsMediaSource.Factory(it).createMediaSource(uri)
                // rtmp流不经过缓存
                -1 -> {
                    val rtmpFactory = RtmpDataSourceFactory()
                    ProgressiveMediaSource.Factory(rtmpFactory).createMediaSource(uri)
                }
                else -> ProgressiveMediaSource.Factory(it).createMediaSource(uri)
            }
        }
    }

    // 按内容类型创建不带缓存的MediaSource
    private fun createMediaSource(uri: Uri): MediaSource? {
        val factory = createDataSourceFactory()
        // Unlike the cached path, any type other than the four handled here throws, and the
        // exception propagates out of prepareSource.
        return when (val contentType = Util.inferContentType(uri, null)) {
            // 流媒体
            C.TYPE_DASH -> DashMediaSource.Factory(factory).createMediaSource(uri)
            C.TYPE_SS -> SsMediaSource.Factory(factory).createMediaSource(uri)
            C.TYPE_HLS -> HlsMediaSource.Factory(factory).createMediaSource(uri)
            // 渐进式
            C.TYPE_OTHER -> ProgressiveMediaSource.Factory(factory).createMediaSource(uri)
            else -> {
                throw IllegalStateException("Unsupported type: $contentType")
            }
        }
    }

    private fun createDataSourceFactory(): DataSource.Factory {
        return DownloadCenter.createDataSourceFactory()
    }

    /**
     * Bounds are checked against the flat list. When trackInfoList is null its size counts as 0,
     * so every non-negative index returns early. Example: index 3 from the list above becomes
     * SelectionOverride(1, 0).
     */
    private fun applyClarity(index: Int) {
        if (trackInfoList?.isEmpty() == true || index >= (trackInfoList?.size ?: 0)) {
            return
        }

        val trackInfo = trackInfoList?.get(index)
        selectionOverride =
            SelectionOverride(trackInfo?.level ?: 0, trackInfo!!.index)
        val builder = trackSelector?.buildUponParameters()
        // The renderer-disabled flag read by updateTrackInfo is written back so that changing the
        // clarity does not change it.
        builder?.setRendererDisabled(videoRendererIndex, rendererDisabled)
        if (selectionOverride != null) { // 指定track
            // The override is only applied once updateTrackInfo has recorded the renderer's track
            // groups; before that, the builder is still committed but without an override.
            if (trackGroups != null) {
                builder?.setSelectionOverride(videoRendererIndex, trackGroups!!, selectionOverride!!)
            }
        } else { // 默认track
            builder?.clearSelectionOverrides(videoRendererIndex)
        } // 动态调整支持
        if (builder != null) {
            // setParameters makes the track selector reselect tracks during playback, which in
            // turn fires onTracksChanged.
            trackSelector?.setParameters(builder)
        }
    }

    /**
     * Clears the track state and window index. playbackPosition is kept, so a later load can
     * resume from it.
     */
    private fun resetState() {
        rendererDisabled = false
        videoRendererIndex = 0
        selectionOverride = null
        trackGroups = null
        trackInfoList?.clear()
        trackInfoList = null
        currentWindowIndex = 0
    }

    /**
     * Format.NO_VALUE is mapped to 0, which getQualityLabel treats as "no height".
     */
    private fun getFormatHeight(format: Format): Int {
        val height = format.height
        return if (height == Format.NO_VALUE) 0 else height
    }

    /**
     * Picks a label from the first height bound the format fits under. For example, 720 fails
     * every check up to 560 and gets 超清, while 1081 falls under 1440 and gets 蓝光. A height of 0
     * returns the literal "NO_VALUE".
     */
    private fun getQualityLabel(format: Format): String? {
        val height = getFormatHeight(format)
        if (height == 0) {
            return "NO_VALUE"
        }
        return if (height <= 144) {
            "标清"
        } else if (height <= 240) {
            "标清"
        } else if (height <= 360) {
            "标清"
        } else if (height <= 480) {
            "高清"
        } else if (height <= 560) {
            "高清"
        } else if (height <= 720) {
            "超清"
        } else if (height <= 1080) {
            "蓝光"
        } else if (height <= 1440) {
            "蓝光"
        } else if (height <= 2160) {
            "2K"
        } else {
            "2K"
        }
    }

    /**
     * Returns at once while the selector has no mapped track info, which is the case before tracks
     * are known. Only the first video renderer is read, because of the break.
     */
    private fun updateTrackInfo() {
        val mappedTrackInfo = trackSelector?.currentMappedTrackInfo ?: return
        for (i in 0 until mappedTrackInfo.rendererCount) {
            if (player?.getRendererType(i) == C.TRACK_TYPE_VIDEO) { // 视频trackInfo
                videoRendererIndex = i
                trackGroups = mappedTrackInfo.getTrackGroups(i)
                // The current flag and override are read from the selector so that applyClarity
                // writes them back instead of defaults.
                rendererDisabled = trackSelector?.parameters?.getRendererDisabled(videoRendererIndex) ?: false
                trackGroups?.let {
                    selectionOverride =
                        trackSelector?.parameters?.getSelectionOverride(videoRendererIndex,
                            it)
                }
                trackInfoList?.clear()
                // A new list replaces the old one, so a list returned earlier by
                // getVideoTrackInfoList is cleared and no longer updated.
                trackInfoList = ArrayList(trackGroups!!.length)
                for (groupIndex in 0 until (trackGroups?.length ?: 0)) {
                    val tracks = trackGroups!![groupIndex]
                    for (trackIndex in 0 until tracks.length) { // 码率处理
                        val trackFormat = tracks.getFormat(trackIndex)
                        val trackInfo = Clarity()
                        trackInfo.setLabel(getQualityLabel(trackFormat))
                        trackInfo.index = trackIndex
                        trackInfo.level = groupIndex
                        trackInfoList?.add(trackInfo)
                    }
                }
                break
            }
        }
    }

    /**
     * Does nothing while a player exists, so repeated play calls reuse the same player, selector
     * and cache factory.
     */
    private fun initPlayer() {
        if (player == null) {
            val cache = CacheHolder.getCache()
            // The sink writes into the shared cache from CacheHolder, in chunks of the default
            // fragment size.
            val cacheSinkFactory = CacheDataSinkFactory(cache, CacheDataSink.DEFAULT_FRAGMENT_SIZE)
            trackSelector = DefaultTrackSelector(
                AdaptiveTrackSelection.Factory())

            val loadControl = DefaultLoadControl.Builder().build()
            val playerBuilder = SimpleExoPlayer.Builder(context, DefaultRenderersFactory(context))
            player = playerBuilder.setTrackSelector(trackSelector!!).setLoadControl(loadControl).build()

            val dataSourceFactory =
                DefaultDataSourceFactory(context, null, DefaultHttpDataSourceFactory(Util.getUserAgent(context, "movies"), null,
                    DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS,
                    DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS,
                    true))

            cacheDataSourceFactory = CacheDataSourceFactory(cache, dataSourceFactory,
                FileDataSource.Factory(), cacheSinkFactory,
                CacheDataSource.FLAG_BLOCK_ON_CACHE or CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR, null)
            // 监听播放器状态
            player?.addListener(PlayerEventListener())
            // 输出播放事件日志
            player?.addAnalyticsListener(EventLogger(trackSelector))
            // 绑定渲染
            binding.playerView.player = player
            // 禁用控件
            binding.playerView.useController = false
            // 播放状态控制
            player?.playWhenReady = false
        }
    }

    /**
     * Clearing prepared lets the next STATE_READY, after a replay or seek, report onPrepared
     * again.
     */
    private fun handleComplete() {
        prepared = false
        keepScreenOn = false
        readTrackParameters()
        savePosition()
        completeListener?.onComplete()
    }

    /**
     * Stops without resetting, so the position and media stay for retry. The callback gets the
     * ExoPlaybackException type code.
     */
    private fun handleError(cause: Int) {
        stop(false)
        keepScreenOn = false
        errorListener?.onError(cause)
    }

    private fun handlePreparedState() {
        prepared = true
        keepScreenOn = true
        preparedListener?.onPrepared()
    }

    /**
     * The position is saved before release because contentPosition is read from the live player.
     * resetState runs even when there is no player.
     */
    private fun releasePlayer() {
        if (player != null) {
            readTrackParameters()
            savePosition()
            player?.release()
            player = null
            trackSelector = null
            prepared = false
        }

        resetState()
    }

    inner class PlayerEventListener : Player.EventListener {
        override fun onPlaybackParametersChanged(params: PlaybackParameters) {
            super.onPlaybackParametersChanged(params)
        }

        override fun onPlayerError(error: ExoPlaybackException) {
            super.onPlayerError(error)
            handleError(error.type)
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            super.onPlayerStateChanged(playWhenReady, playbackState)
            // The prepared guard keeps later READY transitions, such as after buffering, from
            // repeating onPrepared.
            if (!prepared && playbackState == Player.STATE_READY) {
                handlePreparedState()
            } else if (Player.STATE_ENDED == playbackState) {
                handleComplete()
            }

            // This runs on every state change and reports true only for STATE_BUFFERING. For
            // example, the first READY gives onPrepared and then onBuffering(false).
            bufferingListener?.onBuffering(Player.STATE_BUFFERING == playbackState)
        }

        override fun onPositionDiscontinuity(reason: Int) {
            super.onPositionDiscontinuity(reason)
            if (player?.playerError != null) { // 出错状态下位置变化时保存当前位置
                savePosition()
            }
        }

        override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {
            super.onTracksChanged(trackGroups, trackSelections)
            for (i in 0 until trackSelections.length) {
                // Only selections that are ExoTrackSelection and have a selected format are looked
                // at; empty renderer slots are skipped.
                val selectedFormat = (trackSelections.get(i) as? ExoTrackSelection)?.selectedFormat
                if (selectedFormat != null) {
                    if (player?.getRendererType(i) == C.TRACK_TYPE_VIDEO) {
                        // The list is rebuilt before the listener is told, so a listener that
                        // calls getVideoTrackInfoList sees the new tracks.
                        updateTrackInfo()
                        val trackInfo = Clarity()
                        trackInfo.setLabel(getQualityLabel(selectedFormat))
                        clarityListener?.onClarityChanged(trackInfo)
                    }
                }
            }
        }
        override fun onIsPlayingChanged(isPlaying: Boolean) { super.onIsPlayingChanged(isPlaying) }
        override fun onRepeatModeChanged(repeatMode: Int) { super.onRepeatModeChanged(repeatMode) }
        override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) { super.onShuffleModeEnabledChanged(shuffleModeEnabled) }
        override fun onLoadingChanged(isLoading: Boolean) { super.onLoadingChanged(isLoading) }
        override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) { super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason) }
        override fun onSeekProcessed() { super.onSeekProcessed() }
        override fun onTimelineChanged(timeline: Timeline, reason: Int) { super.onTimelineChanged(timeline, reason) }
        override fun onTimelineChanged(timeline: Timeline, manifest: Any?, reason: Int) { super.onTimelineChanged(timeline, manifest, reason) }
    }

    override fun isPrepared(): Boolean {
        return prepared
    }

    override fun release() {
        // stop(false) keeps the player's position, so releasePlayer saves it before freeing the
        // player and resetting the track state.
        stop(false)
        releasePlayer()
    }

    override fun prepareSource(url: String?) {
        if (!TextUtils.isEmpty(url)) {
            prepared = false
            initPlayer()
            trackInfoList?.clear()
            val uri = Uri.parse(url)
            createMediaSource(uri)?.let {
                // prepare keeps the seeked position when a window index is known and resets the
                // position otherwise; the player state is always reset.
                val hasWindow = currentWindowIndex != C.INDEX_UNSET
                if (playbackPosition > 0) {
                    // The seek happens before prepare, so it targets the saved window and position
                    // of the earlier playback.
                    seekTo(playbackPosition)
                }
                player?.playWhenReady = false
                player?.prepare(it, !hasWindow, true)
            }
        }
    }

    override fun getBufferedPercentage(): Int {
        return player?.bufferedPercentage ?: 0
    }

    override fun getBufferedPosition(): Long {
        return player?.bufferedPosition ?: 0
    }

    override fun getCurrentPosition(): Long {
        return player?.contentPosition ?: 0
    }

    override fun getDuration(): Long {
        return player?.contentDuration ?: 0
    }

    override fun getVideoTrackInfoList(): ArrayList<Clarity>? {
        return trackInfoList
    }

    fun getVideoTrackQuality(): String? {
        val trackSelection = getCurrentVideoTrackSelection()
        return if (trackSelection != null) {
            val selectedFormat = trackSelection.selectedFormat
            getQualityLabel(selectedFormat)
        } else null
    }

    override fun isPlaying(): Boolean {
        // Reports the play-when-ready flag, so this is true while buffering and false only after
        // pause, stop or before start.
        return player?.playWhenReady ?: false
    }

    override fun pause() {
        player?.playWhenReady = false
    }

    /**
     * Same sequence as prepareSource, but through createCachedMediaSource, so HTTP media is read
     * and written through the shared cache and rtmp is streamed directly.
     */
    override fun play(url: String?) {
        if (!TextUtils.isEmpty(url)) {
            prepared = false
            initPlayer()
            trackInfoList?.clear()
            val uri = Uri.parse(url)
            createCachedMediaSource(uri)?.let {
                val hasWindow = currentWindowIndex != C.INDEX_UNSET
                if (playbackPosition > 0) {
                    seekTo(playbackPosition)
                }
                player?.playWhenReady = false
                player?.prepare(it, !hasWindow, true)
            }
        }
    }

    override fun retry() {
        player?.retry()
    }

    override fun seekTo(time: Long) {
        // The position is stored even when the window index is unset, so a later play still
        // resumes from it.
        playbackPosition = time
        if (currentWindowIndex != C.INDEX_UNSET) {
            player?.seekTo(currentWindowIndex, time)
        }
    }

    override fun setClarity(index: Int) {
        applyClarity(index)
    }

    override fun setOnBufferingListener(listener: BufferingListener?) {
        bufferingListener = listener
    }

    override fun setOnClarityChangedListener(listener: ClarityChangedListener?) {
        clarityListener = listener
    }

    override fun setOnCompleteListener(listener: CompleteListener?) {
        completeListener = listener
    }

    override fun setOnErrorListener(listener: ErrorListener?) {
        errorListener = listener
    }

    override fun setOnPreparedListener(listener: OnPreparedListener?) {
        preparedListener = listener
    }

    override fun setSpeed(speed: Float) {
        try {
            player?.let {
                // Only the speed changes; pitch stays at 1. Any exception is printed and
                // swallowed.
                it.playbackParameters = PlaybackParameters(speed, 1f)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun start() {
        player?.playWhenReady = true
    }

    override fun stop(reset: Boolean) {
        prepared = false
        // With reset true, the track state kept here is cleared as well as the player's media and
        // position.
        if (reset) {
            resetState()
        }
        player?.stop(reset)
    }

    override fun setSurface(surface: Surface) {
        // 画面由绑定的PlayerView渲染，此处不单独设置Surface
    }
}
