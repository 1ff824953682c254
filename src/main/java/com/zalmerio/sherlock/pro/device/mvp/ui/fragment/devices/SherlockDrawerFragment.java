/*
 * Drives the navigation drawer: it shows the signed-in user's avatar, name and mobile, a
 * pull-to-refresh device list with an add footer, and a bottom menu of parts, share, logs and help
 * entries. setupFragmentComponent injects dependencies, initView inflates the layout and footer,
 * and initData wires the adapter, the refresh callbacks and a drawer listener. Results arrive
 * through the view callbacks refreshDevices, loadNoMoreData and onLoadDataError, and setAid then
 * resizes the refresh layout to fit the screen. EventBus messages tagged "DEVICE" and "user"
 * trigger reloads, and picking a device switches the main device and posts a change event.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.pro.baselibrary.user.CacheDevice;
import com.zalmerio.pro.baselibrary.view.DividerItemDecoration;
import com.zalmerio.pro.baselibrary.webview.BrowserActivity;
import com.zalmerio.sherlock.commonsdk.base.OnItemClickListener;
import com.zalmerio.sherlock.commonsdk.router.RouteNavigator;
import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.R2;
import com.zalmerio.sherlock.pro.device.component.DaggerSherlockDrawerComponent;
import com.zalmerio.sherlock.pro.device.mvp.contract.DeviceListContract;
import com.zalmerio.sherlock.pro.device.mvp.base.SherlockPermissionDrawerFragment;
import com.zalmerio.sherlock.pro.device.mvp.presenter.SherlockDrawerPresenter;
import com.zalmerio.sherlock.pro.device.mvp.ui.adapter.DeviceListAdapter;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.LogsCenterFragment;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.parts.PartsListFragment;
import com.zalmerio.sherlockble.bluetooth.SherlockBluetooth;
import com.zalmerio.sherlockdb.entity.Device;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 功能：侧边栏
 */

public class SherlockDrawerFragment extends SherlockPermissionDrawerFragment<SherlockDrawerPresenter> implements OnItemClickListener<Device>, DeviceListContract.View2 {


    /**
     * Filled by SherlockDrawerFragment_ViewBinding; these are null before binding and again after
     * unbind.
     */
    @BindView(R2.id.img_user_avatar)
    ImageView mImgUserAvatar;
    @BindView(R2.id.tv_user_mobile)
    TextView mTvUserMobile;
    @BindView(R2.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R2.id.rv_devices)
    RecyclerView mRvDevices;
    @BindView(R2.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R2.id.qglv_menus)
    QMUIGroupListView mQglvMenus;
    @BindView(R2.id.ll_profile)
    LinearLayout mLlProfile;
    @BindView(R2.id.rl_menu)
    RelativeLayout mRlMenu;

    //底部菜单item
    private QMUICommonListItemView mPartItem;
    private QMUICommonListItemView mWeChatItem;
    private QMUICommonListItemView mLogsCenterItem;
    private QMUICommonListItemView mHelpItem;

    /**
     * Created in initData; it holds the device rows plus mFooterView as a footer, and its item
     * count drives the height math in setAid.
     */
    private DeviceListAdapter mDeviceListAdapter;
    /**
     * Inflated in initView without being attached, so initView must run before initData adds it to
     * the adapter.
     */
    private View mFooterView;

