/*
 * Binds each recommended venue into a card with its name, its grade followed by 分, a rounded cover
 * image and a row of five star codes. The grade's text is split at the dot. The whole part, and in
 * some branches the digits after the dot, turn it into five strings, each "3", "2" or "1". That
 * list goes to a new StarsAdapter set in a five-column grid inside the card.
 */
package com.android.dongsport.main.home.adapter

import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.dongsport.R
import com.android.dongsport.bean.VenueInfoListBean
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class HomeRecommendAdapter : BaseQuickAdapter<VenueInfoListBean,BaseViewHolder>(R.layout.item_recommend) {
    override fun convert(holder: BaseViewHolder, item: VenueInfoListBean){
        holder.setText(R.id.tv_recommend_name,item.venueName)
            .setText(R.id.recommend_score,"${item.venueGrade}分")

        // CenterCrop runs before RoundedCorners(4), so the corners are rounded on the cropped
        // image rather than on the source.
        Glide.with(context).load(item.signImg)
            .apply(RequestOptions().transforms(CenterCrop(), RoundedCorners(4))).into(holder.getView<ImageView>(R.id.recommendImage))


        // Only the text before the dot is compared. "4.0" gives 3,3,3,3,1, and "0.5" takes the "0"
        // branch and gives 2,1,1,1,1.
        val newList: List<String> = "${item.venueGrade}".split(".")
        var starList = ArrayList<String>()
        starList.clear()
        // Example of the else branch: "3.5" gives 3,3,3,2,1, because index 3 equals the whole part
        // and 5 is above zero. The "5" branch never reads the part after the dot.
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
        val adapter = StarsAdapter()
        val view = holder.getView<RecyclerView>(R.id.rc_stars_list)
        val layoutManager = GridLayoutManager(view.context, 5)
        view.layoutManager = layoutManager
        view.adapter = adapter
        adapter.setNewInstance(starList)
    }

}
