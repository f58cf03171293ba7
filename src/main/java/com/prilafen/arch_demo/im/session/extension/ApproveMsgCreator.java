package com.prilafen.arch_demo.im.session.extension;

import com.netease.nim.uikit.api.model.CreateMessageCallback;
import com.netease.nim.uikit.business.session.module.IApproveMsgCreator;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * The app's approval message: a P2P message to the account carrying an ApproveAttachment whose
 * button (去审批) opens the approval page. SessionHelper registers it at start.
 */
public class ApproveMsgCreator implements IApproveMsgCreator {
    static final String CONTENT = "您有一条新的审批待处理";
    static final String OPERATION_APPROVE = "去审批";

    @Override
    public void create(String accId, CreateMessageCallback callback) {
        IMMessage message = MessageBuilder.createCustomMessage(accId, SessionTypeEnum.P2P,
                new ApproveAttachment(CONTENT, OPERATION_APPROVE));
        callback.onSuccess(message);
    }
}
