/*
 * Runs a suspending call and turns any thrown Exception into a KFResult.Error wrapping an
 * IOException.
 */
package com.li.feiyang.net.repository

import java.io.IOException

open class KFBaseRepository {

    suspend fun <T: Any> safeApiCall(block: suspend () -> KFResult<T>): KFResult<T> {
        return try {
            block.invoke()
        } catch (e: Exception) {
            KFResult.Error(IOException("exception", e))
        }
    }
}
