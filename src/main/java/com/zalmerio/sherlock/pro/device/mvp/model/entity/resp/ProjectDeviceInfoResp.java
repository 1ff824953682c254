/*
 * Holds one device record as strings plus a nested count object and a list of nodes; both nested
 * values stay null when they are not assigned.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.entity.resp;

import java.util.List;

public class ProjectDeviceInfoResp {

    public String lock_id;
    public String lock_name;
    public String lock_alias;
    public String battery;
    public String mac_address;
    public String sn;
    public String model;
    public String md5_device_uuid;
    public String init_user_id;
    public String project_id;
    public String status;
    public String notify;
    public String update_time;
    public String create_time;
    public String battery_status;
    public String allow_init;

    public CountBean count;
    public List<NodeBean> node;

    /**
     * Keeps its three counts as strings, so inuse_count, pause_count and expired_key_count need
     * parsing before any arithmetic.
     */
    public static class CountBean {

        public String inuse_count;
        public String pause_count;
        public String expired_key_count;
    }

    /**
     * Each node pairs a node_id with a name.
     */
    public static class NodeBean {

        public String node_id;
        public String name;
    }
}
