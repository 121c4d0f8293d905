// Stand-in for ExoPlayer 2's ExtractorMediaSource (gone from the served ExoPlayer): the media address to play.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;

public class ExtractorMediaSource implements MediaSource {
    private final Uri uri;

    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory, DefaultExtractorsFactory extractorsFactory,
                                Handler eventHandler, Object eventListener) {
        // Other arguments are ignored here.
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}
