package com.velravik.push;

/** How a push event reached the app. */
public enum PushType {
    PASS_BY, SYS_NOTIFYCATION
}
