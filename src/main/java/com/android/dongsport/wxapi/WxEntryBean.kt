/*
 * Mutable data holder for access and refresh tokens, expiry, openid, scope and unionid.
 */
package com.android.dongsport.wxapi

data class WxEntryBean(
        var access_token: String,
        var expires_in: Int,
        var refresh_token: String,
        var openid: String,
        var scope: String,
        var unionid: String
)
