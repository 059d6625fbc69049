package com.android.dongsport.bean

import java.util.ArrayList

/**
 * Order record in which every field must be supplied and none may be null, since no parameter has
 * a default. Equality and hashCode cover all fields, including both lists element by element.
 * copy() is shallow, so a copy shares the same interfaceTicketIds and itemTickets lists.
 */
data class SpecificBean(
    var orderId: String, // 订单主键
    var orderType: Int, // 订单类型
    var productId: String, // 商品主键
    var productType: Int, // 商品类型
    var productTitle: String, // 商品标题
    var productSignImg: String, // 商品主图
    var productNum: Int, // 商品购买数量
    var venueId: String, // 商品所属场馆主键
    var venueName: String, // 场馆名称
    var infos: String, // 订单描述
    var orderMoney: Double, // 订单金额
    var oldOrderMoney: Double,// 订单原金额
    var orderDate: String, // 下单日期
    var travelDate: String, // 出行日期
    var state: Int, // 订单状态
    var cancelDate: String,  // 退单或作废时间
    var confirmDate: String, // 出行确认时间
    var linkMan: String, // 联系人
    var linkPhone: String, // 联系电话
    var isConfirm: Int, // 出行是否确认
    var payType: String, // 支付方式
    var payDate: String, // 支付日期
    var interfaceOrderId: String, // 接口订单主键
    var orderPassword: String, // 订单入场密码
    var memOrderMoney: Double, // 订单结算价
    var oldMemOrderMoney: Double, // 订单原结算价
    var printDate: String, // 最近打印时间
    var isPrint: Int, // 是否可打印
    var orderMemo: String, // 订单留言
    var payMinute: Int, // 订单支付时间
    var memberId: String, // 会员主键
    var interfaceTicketIds: ArrayList<String>, // 场馆订单票号
    var interfaceId: Int,// 接口类型Id
    var changeState: String, // 变更状态
    var adjust: String,
    var skuList: String, // SKU列表
    var totalAmount: String, // 总金额
    var operator: String, // 操作人
    var paramBody: String, // 请求参数
    var itemTickets: ArrayList<ItemTicketModel>, // 场馆订单票号
    var isRealName: Int // 是否实名
)
