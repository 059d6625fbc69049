// Stand-in for the Baidu location SDK's com.baidu.location.BDAbstractLocationListener, which no
// registry serves: hears each position a LocationClient finds, on the main thread.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
