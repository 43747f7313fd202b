/* Stand-in for ExoPlayer's RTMP extension (extension-rtmp, not served): its data sources fail to open with an IOException. */
package com.google.android.exoplayer2.ext.rtmp;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;

public final class RtmpDataSourceFactory implements DataSource.Factory {

    public RtmpDataSourceFactory() {
    }

    @Override
    public DataSource createDataSource() {
        // Unlike ExoPlayer's RtmpDataSource, open never calls transferInitializing or
        // transferStarted, so transfer listeners hear nothing.
        return new BaseDataSource(/* isNetwork= */ true) {
            @Nullable
            private Uri uri;

            @Override
            public long open(DataSpec dataSpec) throws IOException {
                uri = dataSpec.uri;
                throw new IOException("RTMP playback is not available: " + dataSpec.uri);
            }

            @Override
            public int read(byte[] buffer, int offset, int length) throws IOException {
                throw new IOException("RTMP data source is not open");
            }

            @Nullable
            @Override
            public Uri getUri() {
                return uri;
            }

            @Override
            public void close() {
                uri = null;
            }
        };
    }
}
