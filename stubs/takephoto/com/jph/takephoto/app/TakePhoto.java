// Stand-in for TakePhoto's TakePhoto (com.jph.takephoto:takephoto_library, not served here): takes a
// picture with the camera app or picks one from a gallery app, crops it and compresses it, and reports
// the result to its TakeResultListener. Where no such app exists it reports takeFail.
package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;

public interface TakePhoto {

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /** Takes a picture into outPutUri (a file: uri), then crops it there. */
    void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options);

    /** Picks a picture from a gallery app, then crops it into outPutUri (a file: uri). */
    void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options);

    /** Compresses each result with the config; the flag asks for a progress dialog meanwhile. */
    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
