package com.melteren.watermeter.event;

/**
 * Posted after a lock user was saved; the lock user list reloads on it.
 */
public class LockUserUpdateSuccessEvent {
}
