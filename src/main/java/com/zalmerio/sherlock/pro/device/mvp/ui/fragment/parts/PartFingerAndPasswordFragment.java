/*
 * Shows a paged list of fingerprint or device-password entries for the cached part, choosing
 * between them by the part's DeviceModel (SF1 or SG1). Pull-to-refresh and load-more call the
 * presenter, which answers through addData, loadNoMoreData and onLoadDataError. Tapping a row
 * stores it in mEditEntity and opens a NameEditFragment, whose callbacks rename or delete that row
 * through the presenter. deleteSuccess and editNameSuccess then pop the editor and patch the row
 * with the same ap_id. An EventBus post tagged "fingerprint_or_pwd/added" reloads the list.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.parts;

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
import com.zalmerio.sherlock.commonsdk.base.OnItemClickListener;
import com.zalmerio.sherlock.commonsdk.base.SherlockPermissionFragment;
import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.cache.CachePart;
import com.zalmerio.sherlock.pro.device.component.DaggerPartFingerAndPasswordComponent;
import com.zalmerio.sherlock.pro.device.mvp.contract.AccessoryContract;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.FingerAndPwdEntity;
import com.zalmerio.sherlock.pro.device.mvp.presenter.PartFingerAndPasswordPresenter;
import com.zalmerio.sherlock.pro.device.mvp.ui.adapter.FingerAndPwdAdapter;
import com.zalmerio.sherlockble.bluetooth.enumerations.DeviceModel;
import com.jess.arms.di.component.AppComponent;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.simple.eventbus.Subscriber;

public class PartFingerAndPasswordFragment extends SherlockPermissionFragment<PartFingerAndPasswordPresenter> implements NameEditFragment.OnSubmitClickListener, OnItemClickListener<FingerAndPwdEntity>, AccessoryContract.View2 {
    /**
     * View id given to the top bar's Add text button in initData.
     */
    public static final int RIGHT_ID = 0x33;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    /**
     * Set in initData from the cached part; toAdd, onMenuClick and onItemClicked branch on it.
     */
    private DeviceModel mDeviceModel;
    private FingerAndPwdAdapter mAdapter;
    /**
     * Row last tapped in onItemClicked; the rename and delete paths act on this field, not on a
     * parameter.
     */
    private FingerAndPwdEntity mEditEntity;
    /**
     * Editor opened from onItemClicked, popped when the presenter reports a rename or delete.
     */
    private NameEditFragment mNameEditFragment;

    public static PartFingerAndPasswordFragment newInstance() {
        return new PartFingerAndPasswordFragment();
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerPartFingerAndPasswordComponent
                .builder()
                .setAppComponent(appComponent)
                .setModule(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fingerprint_and_pwd_list, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Has to come first, because the title choice below and every later click read
        // mDeviceModel.
        mDeviceModel = DeviceModel.fromValue(CachePart.getPart().getModel());
        mTopBar.addLeftImageButton(R.drawable.back_white, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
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
        mAdapter = new FingerAndPwdAdapter(this);
        mRvList.setAdapter(mAdapter);
        if (mDeviceModel == DeviceModel.SF1) {
            mTopBar.setTitle(R.string.fingerprints_list);
        } else if (mDeviceModel == DeviceModel.SG1) {
            mTopBar.setTitle(R.string.device_passwords_list);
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

        // Fires the refresh listener above, so the first page is requested as soon as the view is
        // ready; the result comes back through addData with isRefresh true.
        mRefresh.autoRefresh();
    }

    @Override
    public void killMyself() {
        pop();
    }

    @Override
    public void toAdd() {
        // SF1 opens the fingerprint add screen and SG1 opens the password add screen; for any
        // other model the Add button does nothing.
        switch (mDeviceModel) {
            case SF1:
                start(PartsFingerAddFragment.newInstance());
                break;
            case SG1:
                start(PartPwdAddFragment.newInstance());
                break;
        }
    }

    @Override
    public void loadNoMoreData() {
        // Puts the layout into its no-more-data state, so further load-more gestures stop reaching
        // the presenter.
        mRefresh.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void addData(List<FingerAndPwdEntity> data, boolean isRefresh) {
        // A refresh replaces the whole list: old rows are cleared and notified before the new page
        // is appended, and then the refresh indicator finishes as successful. A load-more only
        // appends.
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

    @Override
    public void onLoadDataError(boolean isRefresh) {
        // Ends whichever gesture is running with a failed state, so its indicator stops.
        if (isRefresh)
            mRefresh.finishRefresh(false);
        else mRefresh.finishLoadMore(false);
    }

    /**
     * Runs on EventBus posts with this tag. The payload is ignored and the list is simply
     * reloaded, which picks up the new entry.
     */
    @Subscriber(tag = "fingerprint_or_pwd/added")
    private void updateUserAsync(Object o) {
        mRefresh.autoRefresh();
    }

    @Override
    public void onSubmitClick(String name) {
        // Renames the entity stored by the last onItemClicked; the list itself changes only when
        // editNameSuccess comes back.
        getPresenter().editName(mEditEntity, name);
    }

    @Override
    public void onMenuClick(String s) {
        // The string argument is not used; only the model chooses the dialog text. Confirm
        // dismisses the dialog, checks BLE permission and then deletes mEditEntity through the
        // presenter. Cancel only dismisses.
        new com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder(_mActivity).setMessage(mDeviceModel == DeviceModel.SF1 ? R.string.fingerprints_edit_delete_dialog_message : R.string.device_passwords_edit_delete_dialog_message)
                .addAction(R.string.cancel, new com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                }).addAction(0, R.string.confirm, 0, new com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int index) {
                dialog.dismiss();
                requestBLEWithPermissionCheck(new SherlockPermissionFragment.PermissionGrantedCallback() {
                    @Override
                    public void onPermissionGranted() {
                        getPresenter().deleteEntry(mEditEntity);
                    }
                });
            }
        }).create(R.style.DialogIOSTheme)
                .show();
    }

    @Override
    public void deleteSuccess(FingerAndPwdEntity entity) {
        // Closes the editor that led to the delete, if one was opened.
        if (mNameEditFragment != null) mNameEditFragment.pop();
        // Removes only the first row whose ap_id equals the deleted entity's. TextUtils.equals
        // counts two null ids as equal, and if no row matches, the list is left as it is.
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (TextUtils.equals(entity.ap_id, mAdapter.getData().get(i).ap_id)) {
                mAdapter.remove(i);
                break;
            }
        }
    }

    @Override
    public void editNameSuccess(FingerAndPwdEntity entity) {
        if (mNameEditFragment != null) mNameEditFragment.pop();
        // Copies only the new name into the matching row and redraws that one position; for
        // example, a match at index 2 calls notifyItemChanged(2).
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (TextUtils.equals(entity.ap_id, mAdapter.getData().get(i).ap_id)) {
                mAdapter.getData().get(i).name = entity.name;
                mAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void onItemClicked(FingerAndPwdEntity entity) {
        mEditEntity = entity;
        NameEditInfo info;
        // Both branches build the same editor with model-specific strings: title, current name,
        // hint, invalid-name and empty-name messages, and Save and Delete labels. Any other model
        // returns without opening an editor.
        switch (mDeviceModel) {
            case SF1:
                info = new NameEditInfo(getString(R.string.fingerprints_edit),
                        mEditEntity.name,
                        getString(R.string.fingerprints_edit_name_hint),
                        getString(R.string.fingerprints_edit_name_invalid),
                        getString(R.string.fingerprints_edit_name_empty),
                        getString(R.string.save),
                        getString(R.string.delete));
                break;
            case SG1:
                info = new NameEditInfo(getString(R.string.device_passwords_edit),
                        mEditEntity.name,
                        getString(R.string.device_passwords_edit_name_hint),
                        getString(R.string.device_passwords_edit_name_invalid),
                        getString(R.string.device_passwords_edit_name_empty),
                        getString(R.string.save),
                        getString(R.string.delete));
                break;
            default:
                return;
        }
        // Passing this fragment as the listener is how onSubmitClick and onMenuClick get called
        // from the editor.
        mNameEditFragment = NameEditFragment.newInstance(info, this);
        start(mNameEditFragment);
    }

    @Override
    public void onDestroyView() {
        if (mNameEditFragment != null) {
            // Drops the editor reference so it is not held past this view's lifetime.
            mNameEditFragment = null;
        }
        super.onDestroyView();
    }
}
