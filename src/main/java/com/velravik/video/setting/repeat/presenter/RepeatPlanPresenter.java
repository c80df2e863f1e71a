/*
 * Presenter contract with one call that loads the repeat choices.
 */
package com.velravik.video.setting.repeat.presenter;

public interface RepeatPlanPresenter {
    void loadList();
}
