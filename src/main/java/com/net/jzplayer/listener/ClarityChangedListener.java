package com.net.jzplayer.listener;

import com.net.jzplayer.Clarity;

/**
 * Told when the selected video track changes.
 */
public interface ClarityChangedListener {
    void onClarityChanged(Clarity clarity);
}
