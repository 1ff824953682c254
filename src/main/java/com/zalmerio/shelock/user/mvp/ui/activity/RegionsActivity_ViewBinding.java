/*
 * Binds the views of RegionsActivity's layout to its fields and releases them again. The
 * constructor looks up each required view by id and assigns it to the matching field of the
 * activity. unbind nulls those fields and may run only once.
 */
package com.zalmerio.shelock.user.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalmerio.shelock.user.R;
import com.zalmerio.shelock.user.mvp.ui.fragment.indexrecyclerview.widget.SideBar;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

public class RegionsActivity_ViewBinding implements Unbinder {
  private RegionsActivity target;

  @UiThread
  public RegionsActivity_ViewBinding(RegionsActivity target) {
    // With no root view given, the window's decor view is used as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegionsActivity_ViewBinding(RegionsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and names
    // the field in the message.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", MaterialSearchView.class);
    target.mRvRegions = Utils.findRequiredViewAsType(source, R.id.rv_regions, "field 'mRvRegions'", RecyclerView.class);
    target.mLetterDialog = Utils.findRequiredViewAsType(source, R.id.letter_dialog, "field 'mLetterDialog'", TextView.class);
    target.mSidebar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'mSidebar'", SideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegionsActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping references to its views; code that runs
    // later, such as RegionsActivity's posted runnable, must check for null.
    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mSearchView = null;
    target.mRvRegions = null;
    target.mLetterDialog = null;
    target.mSidebar = null;
  }
}
