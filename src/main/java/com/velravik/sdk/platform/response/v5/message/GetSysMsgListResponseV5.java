/*
 * Splits system messages into two public lists by type, share messages and pay messages, on top of
 * BaseResponse.
 */
package com.velravik.sdk.platform.response.v5.message;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.message.system.SdkPaySysMsg;
import com.velravik.sdk.platform.message.system.SdkShareSysMsg;

import java.util.List;

/** Platform answer: the account's system messages. */
public class GetSysMsgListResponseV5 extends BaseResponse {
    /**
     * Each list stays null until assigned, so one can be null while the other is filled.
     */
    public List<SdkShareSysMsg> shareMsgs;
    public List<SdkPaySysMsg> payMsgs;
}
