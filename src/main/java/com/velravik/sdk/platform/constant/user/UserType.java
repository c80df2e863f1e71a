package com.velravik.sdk.platform.constant.user;

/** Kind of account name. */
public enum UserType {
    PHONE, EMAIL
}
