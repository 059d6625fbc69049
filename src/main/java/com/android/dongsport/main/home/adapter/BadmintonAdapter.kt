/*
 * Binds one venue listing row: name, grade with a 分 suffix, distance, minimum price, a tag line, a
 * sign image, a five-slot star row and a collection icon. The star row is a nested RecyclerView in
 * a five-column grid. A StarsAdapter feeds it string codes worked out from the grade's decimal
 * text. Each bind creates a new StarsAdapter and layout manager for that nested list.
 */
package com.android.dongsport.main.home.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.dongsport.R
import com.android.dongsport.bean.BadmintonListBean
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class BadmintonAdapter :BaseQuickAdapter<BadmintonListBean,BaseViewHolder>(R.layout.item_badminton){
    override fun convert(holder: BaseViewHolder, item: BadmintonListBean) {
        var zhanshi = ""
        //为空时
        if (item.tags==null||item.tags.isEmpty()){
            zhanshi=""
        }else{
            // Each comma-separated tag gets a trailing " |", so tags "a,b" give "a |b |". The
            // separator also follows the last tag.
            for (l in item.tags.split(",")){
                zhanshi=zhanshi+l+" |"
            }
        }
        holder.setText(R.id.badName,item.venueName)
            .setText(R.id.venueGrade,item.venueGrade.toString()+"分")
            .setText(R.id.distance,item.distance.toString())
            .setText(R.id.price,item.minPrice.toString())
            .setText(R.id.zhanshi,zhanshi)

        val options = RequestOptions()
            .transforms(CenterCrop(), RoundedCorners(4))
        Glide.with(context).load(item.signImg).apply(options).into(holder.getView(R.id.imageshow))
        //分级显示设置
        var list=item.venueGrade.toString().split(".")
        var AListPingFen = arrayListOf<String>()
        AListPingFen.clear()
        // Builds five star codes from the grade's text. 3.5 gives 3,3,3,2,1: "3" below the integer
        // part, then one "2" if there is a fraction, else "1". Grade 0 gives all "1" and grade 5 gives
        // all "3".
        when(list[0]){
            "0"->{
                for (i in 0 .. 4){
                    // Only the first star can become "2" here: 0.5 gives 2,1,1,1,1, while 0.0
                    // gives all "1".
                    AListPingFen.add(if (i == 0 && list[1].toInt() > 0) "2" else "1")
                }
            }
            "5"->{
                for (i in 0 .. 4){
                    AListPingFen.add("3")
                }
            }
            else->{
                for (i in 0 .. 4){
                    if (i<list[0].toInt()){
                        AListPingFen.add("3")
                    }else{
                        // list[1] is read for every grade except 5, so the text must contain
                        // a fractional part.
                        if (i == list[0].toInt() && list[1].toInt()>0){
                            AListPingFen.add("2")
                        }else{
                            AListPingFen.add("1")
                        }
                    }
                }
            }
        }
        val starsAdapter = StarsAdapter()
        val PingStarts =holder.getView<RecyclerView>(R.id.PingStarts)
        PingStarts.layoutManager = GridLayoutManager(PingStarts.context,5)
        PingStarts.adapter=starsAdapter
        // Every branch adds exactly five codes, one per grid column.
        starsAdapter.setNewInstance(AListPingFen)

        // Only statuses 0 and 1 set the icon. Any other value leaves whatever image the recycled
        // view last held.
        when(item.collectionStatus){
            0->{
                Glide.with(context).load(R.mipmap.icon_kongxin).into(holder.getView(R.id.shoucangSta))
            }
            1->{
                Glide.with(context).load(R.mipmap.icon_yishoucang).into(holder.getView(R.id.shoucangSta))
            }
        }

    }
}
