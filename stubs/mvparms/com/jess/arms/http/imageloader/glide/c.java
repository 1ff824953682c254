// Stand-in for MVPArms' GlideAppliesOptions (me.jessyan:arms, not served here): lets an image
// loader strategy adjust Glide's GlideBuilder. The project names it and its method only by their
// obfuscated names; GlideConfiguration calls it while Glide initialises.
package com.jess.arms.http.imageloader.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;

/**
 * GlideAppliesOptions.
 */
public interface c {

    /**
     * applyGlideOptions.
     */
    void a(@NonNull Context context, @NonNull GlideBuilder builder);
}
