/*
 * Response holder for four strings: an auth key, an update time, a login key and a session key.
 * Each has a plain getter and setter and stays null until it is set.
 */
package com.zalmerio.sherlockblenet.entity.resp;

public class DeviceAuthResp {
    private String auth_key;
    /**
     * Kept as a string, and nothing here parses it.
     */
    private String update_time;
    private String login_key;
    private String session_key;

    public String getAuth_key() {
        return auth_key;
    }

    public void setAuth_key(String auth_key) {
        this.auth_key = auth_key;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getLogin_key() {
        return login_key;
    }

    public void setLogin_key(String login_key) {
        this.login_key = login_key;
    }

    public String getSession_key() {
        return session_key;
    }

    public void setSession_key(String session_key) {
        this.session_key = session_key;
    }
}
