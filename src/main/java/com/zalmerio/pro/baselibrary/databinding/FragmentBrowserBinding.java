/*
 * Binds the fragment_browser layout to its progress bar and web view, which callers reach as final
 * fields. The inflate overloads inflate that layout through DataBindingUtil and use its default
 * component when none is given. The bind overloads wrap a view tree already inflated from the
 * layout. No variables are declared, so the binding only gives typed access to the views.
 */
package com.zalmerio.pro.baselibrary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.zalmerio.pro.baselibrary.R;

public abstract class FragmentBrowserBinding extends ViewDataBinding {


    protected FragmentBrowserBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ProgressBar progressBar, WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.webView = webView;
    }

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final WebView webView;

    @NonNull
    public static FragmentBrowserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentBrowserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (FragmentBrowserBinding)DataBindingUtil.<FragmentBrowserBinding>inflate(inflater, R.layout.fragment_browser, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentBrowserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Uses a null parent and attachToRoot false, so the returned root is not attached to any
     * container.
     */
    @NonNull
    public static FragmentBrowserBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return (FragmentBrowserBinding)DataBindingUtil.<FragmentBrowserBinding>inflate(inflater, R.layout.fragment_browser, null, false, component);
    }
    public static FragmentBrowserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The fragment_browser layout id is passed, so the view must have been inflated from that
     * layout.
     */
    public static FragmentBrowserBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (FragmentBrowserBinding)bind(component, view, R.layout.fragment_browser);
    }
}
