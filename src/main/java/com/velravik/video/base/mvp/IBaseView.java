package com.velravik.video.base.mvp;

/** Marker of the camera screens' MVP views. */
public interface IBaseView {
}
