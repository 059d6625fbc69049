// Stand-in for the Baidu location SDK's com.baidu.location.BDLocation, which no registry serves:
// one position found by LocationClient. locType is 161 when the position and its city are known,
// 62 when there is no usable result. The address fields come from Android's Geocoder, or are null.
package com.baidu.location;

public class BDLocation {
    double latitude;
    double longitude;
    int locType;
    String addrStr;
    String country;
    String province;
    String city;
    String district;
    String street;
    String adCode;
    String town;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getLocType() {
        return locType;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getTown() {
        return town;
    }
}
