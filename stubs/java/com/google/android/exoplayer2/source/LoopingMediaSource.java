// Stand-in for ExoPlayer 2's LoopingMediaSource: wraps the source that it repeats.
package com.google.android.exoplayer2.source;

public class LoopingMediaSource implements MediaSource {
    private final MediaSource source;

    public LoopingMediaSource(MediaSource source) {
        this.source = source;
    }
}
