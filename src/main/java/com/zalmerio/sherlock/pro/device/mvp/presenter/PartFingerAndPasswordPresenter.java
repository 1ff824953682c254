/*
 * Pages a part's fingerprint and password entries in from the server and lets the view rename or
 * delete them, issuing requests only for SF1 parts. The part and its model are read from CachePart
 * on the lifecycle ON_CREATE event, and every other method depends on them. refresh and loadMore
 * share page and totalCount with loadData, which fetches pages of 50 and rolls page back when a
 * later page fails. Deletion runs in two stages: deleteEntry sends a Bluetooth fingerprint delete
 * with this presenter as the callback, then onResponse removes the same entry on the server, with
 * selectedEntry carrying it between the two.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;

import com.zalmerio.pro.baselibrary.http.ResponseObserver;
import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.commonsdk.http.HttpError;
import com.zalmerio.sherlock.pro.device.app.SherlockPartPresenter;
import com.zalmerio.sherlock.pro.device.cache.CachePart;
import com.zalmerio.sherlock.pro.device.mvp.contract.AccessoryContract;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.PartsAccessoryDelReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.PartsAccessoryEditReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.FingerAndPwdEntity;
import com.zalmerio.sherlockble.bluetooth.SherlockBluetooth;
import com.zalmerio.sherlockble.bluetooth.entities.request.DeleteFingerprintRequest;
import com.zalmerio.sherlockble.bluetooth.entities.response.DeviceResponse;
import com.zalmerio.sherlockble.bluetooth.enumerations.CommandType;
import com.zalmerio.sherlockble.bluetooth.enumerations.DeviceModel;
import com.zalmerio.sherlockble.bluetooth.exception.CommandSendException;
import com.zalmerio.sherlockdb.entity.Device;
import com.jess.arms.http.imageloader.ImageLoader;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@com.jess.arms.di.scope.FragmentScope
public class PartFingerAndPasswordPresenter extends SherlockPartPresenter<AccessoryContract.Model,
        AccessoryContract.View2> {
    /**
     * Part whose entries are shown; its accessory id scopes the list fetch and it is the Bluetooth
     * target of deletions.
     */
    private Device part;
    /**
     * Parsed from the part's model value; isSf1 and isSg1 null-check it, so a null model makes
     * both return false.
     */
    private DeviceModel deviceModel;

    @Inject
    RxErrorHandler rxErrorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    com.jess.arms.integration.AppManager appManager;

    private static final int PAGE_SIZE = 50;
    private static final int FIRST_PAGE = 1;
    /**
     * 1-based index of the last requested page; loadMore raises it before the request, and a
     * failed later page lowers it again so the next loadMore retries that same page.
     */
    private int page = FIRST_PAGE;
    /**
     * Server total across all pages, set on each successful fetch; it stays 0 until then, so
     * loadMore before any load reports no more data.
     */
    private int totalCount = 0;
    /**
     * Entry under deletion, kept across the Bluetooth round trip so onResponse knows which ap_id
     * to delete on the server and which entry to hand back to the view.
     */
    private FingerAndPwdEntity selectedEntry;

    @Inject
    public PartFingerAndPasswordPresenter(AccessoryContract.Model model, AccessoryContract.View2 rootView) {
        super(model, rootView);
    }

    /**
     * Every other method reads part or deviceModel, so they are valid only after this has run;
     * page is reset so a recreated view starts from page 1.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void initLock() {
        //获取传递的part
        this.part = CachePart.getPart();
        deviceModel = DeviceModel.fromValue(part.getModel());
        //初始化
        page = FIRST_PAGE;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The injected helpers are dropped only after the base teardown has run.
        this.rxErrorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * Restarts at page 1, so the success callback passes true to addData.
     */
    public void refresh() {
        page = FIRST_PAGE;
        loadData();
    }

    public void loadMore() {
        // Stops once the pages loaded so far cover totalCount: with 120 entries, page 2 covers 100
        // < 120 so page 3 is fetched, then 3 × 50 = 150 ≥ 120 ends paging.
        if (totalCount <= page * PAGE_SIZE) {
            getRootView().loadNoMoreData();
            return;
        }
        page++;
        loadData();
    }

    private void loadData() {
        if (isSf1()) {
            // The stream ends at the fragment's STOP event, so a response arriving after that
            // reaches none of the callbacks below.
            mModel.fetchFingerAndPwdList(part.getAccessoryId(), PAGE_SIZE, page)
                    .compose(com.jess.arms.utils.RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.STOP))
                    .subscribe(new ResponseObserver<List<FingerAndPwdEntity>>() {
                        @Override
                        public void onSuccess(SherlockResponse<List<FingerAndPwdEntity>> response) {
                            if (response.isSuccess()) {
                                totalCount = response.pagination.total_count;
                                // The list is requested only for SF1 parts, so each entry is
                                // tagged SF1 here.
                                for (int i = 0; i < response.data.size(); i++) {
                                    response.data.get(i).deviceModel = DeviceModel.SF1;
                                }
                                // The flag tells the view whether this page starts a fresh list or
                                // follows earlier ones.
                                getRootView().addData(response.data, isFirstPage());
                            } else {
                                getRootView().showMessage(response.msg);
                                getRootView().onLoadDataError(isFirstPage());
                                // Undoes loadMore's increment; page 1 is never decremented.
                                if (!isFirstPage()) {
                                    page--;
                                }
                            }
                        }

                        @Override
                        public void onRequestFailed(HttpError error) {
                            getRootView().showMessage(error.getMessage());
                            getRootView().onLoadDataError(isFirstPage());
                            // Same rollback as for a rejected response, so paging stays consistent
                            // after a network failure.
                            if (!isFirstPage()) {
                                page--;
                            }
                        }
                    });
        } else if (isSg1()) {
        }
    }

    private boolean isSf1() {
        return deviceModel != null && deviceModel == DeviceModel.SF1;
    }

    private boolean isSg1() {
        return deviceModel != null && deviceModel == DeviceModel.SG1;
    }

    private boolean isFirstPage() {
        return page == FIRST_PAGE;
    }

    /**
     * Renames on the server by the entry's ap_id; the entry object gets the new name only after
     * the server reports success, and that same object is passed to the view.
     */
    public void editName(final FingerAndPwdEntity entry, final String name) {
        if (isSg1()) {
        } else if (deviceModel == DeviceModel.SF1) {
            PartsAccessoryEditReq req = new PartsAccessoryEditReq(AccountManager.getUserToken(), entry.ap_id, name);
            mModel.editAccessory(req)
                    .compose(com.jess.arms.utils.RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.STOP))
                    .subscribe(new ResponseObserver() {
                        @Override
                        public void onSuccess(SherlockResponse response) {
                            if (response.isSuccess()) {
                                entry.name = name;
                                getRootView().editNameSuccess(entry);
                            } else {
                                getRootView().showMessage(response.msg);
                            }
                        }

                        @Override
                        public void onRequestFailed(HttpError error) {
                            getRootView().showMessage(error.getMessage());
                        }
                    });
        }
    }

    /**
     * The loading indicator is shown for any model; onResponse or onError2 hides it after the
     * device replies or the send fails.
     */
    public void deleteEntry(final FingerAndPwdEntity entry) {
        this.selectedEntry = entry;
        getRootView().showLoading();
        if (isSg1()) {
        } else if (isSf1()) {
            // hardware_index identifies the fingerprint on the device, while ap_id later
            // identifies the server record.
            DeleteFingerprintRequest request = new DeleteFingerprintRequest(entry.hardware_index);
            // Passing this routes the device reply to onResponse and send failures to onError2.
            SherlockBluetooth.sendCommand(part, request, this);
        }
    }

    @Override
    public void onResponse(DeviceResponse response) {
        super.onResponse(response);
        // A successful DeleteFingerprint reply goes on to the server delete; a failed reply or
        // another command type reaching the inner branch only hides the loading indicator.
        if (response.getCommandType() != CommandType.DeletePassword || !response.isSuccess()) {
            if (response.getCommandType() == CommandType.DeleteFingerprint && response.isSuccess()) {
                PartsAccessoryDelReq req = new PartsAccessoryDelReq(AccountManager.getUserToken(), selectedEntry.ap_id);
                mModel.deleteAccessory(req)
                        .compose(com.jess.arms.utils.RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.STOP))
                        .subscribe(new ResponseObserver() {
                            @Override
                            public void onSuccess(SherlockResponse response) {
                                if (response.isSuccess()) {
                                    // selectedEntry is read when this callback runs, so it is
                                    // whichever entry deleteEntry stored last.
                                    getRootView().deleteSuccess(selectedEntry);
                                } else {
                                    getRootView().showMessage(response.msg);
                                }
                                // Loading is hidden whether the server accepted or rejected the
                                // delete.
                                getRootView().hideLoading();
                            }

                            @Override
                            public void onRequestFailed(HttpError error) {
                                getRootView().hideLoading();
                                getRootView().showMessage(error.getMessage());
                            }
                        });
            } else {
                getRootView().hideLoading();
            }
        }
    }

    @Override
    public void onError2(CommandSendException exception) {
        super.onError2(exception);
        // Ends the loading started by deleteEntry when the Bluetooth command could not be sent.
        getRootView().hideLoading();
    }
}
