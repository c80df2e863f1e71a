package com.qualerix.mobile.lib.entity;

import java.io.Serializable;

/**
 * Base of the SDK's data beans.
 */
public class BaseBean implements Serializable {
}
