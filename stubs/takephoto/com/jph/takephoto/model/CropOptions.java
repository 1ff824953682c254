// Stand-in for TakePhoto's CropOptions (com.jph.takephoto:takephoto_library, not served here): the size
// a picture is cropped to. Cropping is always done by TakePhoto itself here, as "own crop" asks.
package com.jph.takephoto.model;

import java.io.Serializable;

public class CropOptions implements Serializable {

    private final int mOutputX;
    private final int mOutputY;
    private final boolean mWithOwnCrop;

    private CropOptions(Builder builder) {
        mOutputX = builder.mOutputX;
        mOutputY = builder.mOutputY;
        mWithOwnCrop = builder.mWithOwnCrop;
    }

    public int getOutputX() {
        return mOutputX;
    }

    public int getOutputY() {
        return mOutputY;
    }

    public static class Builder {
        private int mOutputX;
        private int mOutputY;
        private boolean mWithOwnCrop;

        public Builder setOutputX(int outputX) {
            mOutputX = outputX;
            return this;
        }

        public Builder setOutputY(int outputY) {
            mOutputY = outputY;
            return this;
        }

        public Builder setWithOwnCrop(boolean withOwnCrop) {
            mWithOwnCrop = withOwnCrop;
            return this;
        }

        public CropOptions create() {
            return new CropOptions(this);
        }
    }
}
