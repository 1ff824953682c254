/*
 * Lists the project's locks of models S2 and S1, 50 per page, with refresh and load-more. The
 * model filter is sent as a Gson-built JSON array string, along with the user token and current
 * project id. Unlike PartsListPresenter, loadSLocks takes no page argument. It reads pageNum when
 * the request is built and again when the response arrives, so the refresh/load-more choice and
 * the step-back on failure follow the field's value at that time.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import com.zalmerio.pro.baselibrary.http.ResponseObserver;
import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.pro.baselibrary.user.ProjectManager;
import com.zalmerio.sherlock.commonsdk.base.SherlockPresenter;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.commonsdk.http.HttpError;
import com.zalmerio.sherlock.pro.device.mvp.contract.SDeviceListContract;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.DeviceInfoResp;
import com.zalmerio.sherlockble.bluetooth.enumerations.DeviceModel;
import com.zalmerio.sherlockblenet.api2.GsonProvider;
import com.blankj.utilcode.util.LogUtils;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.RxLifecycleUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * ================================================
 * SLock 列表
 * ================================================
 */
@FragmentScope
public class SLockListPresenter extends SherlockPresenter<SDeviceListContract.Model, SDeviceListContract.View2> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;
    /**
     * pageNum is the page last loaded (a failed load-more steps it back). totalCount comes from
     * the last successful response and starts at 0, so load-more ends at once before any success.
     */
    private int pageNum = 1;
    private int totalCount = 0;
    @Inject
    public SLockListPresenter(SDeviceListContract.Model model, SDeviceListContract.View2 rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * Resets to the first page before loading.
     */
    public void refreshSLocks() {
        pageNum = 1;
        loadSLocks();
    }

    public void loadMoreSLocks() {
        // Example with totalCount 75: at pageNum 1, 50 < 75 loads page 2; at pageNum 2, 100 >= 75
        // reports the end with a successful, empty load-more.
        if (pageNum * 50 >= totalCount) {
            getRootView().finishLoadMoreSDevices(true, null);
            return;
        }
        pageNum++;
        loadSLocks();
    }

    private void loadSLocks() {
        // The filter lists S2 then S1, serialized as a JSON array of the models' toString values.
        List<String> devices = new ArrayList<>();
        devices.add(DeviceModel.S2.toString());
        devices.add(DeviceModel.S1.toString());
        LogUtils.d(GsonProvider.getGson().toJson(devices));
        mModel.fetchSDevicesByFilter(AccountManager.getUserToken(), GsonProvider.getGson().toJson(devices), ProjectManager.projectId(), 50, pageNum)
                .compose(RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseObserver<List<DeviceInfoResp>>() {
                    @Override
                    public void onSuccess(SherlockResponse<List<DeviceInfoResp>> response) {
                        // totalCount is refreshed from every successful page, so the end-of-list
                        // check uses the latest server count.
                        if (response.isSuccess()) {
                            totalCount = response.pagination.total_count;
                            // The current pageNum, not the requested one, decides whether the data
                            // replaces or extends the list.
                            if (pageNum == 1) {
                                getRootView().finishRefreshSDevices(true, response.data);
                            } else {
                                getRootView().finishLoadMoreSDevices(true, response.data);
                            }
                        } else {
                            if (pageNum == 1) {
                                getRootView().finishRefreshSDevices(false, null);
                            } else {
                                // Stepping back makes the next load-more ask for the same page
                                // again.
                                pageNum--;
                                getRootView().finishLoadMoreSDevices(false, null);
                            }
                            getRootView().showMessage(response.msg);
                        }
                    }

                    // A transport failure steps back and finishes the same way as a business
                    // failure, and also shows the exception's message.
                    @Override
                    public void onRequestFailed(HttpError e) {
                        if (pageNum == 1) {
                            getRootView().finishRefreshSDevices(false, null);
                        } else {
                            pageNum--;
                            getRootView().finishLoadMoreSDevices(false, null);
                        }
                        getRootView().showMessage(e.getMessage());
                    }
                });
    }
}
