/*
 * Plain serializable user record that login and updateUserInfo copy into KeyValueStore and the
 * shared Account; they don't read the im_ fields.
 */
package com.zalmerio.pro.baselibrary.user;

import java.io.Serializable;

public class UserInfoResp implements Serializable {
    public String uid;
    public String name;
    public String c_code;
    public String im_c_code;
    public String mobile;
    public String im_mobile;
    public String email;
    public String im_email;
    public String pic;
    public String user_root_node_id;
    public String token;
    public String login_time;
}
