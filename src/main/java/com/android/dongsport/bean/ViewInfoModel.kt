package com.android.dongsport.bean

/**
 * Price, grade, distance and coordinates are Strings, so they must be parsed before any arithmetic
 * or sorting by value. No field is nullable. Equality compares all thirty fields, so two copies of
 * one venue with different distance are unequal.
 */
data class ViewInfoModel(
        val viewId: String,//场馆编号
        val viewName: String,//场馆名称
        val address: String,//场馆地址
        val openHour: String,//开始营业时间
        val closeHour: String,//结束营业时间
        val phone: String,//联系电话
        val description: String,//场馆描述
        val fax: String,//传真
        val ticketCount: Int,//票数量
        val saleCount: Int,//售出票数量
        val saleMoney: String,//售价
        val saleOrder: Int,//排序
        val spell: String,//普通拼音
        val spellMin: String,//简拼
        val areaId: Long,//该场馆所属城市或地区id
        val areaName: String,//城市
        val website: String,//网址
        val state: Int,//状态
        val viewName2: String,//场馆别名
        val longitude: String,//经度
        val latitude: String,//纬度
        val custclass: String,//场馆类型
        val engName: String,//场馆英文名称
        val playTime: String,//游览所需时间
        val signImg: String,//场馆兑换机地址
        val img: String,//场馆图片地址
        val grade: String,//场馆评分
        val memo: String,//备注
        val distance: String,//离本馆距离
        val minPrice: String//最小售价
) {
}
