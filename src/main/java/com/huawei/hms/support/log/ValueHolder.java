/*
 * Holds one private int, which starts at 0 and is exposed only through a getter.
 */
package com.huawei.hms.support.log;

public class ValueHolder {
  private int value = 0;

  public int getValue() {
    return this.value;
  }
}
