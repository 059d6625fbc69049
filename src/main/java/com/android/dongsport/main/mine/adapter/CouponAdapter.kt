package com.android.dongsport.main.mine.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.android.dongsport.R
import com.android.dongsport.bean.ItemCoupon
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Coupon rows. type 0 lists the user's coupons (no button); type 1 is the coupon choice for an
 * order, where tv_anniu reads "立即使用" for a usable coupon (status 1) and "不可用" otherwise.
 */
class CouponAdapter(val type: Int) : BaseQuickAdapter<ItemCoupon, BaseViewHolder>(R.layout.item_coupon) {
    override fun convert(holder: BaseViewHolder, item: ItemCoupon) {
        // Rule forms as the order screens apply them: type 1 "a-b" (满a减b), 2 a discount in tenths,
        // 3 an amount off; any other type shows the rule as it is.
        val rule = item.couponRule.split("-")
        val ruleText = when {
            item.couponType == 1 && rule.size == 2 -> "满" + rule[0] + "减" + rule[1]
            item.couponType == 2 -> item.couponRule + "折"
            item.couponType == 3 -> "减" + item.couponRule + "元"
            else -> item.couponRule
        }
        holder.setText(R.id.couponRule, ruleText)
            .setText(R.id.couponName, item.couponName)
            .setText(R.id.couponTime, "有效期：" + item.validityStartTime.split("T")[0] + " 至 " + item.validityEndTime.split("T")[0])

        val btn = holder.getView<TextView>(R.id.tv_anniu)
        if (type == 1) {
            btn.visibility = View.VISIBLE
            if (item.status == 1) {
                btn.text = "立即使用"
                btn.setTextColor(Color.parseColor("#ffffff"))
                btn.setBackgroundResource(R.drawable.bg_0a64ff_22)
            } else {
                btn.text = "不可用"
                btn.setTextColor(Color.parseColor("#73767A"))
                btn.setBackgroundResource(R.drawable.kuang_f4f5f7_22)
            }
        } else {
            btn.visibility = View.GONE
        }
    }
}
