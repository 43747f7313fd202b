package com.li.feiyang.net

import com.li.feiyang.Host
import com.li.feiyang.net.repository.KFBaseModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The clock check every answer goes through: result 0 and a server time within two days of the device's. */
@RunWith(RobolectricTestRunner::class)
class KFBaseScopeViewModelTest {
    private val day = 24 * 3600 * 1000L

    /** What doHttp reports for an answer with [result] and a server time [offset] from now (0: no time sent). */
    private fun outcome(result: Int, offset: Long?): String? {
        var seen: String? = "none"
        val answer = KFBaseModel().apply { this.result = result; timestamp = offset?.let { System.currentTimeMillis() + it } ?: 0 }
        KFBaseScopeViewModel().doHttp({ answer }, { seen = "ok" }, { seen = "fail:$it" })
        Host.settle { seen != "none" }
        return seen
    }

    @Test
    fun answersWithinTwoDaysPassAndOthersAreAClockError() {
        assertEquals("ok", outcome(0, null))
        assertEquals("ok", outcome(0, day))
        assertEquals("ok", outcome(0, -day))
        assertEquals("fail:timeError", outcome(0, 3 * day))
        assertEquals("fail:timeError", outcome(0, -3 * day))
        assertEquals("fail:null", outcome(1, 0))
    }
}
