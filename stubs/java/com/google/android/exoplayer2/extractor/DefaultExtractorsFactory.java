// Stand-in for ExoPlayer 2's DefaultExtractorsFactory (see SimpleExoPlayer): nothing is parsed.
package com.google.android.exoplayer2.extractor;

public class DefaultExtractorsFactory {
}
