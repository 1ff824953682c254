/*
 * Stores the current project's name, node id and project id in the default SPUtils preferences and
 * mirrors the project id into AppConfig whenever it is saved or read back.
 */
package com.zalmerio.pro.baselibrary.user;

import com.zalmerio.sherlockblenet.config.AppConfig;
import com.blankj.utilcode.util.SPUtils;

public class ProjectManager {
    /**
     * A null name, node id or project id is stored as an empty string, but AppConfig gets
     * projectId as passed, so logout's all-null call sets it to null there.
     */
    public static void saveProjectInfo(String name, String nodeId, String projectId) {
        if (null == name) name = "";
        SPUtils.getInstance().put("project_name", name);

        if (null == nodeId) nodeId = "";
        SPUtils.getInstance().put("project_node_id", nodeId);

        SPUtils.getInstance().put("project_id", null == projectId ? "" : projectId);

        AppConfig.getInstance().setProjectId(projectId);
    }

    public static String projectName() {
        return SPUtils.getInstance().getString("project_name");
    }

    public static String projectNodeId() {
        return SPUtils.getInstance().getString("project_node_id");
    }
    public static String nodeId() {
        return SPUtils.getInstance().getString("node_id");
    }
    public static String projectId() {
        String s = SPUtils.getInstance().getString("project_id");
        AppConfig.getInstance().setProjectId(s);
        return s;
    }
}
