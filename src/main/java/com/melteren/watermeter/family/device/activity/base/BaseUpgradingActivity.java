/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.melteren.watermeter.family.device.activity.base;

public abstract class BaseUpgradingActivity {
}
