/*
 * Models an outcome as either Success with non-null data or Error with an exception; because Error
 * is typed Nothing, it fits any KFResult.
 */
package com.li.feiyang.net.repository

sealed class KFResult<out T: Any> {

    data class Success<out T: Any>(val data: T): KFResult<T>()
    data class Error(val exception: Exception): KFResult<Nothing>()

    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
        }
    }
}
