// Stand-in for ExoPlayer 2's SimpleCache (see SimpleExoPlayer): only its type is named.
package com.google.android.exoplayer2.upstream.cache;

public class SimpleCache {
}
