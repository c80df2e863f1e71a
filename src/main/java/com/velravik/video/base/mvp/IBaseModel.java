package com.velravik.video.base.mvp;

/** Marker of the camera screens' MVP models. */
public interface IBaseModel {
}
