/*
 * Binds one date chip from a FlagBean whose content holds a weekday label and a date joined by the
 * literal "date". The weekday goes to item_week and the month-day to item_data. flag chooses the
 * background drawable and the text color of both labels.
 */
package com.android.dongsport.main.home.adapter

import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TextView
import com.android.baihuihua.utils.HFQLogUtils
import com.android.dongsport.R
import com.android.dongsport.bean.FlagBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class BookDataAdapter:BaseQuickAdapter<FlagBean, BaseViewHolder>(R.layout.item_bookdata) {
    override fun convert(holder: BaseViewHolder, item: FlagBean) {
        var strData=item.content.split("date")
        // Content in the form weekdayDATEyear-month-day shows month-day. Both splits need those
        // separators, or the indexing fails.
        var data=strData[1].split("-")
        HFQLogUtils.e(strData.toString())
        holder.setText(R.id.item_week,strData[0])
            .setText(R.id.item_data,data[1]+"-"+data[2])
        if (item.flag){
            // Each branch sets the background and both text colors, so a recycled chip never mixes
            // the selected and unselected looks.
            holder.getView<LinearLayout>(R.id.linear_BookDataBtn).setBackgroundResource(R.drawable.bg_bai_4)
            holder.getView<TextView>(R.id.item_week).setTextColor(Color.parseColor("#0A64FF"))
            holder.getView<TextView>(R.id.item_data).setTextColor(Color.parseColor("#0A64FF"))
        }else if (item.flag==false){
            holder.getView<LinearLayout>(R.id.linear_BookDataBtn).setBackgroundResource(R.drawable.bg_touming)
            holder.getView<TextView>(R.id.item_week).setTextColor(Color.parseColor("#FFFFFF"))
            holder.getView<TextView>(R.id.item_data).setTextColor(Color.parseColor("#FFFFFF"))
        }
    }
}
