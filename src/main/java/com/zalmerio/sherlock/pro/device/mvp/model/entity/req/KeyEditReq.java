/*
 * Holds a key edit request, with private fields reached through getters and setters. The
 * constructor sets only token and key_id. identity, access_type, rules and project_id stay null
 * until their setters are called, so callers build the object in two steps: first construct it,
 * then set whichever of those four fields they need.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.entity.req;

public class KeyEditReq {

    private String token;//登录的用户 Token
    private String key_id;
    private String identity;
    private String access_type;
    private String rules;
    private String project_id;

    public KeyEditReq(String token, String key_id) {
        this.token = token;
        this.key_id = key_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getKey_id() {
        return key_id;
    }

    public void setKey_id(String key_id) {
        this.key_id = key_id;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getAccess_type() {
        return access_type;
    }

    public void setAccess_type(String access_type) {
        this.access_type = access_type;
    }

    public String getRules() {
        return rules;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }

    public String getProject_id() {
        return project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }
}
