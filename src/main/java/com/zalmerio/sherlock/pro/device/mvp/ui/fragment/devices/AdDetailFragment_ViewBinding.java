/*
 * ButterKnife binding for AdDetailFragment. The constructor looks up the WebView and top bar in
 * the inflated view and stores them in the fragment's fields, failing if either id is absent or of
 * the wrong type. unbind clears both fields and the stored target, so a second call throws
 * IllegalStateException.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalmerio.sherlock.pro.device.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class AdDetailFragment_ViewBinding implements Unbinder {
  private AdDetailFragment target;

  @UiThread
  public AdDetailFragment_ViewBinding(AdDetailFragment target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mTopBar = null;
  }
}
