// Stand-in for the push service's client API, which is not served: the alias callback the app
// implements.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
