/*
 * Lists the user's parts with pull-to-refresh and paged loading, and leads into the part flows:
 * tapping a part caches it and opens its settings, while the add actions open part type selection.
 * initData() sets up the top bar, the adapter and the refresh callbacks, then starts a refresh.
 * The presenter answers through finishRefreshParts() and finishLoadMoreParts(). The screen is
 * routed as /Device/PartFragment, the tag that other screens pop back to, and an event tagged part
 * triggers a reload.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.parts;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragment;
import com.zalmerio.sherlockblenet.config.AppConfig;
import com.zalmerio.sherlock.commonservice.user.IUserInfoService;
import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.R2;
import com.zalmerio.sherlock.pro.device.component.PartsListComponentImpl;
import com.zalmerio.sherlock.pro.device.cache.CachePart;
import com.zalmerio.sherlock.pro.device.mvp.contract.PartsListContract;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.PartsListResp;
import com.zalmerio.sherlock.pro.device.mvp.presenter.PartsListPresenter;
import com.zalmerio.sherlock.pro.device.mvp.ui.adapter.PartsAdapter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.di.component.AppComponent;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.simple.eventbus.Subscriber;

@Route(path = "/Device/PartFragment")
public class PartsListFragment extends SherlockFragment<PartsListPresenter> implements PartsListContract.View2, PartsAdapter.OnPartsItemClickListener {
    /**
     * Id given to the right-hand add button so initData() can find that button in the top bar
     * again and toggle it.
     */
    public static final int RIGHT_ADD_ID = 0x1234;

    @BindView(R2.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R2.id.rv_part_list)
    RecyclerView       mRvPartList;
    @BindView(R2.id.top_bar)
    QMUITopBarLayout   mTopBar;
    /**
     * Filled by ARouter injection in initData(); may remain null.
     */
    @Autowired
    IUserInfoService   mUserInfoService;
    private PartsAdapter        mPartsAdapter;
    /**
     * Visible only while the list has parts; when the list is empty, the empty view offers its own
     * add link instead.
     */
    private com.qmuiteam.qmui.alpha.QMUIAlphaImageButton mImgAddPartMenu;
    /**
     * Inflated once in initView() without being attached, and handed to the adapter whenever a
     * refresh returns no parts.
     */
    private View                mEmptyPartView;

    public static PartsListFragment newInstance() {
        return new PartsListFragment();
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        PartsListComponentImpl.builder()
                .setAppComponent(appComponent)
                .setModule(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mEmptyPartView = inflater.inflate(R.layout.item_empty_parts, container, false);
        return inflater.inflate(R.layout.fragment_parts_list, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Injection has to come before the null check below. When the service is present, its
        // login time and token are stored in AppConfig and the title is set, all before the first
        // refresh starts at the end of this method.
        ARouter.getInstance().inject(this);
        if (null != mUserInfoService) {
            AppConfig.getInstance().setLoginTime(mUserInfoService.loginTime())
                    .setToken(mUserInfoService.token());
            //设置标题
            mTopBar.setTitle(R.string.parts);
        }
        /*添加左上角返回按钮*/
        mTopBar.addLeftImageButton(R.drawable.back_white, R.id.qmui_topbar_item_left_back)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        killMyself();
                    }
                });
        /*添加右侧添加按钮*/
        mTopBar.addRightImageButton(R.drawable.add_white, RIGHT_ADD_ID)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toAddPart();
                    }
                });
        // The add button starts hidden and is shown by finishRefreshParts() once parts exist.
        mImgAddPartMenu = (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) mTopBar.findViewById(RIGHT_ADD_ID);
        mImgAddPartMenu.setVisibility(View.GONE);
        //创建适配器
        mPartsAdapter = new PartsAdapter(this);
        // The fragment itself receives item taps through onPartsItemClicked().
        mRvPartList.setAdapter(mPartsAdapter);

        //设置SmartRefreshLayout
        mRefresh.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                getPresenter().refreshParts();
            }
        });
        mRefresh.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                getPresenter().loadMoreParts();
            }
        });
        // Fires the onRefresh listener above, so the first load takes the same path as a pull.
        mRefresh.autoRefresh();
    }

    @Override
    public void killMyself() {
        pop();
    }

    @Override
    public void finishRefreshParts(boolean isSuccess, List<PartsListResp> data) {
        // The indicator closes on failure too, but the current rows are kept when the refresh
        // fails.
        mRefresh.finishRefresh(isSuccess);
        if (isSuccess) {
            // Clearing and notifying before adding makes a successful refresh replace the list
            // rather than extend it.
            mPartsAdapter.getData().clear();
            mPartsAdapter.notifyDataSetChanged();
            // Example: 3 parts show the add button and 3 rows; null or an empty list hides the add
            // button and shows the empty view.
            if (data != null && !data.isEmpty()) {
                mImgAddPartMenu.setVisibility(View.VISIBLE);
                mPartsAdapter.addData(data);
            } else {
                showEmptyView();
            }
        }
    }

    private void showEmptyView() {
        mImgAddPartMenu.setVisibility(View.GONE);
        mPartsAdapter.setEmptyView(mEmptyPartView);
        View emptyView = mPartsAdapter.getEmptyView();
        // Gives the empty view's add link the same destination as the top-bar add button.
        emptyView.findViewById(R.id.tv_add_part)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toAddPart();
                    }
                });
    }

    @Override
    public void finishLoadMoreParts(boolean isSuccess, List<PartsListResp> data) {
        // A successful null or empty page is handled as the last page; a failed load is reported
        // as a failed load.
        if (isSuccess && (data == null || data.isEmpty())) {
            mRefresh.finishLoadMoreWithNoMoreData();
            return;
        }
        // Example: a successful page of 5 parts calls finishLoadMore(true) and appends 5 rows; a
        // failure appends nothing.
        mRefresh.finishLoadMore(isSuccess);
        if (isSuccess) {
            mPartsAdapter.addData(data);
        }

    }

    @Override
    public void onPartsItemClicked(PartsListResp item) {
        // PartSettingFragment is created without arguments; the selected part reaches it only
        // through CachePart.
        CachePart.convertPartFromServer(item);
        start(PartSettingFragment.newInstance());
    }

    //去添加配件
    void toAddPart() {
        // Shared by the top-bar add button and the empty view's add link.
        start(PartTypeFragment.newInstance());
    }

    /*刷新列表*/
    @Subscriber(tag = "part")
    public void refreshList(String msg) {
        // The message is ignored; the list reloads through the same refresh path as a pull.
        mRefresh.autoRefresh();
    }
}
