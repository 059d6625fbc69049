package com.android.dongsport.wxapi

/**
 * WeChat user profile. Property names mirror the response keys, and sex is a numeric code.
 */
data class WxMineBean(
        //用户唯一标识
        var openid: String,
        //用户昵称
        var nickname: String,
        //用户性别
        var sex: Int,
        //语言
        var language: String,
        //城市
        var city: String,
        //省
        var province: String,
        //国家
        var country: String,
        //头像
        var headimgurl: String,
        //用户在公众号中的统一id
        var unionid: String
)
