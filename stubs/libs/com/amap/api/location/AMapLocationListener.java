// Stand-in for the AMap location SDK V1's com.amap.api.location.AMapLocationListener, which no registry serves: hears each
// position that LocationManagerProxy finds, with its address, on the main thread.
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {
    void onLocationChanged(AMapLocation location);
}
