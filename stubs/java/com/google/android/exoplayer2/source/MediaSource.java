// Stand-in for ExoPlayer 2's MediaSource (see SimpleExoPlayer).
package com.google.android.exoplayer2.source;

public interface MediaSource {
}
