/*
 * Builds fixed lists of labels paired with icons, boolean flags or both, and maps a few code
 * strings to display values. Every list builder allocates a new ArrayList and fills it in a fixed
 * order, so a caller can change items or flags in its copy without affecting the next call.
 * IconBean pairs a mipmap resource with a label, FlagBean a boolean with a label, and IconFlagBean
 * holds all three. The object keeps no state between calls.
 */
package com.android.dongsport.utils

import com.android.dongsport.R
import com.android.dongsport.bean.FlagBean
import com.android.dongsport.bean.IconBean
import com.android.dongsport.bean.IconFlagBean

object ListUtils {

    /**
     * 首页导航栏列表
     */
    fun homeTitleList(): ArrayList<IconBean> {
        // Eight entries, the last labelled 全部; a caller that picks items by position depends on
        // this order.
        var list = ArrayList<IconBean>()
        list.clear()
        list.add(IconBean(R.mipmap.home_yumaoqiu_logo, "羽毛球"))
        list.add(IconBean(R.mipmap.home_lanqiu_logo, "篮球"))
        list.add(IconBean(R.mipmap.home_youyong_logo, "游泳"))
        list.add(IconBean(R.mipmap.home_pingpang_logo, "乒乓球"))
        list.add(IconBean(R.mipmap.home_zuqiu_logo, "足球"))
        list.add(IconBean(R.mipmap.home_wangqiu_logo, "网球"))
        list.add(IconBean(R.mipmap.home_jianshen_logo, "健身"))
        list.add(IconBean(R.mipmap.home_gengduo_logo, "全部"))
        return list
    }

    /**
     * 个人中心我的订单列表
     */
    fun mineTitleList(): ArrayList<IconBean> {
        // Four order-status entries, in display order from all orders to refunds.
        var list = ArrayList<IconBean>()
        list.clear()
        list.add(IconBean(R.mipmap.mine_order, "全部订单"))
        list.add(IconBean(R.mipmap.mine_order_valid, "有效订单"))
        list.add(IconBean(R.mipmap.mine_order_payment, "待支付订单"))
        list.add(IconBean(R.mipmap.mine_refund, "退款"))
        return list
    }

    /**
     * 个人中心列表
     */
    fun mineList(): ArrayList<IconBean> {
        var list = ArrayList<IconBean>()
        list.clear()
        list.add(IconBean(R.mipmap.icon_shoucang, "我的收藏"))
        list.add(IconBean(R.mipmap.icon_shoucangquan, "优惠券"))
        list.add(IconBean(R.mipmap.icon_mine_vipcard, "会员卡"))
        list.add(IconBean(R.mipmap.icon_tongzhi, "通知"))
        return list
    }

    /**
     * 个人中心列表
     */
    fun mineotherList(): ArrayList<IconBean> {
        var list = ArrayList<IconBean>()
        list.clear()
        list.add(IconBean(R.mipmap.icon_xieyi, "协议及条款"))
        list.add(IconBean(R.mipmap.icon_yijian, "意见反馈"))
        list.add(IconBean(R.mipmap.icon_guanyu, "关于动网"))
        list.add(IconBean(R.mipmap.icon_setting, "设置"))
        list.add(IconBean(R.mipmap.icon_dianhua, "客服热线"))
        return list
    }

    /**
     * 羽毛球馆列表
     */
    fun BadmintonList(): ArrayList<FlagBean> {
        // Four filter titles, each built with its flag false, so every call returns a list with no
        // flag set.
        var list = ArrayList<FlagBean>()
        list.clear()
        list.add(FlagBean(false, "附近"))
        list.add(FlagBean(false, "区域"))
        list.add(FlagBean(false, "运动类型"))
        list.add(FlagBean(false, "价格"))
        return list
    }

    /**
     * 门票筛选标题列表
     */
    fun TicketList(): ArrayList<FlagBean> {
        // Keeps the same first two titles as BadmintonList, with one different third title in
        // place of the last two, again with every flag false.
        var list = ArrayList<FlagBean>()
        list.clear()
        list.add(FlagBean(false, "附近"))
        list.add(FlagBean(false, "区域"))
        list.add(FlagBean(false, "景点级别"))
        return list
    }

    /**
     * 支付方式
     */
    fun payList(): ArrayList<IconFlagBean> {
        var list = ArrayList<IconFlagBean>()
        list.clear()
        // Only the first entry is built with true, so a new list always has WeChat Pay flagged and
        // Alipay not.
        list.add(IconFlagBean(R.mipmap.icon_wx_pay_logo, true, "微信支付"))
        list.add(IconFlagBean(R.mipmap.icon_zfb_pay_logo, false, "支付宝支付"))
        return list
    }

    /**
     * 价格排序参数获取
     */
    fun getParameter(content: String): String {
        // Maps the two price-order labels to their code strings: 低价优先 gives "3" and 高价优先 gives
        // "2". Any other label, including one with extra spaces, matches no branch and returns the
        // initial value unchanged.
        var data = ""
        when (content) {
            "低价优先" -> data = "3"
            "高价优先" -> data = "2"
        }
        return data
    }

    /**
     * 根据设施编号获取设施图标及名称
     */

