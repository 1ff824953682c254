// Stand-in for Umeng share's UMImage (com.umeng.umsdk share, not served here): an image to share, given
// as a URL, a drawable resource or a bitmap.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    private final Context mContext;
    private final Object mSource;

    public UMImage(Context context, String url) {
        mContext = context;
        mSource = url;
    }

    public UMImage(Context context, int resId) {
        mContext = context;
        mSource = resId;
    }

    public UMImage(Context context, Bitmap bitmap) {
        mContext = context;
        mSource = bitmap;
    }

    @Override
    public String toString() {
        return "UMImage(" + mSource + ")";
    }
}
