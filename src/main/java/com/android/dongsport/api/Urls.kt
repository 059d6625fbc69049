package com.android.dongsport.api

/**
 * Server endpoints, all on one base URL. The host is a name, resolved by the platform (in tests
 * and the start command a hosts file maps it to the stand-in server in stubs/server).
 */
object Urls {
    private const val BASE = "http://api.dongsport.example/app/"

    //登录注册
    const val SEND = BASE + "sms/send"
    const val LOGIN = BASE + "login/sms"
    const val LOGIN02 = BASE + "login/password"
    const val AUTHORITY = BASE + "login/wechat"
    const val APPREGIST = BASE + "login/wechat/bind"
    const val GORGET = BASE + "password/reset"

    //首页
    const val indexNext = BASE + "index/next"
    const val HOMEINDEX = BASE + "index"
    const val FINDBYPARENTID = BASE + "area/children"
    const val SPORTLIST = BASE + "sport/list"

    //场馆、门票
    const val VENUELIST = BASE + "venue/list"
    const val VENUETICKET = BASE + "venue/ticket/list"
    const val VENUEDTL = BASE + "venue/detail"
    const val FILLVENUS = BASE + "venue/sites"
    const val TICKETDTLNEW = BASE + "ticket/detail"
    const val TICKETPEICE = BASE + "ticket/price"
    const val CARDDETAILS = BASE + "card/detail"
    const val VIEW_LIST = BASE + "view/list"
    const val VIEW_LIST_DETAILS = BASE + "view/detail"

    //收藏
    const val T_COLLECT = BASE + "collect/add"
    const val F_CANCEL = BASE + "collect/cancel"
    const val COLLECT_LIST = BASE + "collect/list"

    //订单、支付、优惠券
    const val ORDER_BOOK = BASE + "order/book"
    const val PAYSUBMIT = BASE + "pay/submit"
    const val ORDERLIST = BASE + "order/list"
    const val ORDERCANCEL = BASE + "order/cancel"
    const val ORDERDETAIL = BASE + "order/detail" // + "/{orderId}"
    const val COUPONLOG = BASE + "coupon/list"
    const val COUPONLOG_ORDER = BASE + "coupon/order"

    //个人中心
    const val GETMINE = BASE + "member/info"
    const val UPDATAPERSONALDATA = BASE + "member/update"
    const val UPLOAD_PICTURES = BASE + "file/upload"
    const val CHANGEPWD = BASE + "password/change"
    const val LOGOFFUSER = BASE + "member/logoff"
    const val FEEDBACK = BASE + "feedback"
}
