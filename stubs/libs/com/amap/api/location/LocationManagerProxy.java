// Stand-in for the AMap location SDK V1's com.amap.api.location.LocationManagerProxy, which no registry serves: a device
// stand-in on Android's own LocationManager. AMap's "lbs" positioning is Android's network provider, and its GPS as
// well after setGpsEnable(true); any other name is Android's provider of that name. A negative minTime asks for one
// position only. Addresses come from Android's Geocoder. With no position known, getLastKnownLocation answers an empty
// location at 0.0, 0.0 (which its callers read as "no position").
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocationManagerProxy {
    private final Context context;
    private final LocationManager manager;
    private final Map<AMapLocationListener, LocationListener> requests = new HashMap<>();
    private boolean gpsEnable;

    private LocationManagerProxy(Context context) {
        this.context = context;
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** Each screen gets its own proxy, so destroying one leaves the others' requests alone. */
    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy(context);
    }

    public void setGpsEnable(boolean enable) {
        gpsEnable = enable;
    }

    public void requestLocationData(String provider, final long minTime, float minDistance,
            final AMapLocationListener listener) {
        removeUpdates(listener);
        LocationListener request = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (minTime < 0) removeUpdates(listener);
                listener.onLocationChanged(toAMapLocation(location));
            }
        };
        requests.put(listener, request);
        try {
            for (String name : providers(provider)) {
                manager.requestLocationUpdates(name, Math.max(minTime, 0), minDistance, request, Looper.getMainLooper());
            }
        } catch (SecurityException | IllegalArgumentException e) {
            // no location permission, or no such provider: no position comes
        }
    }

    public AMapLocation getLastKnownLocation(String provider) {
        Location newest = null;
        try {
            for (String name : providers(provider)) {
                Location last = manager.getLastKnownLocation(name);
                if (last != null && (newest == null || last.getTime() > newest.getTime())) newest = last;
            }
        } catch (SecurityException | IllegalArgumentException e) {
            // no location permission, or no such provider: no position
        }
        return newest != null ? toAMapLocation(newest) : new AMapLocation(new Location(provider));
    }

    public void removeUpdates(AMapLocationListener listener) {
        LocationListener request = requests.remove(listener);
        if (request != null) manager.removeUpdates(request);
    }

    public void destroy() {
        for (LocationListener request : requests.values()) manager.removeUpdates(request);
        requests.clear();
    }

    private List<String> providers(String provider) {
        List<String> names = new ArrayList<>();
        if (LocationProviderProxy.AMapNetwork.equals(provider)) {
            names.add(LocationManager.NETWORK_PROVIDER);
            if (gpsEnable) names.add(LocationManager.GPS_PROVIDER);
        } else {
            names.add(provider);
        }
        return names;
    }

    private AMapLocation toAMapLocation(Location position) {
        AMapLocation location = new AMapLocation(position);
        if (Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(context).getFromLocation(
                        position.getLatitude(), position.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    location.address = found.get(0).getAddressLine(0);
                    location.district = found.get(0).getSubLocality();
                    Bundle extras = new Bundle();
                    extras.putString("desc", location.address);
                    location.setExtras(extras);
                }
            } catch (Exception e) {
                // no geocoder service: the position stays without an address
            }
        }
        return location;
    }
}
