/*
 * Shows a three-row list for choosing the shared key's access time type (Forever, Often or Temp)
 * and marks the current choice with a check image. Every selection writes accessType into the
 * cached share key and posts an EventBus event. Choosing Often or Temp also pushes the screen that
 * edits that type's details. initData ends by applying the cached type, so the check mark and the
 * cache agree when the screen opens.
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
import com.zalmerio.sherlock.pro.device.component.KeyShareAccessTypeTimeComponentImpl;
import com.zalmerio.sherlock.pro.device.di.module.KeyShareAccessTypeModule;
import com.zalmerio.sherlock.pro.device.mvp.contract.PlaceholderContract;
import com.zalmerio.sherlock.pro.device.mvp.presenter.KeyShareAccessTypeTimePresenter;
import com.zalmerio.sherlockble.bluetooth.enumerations.AccessTimeType;
import com.jess.arms.di.component.AppComponent;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

import org.simple.eventbus.EventBus;

public class KeyShareAccessTypeTimeFragment extends SherlockFragment<KeyShareAccessTypeTimePresenter> implements
    PlaceholderContract.View2 {

  /**
   * The rows are created in initData from mGlvAccessTimeType, so they exist only after the views
   * are bound.
   */
  private QMUICommonListItemView mForeverItem, mOftenItem, mTempItem;
  /**
   * Each row has one check image. refreshSelectedImg makes at most one of them visible, and none
   * if the type matches none of the three.
   */
  private ImageView mForeverSelected, mOftenSelected, mTempSelected;

  public static KeyShareAccessTypeTimeFragment newInstance() {
    return new KeyShareAccessTypeTimeFragment();
  }

  @Override
  public void setupFragmentComponent(@NonNull AppComponent appComponent) {
    // Builds the component with KeyShareAccessTypeModule wrapping this view, and injects the
    // presenter.
    KeyShareAccessTypeTimeComponentImpl.builder()
        .setAppComponent(appComponent)
        .setModule(new KeyShareAccessTypeModule(this))
        .build()
        .inject(this);
  }

  @Override
  public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_key_share_access_type_time, container, false);
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    mTopBar.setTitle(R.string.keys_access_type);
    mTopBar.addLeftImageButton(R.drawable.back_white, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        killMyself();
      }
    });

    // The check images are built in code, not in the layout, and are attached to the rows below as
    // custom accessory views.
    mForeverSelected = new ImageView(_mActivity);
    mOftenSelected = new ImageView(_mActivity);
    mTempSelected = new ImageView(_mActivity);

    mForeverSelected.setImageResource(R.drawable.ic_selected);
    mOftenSelected.setImageResource(R.drawable.ic_selected);
    mTempSelected.setImageResource(R.drawable.ic_selected);

    mForeverItem = mGlvAccessTimeType.createItemView(getString(R.string.keys_access_type_preference_forever));
    mForeverItem.setAccessoryType(3);
    mOftenItem = mGlvAccessTimeType.createItemView(getString(R.string.keys_access_type_preference_often));
    mOftenItem.setAccessoryType(3);
    mTempItem = mGlvAccessTimeType.createItemView(getString(R.string.keys_access_type_preference_temp));
    mTempItem.setAccessoryType(3);

    mForeverItem.addAccessoryCustomView(mForeverSelected);
    mOftenItem.addAccessoryCustomView(mOftenSelected);
    mTempItem.addAccessoryCustomView(mTempSelected);

    // The order of the addItemView calls sets the row order. The Often and Temp listeners update
    // the selection before starting the next screen, so the cache already holds the new type when
    // that screen reads it.
    QMUIGroupListView.newSection(_mActivity)
        .addItemView(mForeverItem, new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            refreshSelectedImg(AccessTimeType.Forever);
          }
        })
        .addItemView(mOftenItem, new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            refreshSelectedImg(AccessTimeType.Often);
            start(KeyShareAccessTypeOftenFragment.newInstance());
          }
        })
        .addItemView(mTempItem, new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            refreshSelectedImg(AccessTimeType.Temp);
            start(KeyShareAccessTypeTempFragment.newInstance());
          }
        })
        .addTo(mGlvAccessTimeType);

    // Applying the cached type here also writes it back and posts the event once each time this
    // screen sets up its data.
    refreshSelectedImg(CacheKey.getInstance().getShareKey().accessType);
  }

  /**
   * Unchosen checks are set to GONE, not INVISIBLE, so they take no space in their rows.
   */
  private void refreshSelectedImg(AccessTimeType type) {
    mForeverSelected.setVisibility(type == AccessTimeType.Forever ? View.VISIBLE : View.GONE);
    mOftenSelected.setVisibility(type == AccessTimeType.Often ? View.VISIBLE : View.GONE);
    mTempSelected.setVisibility(type == AccessTimeType.Temp ? View.VISIBLE : View.GONE);

    CacheKey.getInstance().getShareKey().accessType = type;

    // Days are seeded only while the list is empty. Reselecting Often therefore keeps days the
    // user picked earlier, and a first selection starts with the strings "1" through "5".
    if (type == AccessTimeType.Often && CacheKey.getInstance().getShareKey().days.isEmpty()) {
      CacheKey.getInstance().getShareKey().days.add(String.valueOf(1));
      CacheKey.getInstance().getShareKey().days.add(String.valueOf(2));
      CacheKey.getInstance().getShareKey().days.add(String.valueOf(3));
      CacheKey.getInstance().getShareKey().days.add(String.valueOf(4));
      CacheKey.getInstance().getShareKey().days.add(String.valueOf(5));
    }

    // Posted on every call, including the one at the end of initData, under the same "key/share"
    // tag that the temp screen's save uses.
    EventBus.getDefault().
        post("key/share/access_type", "key/share");
  }

  @Override
  public void killMyself() {
    pop();
  }

  /**
   * These fields are filled by KeyShareAccessTypeTimeFragment_ViewBinding before initData uses
   * them.
   */
  @BindView(R.id.top_bar) QMUITopBarLayout mTopBar;
  @BindView(R.id.glv_access_time_type) QMUIGroupListView mGlvAccessTimeType;
}
