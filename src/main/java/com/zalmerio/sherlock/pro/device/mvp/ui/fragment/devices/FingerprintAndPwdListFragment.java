/*
 * Shows a paged list of either the device's passwords (model G1) or its fingerprints (model F1),
 * chosen from the model of the cached device. Refresh and load-more gestures call the presenter,
 * which reports back through addData, loadNoMoreData and onLoadDataError. Tapping a row stores it
 * in mEditEntity and opens a NameEditFragment. That editor's submit and menu callbacks then rename
 * or delete that stored entity through the presenter. The success callbacks close the editor and
 * patch the matching adapter row in place. An event-bus post tagged "fingerprint_or_pwd/added"
 * reloads the list from the first page.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.zalmerio.pro.baselibrary.common.NameEditFragment;
import com.zalmerio.pro.baselibrary.common.NameEditInfo;
import com.zalmerio.pro.baselibrary.user.CacheDevice;
import com.zalmerio.sherlock.commonsdk.base.OnItemClickListener;
import com.zalmerio.sherlock.commonsdk.base.SherlockPermissionFragment;
import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.R2;
import com.zalmerio.sherlock.pro.device.component.DaggerFingerprintAndPwdListComponent;
import com.zalmerio.sherlock.pro.device.di.module.FingerprintAndPwdListModule;
import com.zalmerio.sherlock.pro.device.mvp.contract.FingerAndPwdContract;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.FingerAndPwdEntity;
import com.zalmerio.sherlock.pro.device.mvp.presenter.FingerprintAndPwdListPresenter;
import com.zalmerio.sherlock.pro.device.mvp.ui.adapter.FingerAndPwdAdapter;
import com.zalmerio.sherlockble.bluetooth.enumerations.DeviceModel;
import com.jess.arms.di.component.AppComponent;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.simple.eventbus.Subscriber;

public class FingerprintAndPwdListFragment extends SherlockPermissionFragment<FingerprintAndPwdListPresenter>
        implements NameEditFragment.OnSubmitClickListener,
        OnItemClickListener<FingerAndPwdEntity>, FingerAndPwdContract.View2 {

    /**
     * View id given to the top bar's "add" text button.
     */
    public static final int RIGHT_ID = 51;
    @BindView(R2.id.rv_list)
    RecyclerView mRvList;
    @BindView(R2.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R2.id.top_bar)
    QMUITopBarLayout mTopBar;
    private FingerAndPwdAdapter mAdapter;
    /**
     * Set once in initData and read by every model-dependent branch. For models other than G1 and
     * F1, no title is set, toAdd does nothing and tapping a row opens no editor.
     */
    private DeviceModel mDeviceModel;
    private NameEditFragment mNameEditFragment;
    /**
     * Entity of the last tapped row. onSubmitClick and the delete confirmation both act on it, and
     * the editor that fires them is only opened from onItemClicked, which sets it first.
     */
    private FingerAndPwdEntity mEditEntity;


    public static FingerprintAndPwdListFragment newInstance() {
        FingerprintAndPwdListFragment fragment = new FingerprintAndPwdListFragment();
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerFingerprintAndPwdListComponent
                .builder()
                .setAppComponent(appComponent)
                .setModule(new FingerprintAndPwdListModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fingerprint_and_pwd_list, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Must run before the switch statements below and before any click handler, since they all
        // branch on mDeviceModel.
        mDeviceModel = DeviceModel.fromValue(CacheDevice.getDevice().getModel());
        mTopBar.addLeftImageButton(R.drawable.back_white, R.id.qmui_topbar_item_left_back).
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        killMyself();
                    }
                });
        mTopBar.addRightTextButton(R.string.add, RIGHT_ID).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toAdd();
            }
        });
        // The fragment is passed as the row click listener, so taps arrive in onItemClicked.
        mAdapter = new FingerAndPwdAdapter(this);
        mRvList.setAdapter(mAdapter);
        // No default branch, so other models keep the layout's title.
        switch (mDeviceModel) {
            case G1:
                mTopBar.setTitle(R.string.device_passwords_list);
                break;
            case F1:
                mTopBar.setTitle(R.string.fingerprints_list);
                break;
        }

        mRefresh.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                getPresenter().refresh();
            }
        });

        mRefresh.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                getPresenter().loadMore();
            }
        });
        // Triggers the refresh listener above, so the first page is loaded through the same
        // presenter.refresh() path as a pull-to-refresh.
        mRefresh.autoRefresh();
    }

    @Override
    public void killMyself() {
        pop();
    }

    @Override
    public void toAdd() {
        // Opens the matching add screen. That screen is expected to post the
        // "fingerprint_or_pwd/added" event that reloads this list.
        switch (mDeviceModel) {
            case G1:
                start(AddPwdFragment.newInstance());
                break;
            case F1:
                start(AddFingerprintFragment.newInstance());
                break;
            default:
                break;
        }
    }

    @Override
    public void loadNoMoreData() {
        mRefresh.finishLoadMoreWithNoMoreData();
    }


    /**
     * On refresh, the old rows are cleared and the adapter notified before the new page is added,
     * so nothing from a previous load remains. On load-more, the page is appended. Each branch
     * ends only the indicator it started, marking it successful.
     */
    @Override
    public void addData(List<FingerAndPwdEntity> data, boolean isRefresh) {
        if (isRefresh) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mAdapter.addData(data);
            mRefresh.finishRefresh(true);
        } else {
            mAdapter.addData(data);
            mRefresh.finishLoadMore(true);
        }
    }

    /**
     * Ends whichever indicator the failed request belonged to, marking it failed, so the spinner
     * does not stay visible.
     */
    @Override
    public void onLoadDataError(boolean isRefresh) {
        if (isRefresh) {
            mRefresh.finishRefresh(false);
        } else {
            mRefresh.finishLoadMore(false);
        }
    }

    /**
     * The payload is ignored. Any post with this tag simply restarts a full refresh.
     */
    @Subscriber(tag = "fingerprint_or_pwd/added")
    private void updateUserAsync(Object object) {
        mRefresh.autoRefresh();
    }

    /**
     * Renames the entity stored by onItemClicked. The outcome returns through editNameSuccess.
     */
    @Override
    public void onSubmitClick(String name) {
        //请求更新名称
        getPresenter().editEntityName(mEditEntity, name);
    }

    /**
     * The editor's menu action is used as delete; the name argument is not used. The user must
     * confirm, and the BLE permission must then be granted, before the presenter deletes
     * mEditEntity. The result arrives in deleteSuccess. Any model other than F1 gets the password
     * wording.
     */
    @Override
    public void onMenuClick(String name) {
        new com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder(_mActivity)
                .setMessage(mDeviceModel == DeviceModel.F1 ?
                        R.string.fingerprints_edit_delete_dialog_message :
                        R.string.device_passwords_edit_delete_dialog_message)
                .addAction(R.string.cancel, new com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(0, R.string.confirm, 0, new com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int index) {
                        dialog.dismiss();

                        requestBLEWithPermissionCheck(new PermissionGrantedCallback() {
                            @Override
                            public void onPermissionGranted() {
                                getPresenter().deleteEntity(mEditEntity);
                            }
                        });
                    }
                })
                .create(R.style.DialogIOSTheme)
                .show();
    }

    /**
     * Closes the editor if one was opened. It then removes only the first row whose id matches,
     * using the null-tolerant TextUtils.equals. For example, with row ids ["a","b"] and entity id
     * "b", remove(1) is called. If no row matches, the list is left unchanged.
     */
    @Override
    public void deleteSuccess(FingerAndPwdEntity entity) {
        if (mNameEditFragment != null) {
            mNameEditFragment.pop();
        }
        //删除Adapter
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (TextUtils.equals(entity.id, mAdapter.getData().get(i).id)) {
                mAdapter.remove(i);
                break;
            }
        }
    }

    /**
     * Patches just the name of the matching row and redraws that single item, instead of reloading
     * the page. The editor is popped first, as in deleteSuccess.
     */
    @Override
    public void editNameSuccess(FingerAndPwdEntity entity) {
        if (mNameEditFragment != null) {
            mNameEditFragment.pop();
        }
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (TextUtils.equals(entity.id, mAdapter.getData().get(i).id)) {
                //更新名字
                mAdapter.getData().get(i).name = entity.name;
                mAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Builds the editor text for the current model. In order, the arguments are title, current
     * name, hint, invalid-name message, empty-name message, save label and delete label. For any
     * other model, info stays null and no editor is shown.
     */
    @Override
    public void onItemClicked(FingerAndPwdEntity data) {
        //弹出编辑对话框
        mEditEntity = data;
        NameEditInfo info = null;
        switch (mDeviceModel) {
            case G1:
                info = new NameEditInfo(
                        getString(R.string.device_passwords_edit),
                        mEditEntity.name,
                        getString(R.string.device_passwords_edit_name_hint),
                        getString(R.string.device_passwords_edit_name_invalid),
                        getString(R.string.device_passwords_edit_name_empty),
                        getString(R.string.save),
                        getString(R.string.delete));
                break;
            case F1:
                info = new NameEditInfo(
                        getString(R.string.fingerprints_edit),
                        mEditEntity.name,
                        getString(R.string.fingerprints_edit_name_hint),
                        getString(R.string.fingerprints_edit_name_invalid),
                        getString(R.string.fingerprints_edit_name_empty),
                        getString(R.string.save),
                        getString(R.string.delete));
                break;
        }
        if (info != null) {
            // The reference is kept so deleteSuccess and editNameSuccess can pop this editor
            // later.
            mNameEditFragment = NameEditFragment.newInstance(info, this);
            start(mNameEditFragment);
        }
    }

    /**
     * Drops the editor reference with the view, so a later success callback finds null and does
     * not pop a stale editor.
     */
    @Override
    public void onDestroyView() {
        if (mNameEditFragment != null) {
            mNameEditFragment = null;
        }
        super.onDestroyView();
    }
}
