/*
 * Declares a class with no fields, methods or declared constructors.
 */
package com.qualerix.mobile.lib.entity.bean.media.cloud.data;

public class ControlsAuthThird {
}
