/*
 * Binds one venue site's row of bookable slots. Each SaasPriceListBean is stamped with the site's
 * name and id. The list is then padded at the front with blank placeholder slots and handed to a
 * nested SessionsAdapter. updata sets the mode and start hour and must run before rows bind,
 * because convert reads newtime with !!. Mode 0 counts half-hour placeholders and mode 1
 * whole-hour ones, both measured from starnewtTime to the first real slot's start.
 */
package com.android.dongsport.main.home.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.dongsport.R
import com.android.dongsport.bean.SaasPriceListBean
import com.android.dongsport.bean.VenuePriceListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class BookAdapter:BaseQuickAdapter<VenuePriceListBean,BaseViewHolder>(R.layout.item_book) {
    var newtime: Int? = null
    var starnewtTime: String = "0"
    var endnewTime: String = "0"
    fun updata(orderTime: Int,startTime:String,endTime:String) {
        this.newtime = orderTime
        this.starnewtTime = startTime
        this.endnewTime = endTime
    }
    override fun convert(holder: BaseViewHolder, item: VenuePriceListBean) {
        holder.setText(R.id.item_Sessions,item.venueSiteInfoName)
        if (item.saasPriceList.size>0){
            for (i in item.saasPriceList){
                i.venueSiteInfoName=item.venueSiteInfoName
                i.venueSiteInfoId=item.venueSiteInfoId
            }
        }

        val slotList = arrayListOf<SaasPriceListBean>()
        slotList.clear()
        // Takes the start of the first slot's time range, so "09:30-10:00" gives ["09","30"]. This
        // needs a non-empty saasPriceList.
        val SplitData=item.saasPriceList[0].time.split("-")[0].split(":")
        // Any mode other than 0 or 1 adds no placeholders.
        when (newtime){
            0->{
                // Half-hour mode: first slot 09:30 with start 8 gives (540-480+30)/30 = 3
                // placeholders.
                for (i in 0 until ((SplitData[0].toInt()*60-starnewtTime.toInt()*60+SplitData[1].toInt())/30)){
                    slotList.add(SaasPriceListBean("","",0.0,0.0,0.0,0.0,0,false,"",0,0,0,0,"","","21:30-22:00"))
                }
            }
            1->{
                // Hour mode ignores minutes: a first slot at 10:00 with start 8 gives 10-8 = 2
                // placeholders.
                for (i in 0 until SplitData[0].toInt()-starnewtTime.toInt()){
                    slotList.add(SaasPriceListBean("","",0.0,0.0,0.0,0.0,0,false,"",0,0,0,0,"","","21:30-22:00"))
                }
            }
        }

        for (i in item.saasPriceList) {
            slotList.add(i)
        }
        val sessionsAdapter = SessionsAdapter(context)
        val itemBookList=holder.getView<RecyclerView>(R.id.itemBookList)
        itemBookList.layoutManager=LinearLayoutManager(itemBookList.context)
        itemBookList.adapter=sessionsAdapter
        sessionsAdapter.updata(slotList,newtime!!)
    }
}
