/*
 * Event topic names grouped by prefix: each child topic extends its parent with a slash, as
 * "DEVICE/added" sits under "DEVICE" and "key/share/identity" under "key/share".
 */
package com.zalmerio.sherlock.pro.device.constants;

public interface EventTopics {
    String userTopic = "user";
    /**
     * The device topics are upper case while the other groups are lower case, so the device prefix
     * has to match in exactly that case.
     */
    String deviceTopic = "DEVICE";
    String deviceNameTopic = "DEVICE/name";
    String deviceChangeTopic = "DEVICE/change";
    String deviceAddedTopic = "DEVICE/added";
    String deviceDeletedTopic = "DEVICE/deleted";
    String deviceRemovedTopic = "DEVICE/removed";
    String fingerprintOrPwdTopic = "fingerprint_or_pwd";
    String fingerprintOrPwdAddedTopic = "fingerprint_or_pwd/added";
    String partTopic = "part";
    String partRefreshListTopic = "part/refresh_list";
    String partRelateDeviceTopic = "part/relate_device";
    String partRefreshNameTopic = "part/refresh_name ";
    String keyTopic = "key";
    String keyShareTopic = "key/share";
    String keyShareIdentityTopic = "key/share/identity";
    String keyShareAccessTypeTopic = "key/share/access_type";
    String keyDetailTopic = "key/detail";
    String keyRefreshUserTopic = "key/refresh_user ";
    String keyRefreshUserStatusTopic = "key/refresh_user /status ";
}
