// Stand-in for MVPArms' App (me.jessyan:arms, not served here): implemented by the Application so
// the framework can reach the AppComponent from any Context.
package com.jess.arms.base;

import android.support.annotation.NonNull;

import com.jess.arms.di.component.AppComponent;

public interface App {

    @NonNull
    AppComponent getAppComponent();
}
