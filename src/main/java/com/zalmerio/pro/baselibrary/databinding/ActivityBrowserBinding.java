/*
 * Binds the activity_browser layout to typed fields: a frame container, a toolbar, a title text
 * view and a bindable title string. The static inflate overloads inflate that layout through
 * DataBindingUtil and fall back to its default component when none is given. The bind overloads
 * attach to a view tree already inflated from the layout. setTitle is left to a subclass, which
 * stores the value and pushes it into the title view.
 */
package com.zalmerio.pro.baselibrary.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalmerio.pro.baselibrary.R;

public abstract class ActivityBrowserBinding extends ViewDataBinding {

    /**
     * Current title, readable through getTitle and written by the subclass's setTitle.
     */
    @Bindable
    protected String mTitle;

    protected ActivityBrowserBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , FrameLayout flContainer, Toolbar toolbar, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.flContainer = flContainer;
        this.toolbar = toolbar;
        this.titleView = titleView;
    }

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView titleView;

    /**
     * Abstract so the implementing binding can mark the title dirty and request a rebind as well
     * as store the value.
     */
    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    @NonNull
    public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The root is used for layout parameters, and the view is attached to it only when
     * attachToRoot is true.
     */
    @NonNull
    public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (ActivityBrowserBinding)DataBindingUtil.<ActivityBrowserBinding>inflate(inflater, R.layout.activity_browser, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent and attachToRoot false, so the root view comes back unattached.
     */
    @NonNull
    public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return (ActivityBrowserBinding)DataBindingUtil.<ActivityBrowserBinding>inflate(inflater, R.layout.activity_browser, null, false, component);
    }
    /**
     * The view must come from activity_browser, since that layout id is passed along with it.
     */
    public static ActivityBrowserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityBrowserBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (ActivityBrowserBinding)bind(component, view, R.layout.activity_browser);
    }
}
