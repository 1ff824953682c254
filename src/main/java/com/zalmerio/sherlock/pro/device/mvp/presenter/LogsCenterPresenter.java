/*
 * Pages through the user's message log for a list view, fifty entries per request. refresh
 * restarts at page one, and loadMore advances a page only while the total count from the last
 * successful response says more entries remain. Both go through requestLogs, which hands the
 * results to the view along with a first-page flag. The page and total count carry over between
 * calls, and a failed load steps the page back so the next loadMore retries it.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import com.zalmerio.pro.baselibrary.http.ResponseObserver;
import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.sherlock.commonsdk.base.SherlockPresenter;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.commonsdk.http.HttpError;
import com.zalmerio.sherlock.pro.device.mvp.contract.MsgListContract;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.MsgInfo;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@com.jess.arms.di.scope.FragmentScope
public class LogsCenterPresenter extends SherlockPresenter<MsgListContract.Model, MsgListContract.View2> {

    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    @Inject
    com.jess.arms.integration.AppManager appManager;
    /**
     * One-based index of the last page requested.
     */
    private int page = 1;
    /**
     * Total entries reported by the last successful response; it starts at 0, so loadMore before
     * any success reports no more data.
     */
    private int totalCount = 0;

    @Inject
    public LogsCenterPresenter(MsgListContract.Model model, MsgListContract.View2 rootView) {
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

    public void refresh() {
        // Only the page is reset; totalCount keeps its previous value until the new response
        // replaces it.
        page = 1;
        requestLogs();
    }

    public void loadMore() {
        // More data exists only while the total exceeds the entries already covered. With 120 in
        // total, page 2 covers 100, so page 3 is requested; on page 3, 150 covers 120, so the view
        // is told to stop.
        if (totalCount <= page * 50) {
            getRootView().loadNoMoreData();
            return;
        }
        // Advanced before the request. A failed request steps the page back.
        page++;
        requestLogs();
    }

    private void requestLogs() {
        mModel.fetchMsgList(AccountManager.getUserToken(), 50, page).compose(com.jess.arms.utils.RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.DESTROY_VIEW)).subscribe(new ResponseObserver<List<MsgInfo>>() {
            @Override
            public void onSuccess(SherlockResponse<List<MsgInfo>> response) {
                if (response.isSuccess()) {
                    totalCount = response.pagination.total_count;
                    // isFirstPage is read after the page was advanced, so it describes the page
                    // just loaded.
                    getRootView().addData(response.data, isFirstPage());
                } else {
                    getRootView().showMessage(response.msg);
                    getRootView().onLoadDataError(isFirstPage());
                    // The flag is computed before the page is stepped back, so it describes the
                    // page that failed; page 1 is never decremented.
                    if (page > 1) page--;
                }
            }

            @Override
            public void onRequestFailed(HttpError throwable) {
                getRootView().onLoadDataError(isFirstPage());
                getRootView().showMessage(throwable.getMessage());
                if (page > 1) page--;
            }
        });
    }

    private boolean isFirstPage() {
        return page == 1;
    }

}
