/*
 * Gives view models a helper that runs a request on the IO dispatcher inside viewModelScope and
 * sends the outcome to a success or fail callback. A response counts as success only when it is
 * non-null, its result is 0, and its timestamp is either 0 or close to the device clock.
 */
package com.li.feiyang.net

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.li.feiyang.net.repository.KFBaseModel
import java.util.Calendar
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class KFBaseScopeViewModel : ViewModel() {

    fun <T : KFBaseModel?> doHttp(
        exc: suspend () -> T?,
        success: suspend (T) -> Unit,
        fail: (String?) -> Unit
    ) {
        viewModelScope.launch {
            try {
                val res = withContext(Dispatchers.IO) { exc() }
                // Stops without calling back if the scope was cancelled while the request ran, for
                // example when the view model is cleared.
                if (!isActive) return@launch
                if (res != null) {
                    if (res.result != 0) {
                        fail(null)
                    } else {
                        // A timestamp of 0 skips the clock check. Example: server time one day off
                        // passes, while three days off gives fail("timeError").
                        if (res.timestamp != 0L) {
                            val calendar = Calendar.getInstance()

                            // reject responses whose server time differs from the local clock by more than two days
                            if (Math.abs(res.timestamp - calendar.timeInMillis) > 172800000) {
                                fail("timeError")
                            } else {
                                success(res)
                            }
                        } else {
                            success(res)
                        }
                    }
                } else {
                    fail(null)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // A cancellation ends quietly without fail; any other exception, such as a network
                // or parse error, reports fail(null).
                if (e !is CancellationException) {
                    fail(null)
                }
            }
        }
    }

}
