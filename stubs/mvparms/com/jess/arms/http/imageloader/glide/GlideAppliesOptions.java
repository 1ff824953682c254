// Stand-in for MVPArms' GlideAppliesOptions (me.jessyan:arms, not served here): lets an image
// loader strategy adjust Glide's GlideBuilder; GlideConfiguration calls it while Glide initialises.
package com.jess.arms.http.imageloader.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;

public interface GlideAppliesOptions {

    void applyGlideOptions(@NonNull Context context, @NonNull GlideBuilder builder);
}
