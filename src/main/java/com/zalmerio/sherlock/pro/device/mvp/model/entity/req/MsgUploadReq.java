/*
 * Body for uploadMessages. It has no constructor, so token and data start as null.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.entity.req;

public class MsgUploadReq {
    public String token;//登录的用户 Token
    public String data;

}
