// Stand-in for the feedback SDK's string table (SDK not served by any registry). Its texts are not
// in the tree, so the stand-in gives the key itself as the text.
package com.pgyersdk.resource;

public class StringResources {

    public static String get(int key) {
        return String.valueOf(key);
    }
}
