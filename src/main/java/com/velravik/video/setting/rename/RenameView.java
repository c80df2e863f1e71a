/*
 * Receives a device's current alias, and whether renaming succeeded or failed.
 */
package com.velravik.video.setting.rename;

import com.velravik.video.base.mvp.IBaseView;

/** Renaming a device. */
public interface RenameView extends IBaseView {
    void onGetAlias(String alias);

    void onRenameFail();

    void onRenameSucc();
}
