/*
 * Lists the fingerprints or passwords of the cached device page by page, and lets the user rename
 * or delete them. The device model, read once at ON_CREATE, picks the kind: F1 uses the
 * fingerprint endpoints and G1 the password endpoints, while other models load nothing. refresh,
 * loadMore and the load callbacks share the paging state (pageIndex and totalCount), and a failed
 * page after the first rolls pageIndex back. Deletion has two stages: a Bluetooth command removes
 * the entry from the lock by its hardware index. Only when onResponse reports that this command
 * succeeded is the server record deleted, using selectedEntity remembered between the two calls.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;

import com.zalmerio.pro.baselibrary.http.ResponseObserver;
import com.zalmerio.pro.baselibrary.user.CacheDevice;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.commonsdk.http.HttpError;
import com.zalmerio.sherlock.pro.device.app.SherlockDevicePresenter;
import com.zalmerio.sherlock.pro.device.mvp.contract.FingerAndPwdContract;
import com.zalmerio.sherlock.pro.device.mvp.model.api.CryptogramApi;
import com.zalmerio.sherlock.pro.device.mvp.model.api.FingerprintApi;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.CryptogramInfo;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.FingerAndPwdEntity;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.FingerprintListResp;
import com.zalmerio.sherlockble.bluetooth.SherlockBluetooth;
import com.zalmerio.sherlockble.bluetooth.entities.request.DeleteFingerprintRequest;
import com.zalmerio.sherlockble.bluetooth.entities.request.DeletePasswordRequest;
import com.zalmerio.sherlockble.bluetooth.entities.response.DeviceResponse;
import com.zalmerio.sherlockble.bluetooth.enumerations.CommandType;
import com.zalmerio.sherlockble.bluetooth.enumerations.DeviceModel;
import com.zalmerio.sherlockble.bluetooth.exception.CommandSendException;
import com.zalmerio.sherlockdb.entity.Device;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * fingerprint and password list Presenter
 */
