package com.velravik.player.entity;

/** Source of a record player; named only by the record screen's callbacks. */
public class SdRecordDevice {
}
