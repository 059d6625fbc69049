// Stand-in for the AMap location SDK V1's com.amap.api.location.AMapLocation, which no registry serves: an Android Location
// with its address (also in the extras under "desc") and district, or null where none was found.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    String address;
    String district;

    public AMapLocation(Location location) {
        super(location);
    }

    public String getAddress() {
        return address;
    }

    public String getDistrict() {
        return district;
    }
}
