/*
 * Renders collected items in a RecyclerView, choosing one of three row layouts from each item's
 * collectType: venue rows, ticket rows, or a placeholder for any other type. Venue rows also turn
 * the grade into a five-star bar drawn by a nested StarsAdapter. Tapping a row's collect icon
 * posts a StatusBean on the default EventBus, with code 11 for venues or 22 for tickets plus the
 * collectId. Tapping the row itself opens the matching detail screen. updata swaps in a new list
 * and redraws every row.
 */
package com.android.dongsport.main.mine.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.dongsport.R
import com.android.dongsport.bean.CollectionItemBean
import com.android.dongsport.bean.StatusBean
import com.android.dongsport.main.home.activity.RecommendDetailsActivity
import com.android.dongsport.main.home.activity.RecommendTicketDetailsActivity
import com.android.dongsport.main.home.adapter.StarsAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

import org.greenrobot.eventbus.EventBus

class CollectionAdapter(val mContext: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list for every row. updata stores the caller's list by reference, so later changes
     * the caller makes reach this adapter but are not drawn until another notify.
     */
    var newList = ArrayList<CollectionItemBean>()
    fun updata(data: ArrayList<CollectionItemBean>) {
        newList = data
        notifyDataSetChanged()
    }

    inner class Venue(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class Ticket(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class nolayout(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * viewType comes from getItemViewType: 1 and 2 pick the venue and ticket layouts, and any
     * other value picks the no_num placeholder. Inflating with a null parent drops the layout
     * params of each XML root, so the RecyclerView applies its default ones.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                Venue(View.inflate(mContext, R.layout.item_collection, null))
            }

            2 -> {
                Ticket(View.inflate(mContext, R.layout.item_ticket_collection, null))
            }

            else -> {
                nolayout(View.inflate(mContext, R.layout.no_num, null))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The click listeners below read newList at click time, using the position this bind
        // received.
        when (holder) {
            is Venue -> {
                Glide.with(mContext).load(newList[position].venueSignImg).apply(
                    RequestOptions().transforms(
                        CenterCrop(), RoundedCorners(4)
                    )
                ).into(holder.itemView.findViewById<ImageView>(R.id.im_collection_venue))
                holder.itemView.findViewById<TextView>(R.id.tvCollectionName).text =
                    newList[position].venueName
                // The grade is shown as a double with the 分 suffix, for example a grade of 4 shows
                // as 4.0分.
                holder.itemView.findViewById<TextView>(R.id.badFenshu).text =
                    newList[position].venueGrade.toDouble().toString() + "分"
                holder.itemView.findViewById<TextView>(R.id.tvContent).text =
                    newList[position].sportName
                // Distance is cleared on every bind, so a recycled row never keeps an earlier
                // value.
                holder.itemView.findViewById<TextView>(R.id.juli).text = ""
                holder.itemView.findViewById<TextView>(R.id.jiage).text =
                    newList[position].minPrice.toString()
                Glide.with(mContext).load(R.mipmap.icon_yishoucang)
                    .into(holder.itemView.findViewById<ImageView>(R.id.imCollectionSc_venue))
                /*背景星星*/
                val list = newList[position].venueGrade.toDouble().toString().split(".")
                val mdata1 = ArrayList<String>()
                mdata1.clear()
                // list holds the integer part and the fraction digits of the grade's text, for
                // example 3.5 splits into 3 and 5. Each star gets a code string: 3 for full, 2 for
                // partial and 1 for empty. A grade starting with 0 gets one partial star only if
                // the fraction is nonzero, so 0.5 gives 2,1,1,1,1. A grade starting with 5 gets
                // five full stars whatever its fraction.
                when (list[0]) {
                    "0" -> {
                        for (i in 0 until 5) {
                            mdata1.add(if (i == 0 && list[1].toInt() > 0) "2" else "1")
                        }
                    }

                    "5" -> {
                        for (i in 0 until 5) {
                            mdata1.add("3")
                        }
                    }

                    else -> {
                        //第二个if list[1]第一位小数最后处理
                        for (i in 0 until 5) {
                            // Stars below the integer part are full. The next star is "2"
                            // when the fraction is nonzero, else "1". For example, 3.5 gives
                            // 3,3,3,2,1 and 4.0 gives 3,3,3,3,1.
                            if (i < list[0].toInt()) {
                                mdata1.add("3")
                            } else {
                                if (i == list[0].toInt() && list[1].toInt() > 0) {
                                    mdata1.add("2")
                                } else {
                                    mdata1.add("1")
                                }
                            }
                        }
                    }
                }
                /*评价星星*/
                val starsadapter = StarsAdapter()
                // A new StarsAdapter is attached on every bind and laid out as a five-column grid,
                // so each of the five codes fills one cell.
                holder.itemView.findViewById<RecyclerView>(R.id.itemstarsList).apply {
                    layoutManager = GridLayoutManager(context, 5)
                    this.adapter = starsadapter
                    starsadapter.setNewInstance(mdata1)
                }
                // The collected icon posts code 11 with this venue's collectId for an EventBus
                // subscriber to handle.
                holder.itemView.findViewById<ImageView>(R.id.imCollectionSc_venue)
                    .setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            val statusBean = StatusBean(11, newList[position].collectId)
                            EventBus.getDefault().post(statusBean)
                        }
                    })
                // The whole row opens RecommendDetailsActivity, passing collectId under the
                // venueId key.
                holder.itemView.findViewById<LinearLayout>(R.id.collectionvenueBtn)
                    .setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            mContext.apply {
                                startActivity(
                                    Intent(
                                        mContext,
                                        RecommendDetailsActivity::class.java
                                    ).apply {
                                        putExtra("venueId", newList[position].collectId)
                                    })
                            }
                        }
                    })
            }

            is Ticket -> {
                // Ticket rows show the product image, title and price, with the venue name in the
                // address field.
                Glide.with(mContext).load(newList[position].productSignImg).apply(
                    RequestOptions().transforms(
                        CenterCrop(), RoundedCorners(4)
                    )
                ).into(holder.itemView.findViewById<ImageView>(R.id.im_collection))
                holder.itemView.findViewById<TextView>(R.id.tvCollectionName).text =
                    newList[position].productTitle
                holder.itemView.findViewById<TextView>(R.id.tvCollectionAddress).text =
                    newList[position].venueName
                // Cleared for the same recycling reason as the venue row's distance.
                holder.itemView.findViewById<TextView>(R.id.tvCollectionJuli).text = ""
                holder.itemView.findViewById<TextView>(R.id.tvCollectionPrice).text =
                    newList[position].productPrice.toString()
                // Posts code 22 with the ticket's collectId, which keeps ticket events apart from
                // the venue code 11.
                holder.itemView.findViewById<ImageView>(R.id.imCollectionSc)
                    .setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            val statusBean = StatusBean(22, newList[position].collectId)
                            EventBus.getDefault().post(statusBean)
                        }
                    })
                // Opens RecommendTicketDetailsActivity with collectId under the infoId key.
                holder.itemView.findViewById<LinearLayout>(R.id.collectionticketBtn)
                    .setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            mContext.apply {
                                startActivity(
                                    Intent(
                                        mContext,
                                        RecommendTicketDetailsActivity::class.java
                                    ).apply {
                                        putExtra("infoId", newList[position].collectId)
                                    })
                            }
                        }
                    })
            }

            else -> {
                //TODO 没有数据
            }
        }
    }

    /**
     * Placeholder-type items are counted too, since they still get a row.
     */
    override fun getItemCount(): Int {
        return newList.size
    }

    /**
     * collectType values 1 and 2 map one to one onto view types. Any other value becomes 0, which
     * onCreateViewHolder turns into the placeholder and onBindViewHolder leaves unbound.
     */
    override fun getItemViewType(position: Int): Int {
        return when (newList[position].collectType) {
            1 -> {
                1
            }

            2 -> {
                2
            }

            else -> {
                0
            }
        }
    }
}
