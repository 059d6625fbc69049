/*
 * Shows each IconFlagBean as an icon, a name and a selection marker whose image depends on the
 * item's flag.
 */
package com.android.dongsport.main.mine.adapter

import android.widget.ImageView
import com.android.dongsport.R
import com.android.dongsport.bean.IconFlagBean
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MotionAdapter : BaseQuickAdapter<IconFlagBean, BaseViewHolder>(R.layout.item_motion) {
    override fun convert(holder: BaseViewHolder, item: IconFlagBean) {
        Glide.with(context).load(item.image).into( holder.getView<ImageView>(R.id.motionIcon))
        holder.setText(R.id.motionName, item.content)
        // Exactly one of these branches runs for a Boolean flag, so the marker is reset on every
        // bind and a recycled row never keeps the previous item's selection icon.
        if (item.flag) {
            Glide.with(context).load(R.mipmap.icon_xuanze_lan).into(holder.getView<ImageView>(R.id.motionSelect))
        }
        else if (!item.flag){
            Glide.with(context).load(R.mipmap.icon_xuanze_del).into(holder.getView<ImageView>(R.id.motionSelect))
        }
    }
}
