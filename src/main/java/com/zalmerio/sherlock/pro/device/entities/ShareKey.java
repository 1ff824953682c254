/*
 * Models a shared key, converts server KeyInfo records into ShareKeys, turns the time window back
 * into rules JSON and builds display text. transformFromKeyInfo parses each record's rules JSON
 * according to its access type into days and beginTime and endTime in epoch seconds. getRules
 * serialises those fields back into the same JSON shapes, and getAccessTypeText formats them for
 * display. Both read the fields that transformFromKeyInfo or a caller has filled.
 */
package com.zalmerio.sherlock.pro.device.entities;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.zalmerio.sherlock.commonsdk.util.WeekdayNames;
import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.KeyInfo;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.VisitorInfo;
import com.zalmerio.sherlockble.bluetooth.crypto.IntUtil;
import com.zalmerio.sherlockble.bluetooth.enumerations.AccessTimeType;
import com.zalmerio.sherlockble.bluetooth.enumerations.IdentityType;
import com.zalmerio.sherlockble.bluetooth.enumerations.NotifyStatus;
import com.zalmerio.sherlockble.bluetooth.enumerations.OfflineStatus;
import com.zalmerio.sherlockblenet.api2.GsonProvider;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ShareKey implements Serializable {
    public String project_id;
    public String token;
    public String name;
    public IdentityType identity;  //身份
    public AccessTimeType accessType; //类型

    /**
     * Held in seconds; the formatting code multiplies by 1000. For Often rules only the hour and
     * minute matter, because parsing anchors them to the current date.
     */
    public long beginTime; //开始时间，如果是access_type为Temp，这里是开始时间年月日时分
    public long endTime; //结束时间，如果是access_type为Temp，这里是结束时间年月日时分
    public String keyId;
    public String lockIds; //锁id
    public String cCode; //国际区号
    public String mobiles; //分享的手机号
    public String rules;
    /**
     * Weekday numbers as strings; getAccessTypeText shows only "1" to "7" and treats "6" and "7"
     * as the weekend.
     */
    public List<String> days = new ArrayList<>(7); //周一到周日的数字
    public List<String> oftenRulesDay = null;
    public RuleTime oftenTimeRules = null;
    public RuleTime tempRules = null;
    public OfflineStatus offline; //断网
    public NotifyStatus notify; //通知


    public static List<ShareKey> transformFromKeyInfo(List<KeyInfo> keyInfos, VisitorInfo visitorInfo) {

        List<ShareKey> result = new ArrayList<>();
        for (KeyInfo keyInfo : keyInfos) {
            ShareKey shareKey = new ShareKey();

            shareKey.accessType = AccessTimeType.fromValue(keyInfo.access_type);
            shareKey.keyId = keyInfo.key_id;
            shareKey.identity = IdentityType.fromValue(keyInfo.identity);

            shareKey.accessType = AccessTimeType.fromValue(keyInfo.access_type);

            // Any key whose rules fail to yield times keeps beginTime and endTime at 0, which
            // getAccessTypeText shows as "".
            shareKey.days.clear();
            shareKey.beginTime = 0;
            shareKey.endTime = 0;

            if (shareKey.accessType == AccessTimeType.Often) {
                // Often rules nest two maps: the Often key, then a weekday number mapped to a
                // RuleTime, e.g. inner {"1":{"start":"08:00","end":"18:00"}}.
                Map<String, Map<String, RuleTime>> rules =
                        GsonProvider.getGson().fromJson(keyInfo.rules, new TypeToken<Map<String, Map<String, RuleTime>>>() {}.getType());

                Map<String, RuleTime> oftenRules = rules == null ? null : rules.get(AccessTimeType.Often.toString());
                if (oftenRules != null && oftenRules.size() > 0) {
                    Set<String> days = oftenRules.keySet();
                    // Every day is recorded, but only the RuleTime of the last day iterated is
                    // kept, so all days end up sharing one start and end.
                    RuleTime oftenRuleTime = null;
                    for (String day : days) {
                        shareKey.days.add(day);
                        oftenRuleTime = oftenRules.get(day);
                    }

                    if (oftenRuleTime != null) {
                        if (!TextUtils.isEmpty(oftenRuleTime.start)) {
                            // Joins the current date with the rule's "HH:mm" and parses it in
                            // local time, then divides by 1000 to store seconds.
                            long startTime = TimeUtils.string2Millis(TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd")) + " " + oftenRuleTime.start, 
                                    new SimpleDateFormat("yyyy-MM-dd HH:mm"));
                            shareKey.beginTime = startTime / 1000;
                        }
                        if (!TextUtils.isEmpty(oftenRuleTime.end)) {
                            long endTime = TimeUtils.string2Millis(TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd")) + " " + oftenRuleTime.end, 
                                    new SimpleDateFormat("yyyy-MM-dd HH:mm"));
                            shareKey.endTime = endTime / 1000;
                        }
                    }
                }
            }
            else if (shareKey.accessType == AccessTimeType.Temp) {
                // Temp rules are one flat map from the Temp key to a RuleTime whose start and end
                // are second counts written as strings.
                Map<String, RuleTime> rules = GsonProvider.getGson()
                        .fromJson(keyInfo.rules, new TypeToken<Map<String, RuleTime>>() {}.getType());
                RuleTime tempRules = rules == null ? null : rules.get(AccessTimeType.Temp.toString());

                if (tempRules != null) {
                    shareKey.beginTime = IntUtil.parseLong(tempRules.start);
                    shareKey.endTime = IntUtil.parseLong(tempRules.end);
                }
            }

            result.add(shareKey);
        }
        return result;
    }

    public String getRules() {
        if (accessType == AccessTimeType.Often) {
            // Often with no days falls through to the final empty string.
            if (days != null && !days.isEmpty()) {
                Calendar beginCalendar = Calendar.getInstance();
                // Seconds back to millis. Only the HH:mm part is written, so every day gets the
                // same window, e.g. 08:00~18:00.
                beginCalendar.setTimeInMillis(beginTime * 1000);
                Calendar endCalendar = Calendar.getInstance();
                endCalendar.setTimeInMillis(endTime * 1000);

                Map<String, Map<String, RuleTime>> rules = new HashMap<>();
                // This local map shadows the field; the loop reads the field through this.days.
                Map<String, RuleTime> days = new HashMap<>();
                for (String day : this.days) {
                    RuleTime time = new RuleTime();
                    time.start = DateFormat.format("HH:mm", beginCalendar).toString();
                    time.end = DateFormat.format("HH:mm", endCalendar).toString();
                    days.put(day, time);
                }
                rules.put(AccessTimeType.Often.getValue(), days);
                return GsonProvider.getGson().toJson(rules);
            }
        }
        else if (accessType == AccessTimeType.Temp) {
            RuleTime ruleTime = new RuleTime();
            // Writes the raw second counts as strings, e.g. 3600 becomes "3600".
            ruleTime.start = String.valueOf(beginTime);
            ruleTime.end = String.valueOf(endTime);

            Map<String, RuleTime> rules = new HashMap<>();
            rules.put(AccessTimeType.Temp.getValue(), ruleTime);

            return GsonProvider.getGson().toJson(rules);
        }
        return "";
    }

    public String getAccessTypeText(Context context) {
        if (accessType == AccessTimeType.Forever) {
            return context.getString(R.string.keys_access_type_preference_forever);
        }
        else if (accessType == AccessTimeType.Often) {
            // Returns "" until days and both times have been set.
            if (days.isEmpty() || beginTime <= 0 || endTime <= 0) {
                return "";
            }
            String timeString = TimeUtils.millis2String(beginTime * 1000,
                    new SimpleDateFormat("HH:mm")) + "~"
                    + TimeUtils.millis2String(endTime * 1000, new SimpleDateFormat("HH:mm"));

            List<String> dayStrings = new ArrayList<>();
            // The work-day label needs exactly five entries with no 6 or 7, so "1".."5" gives it
            // and "1","2","3","4","6" lists the days. Seven entries always count as every day,
            // whatever they contain.
            boolean workDay = days.size() == 5;
            boolean everyDay = days.size() == 7;
            // Sorts the field itself, as strings, which orders single-digit days correctly.
            Collections.sort(days);
            for (String day : days) {
                int x = IntUtil.parseInteger(day);
                // Values outside 1..7 are left out of the joined text but still count toward the
                // size checks above.
                if (x >= 1 && x <= 7) {
                    dayStrings.add(WeekdayNames.getShortWeekday(x));
                }
                if (x == 6 || x == 7) { //If Saturday or Sunday
                    workDay = false;
                }
            }
            String dayString;
            if (everyDay) {
                dayString = context.getString(R.string.keys_access_type_often_everyday);
            }
            else if (workDay) {
                dayString = context.getString(R.string.keys_access_type_often_workday);
            }
            else {
                // For example, days "1" and "3" give the two short weekday names joined by "/".
                dayString = TextUtils.join("/", dayStrings);
            }

            // The day label on one line and "HH:mm~HH:mm" on the next.
            return dayString + "\n" + timeString;
        }
        else if (accessType == AccessTimeType.Temp) {
            if (beginTime <= 0 || endTime <= 0) {
                return "";
            }
            // Both lines come from the same two instants: "yyyy-MM-dd~yyyy-MM-dd", then
            // "HH:mm~HH:mm".
            String dateString = TimeUtils.millis2String(beginTime * 1000,
                            new SimpleDateFormat("yyyy-MM-dd"))
                    + "~"
                    + TimeUtils.millis2String(endTime * 1000, new SimpleDateFormat("yyyy-MM-dd"));
            String timeString = TimeUtils.millis2String(beginTime * 1000,
                    new SimpleDateFormat("HH:mm")) + "~"
                    + TimeUtils.millis2String(endTime * 1000, new SimpleDateFormat("HH:mm"));
            return dateString + "\n" + timeString;
        }


        // Forever and Often are handled above, so this is reached for any other access type or a
        // null one.
        return "";
    }
}
