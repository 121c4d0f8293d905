// Stand-in for ExoPlayer 2's DataSource (see SimpleExoPlayer).
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    interface Factory {
    }
}
