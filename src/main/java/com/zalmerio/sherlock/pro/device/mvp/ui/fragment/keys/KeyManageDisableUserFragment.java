/*
 * Shows the device's key users in disabled status as a pull-to-refresh list, the second tab of the
 * key management screen. After the component injects the presenter, initData builds an adapter for
 * KeyStatus.Disabled that reports clicks to the parent fragment. It then starts a refresh whose
 * listener asks the presenter for disabled users. The presenter answers through showUsers, which
 * ends the refresh and swaps the rows. The list also reloads on the refresh event tag, and
 * whenever the tab becomes visible while it is empty.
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
import com.zalmerio.sherlock.pro.device.component.KeyManageDisableUserComponent2;
import com.zalmerio.sherlock.pro.device.di.module.KeyManageDisableUserModule;
import com.zalmerio.sherlock.pro.device.mvp.contract.VisitorListContract2;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.VisitorInfo;
import com.zalmerio.sherlock.pro.device.mvp.presenter.KeyManageDisableUserPresenter;
import com.zalmerio.sherlock.pro.device.mvp.ui.adapter.KeyUserAdapter;
import com.zalmerio.sherlockble.bluetooth.enumerations.KeyStatus;
import com.blankj.utilcode.util.LogUtils;
import com.jess.arms.di.component.AppComponent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.simple.eventbus.Subscriber;

public class KeyManageDisableUserFragment extends SherlockFragment<KeyManageDisableUserPresenter> implements VisitorListContract2.View2 {


    @BindView(R.id.rv_disable_users)
    RecyclerView mRvDisableUsers;
    /**
     * Created in initData rather than bound from the layout; onSupportVisible reads its data, so
     * initData has to have run before the fragment is shown.
     */
    KeyUserAdapter mUserAdapter;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;

    public static KeyManageDisableUserFragment newInstance() {
        return new KeyManageDisableUserFragment();
    }


    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        KeyManageDisableUserComponent2 //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .module(new KeyManageDisableUserModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_key_manage_disable_user, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The parent fragment must implement KeyUserAdapter.OnKeyUserClickListener or this cast
        // throws ClassCastException; here the parent is KeyManageFragment, which opens the user's
        // detail page on click.
        mUserAdapter = new KeyUserAdapter((KeyUserAdapter.OnKeyUserClickListener)getParentFragment(), KeyStatus.Disabled);
        mRvDisableUsers.setAdapter(mUserAdapter);
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getPresenter().loadDisabledUsers();
            }
        });
        // autoRefresh fires the listener set just above, so the first load takes the same path as
        // a manual pull.
        mRefresh.autoRefresh();
    }


    @Override
    public void showUsers(List<VisitorInfo> list) {
        // The refresh is finished before the result is checked, so the indicator stops for null
        // and empty results too.
        mRefresh.finishRefresh();
        if (list != null && !list.isEmpty()) {
            mUserAdapter.replaceData(list);
        } else {
            // A null or empty result empties the adapter's current list in place and redraws, so
            // users from the previous load do not stay on screen.
            mUserAdapter.getData().clear();
            mUserAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Any event posted with this exact tag string reloads the list; the event text is only logged.
     * The normal-user list subscribes to the same tag, so one post reloads both tabs.
     */
    @Subscriber(tag = "key/refresh_user ")
    public void refreshUi(String event) {
        LogUtils.d(event);
        getPresenter().loadDisabledUsers();
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reloads only while nothing is shown, so returning to a filled tab does not refetch,
        // while an empty result is fetched again on every visit.
        if(mUserAdapter.getData().isEmpty()){
            getPresenter().loadDisabledUsers();
        }

    }
}
