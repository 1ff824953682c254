/*
 * Shows the device's key users in normal status as a pull-to-refresh list, the first tab of the
 * key management screen. After injection, initData builds an adapter for KeyStatus.Normal that
 * reports clicks to the parent KeyManageFragment. It then starts a refresh whose listener calls
 * the presenter's loadNormalUsers, and the results come back through showUsers. The list reloads
 * on the shared refresh event tag and whenever the tab becomes visible while it is empty.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragment;
import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.component.KeyManageNormalUserComponent2;
import com.zalmerio.sherlock.pro.device.di.module.KeyManageNormalUserModule;
import com.zalmerio.sherlock.pro.device.mvp.contract.UserListContract;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.VisitorInfo;
import com.zalmerio.sherlock.pro.device.mvp.presenter.KeyManageNormalUserPresenter;
import com.zalmerio.sherlock.pro.device.mvp.ui.adapter.KeyUserAdapter;
import com.zalmerio.sherlockble.bluetooth.enumerations.KeyStatus;
import com.blankj.utilcode.util.LogUtils;
import com.jess.arms.di.component.AppComponent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.simple.eventbus.Subscriber;

public class KeyManageNormalUserFragment extends SherlockFragment<KeyManageNormalUserPresenter> implements UserListContract.View2 {


    @BindView(R.id.rv_normal_users)
    RecyclerView mRvNormalUsers;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    KeyUserAdapter mUserAdapter;

    public static KeyManageNormalUserFragment newInstance() {
        return new KeyManageNormalUserFragment();
    }


    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        KeyManageNormalUserComponent2//如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .module(new KeyManageNormalUserModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_key_manage_normal_user, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The cast requires the parent to be KeyManageFragment itself; hosting this fragment under
        // any other parent throws ClassCastException.
        mUserAdapter = new KeyUserAdapter((KeyManageFragment)getParentFragment(), KeyStatus.Normal);
        mRvNormalUsers.setAdapter(mUserAdapter);
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getPresenter().loadNormalUsers();
            }
        });
        // Triggers the listener above, so the first load also runs through loadNormalUsers.
        mRefresh.autoRefresh();
    }

    @Override
    public void showUsers(List<VisitorInfo> list) {
        // Stops the refresh indicator before the result is inspected, so it also ends for null and
        // empty lists.
        mRefresh.finishRefresh();
        if (list != null && !list.isEmpty()) {
            mUserAdapter.replaceData(list);
        } else {
            // A null or empty result clears the existing rows, leaving an empty list rather than
            // the previous users.
            mUserAdapter.getData().clear();
            mUserAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The disabled-user list listens on the same tag, so one posted event reloads both tabs; the
     * event text is only logged.
     */
    @Subscriber(tag = "key/refresh_user ")
    public void refreshUi(String event) {
        LogUtils.d(event);
        getPresenter().loadNormalUsers();
    }

    @Override
    public void killMyself() {

    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Refetches on becoming visible only while no users are shown; a filled list is kept as it
        // is.
        if (mUserAdapter.getData().isEmpty()) {
            getPresenter().loadNormalUsers();
        }
    }
}
