/*
 * Holds a fixed sign key with its getter, and maps a numeric payment type to a Chinese label while
 * logging each type it receives. Codes 1 to 5 and 7 to 13 have labels; 6, zero, negatives and any
 * other code give 其他支付.
 */
package com.android.dongsport.utils

import com.android.baihuihua.utils.HFQLogUtils

class ContentUtils {
    companion object {
        private var SIGN = "sign"
        fun getSIGN(): String {
            return ContentUtils.SIGN
        }
        fun PaymentMethod(type: Int):String{
            HFQLogUtils.e("返回的type:${type}")
            return when(type){
                1  ->   "微信支付"
                2  ->   "支付宝支付"
                3  ->   "银联支付"
                4  ->   "会员卡支付"
                5  ->   "现金支付"
                7  ->   "银联B扫C支付"
                8  ->   "银联小程序支付"
                9  ->   "银联C扫B支付"
                10 -> "转账支付"
                11 -> "微信h5支付"
                12 -> "POS支付支付"
                13 -> "微信代理支付支付"
                else -> "其他支付"
            }
        }
    }

}
