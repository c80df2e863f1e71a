/*
 * Declares a class with no fields; instances carry nothing beyond their type.
 */
package com.qualerix.mobile.lib.xbase.account.event;

public class RefreshSucceedEvent {
}
