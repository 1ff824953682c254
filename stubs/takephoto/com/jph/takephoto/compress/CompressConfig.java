// Stand-in for TakePhoto's CompressConfig (com.jph.takephoto:takephoto_library, not served here): how a
// taken picture is compressed (Luban-style limits: longest sides and file size).
package com.jph.takephoto.compress;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.jph.takephoto.model.LubanOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CompressConfig {

    private final LubanOptions mLubanOptions;
    private boolean mReserveRaw;

    private CompressConfig(LubanOptions options) {
        mLubanOptions = options;
    }

    public static CompressConfig ofLuban(LubanOptions options) {
        return new CompressConfig(options);
    }

    /** true: the uncompressed picture is kept beside the compressed one; false: it is replaced. */
    public CompressConfig enableReserveRaw(boolean reserveRaw) {
        mReserveRaw = reserveRaw;
        return this;
    }

    /**
     * Scales the picture down to the maximum width and height and lowers the JPEG quality until the
     * file is no larger than the maximum size (or the quality reaches 10). Writes into the folder when
     * the raw picture is kept, over the raw picture otherwise; returns the compressed file's path.
     */
    public String compress(File raw, File folder) throws IOException {
        Bitmap picture = BitmapFactory.decodeFile(raw.getPath());
        if (picture == null) {
            throw new IOException("cannot read " + raw);
        }
        int maxWidth = mLubanOptions.getMaxWidth();
        int maxHeight = mLubanOptions.getMaxHeight();
        float scale = 1f;
        if (maxWidth > 0 && picture.getWidth() > maxWidth) {
            scale = Math.min(scale, (float) maxWidth / picture.getWidth());
        }
        if (maxHeight > 0 && picture.getHeight() > maxHeight) {
            scale = Math.min(scale, (float) maxHeight / picture.getHeight());
        }
        if (scale < 1f) {
            picture = Bitmap.createScaledBitmap(picture, Math.max(1, Math.round(picture.getWidth() * scale)),
                    Math.max(1, Math.round(picture.getHeight() * scale)), true);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        picture.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (mLubanOptions.getMaxSize() > 0 && bytes.size() > mLubanOptions.getMaxSize() && quality > 10) {
            quality -= 10;
            bytes.reset();
            picture.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        File target = raw;
        if (mReserveRaw) {
            if (!folder.isDirectory() && !folder.mkdirs()) {
                throw new IOException("cannot make folder " + folder);
            }
            target = new File(folder, "compressed_" + raw.getName());
        }
        try (OutputStream out = new FileOutputStream(target)) {
            bytes.writeTo(out);
        }
        return target.getPath();
    }
}
