// Stand-in for the old Umeng social SDK's com.umeng.socialize.bean.SHARE_MEDIA, which no registry serves: the platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, QZONE, SINA, WEIXIN, WEIXIN_CIRCLE
}
