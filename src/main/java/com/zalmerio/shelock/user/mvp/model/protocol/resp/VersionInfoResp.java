/*
 * Update details handed whole to showNewVersion; all four fields are strings, flags included.
 */
package com.zalmerio.shelock.user.mvp.model.protocol.resp;

import java.io.Serializable;

/**
 * 查询App更新信息
 */
public class VersionInfoResp implements Serializable {

    public String ver;
    public String ver_url;
    public String ver_log;
    public String is_major;
}
