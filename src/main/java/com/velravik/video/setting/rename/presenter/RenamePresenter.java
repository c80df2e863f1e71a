/*
 * Presenter contract that loads a device's alias and renames it.
 */
package com.velravik.video.setting.rename.presenter;

public interface RenamePresenter {
    void loadData(String deviceId);

    void reName(String deviceId, String alias);
}
