/*
 * Wraps DownloadEntity values whose toString joins them with no separator, with a newline before
 * the first and after the last.
 */
package com.jaldanix.pool.model

import com.jaldanix.pool.db.entity.DownloadEntity

class DownloadList(downloads: List<DownloadEntity>) {
    var downloads: List<DownloadEntity> = downloads
        private set

    override fun toString(): String {
        val s = StringBuilder()
        downloads.forEachIndexed { i, download ->
            when (i) {
                0 -> {
                    s.append("\n")
                    s.append(download)
                }
                downloads.size - 1 -> {
                    s.append(download)
                    s.append("\n")
                }
                else -> {
                    s.append(download)
                }
            }
        }
        return s.toString()
    }
}