@com.jess.arms.di.scope.FragmentScope
public class FingerprintAndPwdListPresenter extends
        SherlockDevicePresenter<FingerAndPwdContract.Model, FingerAndPwdContract.View2> {

    private static final int FIRST_PAGE = 1;
    /**
     * This is the page size sent with every page request. loadMore also uses it to work out how
     * many entries have already been requested.
     */
    private static final int PAGE_SIZE = 50;

    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    @Inject
    com.jess.arms.integration.AppManager appManager;

    /**
     * These are set in initLock. Every loading, editing and deleting branch checks deviceModel, so
     * initLock has to run before the other methods.
     */
    private Device device;
    private DeviceModel deviceModel;

    /**
     * The 1-based page requested last. loadMore advances it before the request completes, and it
     * is stepped back if that page fails.
     */
    private int pageIndex = FIRST_PAGE;
    /**
     * Server-reported total from the last successful page. It stays 0 until the first load, so
     * loadMore before any load reports no more data (0 <= 1 * 50).
     */
    private int totalCount = 0;
    /**
     * Entity whose deletion is in progress. deleteEntity sets it, and onResponse reads it later to
     * delete the server record. Only one is held at a time.
     */
    private FingerAndPwdEntity selectedEntity;

    @Inject
    public FingerprintAndPwdListPresenter(FingerAndPwdContract.Model model,
                                          FingerAndPwdContract.View2 view) {
        super(model, view);
    }

    /**
     * Called through the lifecycle observer at ON_CREATE. It reads the cached device, converts its
     * stored model value and starts paging from the first page.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void initLock() {
        device = CacheDevice.getDevice();
        deviceModel = DeviceModel.fromValue(device.getModel());

        pageIndex = FIRST_PAGE;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    public void refresh() {
        // Going back to page 1 makes isFirstPage true, so the view receives the first-page flag
        // together with the new results.
        pageIndex = 1;
        loadData();
    }

    public void loadMore() {
        // Example: with totalCount 120 and pageIndex 2, 120 <= 100 is false, so page 3 is
        // requested. At page 3, 120 <= 150 is true, so the view is told there is no more data.
        if (totalCount <= pageIndex * PAGE_SIZE) {
            getRootView().loadNoMoreData();
        } else {
            pageIndex ++;
            loadData();
        }
    }

    // 加载数据
    private void loadData() {
        // For a model other than F1 or G1, no request is made and the view gets no callback.
        if (isFingerprintModel()) {
            // The subscription ends when the fragment stops, so callbacks do not reach a stopped
            // view.
            mModel.getFingerprintPage(device.getLock_id(), PAGE_SIZE, pageIndex)
                    .compose(com.jess.arms.utils.RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.STOP))
                    .subscribe(new ResponseObserver<List<FingerprintListResp>>() {
                                   @Override
                                   public void onSuccess(SherlockResponse<List<FingerprintListResp>> response) {
                                       if (response.isSuccess()) {
                                           handleFingerprintResponse(response);
                                       } else {
                                           getRootView().showMessage(response.msg);
                                           getRootView().onLoadDataError(isFirstPage());
                                           // Rolling back means that if page 3 fails, pageIndex
                                           // returns to 2 and the next loadMore asks for page 3
                                           // again. The first page has nothing to step back to.
                                           if (!isFirstPage()) pageIndex--;
                                       }
                                   }

                                   @Override
                                   public void onRequestFailed(HttpError e) {
                                       getRootView().showMessage(e.getMessage());
                                       getRootView().onLoadDataError(isFirstPage());
                                       // Transport failures are handled the same way as a rejected
                                       // response, including the page rollback.
                                       if (!isFirstPage()) pageIndex--;
                                   }
                               }
                    );
        } else if (isPasswordModel()) {
            mModel.getCryptogramPage(device.getLock_id(), PAGE_SIZE, pageIndex)
                    .compose(com.jess.arms.utils.RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.STOP))
                    .subscribe(new ResponseObserver<List<CryptogramInfo>>() {
                                   @Override
                                   public void onSuccess(SherlockResponse<List<CryptogramInfo>> response) {
                                       if (response.isSuccess()) {
                                           handlePasswordResponse(response);
                                       } else {
                                           getRootView().showMessage(response.msg);
                                           getRootView().onLoadDataError(isFirstPage());
                                           if (!isFirstPage()) pageIndex--;
                                       }
                                   }

                                   @Override
                                   public void onRequestFailed(HttpError e) {
                                       getRootView().showMessage(e.getMessage());
                                       getRootView().onLoadDataError(isFirstPage());
                                       if (!isFirstPage()) pageIndex--;
                                   }
                               }
                    );
        }
    }

    private void handleFingerprintResponse(SherlockResponse<List<FingerprintListResp>> response) {
        // Each successful page replaces totalCount, which the next loadMore check depends on.
        totalCount = response.pagination.total_count;
        List<FingerAndPwdEntity> list = new ArrayList<>();
        for (FingerprintListResp resp: response.data) {
            // Each server item is mapped to the shared FingerAndPwdEntity and tagged with the
            // current deviceModel, so the view handles both kinds through one type.
            list.add(new FingerAndPwdEntity(
                    resp.fingerprint_id,
                    resp.hardware_index,
                    resp.fingerprint_name,
                    resp.status,
                    resp.create_time,
                    resp.operator_id,
                    resp.operator_name,
                    deviceModel
            ));
        }
        // The first-page flag tells the view whether this batch starts the list or follows earlier
        // pages.
        getRootView().addData(list, isFirstPage());
    }

    private void handlePasswordResponse(SherlockResponse<List<CryptogramInfo>> response) {
        // Same as handleFingerprintResponse, but it maps password fields (cryptogram id and name)
        // into the shared entity.
        totalCount = response.pagination.total_count;
        List<FingerAndPwdEntity> list = new ArrayList<>();
        for (CryptogramInfo info: response.data) {
            list.add(new FingerAndPwdEntity(
                    info.cryptogram_id,
                    info.hardware_index,
                    info.cryptogram_name,
                    info.status,
                    info.create_time,
                    info.operator_id,
                    info.operator_name,
                    deviceModel
            ));
        }
        getRootView().addData(list, isFirstPage());
    }

    private boolean isFingerprintModel() {
        // Only F1 counts as a fingerprint lock. A null model, before initLock has run, matches
        // neither this check nor isPasswordModel.
        return (deviceModel != null && deviceModel == DeviceModel.F1);
    }

    private boolean isPasswordModel() {
        return deviceModel != null && deviceModel == DeviceModel.G1;
    }

    private boolean isFirstPage() {
        // Compared against FIRST_PAGE, so both refresh (which sets 1) and initLock put the
        // presenter on the first page.
        return pageIndex == FIRST_PAGE;
    }

    /**
     * Renames on the server only. The passed entity's name is changed after the server accepts it,
     * so the view can redraw that same object. Models other than G1 and F1 are ignored.
     */
    public void editEntityName(final FingerAndPwdEntity entity, final String name) {
        if (deviceModel == DeviceModel.G1) {
            CryptogramApi.editCryptogram(entity.id, name)
                    .compose(com.jess.arms.utils.RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.STOP))
                    .subscribe(new ResponseObserver() {
                        @Override
                        public void onSuccess(SherlockResponse response) {
                            if (response.isSuccess()) {
                                entity.name = name;
                                getRootView().editNameSuccess(entity);
                            } else {
                                getRootView().showMessage(response.msg);
                            }
                        }

                        @Override
                        public void onRequestFailed(HttpError e) {
                            getRootView().showMessage(e.getMessage());
                        }
                    });
        } else if (deviceModel == DeviceModel.F1) {
            FingerprintApi.editFingerprint(entity.id, name)
                    .compose(com.jess.arms.utils.RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.STOP))
                    .subscribe(new ResponseObserver() {
                        @Override
                        public void onSuccess(SherlockResponse response) {
                            if (response.isSuccess()) {
                                entity.name = name;
                                getRootView().editNameSuccess(entity);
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
    }

    public void deleteEntity(FingerAndPwdEntity entity) {
        // The entity is remembered because the Bluetooth result arrives later in onResponse, which
        // carries no reference to it.
        this.selectedEntity = entity;
        getRootView().showLoading();
        if (deviceModel == DeviceModel.G1) {
            DeletePasswordRequest request = new DeletePasswordRequest(entity.hardware_index);
            // The lock identifies the entry by its hardware index. This presenter is passed as the
            // callback, so the result comes back through onResponse or onError2.
            SherlockBluetooth.sendCommand(device, request, this);
        } else if (deviceModel == DeviceModel.F1) {
            DeleteFingerprintRequest request = new DeleteFingerprintRequest(entity.hardware_index);
            SherlockBluetooth.sendCommand(device, request, this);
        }
    }

    @Override
    public void onResponse(DeviceResponse response) {
        // The base handling runs first. After that, the server record is deleted only if the lock
        // reports that the matching delete command succeeded.
        super.onResponse(response);
        if (response.getCommandType() == CommandType.DeletePassword && response.isSuccess()) {
            // The password path calls deletePassword, while the fingerprint path below calls
            // deleteFingerAndPwd.
            mModel.deletePassword(selectedEntity.id)
                    .compose(com.jess.arms.utils.RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.STOP))
                    .subscribe(new ResponseObserver() {
                        @Override
                        public void onSuccess(SherlockResponse response) {
                            if (response.isSuccess()) {
                                getRootView().deleteSuccess(selectedEntity);
                            } else {
                                getRootView().showMessage(response.msg);
                            }
                            // The loading indicator is hidden whether the server accepted the
                            // delete or not.
                            getRootView().hideLoading();
                        }

                        @Override
                        public void onRequestFailed(HttpError e) {
                            getRootView().hideLoading();
                            getRootView().showMessage(e.getMessage());
                        }
                    });
        } else if (response.getCommandType() == CommandType.DeleteFingerprint && response.isSuccess()) {
            mModel.deleteFingerAndPwd(selectedEntity.id)
                    .compose(com.jess.arms.utils.RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.STOP))
                    .subscribe(new ResponseObserver() {
                        @Override
                        public void onSuccess(SherlockResponse response) {
                            if (response.isSuccess()) {
                                getRootView().deleteSuccess(selectedEntity);
                            } else {
                                getRootView().showMessage(response.msg);
                            }
                            getRootView().hideLoading();
                        }

                        @Override
                        public void onRequestFailed(HttpError e) {
                            getRootView().hideLoading();
                            getRootView().showMessage(e.getMessage());
                        }
                    });
        } else {
            // Any other command type, or an unsuccessful lock response, ends the operation here
            // without touching the server record.
            getRootView().hideLoading();
        }
    }

    @Override
    public void onError2(CommandSendException e) {
        // The command could not be sent, so only the loading indicator is cleared. The entry stays
        // on the lock and on the server.
        super.onError2(e);
        getRootView().hideLoading();
    }

}
