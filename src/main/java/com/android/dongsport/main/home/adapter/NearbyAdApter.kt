/*
 * Binds nearby venues with a cover image, distance, name, grade followed by 分, a tag line and a
 * five-star row. The tag line is built from the comma-separated tags string. The grade's text is
 * reduced to five codes, each "3", "2" or "1", which a fresh StarsAdapter shows in a five-column
 * grid.
 */
package com.android.dongsport.main.home.adapter

import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.baihuihua.utils.HFQLogUtils
import com.android.commonlibrary.utils.TextUtil
import com.android.dongsport.R
import com.android.dongsport.bean.NearVenuesBean
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class NearbyAdApter : BaseQuickAdapter<NearVenuesBean,BaseViewHolder>(R.layout.item_nearby) {
    override fun convert(holder: BaseViewHolder, item: NearVenuesBean){
        var tagsName = ""
        // The tag line is built only when TextUtil reports tags as non-empty. Each piece gets " |"
        // appended, so "a,b" becomes "a |b |", keeping the trailing separator.
        if(!TextUtil.isEmpty(item.tags)){
            val list = item.tags.split(",")
            for (i in list){
                tagsName += "$i |"
            }
        }

        Glide.with(context).load(item.signImg)
            .apply(RequestOptions().transforms(CenterCrop(), RoundedCorners(4)))
            .into(holder.getView<ImageView>(R.id.item_nearby_image))
        holder.setText(R.id.item_nearby_juli,item.distance)
            .setText(R.id.item_nearby_name,item.venueName)
            .setText(R.id.item_nearby_fenshu,"${item.venueGrade}分")
            .setText(R.id.item_nearby_leixing,tagsName)
        val newList: List<String> = "${item.venueGrade}".split(".")
        HFQLogUtils.e("newList-->" + newList.toString())
        var starList = ArrayList<String>()
        starList.clear()
        // Worked cases: "0.0" gives 1,1,1,1,1; "0.5" gives 2,1,1,1,1; "2.5" gives 3,3,2,1,1; and
        // "5.0" gives 3,3,3,3,3.
        when(newList[0]){
            "0" ->{//全部未选
                for (i in 0.until(5)){
                    starList.add(if (i == 0 && newList[1].toInt() > 0) "2" else "1")
                }
            }

            "5" ->{//全部选中
                for (i in 0.until(5)){
                    starList.add("3")
                }
            }
            else -> {//按分数添加
                for (i in 0.until(5)){
                    if(i < newList[0].toInt()){
                        starList.add("3")
                    }else if(i == newList[0].toInt() && newList[1].toInt() > 0){
                        starList.add("2")
                    }else{
                        starList.add("1")
                    }
                }
            }
        }
        // A new adapter and layout manager are attached on every bind, so a recycled view's star
        // row is replaced rather than carried over. Five spans put all five codes on one line.
        val adapter = StarsAdapter()
        val view = holder.getView<RecyclerView>(R.id.item_nearbyStars_list)
        val layoutManager = GridLayoutManager(view.context, 5)
        view.layoutManager = layoutManager
        view.adapter = adapter
        adapter.setNewInstance(starList)
    }

}
