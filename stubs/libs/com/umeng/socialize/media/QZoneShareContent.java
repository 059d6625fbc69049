// Stand-in for the old Umeng social SDK's com.umeng.socialize.media.QZoneShareContent, which no registry serves.
package com.umeng.socialize.media;

public class QZoneShareContent extends BaseShareContent {
}
