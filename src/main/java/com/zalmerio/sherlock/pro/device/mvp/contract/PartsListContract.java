/*
 * Declares a paged parts list. fetchPartsList takes a token, a page number and a page size. The
 * view receives refreshed and appended PartsListResp pages through two separate methods, and each
 * call carries a show flag.
 */
package com.zalmerio.sherlock.pro.device.mvp.contract;

import com.zalmerio.sherlock.commonsdk.base.MessageDisplay;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.PartsListResp;
import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

import java.util.List;

public interface PartsListContract {
    interface View2 extends MessageDisplay {
        void finishRefreshParts(boolean show, List<PartsListResp> data);

        void finishLoadMoreParts(boolean show, List<PartsListResp> data);
    }

    interface Model extends IModel {
        Observable<SherlockResponse<List<PartsListResp>>> fetchPartsList(String token, int pageNum, int pageSize);
    }
}
