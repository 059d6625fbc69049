/*
 * Binds venue search results with the name, grade, distance, minimum price, tag line, rounded
 * cover image, five star codes and a collection icon. Tags are joined with " |" after each piece.
 * The grade's text becomes five codes, each "3", "2" or "1", for a new StarsAdapter in a
 * five-column grid. collectionStatus picks which of two icons to show.
 */
package com.android.dongsport.main.home.adapter

import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.baihuihua.utils.HFQLogUtils
import com.android.commonlibrary.utils.TextUtil
import com.android.dongsport.R
import com.android.dongsport.bean.VenueInfoListBean
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class RecommendSearchAdapter : BaseQuickAdapter<VenueInfoListBean, BaseViewHolder>(R.layout.item_recommendsearch) {

    override fun convert(holder: BaseViewHolder, item: VenueInfoListBean) {

        var tagsName = ""
        // When TextUtil reports tags as empty the line stays blank; otherwise "x,y" gives "x |y
        // |".
        if(!TextUtil.isEmpty(item.tags)){
            val list = item.tags.split(",")
            for (i in list){
                tagsName += "$i |"
            }
        }
        // The distance text falls back to "" whenever TextUtil reports distance as empty, so the
        // raw empty value is never passed on.
        holder.setText(R.id.badName,item.venueName)
            .setText(R.id.badscore,"${item.venueGrade}分")
            .setText(R.id.badJuli,if(!TextUtil.isEmpty(item.distance)) item.distance else {""})
            .setText(R.id.duoshaoqian,"${item.minPrice}")
            .setText(R.id.zhanshi,tagsName)
        Glide.with(context).load(item.signImg)
            .apply(RequestOptions().transforms(CenterCrop(), RoundedCorners(4)))
            .into(holder.getView<ImageView>(R.id.imageshow))
        // Only the text before the dot decides. "3.0" gives 3,3,3,1,1, and "0.5" takes the "0"
        // branch and gives 2,1,1,1,1.
        val newList: List<String> = "${item.venueGrade}".split(".")
        HFQLogUtils.e("newList-->" + newList.toString())
        var starList = ArrayList<String>()
        starList.clear()
        // Example: "4.5" gives 3,3,3,3,2, and "1.5" gives 3,2,1,1,1.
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
        // The star adapter is rebuilt on every bind, so each row owns its own star list and grid.
        val adapter = StarsAdapter()
        val view = holder.getView<RecyclerView>(R.id.rc_stars_list)
        val layoutManager = GridLayoutManager(view.context, 5)
        view.layoutManager = layoutManager
        view.adapter = adapter
        adapter.setNewInstance(starList)
        // Statuses 0 and 1 each load a different mipmap icon; no other value changes the image.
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
