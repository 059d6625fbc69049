/*
 * Binds each ItemViewModel into a badminton venue card. Glide loads the sign image with a center
 * crop and corners rounded to 4 pixels. The grade is turned into five star codes, and the text
 * views are filled. The codes go to a new StarsAdapter on a five-column grid inside the card, so
 * each bind replaces that card's star row.
 */
package com.android.dongsport.bean

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.dongsport.R
import com.android.dongsport.main.home.adapter.StarsAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class BadmintonTicket02Adapter : BaseQuickAdapter<ItemViewModel, BaseViewHolder>(R.layout.item_badmintonticket02){
    override fun convert(holder: BaseViewHolder, item: ItemViewModel) {
        //标签图片
        Glide.with(context).load(item.signImg).apply(
            RequestOptions().transforms(
                CenterCrop(),
                RoundedCorners(4)
            )
        ).into(holder.getView(R.id.imageshow))

        //星级评分
        val starList = item.grade.toString().toDouble().toString().split(".")
        val starList01 = ArrayList<String>()
        starList01.clear()
        // Only the integer part picks the branch; a grade of 5 gives five full stars whatever its
        // fraction.
        when (starList[0]) {
            "5" -> {
                //满星五颗
                for (i in 0..4) {
                    starList01.add("3")
                }
            }
            "0" -> {
                //无实星
                for (i3 in 0..4) {
                    // Only the first star can be half, when the fraction digits exceed zero: 0.5
                    // gives 2,1,1,1,1.
                    starList01.add(if (i3 == 0 && starList[1].toInt() > 0) "2" else "1")
                }
            }
            else -> { //其他
                // Example: 3.5 splits into "3" and "5", so stars 0–2 are full, star 3 is half and
                // star 4 empty: 3,3,3,2,1.
                for (i2 in 0..4) {
                    when {
                        i2 < starList[0].toInt() -> { //实星的个数
                            starList01.add("3")
                        }
                        i2 == starList[0].toInt() && starList[1].toInt() > 0 -> { //半星个数
                            starList01.add("2")
                        }
                        else -> { //虚星的个数
                            starList01.add("1")
                        }
                    }
                }
            }
        }

        //星星
        val adapter = StarsAdapter()
        val recyclerview = holder.getView<RecyclerView>(R.id.starRv)
        // Five columns keep all five stars on one row.
        recyclerview.layoutManager = GridLayoutManager(recyclerview.context,5)
        recyclerview.adapter = adapter
        adapter.setNewInstance(starList01)

        // grade is shown twice: raw in itemYouhui, and with the 分 suffix in pingfen.
        holder.setText(R.id.badName,item.viewName) //场地名字
            .setText(R.id.itemYouhui,item.grade)
            .setText(R.id.dizhi,item.areaName) //地址
            .setText(R.id.pingfen,item.grade+"分") //评分
            .setText(R.id.priceRen,item.minPrice.toString()) //最低价格
            .setText(R.id.itemJuli,item.distance.toString())
    }
}
