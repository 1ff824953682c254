/*
 * Shows a two-row list for choosing whether the shared key is for a master or a visitor, and marks
 * the current choice with a check image. Each selection writes identity into the cached share key
 * and posts an EventBus event. Choosing Visitor also pushes the access time type screen, while
 * Master stays here. No presenter is injected: the component setup is empty and the fragment
 * extends the raw SherlockFragment.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragment;
import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.cache.CacheKey;
import com.zalmerio.sherlockble.bluetooth.enumerations.IdentityType;
import com.jess.arms.di.component.AppComponent;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

import org.simple.eventbus.EventBus;

public class KeyShareIdentityFragment extends SherlockFragment {

  /**
   * The rows are built in initData, and each gets its own check image as a custom accessory.
   */
  private QMUICommonListItemView mMasterItem, mVisitorItem;
  private ImageView mMasterSelected, mVisitorSelected;

  public static KeyShareIdentityFragment newInstance() {
    return new KeyShareIdentityFragment();
  }

  /**
   * Left empty because this screen has no presenter to inject.
   */
  @Override
  public void setupFragmentComponent(@NonNull AppComponent appComponent) {
  }

  @Override
  public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_key_share_identity, container, false);
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    mMasterSelected = new ImageView(_mActivity);
    mVisitorSelected = new ImageView(_mActivity);

    mMasterSelected.setImageResource(R.drawable.ic_selected);
    mVisitorSelected.setImageResource(R.drawable.ic_selected);

    mTopBar.setTitle(R.string.keys_identity);
    mTopBar.addLeftImageButton(R.drawable.back_white, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        killMyself();
      }
    });

    mMasterItem = mGlvIdentity.createItemView(getString(R.string.keys_identity_preference_master));
    mMasterItem.setAccessoryType(3);
    mVisitorItem = mGlvIdentity.createItemView(getString(R.string.keys_identity_preference_visitor));
    mVisitorItem.setAccessoryType(3);

    mMasterItem.addAccessoryCustomView(mMasterSelected);
    mVisitorItem.addAccessoryCustomView(mVisitorSelected);

    QMUIGroupListView.newSection(_mActivity)
        .addItemView(mMasterItem, new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            refreshSelectedImg(IdentityType.Master);
          }
        })
        .addItemView(mVisitorItem, new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Only a visitor goes on to choose an access time type. The identity is stored before
            // that screen starts.
            refreshSelectedImg(IdentityType.Visitor);
            start(KeyShareAccessTypeTimeFragment.newInstance());
          }
        })
        .addTo(mGlvIdentity);

    // Applies the cached identity so the check mark matches it. This also rewrites the identity
    // and posts the event once.
    refreshSelectedImg(CacheKey.getInstance().getShareKey().identity);
  }

  public void killMyself() {
    pop();
  }

  /**
   * Writes the cache first, then shows only the matching check. A type other than Master or
   * Visitor hides both checks.
   */
  private void refreshSelectedImg(IdentityType type) {
    CacheKey.getInstance().getShareKey().identity = type;

    mMasterSelected.setVisibility(type == IdentityType.Master ? View.VISIBLE : View.GONE);
    mVisitorSelected.setVisibility(type == IdentityType.Visitor ? View.VISIBLE : View.GONE);

    EventBus.getDefault().
        post("key/share/identity", "key/share");
  }

  @BindView(R.id.top_bar) QMUITopBarLayout mTopBar;
  @BindView(R.id.glv_identity) QMUIGroupListView mGlvIdentity;
}
