/*
 * Prepares an ExoPlayer DownloadHelper and, once its tracks are known, sends a download request
 * for the stream to KFCommonNetService. The constructor starts preparation, and the helper then
 * calls back into onPrepared or onPrepareError. onPrepared stores the first period's mapped track
 * info. It then either downloads the whole stream or rebuilds per-renderer track selections in
 * downloadSelectedTracks. Each path ends by releasing the DownloadHelper, and the optional
 * DownloadCallback hears about errors and about the selected-track path.
 */
package com.jaldanix.pool

import android.content.Context
import com.jaldanix.pool.callback.DownloadCallback
import com.jaldanix.pool.common.KFCommonNetService
import com.jaldanix.pool.renderer.TrackUtils
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.util.Log
import com.google.android.exoplayer2.util.Util
import java.io.IOException

/**
 * streamName becomes the request's custom data as UTF-8 bytes; with a null downloadHelper, prepare
 * never runs and downloadSelectedTracks only reports an error.
 */
class NormalDownloadHelper(private val context: Context, private val downloadHelper: DownloadHelper?, private val streamName: String, private val callback: DownloadCallback?) : DownloadHelper.Callback {
    /**
     * Set only in onPrepared, from period 0; downloadSelectedTracks needs it to be non-null.
     */
    private var trackInfo: MappingTrackSelector.MappedTrackInfo? = null

    /**
     * 创建下载请求
     *
     * @return 实例化的下载请求;
     */
    private fun buildRequest(): DownloadRequest? {
        return downloadHelper?.getDownloadRequest(Util.getUtf8Bytes(streamName))
    }

    /**
     * 下载整个流
     */
    private fun downloadEntireStream() {
        val downloadRequest = buildRequest()
        if (downloadRequest != null) {
            sendDownloadRequest(downloadRequest)
        }
        // Released whether or not a request was built, so the helper is not used again afterwards.
        downloadHelper?.release()
    }

    /**
     * 发送下载请求
     *
     */
    private fun sendDownloadRequest(downloadRequest: DownloadRequest) {
        DownloadService.sendAddDownload(context, KFCommonNetService::class.java, downloadRequest, true)
    }

    /**
     * 下载选中的轨道
     *
     */
    fun downloadSelectedTracks() {
        // Reached when there is no helper or when this is called before preparation set trackInfo:
        // report the error and release.
        if (downloadHelper == null || trackInfo == null) {
            if (callback != null) callback.onError()
            downloadHelper?.release()
            return
        }
        for (periodIndex in 0 until downloadHelper.periodCount) {
            // Clearing first makes the selections below replace, rather than add to, any earlier
            // ones for this period.
            downloadHelper.clearTrackSelections(periodIndex)
            for (rendererIndex in 0 until trackInfo!!.rendererCount) {
                val trackGroups = trackInfo!!.getTrackGroups(rendererIndex)
                val parameters = DownloadHelper.DEFAULT_TRACK_SELECTOR_PARAMETERS
                val override = parameters.getSelectionOverride(rendererIndex, trackGroups)
                // Each renderer gets an empty override list unless the default parameters hold an
                // override for its track groups.
                val overrides = if (override == null) emptyList() else listOf(override)
                downloadHelper.addTrackSelectionForSingleRenderer(periodIndex, rendererIndex, parameters, overrides)
            }
        }
        val downloadRequest = buildRequest()
        if (downloadRequest == null) {
            downloadHelper.release()
            return
        }
        // A request with no stream keys is dropped here rather than sent.
        if (downloadRequest.streamKeys.isEmpty()) {
            downloadHelper.release()
            return
        }
        sendDownloadRequest(downloadRequest)
        downloadHelper.release()
    }

    override fun onPrepareError(helper: DownloadHelper, e: IOException) {
        Log.e("NormalDownloadHelper", "Failed to start download", e)
        if (callback != null) callback.onError()
        downloadHelper?.release()
    }

    override fun onPrepared(helper: DownloadHelper) {
        // The three fallbacks below download the whole stream and return without calling the
        // callback.
        if (helper.periodCount == 0) {
            Log.d("NormalDownloadHelper", "No periods found. Downloading entire stream1.")
            downloadEntireStream()
            return
        }
        trackInfo = downloadHelper?.getMappedTrackInfo(0)
        if (trackInfo == null) {
            Log.d("NormalDownloadHelper", "No periods found. Downloading entire stream2.")
            downloadEntireStream()
            return
        }
        if (!TrackUtils.hasSupportedTracks(trackInfo!!)) {
            Log.d("NormalDownloadHelper", "No dialog content. Downloading entire stream3.")
            downloadEntireStream()
            return
        }
        // onSuccess is called after downloadSelectedTracks returns, including the cases where it
        // sent nothing.
        downloadSelectedTracks()
        if (callback != null) callback.onSuccess()
    }

    /**
     * Preparation starts during construction; with a null helper no callback ever arrives.
     */
    init {
        downloadHelper?.prepare(this)
    }
}
