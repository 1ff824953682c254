// Stand-in for TakePhoto's TImage (com.jph.takephoto:takephoto_library, not served here): one taken
// picture, as file paths.
package com.jph.takephoto.model;

public class TImage {

    private final String originalPath;
    private final String compressPath;

    private TImage(String originalPath, String compressPath) {
        this.originalPath = originalPath;
        this.compressPath = compressPath;
    }

    public static TImage of(String originalPath, String compressPath) {
        return new TImage(originalPath, compressPath);
    }

    public String getOriginalPath() {
        return originalPath;
    }

    /** Null when compression is off. */
    public String getCompressPath() {
        return compressPath;
    }
}
