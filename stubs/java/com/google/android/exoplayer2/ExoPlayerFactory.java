// Stand-in for ExoPlayer 2's ExoPlayerFactory (the served ExoPlayer no longer has it): makes the stand-in player.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.TrackSelector;

public final class ExoPlayerFactory {
    public static SimpleExoPlayer newSimpleInstance(Context context, TrackSelector trackSelector, LoadControl loadControl) {
        // Ignores all arguments here.
        return new SimpleExoPlayer();
    }
}
