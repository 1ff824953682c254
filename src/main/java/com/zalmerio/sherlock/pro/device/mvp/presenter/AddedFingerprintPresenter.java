/*
 * Saves a newly enrolled fingerprint to the server and then reconciles the server's list with the
 * lock's indexes. addFingerprint posts the record, and on success syncFingerprints loads the
 * lock's records. It re-adds each index that the view's AddedFingerprint lists but the server
 * lacks, and deletes each server record whose hardware index is not in that list. The restore and
 * delete calls run on their own, and loading ends with addSuccess once the list request completes
 * or fails. All requests are disposed when the fragment's view is destroyed.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;
import android.support.annotation.NonNull;

import com.zalmerio.pro.baselibrary.user.CacheDevice;
import com.zalmerio.sherlock.commonsdk.base.SherlockPresenter;
import com.zalmerio.sherlock.commonsdk.http.HttpErrorHandler;
import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.mvp.contract.FingerprintContract;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.AddedFingerprint;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.FingerprintListResp;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.utils.RxLifecycleUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;
import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@FragmentScope
public class AddedFingerprintPresenter extends SherlockPresenter<FingerprintContract.Model, FingerprintContract.View2> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;

    @Inject
    public AddedFingerprintPresenter(FingerprintContract.Model model, FingerprintContract.View2 rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.application = null;
    }

    public void addFingerprint(String hardwareIndex, String lockId, String fingerprintName) {
        // Loading stays shown through the sync; on this request only the error paths hide it.
        getRootView().showLoading();
        mModel.addFingerprint(hardwareIndex, lockId, fingerprintName)
                .compose(RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.DESTROY_VIEW))
                .subscribe(new HttpErrorHandler(errorHandler) {
                    @Override
                    public void onSuccess(@Nullable Object data) {
                        // The sync starts only after the new record is stored, so the server list
                        // already contains it.
                        syncFingerprints();
                    }

                    @Override
                    public void showError(@NonNull String message) {
                        // Both error routes hide loading, since either one can end the request.
                        super.showError(message);
                        getRootView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        getRootView().hideLoading();
                    }
                });
    }

    // Brings the server records in line with the fingerprint indexes stored on the lock
    private void syncFingerprints() {
        mModel.getFingerprintList(CacheDevice.getDevice().getLock_id(), 50, 1)
                .compose(RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.DESTROY_VIEW))
                .subscribe(new HttpErrorHandler<List<FingerprintListResp>>(errorHandler) {
                    @Override
                    public void onSuccess(@Nullable List<FingerprintListResp> data) {
                        // The lock's index list comes from the view's entry. Without that entry or
                        // without data nothing is reconciled, and onComplete still ends loading.
                        AddedFingerprint addedFingerprint = getRootView().getAddedFingerprint();
                        if(addedFingerprint == null || data == null){
                            return;
                        }

                        List<String> indexList = addedFingerprint.getIndexList();
                        List<String> restoreList = new ArrayList<>();

                        // Example: lock indexes ["1","2"] and server records for "2" and "5"
                        // restore "1" under the default name plus 1, and delete the record for
                        // "5".
                        for(FingerprintListResp r : data){
                            restoreList.add(r.hardware_index);
                        }

                        // Indexes on the lock with no server record are added back under the
                        // default name plus the index.
                        for(String index : indexList){
                            if(!restoreList.contains(index)){
                                String defaultName = application.getString(R.string.fingerprints_added_name_default) + index;
                                restoreFingerprint(index, CacheDevice.getDevice().getLock_id(), defaultName);
                            }
                        }

                        // Server records for indexes no longer on the lock are deleted by their
                        // fingerprint_id.
                        for(FingerprintListResp r : data){
                            if(!indexList.contains(r.hardware_index)){
                                deleteFingerprint(r.fingerprint_id);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        getRootView().hideLoading();
                        // A failed sync still reports success, because the fingerprint itself was
                        // saved before the sync began.
                        getRootView().addSuccess();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        getRootView().hideLoading();
                        // Runs when the list request ends, without waiting for the restore and
                        // delete calls started above.
                        getRootView().addSuccess();
                    }
                });
    }

    /**
     * The reply is ignored; errors go to the shared error handler passed in.
     */
    private void restoreFingerprint(String hardwareIndex, String lockId, String fingerprintName) {
        mModel.addFingerprint(hardwareIndex, lockId, fingerprintName)
                .compose(RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.DESTROY_VIEW))
                .subscribe(new HttpErrorHandler(errorHandler) {
                    @Override
                    public void onSuccess(@Nullable Object data) {
                    }
                });
    }

    private void deleteFingerprint(String fingerprintId) {
        mModel.deleteFingerprint(fingerprintId)
                .compose(RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.DESTROY_VIEW))
                .subscribe(new HttpErrorHandler(errorHandler) {
                    @Override
                    public void onSuccess(@Nullable Object data) {
                    }
                });
    }
}
