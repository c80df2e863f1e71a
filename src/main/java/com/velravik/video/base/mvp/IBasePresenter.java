package com.velravik.video.base.mvp;

/** Marker of the camera screens' MVP presenters. */
public interface IBasePresenter {
}
