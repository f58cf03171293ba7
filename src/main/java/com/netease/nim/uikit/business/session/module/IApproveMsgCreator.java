/*
 * Strategy that builds a message for an account id and reports the outcome through the callback.
 */
package com.netease.nim.uikit.business.session.module;

import com.netease.nim.uikit.api.model.CreateMessageCallback;

public interface IApproveMsgCreator
{
    void create(String accId, final CreateMessageCallback callback);
}
