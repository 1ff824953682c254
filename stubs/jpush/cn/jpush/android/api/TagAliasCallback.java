// Stand-in for JPush's TagAliasCallback (cn.jiguang.sdk:jpush, not served here): the type of the last
// parameter of JPushInterface.a (setAliasAndTags), told the result code (0 = success).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    void gotResult(int responseCode, String alias, Set<String> tags);
}
