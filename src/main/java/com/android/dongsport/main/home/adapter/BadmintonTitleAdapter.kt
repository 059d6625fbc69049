/*
 * Binds a title tab from a FlagBean. content is the label, and flag picks both the text color and
 * the image: icon_shang when true, icon_xia when false.
 */
package com.android.dongsport.main.home.adapter

import android.graphics.Color
import android.widget.TextView
import com.android.dongsport.R
import com.android.dongsport.bean.FlagBean
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class BadmintonTitleAdapter : BaseQuickAdapter<FlagBean, BaseViewHolder>(R.layout.item_badmintontitle) {
    override fun convert(holder: BaseViewHolder, item: FlagBean) {
        holder.setText(R.id.item_title,item.content)
        if(item.flag){
            // Each branch sets both the color and the image, so a recycled row never keeps part of
            // the other state's look.
            holder.getView<TextView>(R.id.item_title).setTextColor(Color.parseColor("#202225"))
            Glide.with(context).load(R.mipmap.icon_shang).into(holder.getView(R.id.item_biao))
        }else if (item.flag==false){
            holder.getView<TextView>(R.id.item_title).setTextColor(Color.parseColor("#73767A"))
            Glide.with(context).load(R.mipmap.icon_xia).into(holder.getView(R.id.item_biao))
        }
    }
}
