package com.jaldanix.pool.common;

import android.content.Context;
import android.net.Uri;

import com.jaldanix.pool.NormalDownloadHelper;
import com.jaldanix.pool.callback.DownloadCallback;
import com.jaldanix.pool.renderer.RendererFactory;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.util.Util;

/**
 * Simple helper class to download videos
 */
public class DownloadStarter {

    private final DataSource.Factory dataSourceFactory;
    private final Context appContext;

    public DownloadStarter(Context context, DataSource.Factory dataSourceFactory) {
        // Only the application context is kept, so this starter never holds a shorter-lived
        // Context.
        this.appContext = context.getApplicationContext();
        this.dataSourceFactory = dataSourceFactory;
    }

    /**
     * Default creator of DownloadHelper which relies on {@link DefaultRenderersFactory}
     * @param uri A source uri of a stream to be downloaded
     * @return A DownloadHelper matching the content type of the uri
     */
    private DownloadHelper buildDownloadHelper(Uri uri) {
        DefaultRenderersFactory renderersFactory = RendererFactory.createRenderersFactory();
        DownloadHelper downloadHelper = null;
        // The type is inferred from the URI alone. Any value outside the four cases below throws
        // instead of producing a null helper.
        int type = Util.inferContentType(uri);
        switch (type) {
            case C.TYPE_DASH:
                downloadHelper = DownloadHelper.forDash(appContext, uri, dataSourceFactory, renderersFactory);
                break;
            case C.TYPE_SS:
                downloadHelper = DownloadHelper.forSmoothStreaming(appContext, uri, dataSourceFactory, renderersFactory);
                break;
            case C.TYPE_HLS:
                downloadHelper = DownloadHelper.forHls(appContext, uri, dataSourceFactory, renderersFactory);
                break;
            case C.TYPE_OTHER:
                // A progressive download needs neither the data source factory nor the renderers
                // factory.
                downloadHelper = DownloadHelper.forProgressive(appContext, uri);
                break;
            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }

        return downloadHelper;
    }

    /**
     * Start to download a stream with a given url
     * @param url A source url(uri) to be downloaded
     * @param downloadCallback A callback which will receive updates regarding scheduled download task
     */
    public void startDownload(String videoId, String url, DownloadCallback downloadCallback) {
        // A URL whose inferred type is unsupported throws IllegalStateException from this call.
        DownloadHelper downloadHelper = buildDownloadHelper(Uri.parse(url));
        // The helper is not stored here, and progress reaches the caller only through
        // downloadCallback.
        new NormalDownloadHelper(appContext, downloadHelper, videoId, downloadCallback);
    }
}
