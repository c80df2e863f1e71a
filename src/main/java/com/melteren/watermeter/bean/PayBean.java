/*
 * Declares PayBean as a subclass of BaseJsonModel with no fields or methods of its own.
 */
package com.melteren.watermeter.bean;

import com.melteren.watermeter.base.BaseJsonModel;

public class PayBean extends BaseJsonModel {
}
