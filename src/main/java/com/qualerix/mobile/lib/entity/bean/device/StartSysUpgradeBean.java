/*
 * Declares a class with no fields, methods or declared constructors.
 */
package com.qualerix.mobile.lib.entity.bean.device;

public class StartSysUpgradeBean {
}
