package com.zalmerio.pro.baselibrary.user;

import com.zalmerio.sherlockblenet.config.AppConfig;
import com.blankj.utilcode.util.ae;

public class ProjectManager {
    /**
     * Null values are stored as empty strings, but AppConfig receives projectId unchanged, even
     * when it is null.
     */
    public static void saveProjectInfo(String name, String nodeId, String projectId) {
        if (null == name) name = "";
        ae.a().a("project_name", name);

        if (null == nodeId) nodeId = "";
        ae.a().a("project_node_id", nodeId);

        ae.a().a("project_id", null == projectId ? "" : projectId);

        AppConfig.getInstance().setProjectId(projectId);
    }

    public static String projectName() {
        return ae.a().b("project_name");
    }

    public static String projectNodeId() {
        return ae.a().b("project_node_id");
    }
    public static String nodeId() {
        return ae.a().b("node_id");
    }
    /**
     * Reading also pushes the stored id into AppConfig, so after this call AppConfig holds the
     * last stored id.
     */
    public static String projectId() {
        String s = ae.a().b("project_id");
        AppConfig.getInstance().setProjectId(s);
        return s;
    }
}
