// Stand-in for ExoPlayer 2's DefaultBandwidthMeter (see SimpleExoPlayer).
package com.google.android.exoplayer2.upstream;

public class DefaultBandwidthMeter {
}
