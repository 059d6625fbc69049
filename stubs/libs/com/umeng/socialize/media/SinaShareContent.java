// Stand-in for the old Umeng social SDK's com.umeng.socialize.media.SinaShareContent, which no registry serves.
package com.umeng.socialize.media;

public class SinaShareContent extends BaseShareContent {
}
