// Stand-in for ExoPlayer 2's SimpleExoPlayer (a player is not rebuilt here): keeps the prepared source and play state; decodes nothing.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

public class SimpleExoPlayer {
    private MediaSource source;
    private boolean playWhenReady;
    private boolean released;

    public void prepare(MediaSource source) {
        if (released) {
            throw new IllegalStateException("player released");
        }
        this.source = source;
    }

    public MediaSource getMediaSource() {
        return source;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void stop() {
        playWhenReady = false;
        source = null;
    }

    public void release() {
        stop();
        released = true;
    }
}