    fun GetFacilities(num: String): IconBean {
        // Codes 1 to 9 match both with and without a leading zero, so "5" and "05" both give 热水淋浴,
        // while codes from 10 up match only their exact text. Codes 4 (and "04"), 20 and 23, like
        // any other text, fall to the else branch, which returns 其他 with the same icon as parking.
        // Some icons are shared: 8 and 11 both use the changing-room icon, and 12 and 24 both use
        // the invoice icon.
        return when(num){
            "1","01"  -> IconBean(R.mipmap.icon_wifi,"WI-FI")
            "2","02"  -> IconBean(R.mipmap.icon_p,"停车场")
            "3","03"  -> IconBean(R.mipmap.icon_xiuxiqu,"休息区")
            "5","05"  -> IconBean(R.mipmap.icon_linyu,"热水淋浴")
            "6","06"  -> IconBean(R.mipmap.icon_zulin,"装备租赁")
            "7","07"  -> IconBean(R.mipmap.icon_shipinyinpin,"食品饮食")
            "8","08"  -> IconBean(R.mipmap.icon_gengyishi,"更衣室")
            "9","09"  -> IconBean(R.mipmap.icon_cedeng,"侧灯")
            "10"  ->  IconBean(R.mipmap.icon_kongtiao,"中央空调")
            "11"  -> IconBean(R.mipmap.icon_gengyishi,"内部配置更衣室")
            "12"  -> IconBean(R.mipmap.icon_fapiao,"场馆提供发票")
            "13"  -> IconBean(R.mipmap.icon_tingcheyouhui,"停车收费，客户优惠")
            "14"  -> IconBean(R.mipmap.icon_mianfeichuwugui,"免费储物柜")
            "15"  -> IconBean(R.mipmap.icon_mianfeizhuangbei,"免费装备")
            "16"  -> IconBean(R.mipmap.icon_mianfeilinyu,"免费淋浴提供洗浴用品")
            "17"  -> IconBean(R.mipmap.icon_yinshuiji,"免费饮用水和热水供应")
            "18"  -> IconBean(R.mipmap.icon_congdianbao,"充电宝")
            "19"  -> IconBean(R.mipmap.icon_wuyanqu,"无烟区")
            "21"  -> IconBean(R.mipmap.icon_shouhuoji,"贩卖机")
            "22"  -> IconBean(R.mipmap.icon_chuwugui,"储物柜")
            "24"  -> IconBean(R.mipmap.icon_fapiao,"发票")
            "25"  -> IconBean(R.mipmap.icon_zhenbing,"真冰")
            "26"  -> IconBean(R.mipmap.icon_fangzhenbing,"仿真冰")
            "27"  -> IconBean(R.mipmap.icon_shuihu,"水壶")
            else -> IconBean(R.mipmap.icon_p,"其他")
        }
    }

    /**
     * 运动类型
     */
    fun Getmotion(): ArrayList<IconFlagBean> {
        // Twenty sport types, each with its own icon and its flag false, so a new list has no flag
        // set.
        var list = ArrayList<IconFlagBean>()
        list.clear()
        list.add(IconFlagBean(R.mipmap.motion_yumaoqiu,false, "羽毛球"))
        list.add(IconFlagBean(R.mipmap.motion_youyong,false, "游泳"))
        list.add(IconFlagBean(R.mipmap.motion_beibao, false,"户外"))
        list.add(IconFlagBean(R.mipmap.motion_gaoerfu, false,"高尔夫"))
        list.add(IconFlagBean(R.mipmap.motion_lanqiu,false, "篮球"))
        list.add(IconFlagBean(R.mipmap.motion_wangqiu, false,"网球"))
        list.add(IconFlagBean(R.mipmap.motion_zuqiu,false, "足球"))
        list.add(IconFlagBean(R.mipmap.motion_yujia, false,"瑜伽"))
        list.add(IconFlagBean(R.mipmap.motion_bangqiu,false, "棒球"))
        list.add(IconFlagBean(R.mipmap.motion_jianshen,false, "健身"))
        list.add(IconFlagBean(R.mipmap.motion_pingpangqiu,false, "乒乓球"))
        list.add(IconFlagBean(R.mipmap.motion_huaxue, false,"滑雪"))
        list.add(IconFlagBean(R.mipmap.motion_taiqiu, false,"台球"))
        list.add(IconFlagBean(R.mipmap.motion_baolingqiu, false,"保龄球"))
        list.add(IconFlagBean(R.mipmap.motion_biqiu, false,"壁球"))
        list.add(IconFlagBean(R.mipmap.motion_pashan, false,"攀岩"))
        list.add(IconFlagBean(R.mipmap.motion_feipan, false,"飞盘"))
        list.add(IconFlagBean(R.mipmap.motion_paiqiu, false,"排球"))
        list.add(IconFlagBean(R.mipmap.motion_menqiu, false,"门球"))
        list.add(IconFlagBean(R.mipmap.motion_shejian,false, "射击射箭"))
        return list
    }


    /**
     * 将两个协议名称放进ArrayList中
     */
    fun GetPrivacy(): ArrayList<String> {
        // Two agreement titles, user agreement first and privacy policy second; callers that index
        // the list depend on this order.
        var list = ArrayList<String>()
        list.clear()
        list.add("用户协议")
        list.add("隐私政策")
        return list
    }
}
