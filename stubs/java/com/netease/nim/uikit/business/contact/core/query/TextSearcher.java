/* Stand-in for the chat UI kit: matches search text. */
package com.netease.nim.uikit.business.contact.core.query;

import java.util.Locale;

/** Matches a query against a text. */
public class TextSearcher {
    private static final String KEYS = "22233344455566677778889999";

    private TextSearcher() {
    }

    /**
     * True when {@code s} contains {@code query}, ignoring case; with {@code t9} the query's digits
     * also match the phone keys of {@code s}'s Latin letters ("4663" matches "Home"). Null never matches.
     */
    public static boolean contains(boolean t9, String s, String query) {
        if (s == null || query == null) {
            return false;
        }
        if (s.toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT))) {
            return true;
        }
        return t9 && keys(s).contains(query);
    }

    private static String keys(String s) {
        StringBuilder keys = new StringBuilder();
        for (char c : s.toLowerCase(Locale.ROOT).toCharArray()) {
            keys.append(c >= 'a' && c <= 'z' ? KEYS.charAt(c - 'a') : c);
        }
        return keys.toString();
    }
}
