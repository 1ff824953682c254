// Stand-in for TakePhoto's LubanOptions (com.jph.takephoto:takephoto_library, not served here): the
// limits of Luban-style compression. 0 means no limit.
package com.jph.takephoto.model;

public class LubanOptions {

    private final int mMaxWidth;
    private final int mMaxHeight;
    private final int mMaxSize;

    private LubanOptions(Builder builder) {
        mMaxWidth = builder.mMaxWidth;
        mMaxHeight = builder.mMaxHeight;
        mMaxSize = builder.mMaxSize;
    }

    public int getMaxWidth() {
        return mMaxWidth;
    }

    public int getMaxHeight() {
        return mMaxHeight;
    }

    /** Largest file size in bytes. */
    public int getMaxSize() {
        return mMaxSize;
    }

    public static class Builder {
        private int mMaxWidth;
        private int mMaxHeight;
        private int mMaxSize;

        public Builder setMaxWidth(int maxWidth) {
            mMaxWidth = maxWidth;
            return this;
        }

        public Builder setMaxHeight(int maxHeight) {
            mMaxHeight = maxHeight;
            return this;
        }

        public Builder setMaxSize(int maxSize) {
            mMaxSize = maxSize;
            return this;
        }

        public LubanOptions create() {
            return new LubanOptions(this);
        }
    }
}
