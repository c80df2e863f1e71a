/*
 * Callback contract notified when a view folds or unfolds.
 */
package com.melteren.watermeter.family.device.activity.product.curtain.foldview;

public interface FoldStateListener {
    void onFold();
    void onUnfold();
}
