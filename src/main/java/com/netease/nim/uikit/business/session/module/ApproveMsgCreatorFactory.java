/*
 * Holds one process-wide IApproveMsgCreator and passes createMsg requests to it. If nothing has
 * been registered yet, the callback gets onFailed(1), so registerCreator must run before the first
 * request.
 */
package com.netease.nim.uikit.business.session.module;

import com.netease.nim.uikit.api.model.CreateMessageCallback;

public class ApproveMsgCreatorFactory {
    private static IApproveMsgCreator msgCreator;
    /**
     * A later registration replaces the earlier one; passing null makes createMsg fail again.
     */
    public static void registerCreator(IApproveMsgCreator creator) {
        msgCreator = creator;
    }


    public static void createMsg(String accid, final CreateMessageCallback callback) {
        if (msgCreator == null) {
            callback.onFailed(1);
            return;
        }
        msgCreator.create(accid, callback);
    }
}
