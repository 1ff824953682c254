/*
 * Loads the cached lock's log entries from the server page by page, 50 per page. refreshLogs
 * restarts at page 1, and loadMoreLogs asks for the next page until the server's total is covered.
 * Both go through requestLogs, which sends the result to the view's refresh or load-more callback
 * and steps the page back when a load-more fails. currentPage and totalCount are shared between
 * these calls and the response callbacks.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import com.zalmerio.pro.baselibrary.http.ResponseObserver;
import com.zalmerio.pro.baselibrary.user.CacheDevice;
import com.zalmerio.pro.baselibrary.user.ProjectManager;
import com.zalmerio.sherlock.commonsdk.base.SherlockPresenter;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.commonsdk.http.HttpError;
import com.zalmerio.sherlock.pro.device.mvp.contract.DeviceLogContract;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.MsgInfo;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@com.jess.arms.di.scope.FragmentScope
public class DeviceLogsPresenter extends SherlockPresenter<DeviceLogContract.Model, DeviceLogContract.View2> {
    @Inject
    RxErrorHandler rxErrorHandler;
    @Inject
    Application application;
    @Inject
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    @Inject
    com.jess.arms.integration.AppManager appManager;

    /**
     * Pages are numbered from 1, and any request for this page is handled as a refresh.
     */
    private int startPage = 1;
    private int pageSize = 50;
    /**
     * Page of the latest request; it stays 0 until refreshLogs runs, and with totalCount still 0
     * loadMoreLogs then reports no more data.
     */
    private int currentPage;
    /**
     * Total entries reported by the last successful response.
     */
    private int totalCount = 0;

    @Inject
    public DeviceLogsPresenter(DeviceLogContract.Model model, DeviceLogContract.View2 rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        rxErrorHandler = null;
        appManager = null;
        imageLoader = null;
        application = null;
    }

    /**
     * 刷新
     */
    public void refreshLogs() {
        currentPage = startPage;
        requestLogs(null, null, null, null);
    }

    /**
     * 加载更多
     */
    public void loadMoreLogs() {
        // With 50 per page and a total of 120: after page 2, 100 < 120, so page 3 is requested;
        // after page 3, 150 >= 120 stops.
        if (currentPage * pageSize >= totalCount) { // 已经加载完了
            getRootView().onLoadNoMoreData();
            return;
        }
        currentPage++;
        requestLogs(null, null, null, null);
    }

    private void requestLogs(String optKey, String startDate, String endDate, String searchWord) {
        // Captured so the callbacks know which page this answer belongs to, even if currentPage
        // has moved since.
        final int page = currentPage;
        // Bound to the DESTROY_VIEW event, so the subscription ends when the fragment's view is
        // destroyed.
        mModel.getDeviceLogs(pageSize, page, CacheDevice.getLockId(), optKey, startDate, endDate, searchWord)
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseObserver<List<MsgInfo>>() {
                    @Override
                    public void onSuccess(SherlockResponse<List<MsgInfo>> response) {
                        if (response.isSuccess()) {
                            // This total is what loadMoreLogs compares against.
                            totalCount = response.pagination.total_count;
                            // The page is taken from when the request was made, not when the
                            // response arrives.
                            if (page == startPage) {
                                getRootView().onRefreshDeviceLogs(response.data);
                            } else {
                                getRootView().onLoadMoreDeviceLogs(response.data);
                            }
                        } else {
                            // A failed load-more steps back so the same page is asked for next
                            // time, but only if no newer request has changed currentPage.
                            if (page != startPage && currentPage == page) currentPage--;
                        if (page != startPage) getRootView().onLoadMoreDeviceLogs(null);
                            // A failed load-more ends as an empty page, so it can be tried again.
                            if (page != startPage) getRootView().onLoadMoreDeviceLogs(null);
                            getRootView().showMessage(response.msg);
                        }
                    }

                    @Override
                    public void onRequestFailed(HttpError error) {
                        // Same step-back as for an unsuccessful response; a failed refresh leaves
                        // currentPage at startPage.
                        if (page != startPage && currentPage == page) currentPage--;
                        getRootView().showMessage(error.getMessage());
                    }
                });
    }

    private void requestLogsByProject(String optKey, String startDate, String endDate) {
        // Also filters by project id; it reads currentPage when the answer arrives, and neither
        // callback here changes currentPage.
        mModel.searchDeviceLogs(pageSize, currentPage, CacheDevice.getLockId(), ProjectManager.projectId(), optKey, startDate, endDate)
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseObserver<List<MsgInfo>>() {
                    @Override
                    public void onSuccess(SherlockResponse<List<MsgInfo>> response) {
                        if (response.isSuccess()) {
                            totalCount = response.pagination.total_count;
                            if (currentPage == startPage) {
                                getRootView().onRefreshDeviceLogs(response.data);
                            } else {
                                getRootView().onLoadMoreDeviceLogs(response.data);
                            }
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
