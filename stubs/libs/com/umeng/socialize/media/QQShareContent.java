// Stand-in for the old Umeng social SDK's com.umeng.socialize.media.QQShareContent, which no registry serves.
package com.umeng.socialize.media;

public class QQShareContent extends BaseShareContent {
}
