/* Stand-in for the chat UI kit: a contact search query. */
package com.netease.nim.uikit.business.contact.core.query;

/** The text searched for; {@link #t9} tells whether it is a run of keypad digits. */
public class TextQuery {
    public final String text;
    /** True when {@link #text} is all digits, so it also matches letters by their phone keys. */
    public final boolean t9;

    public TextQuery(String text) {
        this.text = text;
        this.t9 = text != null && text.matches("[0-9]+");
    }
}
