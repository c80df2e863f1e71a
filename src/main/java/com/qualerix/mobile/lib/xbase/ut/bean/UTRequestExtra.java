/*
 * Holds up to four extra string key/value pairs that a UTRequestData carries in its extraKvs
 * field. The Lombok builder, getters and setters are all private, so code outside this class can
 * only create instances through the package-private constructor and cannot read or change the
 * fields afterwards.
 */
package com.qualerix.mobile.lib.xbase.ut.bean;

import lombok.AccessLevel;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

/**
 * 扩展键值对（ekN 为键，evN 为值）
 */
@Builder(builderMethodName = "builder",builderClassName = "UTRequestExtraBuilder",access = AccessLevel.PRIVATE)
@Setter(AccessLevel.PRIVATE)
@Getter(AccessLevel.PRIVATE)
public final class UTRequestExtra{

    private String ek1;
    private String ev1;

    private String ek2;
    private String ev2;

    private String ek3;
    private String ev3;

    private String ek4;
    private String ev4;


   UTRequestExtra(String ek1, String ev1, String ek2, String ev2,
                         String ek3, String ev3, String ek4, String ev4) {
        this.ek1 = ek1;
        this.ev1 = ev1;
        this.ek2 = ek2;
        this.ev2 = ev2;
        this.ek3 = ek3;
        this.ev3 = ev3;
        this.ek4 = ek4;
        this.ev4 = ev4;
    }
}
