/* Stand-in for the IM SDK: message attachment. */
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

/** Content of a message beyond its text; the app defines its own kinds. */
public interface MsgAttachment extends Serializable {
    /** The attachment as JSON; {@code send} tells whether it is being sent. */
    String toJson(boolean send);
}