    public static SherlockDrawerFragment newInstance() {
        SherlockDrawerFragment sherlockFragment = new SherlockDrawerFragment();
        return sherlockFragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        // Builds the drawer's Dagger component from the app component and this fragment, then
        // injects dependencies into this fragment.
        DaggerSherlockDrawerComponent
                .builder()
                .appComponent(appComponent)
                .sherlockDrawerModule(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The container supplies only layout params here (attachToRoot false); the view is
        // attached later as the adapter footer.
        mFooterView = inflater.inflate(R.layout.item_drawer_footer, container, false);
        return inflater.inflate(R.layout.fragment_sherlock_drawer, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // User info is filled only when an AccountManager instance exists; refreshUserInfo itself
        // reads it without checking.
        if (AccountManager.getInstance() != null) {
            refreshUserInfo();
        }

        initBottomMenus();

        mDeviceListAdapter = new DeviceListAdapter(this);
        mRvDevices.setAdapter(mDeviceListAdapter);
        mRvDevices.addItemDecoration(new DividerItemDecoration(this, getResources().getDimensionPixelSize(R.dimen.spacing_micro), R.color.transparent, true, true, false));
        // Tapping the footer does the same as the add button: close the drawer, then start
        // DeviceScanFragment under the "/Device/Bluetooth_scan_fragment" tag.
        mDeviceListAdapter.addFooterView(mFooterView);
        mFooterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOpenDrawerListener.closeDrawer();
                extraTransaction().setTag("/Device/Bluetooth_scan_fragment").start(DeviceScanFragment.newInstance());
            }
        });

