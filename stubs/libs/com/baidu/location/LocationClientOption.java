// Stand-in for the Baidu location SDK's com.baidu.location.LocationClientOption, which no registry
// serves: isNeedAddress asks LocationClient for the address of the position. isNeedNewVersionRgc
// (the SDK's newer address format) changes nothing here.
package com.baidu.location;

public class LocationClientOption {
    public boolean isNeedAddress;
    public boolean isNeedNewVersionRgc;
}
