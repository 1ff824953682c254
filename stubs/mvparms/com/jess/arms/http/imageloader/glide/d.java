// Stand-in for MVPArms' GlideArms (me.jessyan:arms, not served here; in the library it is generated
// by Glide's annotation processor): entry points to Glide. The project names it and its methods
// only by their obfuscated names: b(ctx) = get, c(ctx) = with.
package com.jess.arms.http.imageloader.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * GlideArms.
 */
public final class d {

    private d() {
    }

    /**
     * get: the Glide singleton.
     */
    @NonNull
    public static Glide b(@NonNull Context context) {
        return Glide.get(context);
    }

    /**
     * with: the request manager of the given context (activity/fragment lifecycles are followed).
     */
    @NonNull
    public static GlideRequests c(@NonNull Context context) {
        return new GlideRequests(Glide.with(context));
    }
}
