/*
 * Wraps one device firmware upgrade session: each control method calls a native operation on the
 * DeviceManager and returns an Observable that emits this same session. Because each native call
 * sits inside Observable.just or runs before it, the operation runs when the method is called, not
 * on subscription. setManager or setDeviceManager must be called first, or every control call
 * fails with a NullPointerException.
 */
package com.velravik.sdk.device.upgrade;

import com.velravik.sdk.device.DeviceManager;

import rx.Observable;
import rx.functions.Func1;

public class Upgrade {

    private DeviceManager manager;

    private String deviceId;

    private int errorNo;

    private long upgradeTime;


    private Upgrade() {
    }

    /**
     * Copies the native status code into errorNo and re-emits this session, so callers read
     * getErrorNo after the emission; a non-zero code is not turned into an error here.
     */
    private Observable<Upgrade> help(Observable<Integer> observable) {

        return observable.flatMap(new Func1<Integer, Observable<Upgrade>>() {
            @Override
            public Observable<Upgrade> call(Integer integer) {
                errorNo = integer;
                return Observable.just(Upgrade.this);
            }
        });
    }

    public Observable<Upgrade> confirmUpgrade() {
        int i = manager.native_confirmUpgrade(0, this);
        return help(Observable.just(i));
    }


    public Observable<Upgrade> start() {
        return Observable.just(manager.native_startUpgrade(0))
                .flatMap(new Func1<Integer, Observable<Upgrade>>() {
                    @Override
                    public Observable<Upgrade> call(Integer integer) {
                        // Only results 0 and 9502 count as started; any other code becomes an
                        // error whose message is the code as text, e.g. 17 gives the message "17".
                        if (integer != 0 && integer != 9502) {
                            return Observable.error(new Throwable(integer + ""));
                        }
                        return Observable.just(Upgrade.this);
                    }
                });
    }

    public Observable<Upgrade> pause() {
        return help(Observable.just(manager.native_pauseUpgrade(0)));
    }

    public Observable<Upgrade> restore() {
        return help(Observable.just(manager.native_restoreUpgrade(0)));
    }

    public Observable<Upgrade> cancel() {
        return help(Observable.just(manager.native_cancelUpgrade(0)));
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
