package com.velravik.sdk.device.upgrade;

import com.velravik.sdk.device.DeviceManager;

import u.g_2;
import u.r.p_2;

public class Upgrade {

    private DeviceManager manager;

    private String deviceId;

    private int errorNo;

    private long upgradeTime;


    private Upgrade() {
    }

    private g_2<Upgrade> help(g_2<Integer> observable) {

        return observable.m(new p_2<Integer, g_2<Upgrade>>() {
            @Override
            public g_2<Upgrade> call(Integer integer) {
                errorNo = integer;
                return g_2.h(Upgrade.this);
            }
        });
    }

    public g_2<Upgrade> confirmUpgrade() {
        int i = manager.native_confirmUpgrade(0, this);
        return help(g_2.h(i));
    }


    public g_2<Upgrade> start() {
        return g_2.h(manager.native_startUpgrade(0))
                .m(new p_2<Integer, g_2<Upgrade>>() {
                    @Override
                    public g_2<Upgrade> call(Integer integer) {
                        if (integer != 0 && integer != 9502) {
                            return g_2.b(new Throwable(integer + ""));
                        }
                        return g_2.h(Upgrade.this);
                    }
                });
    }

    public g_2<Upgrade> pause() {
        return help(g_2.h(manager.native_pauseUpgrade(0)));
    }

    public g_2<Upgrade> restore() {
        return help(g_2.h(manager.native_restoreUpgrade(0)));
    }

    public g_2<Upgrade> cancel() {
        return help(g_2.h(manager.native_cancelUpgrade(0)));
    }


    public void setOnUpgradeFailedListener(OnUpgradeFailedListener listener) {
        manager.registerUpgradeFailedListener(listener);
    }

    public void setOnProgressListener(OnProgressListener listener) {
        manager.registerUpgradeProgressListener(listener);
    }

    public void destroy() {
        manager.native_destroyUpgrade(0);
    }

    public void setManager(DeviceManager manager) {
        this.manager = manager;
    }


    public String getDeviceId() {
        return deviceId;
    }

    public int getErrorNo() {
        return errorNo;
    }

    public long getUpgradeTime() {
        return upgradeTime;
    }

    public void setErrorNo(int errorNo) {
        this.errorNo = errorNo;
    }

    public void setDeviceManager(DeviceManager manager) {
        this.manager = manager;
    }
}
