package com.li.feiyang.download

/**
 * Reports an integer error code, or that the status was reset.
 */
interface StatusCallback {
    fun onError(error: Int)
    fun onReset()
}
