/*
 * Names the push channels and gives each a fixed int code from 1 to 7 in declaration order;
 * value() returns the code and getPlatform() maps it back.
 */
package com.velravik.push;

public enum PushPlatform {
    Velravik(1),
    FCM(2),
    XiaoMi(3),
    Huawei(4),
    Tencent_Xg(5),
    Baidu(6),
    Ali(7);

    private int value;
    PushPlatform(int value) {
        this.value = value;
    }

    public static PushPlatform getPlatform(int value){
        PushPlatform platform = null;
        switch (value) {
            case 1:
                platform = Velravik;
                break;
            case 2:
                platform = FCM;
                break;
            case 3:
                platform = XiaoMi;
                break;
            case 4:
                platform = Huawei;
                break;
            case 5:
                platform = Tencent_Xg;
                break;
            case 6:
                platform = Baidu;
                break;
            case 7:
                platform = Ali;
                break;
            // Any code outside 1..7, such as 0 or 8, leaves platform null, so the caller gets null
            // back.
            default:

        }
        return platform;
    }

    public int value() {
        return this.value;
    }
}
