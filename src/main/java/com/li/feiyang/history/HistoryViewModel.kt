/*
 * Adds nothing to VideoViewModel; the history screen creates it by class.
 */
package com.li.feiyang.history

import com.li.feiyang.net.VideoViewModel

class HistoryViewModel: VideoViewModel()
