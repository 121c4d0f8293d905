// Stand-in for ExoPlayer 2's DefaultTrackSelector (see SimpleExoPlayer).
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector extends TrackSelector {
    public DefaultTrackSelector(AdaptiveTrackSelection.Factory factory) {
    }
}
