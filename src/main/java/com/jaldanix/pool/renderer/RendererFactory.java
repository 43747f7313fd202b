package com.jaldanix.pool.renderer;

import com.jaldanix.pool.common.DownloadCenter;
import com.google.android.exoplayer2.DefaultRenderersFactory;

public class RendererFactory {
    public static DefaultRenderersFactory createRenderersFactory() {
        // DownloadCenter.INSTANCE must be set before the first call. With extension renderers
        // turned off, only the built-in renderers are used.
        return new DefaultRenderersFactory(DownloadCenter.INSTANCE.getApplication())
                .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF);
    }
}
