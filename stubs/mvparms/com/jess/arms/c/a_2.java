// Stand-in for MVPArms' ArmsUtils (me.jessyan:arms, not served here). The project names it and the
// two methods it calls only by their obfuscated names: d(Context) = obtainAppComponentFromContext,
// d(Context, int) = getString.
package com.jess.arms.c;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;

/**
 * ArmsUtils.
 */
public final class a_2 {

    private a_2() {
        throw new IllegalStateException("you can't instantiate me!");
    }

    /**
     * obtainAppComponentFromContext: the AppComponent of the Application, which must implement App.
     */
    @NonNull
    public static AppComponent d(@NonNull Context context) {
        Context applicationContext = context.getApplicationContext();
        i.a(applicationContext, "Context has no application");
        i.b(applicationContext instanceof App, "%s must implement %s", applicationContext.getClass().getName(), App.class.getName());
        return ((App) applicationContext).getAppComponent();
    }

    /**
     * getString
     */
    @NonNull
    public static String d(@NonNull Context context, @StringRes int id) {
        return context.getResources().getString(id);
    }
}
