/*
 * Declares a paged message list. fetchMsgList takes an auth value, a page number and a page size.
 * The view gets each page through addData, where isRefresh separates a replaced first page from an
 * appended one, and it also has loadNoMoreData and onLoadDataError.
 */
package com.zalmerio.sherlock.pro.device.mvp.contract;

import com.zalmerio.sherlock.commonsdk.base.MessageDisplay;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.MsgInfo;
import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

import java.util.List;

public interface MsgListContract {
    interface View2 extends MessageDisplay {
        void addData(List<MsgInfo> data, boolean isRefresh);

        void loadNoMoreData();

        void onLoadDataError(boolean isRefresh);
    }

    interface Model extends IModel {
        Observable<SherlockResponse<List<MsgInfo>>> fetchMsgList(String auth, int pageNum, int pageSize);
    }
}
