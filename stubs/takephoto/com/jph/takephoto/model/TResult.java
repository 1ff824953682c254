// Stand-in for TakePhoto's TResult (com.jph.takephoto:takephoto_library, not served here): what a take
// produced.
package com.jph.takephoto.model;

public class TResult {

    private final TImage image;

    private TResult(TImage image) {
        this.image = image;
    }

    public static TResult of(TImage image) {
        return new TResult(image);
    }

    /** Null when the take failed before any picture existed. */
    public TImage getImage() {
        return image;
    }
}
