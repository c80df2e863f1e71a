/*
 * Runtime-visible type annotation that tags an API interface with one of three platform
 * generations, so reflection can read it.
 */
package com.velravik.sdk.http.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Platform API generation an interface belongs to. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ApiVersion {
    Version value();

    enum Version {
        CMS_V3, CMS_V4, CMS_V5
    }
}
