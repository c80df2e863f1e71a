package com.velravik.sdk.platform.constant.user;

/** Purpose of a verification code. */
public enum VerifyType {
    USER_REGIST_VERIFY, USER_FIND_PWD_VERIFY
}
