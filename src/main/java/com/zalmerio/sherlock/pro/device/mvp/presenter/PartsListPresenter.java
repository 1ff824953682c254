/*
 * Pages through the user's parts list 50 at a time. It hands page 1 to the view as a refresh
 * result and any later page as an appended load-more result. pageNum and totalCount are shared
 * between the public refresh and load-more calls and the response callbacks. totalCount is taken
 * from the pagination of each successful response. Requests are disposed when the fragment's view
 * is destroyed.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import com.zalmerio.pro.baselibrary.http.ResponseObserver;
import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.sherlock.commonsdk.base.SherlockPresenter;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.commonsdk.http.HttpError;
import com.zalmerio.sherlock.pro.device.mvp.contract.PartsListContract;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.PartsListResp;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.RxLifecycleUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * ================================================
 * 配件列表
 * ================================================
 */
@FragmentScope
public class PartsListPresenter extends SherlockPresenter<PartsListContract.Model, PartsListContract.View2> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;
    /**
     * Starts at page 1. totalCount stays 0 until the first success, so a load-more before then
     * ends at once because 1 * 50 >= 0.
     */
    private int pageNum = 1;
    private int totalCount = 0;

    @Inject
    public PartsListPresenter(PartsListContract.Model model, PartsListContract.View2 rootView) {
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
     * Resets to page 1. A load-more still in flight keeps its own captured page number in its
     * callbacks.
     */
    public void refreshParts() {
        pageNum = 1;
        loadParts(pageNum);
    }

    /**
     * The page size of 50 here must match the one used in loadParts. pageNum counts the pages
     * loaded so far; a failed load-more steps it back.
     */
    public void loadMoreParts() {
        // Example with totalCount 120: at pageNum 1, 50 < 120 loads page 2; at pageNum 2, 100 <
        // 120 loads page 3; at pageNum 3, 150 >= 120 reports the end with a successful, empty
        // load-more.
        if (pageNum * 50 >= totalCount) {
            getRootView().finishLoadMoreParts(true, null);
            return;
        }
        pageNum += 1;
        loadParts(pageNum);
    }

    /**
     * pageNumber is captured per request, so each callback tells a refresh from a load-more by the
     * page it asked for, not by the field's current value.
     */
    private void loadParts(int pageNumber) {
        mModel.fetchPartsList(AccountManager.getUserToken(), 50, pageNumber)
                .compose(RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseObserver<List<PartsListResp>>() {
                    @Override
                    public void onSuccess(SherlockResponse<List<PartsListResp>> response) {
                        if (response.isSuccess()) {
                            totalCount = response.pagination.total_count;
                            // Only page 1 replaces the list through the refresh callback; other
                            // pages are appended through load-more.
                            if (pageNumber == 1) {
                                getRootView().finishRefreshParts(true, response.data);
                            } else {
                                getRootView().finishLoadMoreParts(true, response.data);
                            }
                        } else {
                            if (pageNumber == 1) {
                                getRootView().finishRefreshParts(false, null);
                            } else {
                                // pageNum steps back only if it still equals the failed page, so a
                                // refresh or another load-more issued meanwhile is not undone.
                                // Example: page 3 fails while pageNum is 3, so it becomes 2 and
                                // the next load-more asks for page 3 again.
                                if (pageNum == pageNumber) { pageNum -= 1; }
                                getRootView().finishLoadMoreParts(false, null);
                            }
                            getRootView().showMessage(response.msg);
                        }
                    }

                    // A transport failure finishes the refresh or load-more the same way as a
                    // business failure, but shows no message here.
                    @Override
                    public void onRequestFailed(HttpError e) {
                        if (pageNumber == 1) {
                            getRootView().finishRefreshParts(false, null);
                        } else {
                            if (pageNum == pageNumber) { pageNum -= 1; }
                            getRootView().finishLoadMoreParts(false, null);
                        }
                    }
                });
    }
}
