// Stand-in for the Baidu location SDK's com.baidu.location.LocationClient, which no registry
// serves: a device stand-in on Android's own LocationManager. start() takes the newest last known
// position of the enabled providers, or else waits for one update of the first enabled provider,
// looks up its address with Android's Geocoder (when isNeedAddress) and hands it to the listeners
// on the main thread: locType 161 when its city is known, else 62 (so too without a provider or
// the permission).
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption locOption = new LocationClientOption();

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public LocationClientOption getLocOption() {
        return locOption;
    }

    public void setLocOption(LocationClientOption locOption) {
        this.locOption = locOption;
    }

    /** Indoor positioning needs the SDK's own service, which Android has not: nothing to switch on. */
    public void startIndoorMode() {
    }

    public void start() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        try {
            List<String> providers = new ArrayList<>(manager.getProviders(true));
            // the passive provider only passes on the others' positions
            providers.remove(LocationManager.PASSIVE_PROVIDER);
            for (String provider : providers) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (newest == null || last.getTime() > newest.getTime())) newest = last;
            }
            if (newest == null && !providers.isEmpty()) {
                manager.requestSingleUpdate(providers.get(0), this::report, Looper.getMainLooper());
                return;
            }
        } catch (SecurityException e) {
            // no location permission: no position
        }
        report(newest);
    }

    /** The Geocoder blocks, so the address is looked up on a thread of its own. */
    private void report(Location position) {
        boolean needAddress = locOption != null && locOption.isNeedAddress;
        new Thread(() -> {
            BDLocation location = new BDLocation();
            if (position != null) {
                location.latitude = position.getLatitude();
                location.longitude = position.getLongitude();
                if (needAddress && Geocoder.isPresent()) {
                    try {
                        List<Address> found = new Geocoder(context).getFromLocation(
                                position.getLatitude(), position.getLongitude(), 1);
                        if (found != null && !found.isEmpty()) {
                            Address address = found.get(0);
                            location.addrStr = address.getAddressLine(0);
                            location.country = address.getCountryName();
                            location.province = address.getAdminArea();
                            location.city = address.getLocality();
                            location.district = address.getSubLocality();
                            location.street = address.getThoroughfare();
                        }
                    } catch (Exception e) {
                        // no geocoder service: the position stays without an address
                    }
                }
            }
            location.locType = location.city != null ? 161 : 62;
            new Handler(Looper.getMainLooper()).post(() -> {
                for (BDAbstractLocationListener listener : listeners) listener.onReceiveLocation(location);
            });
        }).start();
    }
}
