/*
 * Sends a WeChat mini-program card to a chat. It builds an API object for the given app id and, if
 * WeChat is not installed, shows a toast and returns without sending. Otherwise it wraps the
 * mini-program id and page path, adds the title, description and thumbnail bytes, and sends the
 * request.
 */
package com.android.dongsport.wxapi;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.commonlibrary.utils.NnToastUtils.ToastUilts;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxShareUtils {
    /**
     * @param context       上下文
     * @param appId         微信APPID
     * @param userName      原始id
     * @param path          路径
     * @param title         小程序title
     * @param description   小程序描述
     * @param thumb         缩略图
     * @param thumbData      缩略图二进制
     */
    public static void shareWeb(Context context,   String appId, String userName, String path, String title,
                                 String description, Bitmap thumb, byte[] thumbData ) {

        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context,appId);
        if (!iwxapi.isWXAppInstalled()) {
            ToastUilts.INSTANCE.showToastString02(context, "您还没有安装微信");
            return;
        }

        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        // Fallback web page for WeChat clients that cannot open mini programs, as the inline
        // comment says.
        miniProgramObj.webpageUrl = "https://open.weixin.qq.com"; // 兼容低版本的网页链接
        // Points the card at the released build of the mini program, not the test or preview
        // builds.
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = userName;     // 小程序原始id
        miniProgramObj.path = path;            //小程序页面路径

        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;                    // 小程序消息title
        msg.description = description;               // 小程序消息desc
        msg.thumbData = thumbData;  // 小程序消息封面图片

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Every share uses this same transaction string, so responses cannot be told apart by
        // transaction.
        req.transaction = "lalala";
        req.message = msg;
        // WXSceneSession sends the card to a chat session rather than to Moments.
        req.scene = SendMessageToWX.Req.WXSceneSession;  // 会话
        iwxapi.sendReq(req);
    }
}
