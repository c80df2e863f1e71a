/*
 * Stand-in for the Baidu Location SDK listener com.baidu.location.BDAbstractLocationListener: gets
 * the location results of a LocationClient on the main thread.
 */
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
