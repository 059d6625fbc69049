/*
 * Shows each joint type as a chip that reads name(num), so a name of "Ball" with num 3 reads
 * "Ball(3)", and styles the chip by its flag.
 */
package com.android.dongsport.main.home.adapter

import android.graphics.Color
import android.widget.TextView

import com.android.dongsport.R
import com.android.dongsport.bean.JointTypeListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class JointTypeAdapter : BaseQuickAdapter<JointTypeListBean, BaseViewHolder>(R.layout.item_jointtype) {
    override fun convert(holder: BaseViewHolder, item: JointTypeListBean){
        holder.setText(R.id.itemDate,"${item.name}(${item.num})")
        // Both branches set the text color and the background together because recycled views keep
        // their last style. Without this, a view first bound to a flagged item and then reused for
        // an unflagged one would keep the flagged look.
        when(item.flag){
            true ->{
                holder.getView<TextView>(R.id.itemDate).apply {
                    setTextColor(Color.parseColor("#0A64FF"))
                    setBackgroundResource(R.drawable.bg_0a64ff_18_10)
                }
            }
            false ->{
                holder.getView<TextView>(R.id.itemDate).apply {
                    setTextColor(Color.parseColor("#202225"))
                    setBackgroundResource(R.drawable.bg_f4f5f7_18)
                }
            }
        }

    }
}
