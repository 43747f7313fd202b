/*
 * Tells a caller whether a download request was handed off or failed.
 */
package com.jaldanix.pool.callback

interface DownloadCallback {
    fun onSuccess()
    fun onError()
}
