package com.android.dongsport.utils;

/**
 * 账户明细类型和订单状态的文字.
 */
public class MiscUtil {

	/** csource: 0 消费, 1 充值, 2 提现, 3 退款 */
	public static String getMyAccountType(String csource) {
		if ("0".equals(csource)) {
			return "消费";
		} else if ("1".equals(csource)) {
			return "充值";
		} else if ("2".equals(csource)) {
			return "提现";
		} else if ("3".equals(csource)) {
			return "退款";
		}
		return "";
	}

	/** 订单状态: 0 已下单, 1 待支付, 2 待消费 (已支付), 3 已退款, 4 已完成, 5 已取消 */
	public static String getOrderStatus(int status) {
		switch (status) {
		case 0:
			return "已下单";
		case 1:
			return "待支付";
		case 2:
			return "待消费";
		case 3:
			return "已退款";
		case 4:
			return "已完成";
		case 5:
			return "已取消";
		default:
			return "";
		}
	}
}
