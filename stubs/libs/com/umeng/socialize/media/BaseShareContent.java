// Stand-in for the old Umeng social SDK's com.umeng.socialize.media.BaseShareContent, which no registry serves: one platform's share text, title, link and picture.
package com.umeng.socialize.media;

public class BaseShareContent {
    String shareContent;
    String title;
    String targetUrl;
    UMImage image;

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setShareMedia(UMImage image) {
        this.image = image;
    }

    public void setShareImage(UMImage image) {
        this.image = image;
    }
}
