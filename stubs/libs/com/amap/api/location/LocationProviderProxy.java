// Stand-in for the AMap location SDK V1's com.amap.api.location.LocationProviderProxy, which no registry serves: the name of AMap's network positioning.
package com.amap.api.location;

public class LocationProviderProxy {
    public static final String AMapNetwork = "lbs";
}
