// Stand-in for the old Umeng social SDK's com.umeng.socialize.weixin.media.CircleShareContent, which no registry serves.
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

public class CircleShareContent extends BaseShareContent {
}
