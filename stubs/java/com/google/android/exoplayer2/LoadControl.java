// Stand-in for ExoPlayer 2's LoadControl (the served ExoPlayer no longer has this API): buffering policy type.
package com.google.android.exoplayer2;

public interface LoadControl {
}
