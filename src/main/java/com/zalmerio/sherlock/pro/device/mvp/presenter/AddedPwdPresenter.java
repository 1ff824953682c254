/*
 * Saves a new lock password record to the server with the user's token, then reconciles the
 * server's password list with the indexes the lock holds. addPassword posts the
 * AddedDevicePassword's index and name, and on success syncPasswords loads the lock's records. It
 * re-adds each index found in the view's AddedDevicePassword but not on the server, and deletes
 * each server record whose hardware index is missing from it. The restore and delete requests are
 * not awaited; loading ends and addSuccess is called when the list request completes or fails.
 * Every request is disposed when the fragment's view is destroyed.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;
import android.support.annotation.NonNull;

import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.pro.baselibrary.user.CacheDevice;
import com.zalmerio.sherlock.commonsdk.base.SherlockPresenter;
import com.zalmerio.sherlock.commonsdk.http.HttpErrorHandler;
import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.mvp.contract.CryptogramContract;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.AddedDevicePassword;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.CryptogramAddReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.CryptogramDelReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.CryptogramInfo;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.http.imageloader.ImageLoader;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;
import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@FragmentScope
public class AddedPwdPresenter extends SherlockPresenter<CryptogramContract.Model, CryptogramContract.View2> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public AddedPwdPresenter(CryptogramContract.Model model, CryptogramContract.View2 rootView) {
        super(model, rootView);
    }



    public void addPassword(AddedDevicePassword password) {
        getRootView().showLoading();
        // The hardware index sent is the slot chosen on the lock, so server and lock records can
        // later be matched by it.
        mModel.addCryptogram(new CryptogramAddReq(AccountManager.getUserToken(), password.getIndex(), CacheDevice.getDevice().getLock_id(), password.getName()))
                .compose(RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.DESTROY_VIEW))
                .subscribe(new HttpErrorHandler(errorHandler) {
                    @Override
                    public void onSuccess(@Nullable Object data) {
                        // Reconciliation begins only after the new record is accepted, so that
                        // record is among the ones fetched.
                        syncPasswords();
                    }

                    @Override
                    public void showError(@NonNull String message) {
                        // Loading is hidden on both error routes; on success it stays shown until
                        // the sync ends.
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

    // Brings the server records in line with the password indexes stored on the lock
    private void syncPasswords() {
        mModel.getCryptogramList(CacheDevice.getDevice().getLock_id(), 50, 1)
                .compose(RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.DESTROY_VIEW))
                .subscribe(new HttpErrorHandler<List<CryptogramInfo>>(errorHandler) {
                    @Override
                    public void onSuccess(@Nullable List<CryptogramInfo> data) {
                        // Without the view's entry or a list there is nothing to compare, so the
                        // early return skips reconciliation and onComplete still ends loading.
                        AddedDevicePassword addedDevicePassword = getRootView().getAddedDevicePassword();
                        if(addedDevicePassword == null || data == null){
                            return;
                        }

                        List<String> indexList = addedDevicePassword.getIndexList();
                        List<String> restoreList = new ArrayList<>();

                        // Example: lock indexes ["0","2"] with server records for "2" and "7"
                        // restore "0" under the default name plus 0, and delete the record for
                        // "7".
                        for(CryptogramInfo r : data){
                            restoreList.add(r.hardware_index);
                        }

                        for(String index : indexList){
                            // restoreList holds only the server's hardware indexes, so each lookup
                            // is a plain string match.
                            if(!restoreList.contains(index)){
                                String defaultName = application.getString(R.string.device_passwords_added_name_default) + index;
                                restorePassword(index, CacheDevice.getDevice().getLock_id(), defaultName);
                            }
                        }

                        for(CryptogramInfo r : data){
                            if(!indexList.contains(r.hardware_index)){
                                // Deletion uses the server's cryptogram_id, not the hardware
                                // index.
                                deletePassword(r.cryptogram_id);
                            }
                        }
                    }

                    @Override
                    public void showError(@NonNull String message) {
                        super.showError(message);
                        // On this route loading ends without addSuccess; onError below calls both.
                        getRootView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        getRootView().hideLoading();
                        // The record itself was saved before the sync, so a failed sync still
                        // reports success.
                        getRootView().addSuccess();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        getRootView().hideLoading();
                        // Called when the list request ends, not after the restore and delete
                        // requests it started.
                        getRootView().addSuccess();
                    }
                });
    }

    /**
     * Fire-and-forget: the empty onSuccess ignores the reply, and errors go to the shared handler.
     */
    private void restorePassword(String hardwareIndex, String lockId, String passwordName) {
        mModel.addCryptogram(new CryptogramAddReq(AccountManager.getUserToken(), hardwareIndex, lockId, passwordName))
                .compose(RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.DESTROY_VIEW))
                .subscribe(new HttpErrorHandler(errorHandler) {
                    @Override
                    public void onSuccess(@Nullable Object data) {
                    }
                });
    }

    private void deletePassword(String cryptogramId) {
        // The delete request carries the user's token along with the record id.
        mModel.deleteCryptogram(new CryptogramDelReq(AccountManager.getUserToken(), cryptogramId))
                .compose(RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.DESTROY_VIEW))
                .subscribe(new HttpErrorHandler(errorHandler) {
                    @Override
                    public void onSuccess(@Nullable Object data) {
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
