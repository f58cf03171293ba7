/* Stand-in for the chat UI kit: string checks. */
package com.netease.nim.uikit.common.util.string;

/** String checks. */
public class StringUtil {
    private StringUtil() {
    }

    /** True for null and for "". */
    public static boolean isEmpty(String input) {
        return input == null || input.length() == 0;
    }
}
