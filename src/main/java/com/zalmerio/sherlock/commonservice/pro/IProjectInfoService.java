/*
 * ARouter provider contract returning the project id, project node id and current node id.
 */
package com.zalmerio.sherlock.commonservice.pro;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IProjectInfoService extends IProvider {
    String projectNodeId();

    String projectId();

    String currentNodeId();
}
