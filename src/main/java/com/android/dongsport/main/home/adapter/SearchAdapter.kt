/*
 * Binds venue search results with an untransformed cover image, name, grade, distance, sport name
 * and minimum price, followed by a row of five star codes and a collection icon. The grade's text
 * is split at the dot into a whole part and a fraction string. These choose "3", "2" or "1" for
 * each of five positions, and a new StarsAdapter shows them in a five-column grid.
 */
package com.android.dongsport.main.home.adapter

import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.baihuihua.utils.HFQLogUtils
import com.android.dongsport.R
import com.android.dongsport.bean.VenueInfoListBean
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SearchAdapter : BaseQuickAdapter<VenueInfoListBean, BaseViewHolder>(R.layout.item_sear) {
    override fun convert(holder: BaseViewHolder, item: VenueInfoListBean) {
        // The image is loaded with no crop or rounding transforms, unlike the other venue adapters
        // here.
        Glide.with(context).load(item.signImg).into(holder.getView<ImageView>(R.id.imageshow))
        // The elvis fallback shows an empty text when distance is null.
        holder.setText(R.id.badName,item.venueName)
            .setText(R.id.badscore,"${item.venueGrade}分")
            .setText(R.id.badJuli,item.distance?:"")
            .setText(R.id.tv_aaa,item.sportName)
            .setText(R.id.duoshaoqian,"${item.minPrice}")
        val newList: List<String> = "${item.venueGrade}".split(".")
        HFQLogUtils.e("newList-->" + newList.toString())
        var starList = ArrayList<String>()
        starList.clear()
        // Example: "0.0" gives 1,1,1,1,1, while "3.5" gives 3,3,3,2,1.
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
        // Each bind attaches a fresh adapter and layout manager, replacing whatever star row the
        // recycled view held.
        val adapter = StarsAdapter()
        val view = holder.getView<RecyclerView>(R.id.rc_stars_list)
        val layoutManager = GridLayoutManager(view.context, 5)
        view.layoutManager = layoutManager
        view.adapter = adapter
        adapter.setNewInstance(starList)
        // Only statuses 0 and 1 load an icon, and each chooses a different mipmap image.
        when(item.collectionStatus){
            0 ->{
                Glide.with(context).load(R.mipmap.icon_kongxin).into(holder.getView<ImageView>(R.id.shoucangSta))
            }
            1 ->{
                Glide.with(context).load(R.mipmap.icon_yishoucang).into(holder.getView<ImageView>(R.id.shoucangSta))
            }
        }


    }

}
