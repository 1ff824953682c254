/*
 * String keys naming stored user session, device, project, node, lock and channel values; as
 * interface fields they are implicitly public static final.
 */
package com.zalmerio.sherlock.commonsdk.constants;

public interface PrefKeys {
    String KEY_USER_TOKEN = "user_token";
    String KEY_USER_ID = "user_id";
    String KEY_USER_LOGIN_TIME = "user_login_time";
    String KEY_IMEI = "imei";
    String KEY_PROJECT_NODE_ID = "project_node_id";
    String KEY_NODE_ID = "node_id";
    String KEY_PROJECT_NAME = "project_name";
    String KEY_PROJECT_ID = "project_id";
    String KEY_SP_LOCK_ID = "sp_key_lock_id";
    String KEY_CHANNEL = "CHANNEL";
}
