package com.li.feiyang.download

import android.util.SparseArray
import androidx.lifecycle.ViewModel
import com.jaldanix.pool.db.entity.DownloadEntity
import io.reactivex.ObservableEmitter

class DownloadFinishViewModel : ViewModel() {

    // Groups finished tasks by video id; the first task of each video carries the episode count and total size
    fun groupFinishedTasks(queryFinishs: List<DownloadEntity>, emitter: ObservableEmitter<SparseArray<DownloadEntity>>?) {
        val map = SparseArray<DownloadEntity>()
        queryFinishs.forEach {
            var group = map[it.videoId]
            if (null == group) {
                // The count and total are written onto the first entity of each video itself, not
                // onto a copy.
                it.albumCount = 1
                it.albumTotalLength = it.contentLength
                map.put(it.videoId, it)
            } else {
                // For example, two entities with videoId 7 of 100 and 50 bytes give albumCount 2
                // and albumTotalLength 150.
                group.albumTotalLength += it.contentLength
                group.albumCount++
            }
        }
        // Nothing is emitted if the emitter is null or disposed. An empty input emits an empty
        // map.
        emitter?.let {
            if (!it.isDisposed) {
                it.onNext(map)
            }
        }
    }

}
