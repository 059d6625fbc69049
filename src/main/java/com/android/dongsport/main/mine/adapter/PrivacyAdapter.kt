package com.android.dongsport.main.mine.adapter

import com.android.dongsport.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * One row per agreement title. The row (itemBtn) is the click target.
 */
class PrivacyAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_privacy) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.itemBtn, item)
    }
}
