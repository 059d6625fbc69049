/*
 * Holds one bookable time slot's prices, session count, lock state and ids, along with the
 * contact, phone and time taken from the selection screen, as one serializable record.
 */
package com.android.dongsport.bean

import java.io.Serializable

/**
 * As a data class, equals and hashCode cover all sixteen fields, and every field is var, so
 * changing one after storing the object in a hash-based set or map can make it unfindable;
 * serialization works because each field type is serializable.
 */
data class SaasPriceListBean(
        /**
         * 选择时间
         */
        var venueSiteInfoName: String,

        /**
         * 可用时间段id, 成倍的id
         */
        var venueSiteInfoId:String,

        /**
         * 原价
         */
        var cost:Double,

        /**
         * 优惠价格
         */
        var price:Double,

        /**
         * 平台价格
         */
        var salePrice:Double,

        /**
         * 市场价格
         */
        var marketPrice:Double,

        /**
         * 场次数量
         */
        var num:Int,

        /**
         * 是否打包
         */
        var needGroup : Boolean,

        /**
         * 可用时间段, 09:00~10:00
         */
        var range :String,

        /**
         * 锁定类型，-1永久不解锁，0不锁定，1锁场，2锁定异常时间。
         */
        var lockType : Int,

        /**
         * 锁场id，用于取消锁场。锁场、锁定异常时间时返回，永久不解锁时为0.
         */
        var lockId : Long,

        /**
         * 套餐id，用于下单
         */
        var packageId : Int,

        /**
         * 订单id
         */
        var orderId : Long,

        /**
         * 选择界面联系人
         */
        var linkMan : String,

        /**
         * 选择界面电话
         */
        var mobile : String,

        /**
         * 选择界面时间
         */
        var time : String

) : Serializable
