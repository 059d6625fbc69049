/*
 * Holds WeChat Pay order fields such as prepay_id and sign as mutable strings, with sign_status
 * the only Boolean.
 */
package com.android.dongsport.bean

data class WXPayBean(
    var appid: String,
    var mch_id: String,
    var nonce_str: String,
    var prepay_id: String,
    var result_code: String,
    var return_code: String,
    var return_msg: String,
    var sign: String,
    var sign_status: Boolean,
    var trade_type: String
)
