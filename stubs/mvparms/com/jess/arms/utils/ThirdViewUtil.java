// Stand-in for MVPArms' ThirdViewUtil (me.jessyan:arms, not served here). The project calls only
// convertAutoView, from an activity's onCreateView. That swaps layout views for AutoLayout (screen-adaptation) views when AutoLayout
// is in use; AutoLayout is not part of this app, so no view is swapped: the result is null and the
// activity inflates the view itself.
package com.jess.arms.utils;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public final class ThirdViewUtil {

    private ThirdViewUtil() {
        throw new IllegalStateException("you can't instantiate me!");
    }

    /**
     * The replacement view for the tag, or null to inflate it as usual.
     */
    @Nullable
    public static View convertAutoView(String name, Context context, AttributeSet attrs) {
        return null;
    }
}
