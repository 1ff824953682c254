/*
 * Adds a fingerprint accessory for the cached part on the server, then brings the server's
 * fingerprint list in line with the fingerprint indexes the view reports as added.
 * addPartsAccessory posts one add request and, on a successful response, calls syncFingerprints.
 * That method fetches page 1 of the cached part's accessory list, 50 entries at a time. Indexes
 * the view has but the server lacks are added under a default name plus the index. Server entries
 * whose hardware index the view lacks are deleted. Every request is bound to the view and disposed
 * at the fragment's STOP event.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import com.zalmerio.pro.baselibrary.http.ResponseObserver;
import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.sherlock.commonsdk.base.SherlockPresenter;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.commonsdk.http.HttpError;
import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.cache.CachePart;
import com.zalmerio.sherlock.pro.device.mvp.contract.AddAccessoryContract;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.AddedFingerprint;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.PartsAccessoryAddReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.PartsAccessoryDelReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.FingerAndPwdEntity;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.RxLifecycleUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@FragmentScope
public class PartsFingerAddedPresenter extends SherlockPresenter<AddAccessoryContract.Model, AddAccessoryContract.View2> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public PartsFingerAddedPresenter(AddAccessoryContract.Model model, AddAccessoryContract.View2 rootView) {
        super(model, rootView);
    }

    /**
     * Runs the base teardown first, then drops the injected references.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * Only a successful business response leads to the sync step. A failed response or transport
     * error only shows a message, so the view's hideLoading and addSuccess calls come solely from
     * syncFingerprints.
     */
    public void addPartsAccessory(String apNum, String type, String name) {
        PartsAccessoryAddReq req = new PartsAccessoryAddReq(AccountManager.getUserToken(), type, name, apNum, "1");
        // Binding until STOP disposes the request when the fragment stops, so no callback reaches
        // a stopped view.
        mModel.addAccessory(req).compose(RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.STOP))
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onSuccess(SherlockResponse response) {
                        if (response.isSuccess()) {
                            syncFingerprints();
                        } else {
                            getRootView().showMessage(response.msg);
                        }
                    }

                    @Override
                    public void onRequestFailed(HttpError e) {
                        getRootView().showMessage(e.getMessage());
                    }
                });
    }

    private void syncFingerprints() {
        // Only the first page of 50 entries is fetched, so reconciliation considers at most 50
        // server entries.
        mModel.fetchFingerAndPwdList(CachePart.getPart().getAccessoryId(),  50, 1)
                .compose(RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.STOP))
                .subscribe(new ResponseObserver<List<FingerAndPwdEntity>>() {
                    @Override
                    public void onSuccess(SherlockResponse<List<FingerAndPwdEntity>> response) {
                        if (response.isSuccess()) {
                            List<FingerAndPwdEntity> onlineData = response.data;
                            AddedFingerprint addedFingerprint = getRootView().getAddedFingerprint();
                            // If the view has no added-fingerprint record or the response has no
                            // data, nothing is reconciled, though onComplete below still runs when
                            // the stream completes.
                            if (addedFingerprint != null && onlineData != null) {
                                List<String> addedIndexList = addedFingerprint.getIndexList();
                                // The server's hardware indexes are gathered so the two loops can
                                // compare plain strings with contains.
                                List<String> onlineList = new ArrayList<>();
                                for (FingerAndPwdEntity entity : onlineData) {
                                    onlineList.add(entity.hardware_index);
                                }

                                //远程服务器上没有的指纹就先保存起来
                                for (String index : addedIndexList) {
                                    // Example: the view has indexes "1" and "3" and the server has
                                    // entries with indexes "1" and "2". Then "3" is added under
                                    // the default name followed by "3", and the entry with index
                                    // "2" is deleted by its ap_id.
                                    if (!onlineList.contains(index)) {
                                        String name = application.getString(R.string.fingerprints_added_name_default) + index;
                                        // The index goes in the apNum slot and the part's
                                        // accessory id in the type slot, the same places
                                        // addPartsAccessory's arguments take in the request.
                                        addAccessoryQuietly(index, CachePart.getPart().getAccessoryId(), name);
                                    }
                                }

                                //锁上没有的指纹就在服务器上删除掉
                                for (FingerAndPwdEntity entity : onlineData) {
                                    if (!addedIndexList.contains(entity.hardware_index)) {
                                        deleteAccessory(entity.ap_id);
                                    }
                                }
                            }
                        }
                    }

                    // A failed fetch hides loading and shows the error without calling addSuccess.
                    @Override
                    public void onRequestFailed(HttpError e) {
                        getRootView().hideLoading();
                        getRootView().showMessage(e.getMessage());
                    }

                    // Hides loading and reports success once the fetch completes, whatever the
                    // response's success flag was. This happens without waiting for the add and
                    // delete requests started above.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        getRootView().hideLoading();
                        getRootView().addSuccess();
                    }
                });
    }

    /**
     * Sends the same add request as addPartsAccessory but ignores both the result and any failure,
     * so several can run from one sync without touching the view.
     */
    private void addAccessoryQuietly(String apNum, String type, String name) {
        final PartsAccessoryAddReq req = new PartsAccessoryAddReq(AccountManager.getUserToken(), type, name, apNum, "1");
        mModel.addAccessory(req).compose(RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.STOP))
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onSuccess(SherlockResponse response) {

                    }

                    @Override
                    public void onRequestFailed(HttpError e) {

                    }
                });
    }

    /**
     * Deletes one server entry by its ap_id, ignoring the result and any failure.
     */
    private void deleteAccessory(String apId) {
        PartsAccessoryDelReq req = new PartsAccessoryDelReq(AccountManager.getUserToken(), apId);
        mModel.deleteAccessory(req).compose(RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.STOP))
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onSuccess(SherlockResponse response) {

                    }

                    @Override
                    public void onRequestFailed(HttpError e) {

                    }
                });
    }
}
