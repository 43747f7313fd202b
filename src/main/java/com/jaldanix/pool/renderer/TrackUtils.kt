package com.jaldanix.pool.renderer

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.MappingTrackSelector

object TrackUtils {
    /**
     * Returns whether the given renderer type is video, audio or text.
     *
     * @param rendererType Renderer track type.
     * @return True if the renderer type is supported.
     */
    private fun isSupportedRendererType(rendererType: Int): Boolean {
        // Any other track type, such as metadata, counts as unsupported.
        return rendererType == C.TRACK_TYPE_VIDEO
                || rendererType == C.TRACK_TYPE_AUDIO
                || rendererType == C.TRACK_TYPE_TEXT
    }

    private fun hasTracksForRenderer(mappedTrackInfo: MappingTrackSelector.MappedTrackInfo, rendererIndex: Int): Boolean {
        val rendererTrackGroups: TrackGroupArray = mappedTrackInfo.getTrackGroups(rendererIndex)
        // A renderer with no mapped track groups is skipped even when its type is supported.
        if (rendererTrackGroups.length == 0) {
            return false
        }
        val rendererType = mappedTrackInfo.getRendererType(rendererIndex)
        return isSupportedRendererType(rendererType)
    }


    /**
     * Returns whether the provided mapped track info contains tracks of any supported renderer.
     *
     * @param mappedTrackInfo Track information.
     * @return True if there are any supported tracks.
     */
    fun hasSupportedTracks(mappedTrackInfo: MappingTrackSelector.MappedTrackInfo): Boolean {
        // Stops at the first renderer with supported tracks; false when rendererCount is 0.
        for (i in 0 until mappedTrackInfo.rendererCount) {
            if (hasTracksForRenderer(mappedTrackInfo, i)) {
                return true
            }
        }
        return false
    }
}
