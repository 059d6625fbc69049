package com.android.dongsport.bean

//app更新实体类
data class UpdataBean(
    val appname: String,
    val apkname: String,
    val verName: String,
    val verCode: String,
    val verMsg: String
)
