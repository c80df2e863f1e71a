/*
 * Forwards the start and stop of Wi-Fi configuration straight to one model created with the
 * presenter.
 */
package com.velravik.video.addDevice.presenter;

import com.velravik.video.addDevice.entity.WifiInfoEntity;
import com.velravik.video.addDevice.model.ISmartAddModel;
import com.velravik.video.addDevice.model.SmarAddModelImpl;

/** Starts and stops the Wi-Fi configuration of new devices. */
public class SmartAddPresenterImpl {
    /**
     * Stop acts on the same model instance that start used.
     */
    private ISmartAddModel model = new SmarAddModelImpl();

    public void startSmartAdd(WifiInfoEntity entity) {
        model.startSmartAdd(entity);
    }

    public void stopSmartAdd() {
        model.stopSmartAdd();
    }
}
