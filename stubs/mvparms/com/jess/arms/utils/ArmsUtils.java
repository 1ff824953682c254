// Stand-in for MVPArms' ArmsUtils (me.jessyan:arms, not served here): the two helpers the project
// calls.
package com.jess.arms.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;

public final class ArmsUtils {

    private ArmsUtils() {
        throw new IllegalStateException("you can't instantiate me!");
    }

    /**
     * The AppComponent of the Application, which must implement App.
     */
    @NonNull
    public static AppComponent obtainAppComponentFromContext(@NonNull Context context) {
        Context applicationContext = context.getApplicationContext();
        Preconditions.checkNotNull(applicationContext, "Context has no application");
        Preconditions.checkState(applicationContext instanceof App, "%s must implement %s", applicationContext.getClass().getName(), App.class.getName());
        return ((App) applicationContext).getAppComponent();
    }

    @NonNull
    public static String getString(@NonNull Context context, @StringRes int id) {
        return context.getResources().getString(id);
    }
}
