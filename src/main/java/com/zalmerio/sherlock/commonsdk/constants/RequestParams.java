/*
 * Parameter names for token, project, paging and accessory fields sent in requests.
 */
package com.zalmerio.sherlock.commonsdk.constants;

public interface RequestParams {
    String KEY_TOKEN = "token";
    String KEY_PROJECT_ID = "project_id";
    String KEY_COUNT = "count";
    String KEY_PAGE = "page";
    String KEY_ACCESSORY_ID = "accessory_id";
}
