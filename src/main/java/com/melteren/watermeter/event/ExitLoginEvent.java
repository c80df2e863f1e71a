package com.melteren.watermeter.event;

/**
 * Posted when the login has expired (retCode "1070") or the user logs out; the main screens log out on it.
 */
public class ExitLoginEvent {
}
