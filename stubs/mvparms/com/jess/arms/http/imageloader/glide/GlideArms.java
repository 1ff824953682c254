// Stand-in for MVPArms' GlideArms (me.jessyan:arms, not served here; in the library it is generated
// by Glide's annotation processor): entry points to Glide.
package com.jess.arms.http.imageloader.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;

public final class GlideArms {

    private GlideArms() {
    }

    /**
     * The Glide singleton.
     */
    @NonNull
    public static Glide get(@NonNull Context context) {
        return Glide.get(context);
    }

    /**
     * The request manager of the given context (activity/fragment lifecycles are followed).
     */
    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        return new GlideRequests(Glide.with(context));
    }
}
