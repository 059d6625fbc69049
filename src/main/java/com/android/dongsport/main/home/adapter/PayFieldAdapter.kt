/*
 * Binds each pay option as a logo, a label and a check image whose picture follows the item's
 * flag.
 */
package com.android.dongsport.main.home.adapter

import android.widget.ImageView

import com.android.dongsport.R
import com.android.dongsport.bean.IconFlagBean
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PayFieldAdapter: BaseQuickAdapter<IconFlagBean,BaseViewHolder>(R.layout.item_pay_field) {
    override fun convert(holder: BaseViewHolder, item: IconFlagBean) {
        Glide.with(context).load(item.image).into(holder.getView<ImageView>(R.id.item_logo))
        holder.setText(R.id.item_type,item.content)
        // The check image is reloaded in both branches, so a recycled row never keeps the mark of
        // the item it showed before.
        when(item.flag){
            true ->{
                Glide.with(context).load(R.mipmap.icon_xuanze_lan).into(holder.getView<ImageView>(R.id.isChecked))
            }

            false ->{
                Glide.with(context).load(R.mipmap.icon_xuanze_del).into(holder.getView<ImageView>(R.id.isChecked))
            }

        }
    }
}
