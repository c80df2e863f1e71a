package com.briririo.cameramodule.callback;

import com.briririo.cameramodule.resp.EventPosinfo;

import java.util.List;

/**
 * Recorded events found by an event list query (null when the query failed).
 */
public interface IEventListCallBack {

    void eventListResp(List<EventPosinfo> events, boolean isLast, boolean isTimeout);
}
