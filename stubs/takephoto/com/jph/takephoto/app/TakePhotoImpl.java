// Stand-in for TakePhoto's TakePhotoImpl (com.jph.takephoto:takephoto_library, not served here). It
// starts the camera app (ACTION_IMAGE_CAPTURE into the output uri) or a gallery app (ACTION_GET_CONTENT
// for image/*) from the fragment; when no app answers the intent, it reports takeFail at once. A result
// of RESULT_OK is cropped here (centre part of the crop's aspect, scaled to its output size, written as
// JPEG over the output file), then compressed when compression is on; any other result is takeCancel.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The user never chooses the crop area here. TakePhoto instead opens a crop screen after the
 * camera or gallery app returns, and reports its result only once the user confirms that screen.
 */
public class TakePhotoImpl implements TakePhoto {

    private static final int REQUEST_CAPTURE = 0x3001;
    private static final int REQUEST_GALLERY = 0x3002;
    private static final String KEY_OUT_URI = "takephoto_out_uri";
    private static final String KEY_CROP = "takephoto_crop";
    /** Longest side a picked picture is read at before it is cropped. */
    private static final int MAX_READ_SIDE = 2048;

    private final TContextWrap mContextWrap;
    private final TakeResultListener mListener;
    private Uri mOutPutUri;
    private CropOptions mCropOptions;
    private CompressConfig mCompressConfig;

    public TakePhotoImpl(Fragment fragment, TakeResultListener listener) {
        mContextWrap = TContextWrap.of(fragment);
        mListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mOutPutUri = savedInstanceState.getParcelable(KEY_OUT_URI);
            mCropOptions = (CropOptions) savedInstanceState.getSerializable(KEY_CROP);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(KEY_OUT_URI, mOutPutUri);
        outState.putSerializable(KEY_CROP, mCropOptions);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        mOutPutUri = outPutUri;
        mCropOptions = options;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        start(intent, REQUEST_CAPTURE, "no camera app to take a picture");
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        mOutPutUri = outPutUri;
        mCropOptions = options;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        start(intent, REQUEST_GALLERY, "no gallery app to pick a picture");
    }

    /**
     * This stub ignores showCompressDialog. TakePhoto shows a progress dialog during compression
     * when that flag is true.
     */
    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // One cropped picture is compressed at once, before takeSuccess: no progress dialog is shown.
        mCompressConfig = config;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_GALLERY) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            mListener.takeCancel();
            return;
        }
        Activity activity = mContextWrap.getActivity();
        if (activity == null || mOutPutUri == null) {
            fail(null, "no output file for the picture");
            return;
        }
        // The camera app wrote into the output uri; a gallery app hands back the picture's uri.
        Uri source = requestCode == REQUEST_CAPTURE ? mOutPutUri : (data == null ? null : data.getData());
        String originalPath = pathOf(mOutPutUri);
        if (source == null) {
            fail(originalPath, "no picture was picked");
            return;
        }
        ContentResolver resolver = activity.getContentResolver();
        Bitmap picture = read(resolver, source);
        if (picture == null) {
            fail(originalPath, "cannot read the picture " + source);
            return;
        }
        Bitmap cropped = crop(picture, mCropOptions);
        try (OutputStream out = resolver.openOutputStream(mOutPutUri)) {
            if (out == null || !cropped.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("cannot write " + mOutPutUri);
            }
        } catch (IOException | RuntimeException e) {
            fail(originalPath, e.getMessage());
            return;
        }
        String compressPath = null;
        if (mCompressConfig != null) {
            try {
                compressPath = mCompressConfig.compress(new File(originalPath), cacheFolder(activity));
            } catch (IOException e) {
                fail(originalPath, e.getMessage());
                return;
            }
        }
        mListener.takeSuccess(TResult.of(TImage.of(originalPath, compressPath)));
    }

    private void start(Intent intent, int requestCode, String noAppMessage) {
        Activity activity = mContextWrap.getActivity();
        if (activity == null || intent.resolveActivity(activity.getPackageManager()) == null) {
            fail(pathOf(mOutPutUri), noAppMessage);
            return;
        }
        try {
            mContextWrap.getFragment().startActivityForResult(intent, requestCode);
        } catch (RuntimeException e) {
            // e.g. ActivityNotFoundException, or a file: uri the system refuses to hand out
            fail(pathOf(mOutPutUri), e.getMessage());
        }
    }

    private void fail(String originalPath, String message) {
        mListener.takeFail(TResult.of(originalPath == null ? null : TImage.of(originalPath, null)), message);
    }

    private static String pathOf(Uri uri) {
        if (uri == null) {
            return null;
        }
        return ContentResolver.SCHEME_FILE.equals(uri.getScheme()) ? uri.getPath() : uri.toString();
    }

    private static File cacheFolder(Context context) {
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return new File(base, "takephoto");
    }

    private static Bitmap read(ContentResolver resolver, Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = resolver.openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int side = Math.max(options.outWidth, options.outHeight);
            if (side <= 0) {
                return null;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            while (side / options.inSampleSize > MAX_READ_SIDE) {
                options.inSampleSize *= 2;
            }
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    /** The centre part of the picture with the crop's aspect, scaled to the crop's output size. */
    private static Bitmap crop(Bitmap picture, CropOptions options) {
        if (options == null || options.getOutputX() <= 0 || options.getOutputY() <= 0) {
            return picture;
        }
        int width = picture.getWidth();
        int height = picture.getHeight();
        int cropWidth = width;
        int cropHeight = (int) ((long) width * options.getOutputY() / options.getOutputX());
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = (int) ((long) height * options.getOutputX() / options.getOutputY());
        }
        Bitmap part = Bitmap.createBitmap(picture, (width - cropWidth) / 2, (height - cropHeight) / 2,
                Math.max(cropWidth, 1), Math.max(cropHeight, 1));
        return Bitmap.createScaledBitmap(part, options.getOutputX(), options.getOutputY(), true);
    }
}