        // The cast assumes the layout's refresh header is a MaterialHeader; any other header type
        // throws ClassCastException here.
        MaterialHeader header = (MaterialHeader) mRefresh.getRefreshHeader();
        header.b(R.color.colorPrimary);
        // Pull-to-refresh asks the presenter for local devices; the same call runs each time the
        // drawer opens.
        mRefresh.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                ((SherlockDrawerPresenter) getPresenter()).loadLocalDevices();
            }
        });

        // With auto load-more off, the next page is requested only when the user pulls up past the
        // list end, not merely by scrolling to it.
        mRefresh.setEnableAutoLoadMore(false);

        mRefresh.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                getPresenter().loadNextPage();
            }
        });

        // Opening the drawer reloads local devices so the list is current whenever it is shown;
        // slide, close and state events do nothing.
        mOpenDrawerListener.getDrawerLayout().addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                ((SherlockDrawerPresenter) getPresenter()).loadLocalDevices();
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    @Override
    public void onSupportVisible() {
        MobclickAgent.a(this.getClass().getName());
    }

    /**
     * ll_profile closes the drawer and opens the mine screen; ibtn_add closes it and opens
     * Bluetooth scanning, just like the footer.
     */
    @OnClick({R2.id.ll_profile, R2.id.ibtn_add})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.ll_profile) {
            onUmengEvent("S002");
            mOpenDrawerListener.closeDrawer();
            RouteNavigator.showMineFragment(this);
        } else if (i == R.id.ibtn_add) {
            mOpenDrawerListener.closeDrawer();
            extraTransaction().setTag("/Device/Bluetooth_scan_fragment").start(DeviceScanFragment.newInstance());
        }
    }

    @Override
    public void refreshUserInfo() {
        String avatarUrl = AccountManager.getInstance().getAvatarUrl();
        Glide.with(_mActivity).load(avatarUrl)
                .apply(new RequestOptions()
                        .circleCrop()
                        .placeholder(R.drawable.ic_avatar_circle))
                .into(mImgUserAvatar);
        mTvUserName.setText(AccountManager.getInstance().getUsername());
        mTvUserMobile.setText(AccountManager.getInstance().getMobile());
    }

    @Override
    public void refreshDevices(List<Device> devices, boolean refresh) {
        // With refresh true the list is replaced: the refresh spinner ends and old rows are
        // cleared and notified before new ones are added; with refresh false a page is appended
        // after load-more ends. A null list posts "DEVICE/removed" under tag "DEVICE", which
        // updateDeviceInfo here ignores, so no reload loop follows; an empty non-null list posts
        // nothing.
        if (refresh) {
            mRefresh.finishRefresh();
            mDeviceListAdapter.getData().clear();
            mDeviceListAdapter.notifyDataSetChanged();
            if (devices != null) {
                mDeviceListAdapter.addData(devices);
            } else {
                //没有设备时发送移除事件
                EventBus.getDefault().post("DEVICE/removed", "DEVICE");
            }
        } else {
            mRefresh.finishLoadMore();
            if (devices != null) {
                mDeviceListAdapter.addData(devices);
            } else {
                //没有设备时发送移除事件
                EventBus.getDefault().post("DEVICE/removed", "DEVICE");
            }
        }
        // Runs after every result, so the refresh layout height follows the new item count.
        setAid();
    }

    @Override
    public void loadNoMoreData() {
        // Ends load-more in the no-more-data state, so pulling up does not ask for further pages.
        mRefresh.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void onLoadDataError(boolean refresh) {
        // Passing false ends the matching spinner as failed; the list contents stay as they were.
        if (refresh) {
            mRefresh.finishRefresh(false);
        } else {
            mRefresh.finishLoadMore(false);
        }
    }

    @Override
    public void killMyself() {

    }


    /**
     * 初始化底部相关菜单
     */
    private void initBottomMenus() {

        //部件
        mPartItem = mQglvMenus.createItemView(getString(R.string.public_mine_parts));
        mPartItem.setImageDrawable(ContextCompat.getDrawable(_mActivity, R.drawable.ic_accessories));

        //分享
        mWeChatItem = mQglvMenus.createItemView(getString(R.string.share_wx_mp_title));
        mWeChatItem.setImageDrawable(ContextCompat.getDrawable(_mActivity, R.drawable.ic_share));

        //操作记录
        mLogsCenterItem = mQglvMenus.createItemView(getString(R.string.logs_central));
        mLogsCenterItem.setImageDrawable(ContextCompat.getDrawable(_mActivity, R.drawable.ic_logs_central));

        //帮助
        mHelpItem = mQglvMenus.createItemView(getString(R.string.help_title));
        mHelpItem.setImageDrawable(ContextCompat.getDrawable(_mActivity, R.drawable.ic_help));

        mQglvMenus.setSeparatorStyle(1);

        // All four items go into one section in the order added, and each listener closes the
        // drawer first. Parts starts PartsListFragment under a tag, logs uses a plain start, and
        // help opens BrowserActivity with the help URL and title in the extras "web_view_url" and
        // "web_view_title".
        QMUIGroupListView.newSection(_mActivity)
                //部件
                .addItemView(mPartItem,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mOpenDrawerListener.closeDrawer();
                                extraTransaction().setTag("/Device/PartFragment")
                                        .start(PartsListFragment.newInstance());
                            }
                        })

                //微信小程序分享
                .addItemView(mWeChatItem,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onUmengEvent("S040");
                                mOpenDrawerListener.closeDrawer();
                                shareMiniProgram();
                            }
                        })

                //操作记录
                .addItemView(mLogsCenterItem,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onUmengEvent("S046");
                                mOpenDrawerListener.closeDrawer();
                                start(LogsCenterFragment.newInstance());
                            }
                        }
                )

                //帮助
                .addItemView(mHelpItem,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onUmengEvent("S004");
                                mOpenDrawerListener.closeDrawer();
                                Intent intent = new Intent(_mActivity, BrowserActivity.class);
                                intent.putExtra("web_view_url", getString(R.string.url_help));
                                intent.putExtra("web_view_title", getString(R.string.help_title));
                                startActivity(intent);
                            }
                        }
                )

                .addTo(mQglvMenus);
    }

    /**
     * 分享公司简介微信小程序
     */
    private void shareMiniProgram() {
        // The mini-program share card is built from the company URL, then given the logo bitmap
        // and the share title, description and page path strings.
        com.umeng.socialize.media.UMMin umWeb = new com.umeng.socialize.media.UMMin(getString(R.string.url_company));
        umWeb.a(new UMImage(_mActivity, BitmapFactory.decodeResource(_mActivity.getResources(), R.drawable.ic_logo)));
        umWeb.b(getString(R.string.weixin_share_title));
        umWeb.a(getString(R.string.weixin_share_description));
        umWeb.d("/pages/index/index");//小程序页面路径
        umWeb.c("gh_xxxxxxxxxxxx"); // 小程序原始id

        // Shares to SHARE_MEDIA.WEIXIN only; all four callbacks are empty, so start, success,
        // error and cancel are not acted on.
        new ShareAction(_mActivity)
                .withMedia(umWeb)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                })
                .share();
    }

    @Override
    public void onItemClicked(Device device) {
        // The current Bluetooth connection is reset before the tapped device is stored as main
        // device in CacheDevice. The drawer is then closed and unlocked, and "DEVICE/change" is
        // posted under tag "DEVICE", which updateDeviceInfo here does not act on.
        SherlockBluetooth.resetConnection();
        CacheDevice.setMainDevice(device);
        mOpenDrawerListener.closeDrawer();
        mOpenDrawerListener.unlockDrawer();
        EventBus.getDefault().post("DEVICE/change", "DEVICE");
    }

    /**
     * 设置AID
     */
    private void setAid() {
        //获取手机屏幕高度
        Rect rect = new Rect();
        _mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int top = rect.top; //状态栏高度
        int height = _mActivity.getWindowManager().getDefaultDisplay().getHeight();

        int itemHeight = getResources().getDimensionPixelSize(R.dimen.swiperefreshlayout_100); //列表Item高度
        int itemMinHeight = getResources().getDimensionPixelSize(R.dimen.swiperefreshlayout_48); //列表Item高度
        int itemCount = mDeviceListAdapter.getItemCount(); //aid数量
        int aidListHeight = itemHeight * itemCount; //aid列表总高度
        int aidListMinHeight = itemMinHeight * 5; //aid列表总高度
        int profileHeight = mLlProfile.getHeight(); //头像图标高度
        int menuHeight = mRlMenu.getHeight(); //框架菜单的高度

        // The sum is the profile header, a reserve of five minimum-height rows, the menu block,
        // and one full-height row per adapter item. If it reaches the display height, the refresh
        // layout gets what remains after profile, reserve and menu. Example: display 1920, profile
        // 300, reserve 5×144=720, menu 200, 3 items ×300=900, so the sum is 2120 ≥ 1920 and the
        // height is 1920−300−720−200=700. Otherwise setSwipeRefreshLayoutHeight sizes it from the
        // item count.
        if ((profileHeight + aidListMinHeight + menuHeight + aidListHeight) >= height) {
            ViewGroup.LayoutParams linearParams = mRefresh.getLayoutParams();
            linearParams.height = height - profileHeight - aidListMinHeight - menuHeight;
            mRefresh.setLayoutParams(linearParams);
        } else {
            setSwipeRefreshLayoutHeight();
        }
    }

    private void setSwipeRefreshLayoutHeight() {
        ViewGroup.LayoutParams linearParams = mRefresh.getLayoutParams();
        // At two or more items each row uses swiperefreshlayout_90, otherwise
        // swiperefreshlayout_100: 3 items give three times the _90 size, 1 item one times the _100
        // size, and 0 items a height of 0.
        if (mDeviceListAdapter.getItemCount() >= 2) {
            int itemHeight = getResources().getDimensionPixelSize(R.dimen.swiperefreshlayout_90); //列表Item高度
            linearParams.height = mDeviceListAdapter.getItemCount() * itemHeight;
        } else {
            int itemHeight = getResources().getDimensionPixelSize(R.dimen.swiperefreshlayout_100); //列表Item高度
            linearParams.height = mDeviceListAdapter.getItemCount() * itemHeight;
        }
        mRefresh.setLayoutParams(linearParams);
    }


    /**
     * Only "DEVICE/added", "DEVICE/deleted" and "DEVICE/name" reload devices, falling through to
     * one call; "DEVICE/removed" and "DEVICE/change", which this fragment posts itself, match no
     * case.
     */
    @Subscriber(tag = "DEVICE")
    public void updateDeviceInfo(String tag) {
        switch (tag) {
            //新增设备
            case "DEVICE/added":
                //删除设备
            case "DEVICE/deleted":
                //修改设备名称
            case "DEVICE/name":
                getPresenter().loadLocalDevices();
                break;
        }
    }

    /**
     * Any message under tag "user" refreshes the header; the string's content is ignored.
     */
    @Subscriber(tag = "user")
    public void refreshUserInfo(String str) {
        refreshUserInfo();
    }
}
