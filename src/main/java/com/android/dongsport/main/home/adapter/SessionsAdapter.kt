/*
 * Shows a list of priced booking slots, each drawn in one of six cell layouts, and lets the user
 * toggle available slots on and off. updata supplies the list and orderTime, and it must run
 * before the list is laid out, because getItemViewType reads orderTime with a non-null assertion.
 * getItemViewType turns each slot's time range into a number, onCreateViewHolder maps that number
 * to a layout and holder class, and onBindViewHolder fills the price cell and wires its tap. Every
 * bind and tap reads and writes selectedPositions, and each toggle posts a BookSelectBean on the
 * default EventBus for whatever subscriber keeps the overall selection.
 */
package com.android.dongsport.main.home.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.android.dongsport.R
import com.android.dongsport.bean.BookSelectBean
import com.android.dongsport.bean.SaasPriceListBean
import com.android.dongsport.utils.CodeUtils

import org.greenrobot.eventbus.EventBus

/**
 * mContext is used only to inflate the item layouts; all state lives in the three fields below.
 */
class SessionsAdapter(val  mContext: Context):RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Replaced as a whole by updata; getItemCount, getItemViewType and every bind and tap index
     * into whichever list is current.
     */
    var newList = ArrayList<SaasPriceListBean>()
    /**
     * Stays null until updata runs; getItemViewType then treats 0 as counting half-hours and any
     * other value as counting whole hours.
     */
    var orderTime: Int? = null
    /**
     * Keys are positions captured at bind time, not item identities, so a selection follows a
     * position rather than a particular slot.
     */
    private val selectedPositions = HashSet<Int>()

    /**
     * Swaps only the list reference and orderTime: nothing here refreshes the view or clears
     * selectedPositions, so positions selected before the swap still read as selected against the
     * new list.
     */
    fun updata(list: ArrayList<SaasPriceListBean>,orderTime:Int) {
        newList = list
        this.orderTime = orderTime
    }
    /**
     * The view type from getItemViewType decides both the layout and the holder class, and
     * onBindViewHolder relies on that pairing to find the matching TextView id.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val  holder:RecyclerView.ViewHolder= when(viewType){
            // Types 1 to 6 each get their own layout; any other value, such as 0 for a slot
            // shorter than one unit or 7 for a long one, falls back to this first layout and
            // holder.
            1->booktime1(View.inflate(mContext, R.layout.item_saasprice,null))
            2->booktime2(View.inflate(mContext, R.layout.item_saasprice2,null))
            3->booktime3(View.inflate(mContext, R.layout.item_saasprice3,null))
            4->booktime4(View.inflate(mContext, R.layout.item_saasprice4,null))
            5->booktime5(View.inflate(mContext, R.layout.item_saasprice5,null))
            6->booktime6(View.inflate(mContext, R.layout.item_saasprice6,null))
            else-> booktime1(View.inflate(mContext, R.layout.item_saasprice,null))
        }

        return holder
    }

    /**
     * All six branches run the same logic and differ only in the TextView id, so a change to one
     * branch has to be repeated in the other five to keep the layouts behaving alike.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is booktime1){
            // Selection is kept per position in selectedPositions, so a rebound holder shows the
            // slot's current state and the next tap sends the matching "add" or "del".
            var  isSelected=selectedPositions.contains(position)
            // Assigned in both arms of the toggle below before it is posted, so the post never
            // sends null.
            var mEntity:BookSelectBean?=null
            // The price label is written first; the sold-out branch below overwrites it when num
            // is 0.
            holder.itemView.findViewById<TextView>(R.id.item_sass).text = "￥${newList[position].price}"
            // Only a num of exactly 0 shows the sold-out label and ignores taps; any other value,
            // negative included, is treated as available.
            if (newList[position].num != 0){
                // Colour and background are set on every bind, in both states, because recycled
                // holders would otherwise keep the look of the slot they showed last.
                holder.itemView.findViewById<TextView>(R.id.item_sass).setTextColor(Color.parseColor(if (isSelected) "#0A64FF" else "#202225"))
                holder.itemView.findViewById<TextView>(R.id.item_sass).setBackgroundResource(if (isSelected) R.drawable.bg_0a64ff_2_10 else R.drawable.kuang_e5e8ed_05)

            }else{
                holder.itemView.findViewById<TextView>(R.id.item_sass).text = "已售出"
                holder.itemView.findViewById<TextView>(R.id.item_sass).setTextColor(Color.parseColor("#BFC3CC"))
                holder.itemView.findViewById<TextView>(R.id.item_sass).setBackgroundResource(R.drawable.bg_f4f5f7_e5e8ed)

            }
            // setOnClickListener replaces the listener from any earlier bind, so each tap sees the
            // position and the isSelected value captured at the latest bind.
            holder.itemView.findViewById< TextView>(R.id.item_sass).setOnClickListener {

                // num is read again at tap time from the current newList, so if updata swaps the
                // list before a rebind, this check and the posted item come from the new list.
                if (newList[position].num != 0){
                    // isSelected is local to this bind but is captured by the listener, so
                    // repeated taps without a rebind flip it back and forth in step with
                    // selectedPositions.
                    if (isSelected){

                        isSelected=false
                        selectedPositions.remove(position)
                        holder.itemView.findViewById<TextView>(R.id.item_sass).setTextColor(Color.parseColor("#202225"))
                        holder.itemView.findViewById<TextView>(R.id.item_sass).setBackgroundResource(R.drawable.kuang_e5e8ed_05)
                        // The event's index comes from holder.adapterPosition at tap time, while
                        // the set key and the posted item use the position captured at bind; the
                        // two agree as long as the rows have not moved since the last bind.
                        mEntity= BookSelectBean("del", holder.adapterPosition,newList[position])

                    }else{
                        isSelected=true
                        selectedPositions.add(position)
                        holder.itemView.findViewById<TextView>(R.id.item_sass).setTextColor(Color.parseColor("#0A64FF"))
                        holder.itemView.findViewById<TextView>(R.id.item_sass).setBackgroundResource(R.drawable.bg_0a64ff_2_10)
                        mEntity  = BookSelectBean("add", holder.adapterPosition,newList[position])

                    }
                    // Exactly one event is sent per tap on an available slot; two taps on the same
                    // slot post "add" and then "del".
                    EventBus.getDefault().post(mEntity)
                }

            }
        }
        else if (holder is booktime2){
            // Type 2 holders are only ever created with item_saasprice2, which is why item_sass2
            // can be looked up here.
            var  isSelected=selectedPositions.contains(position)
            var mEntity:BookSelectBean?=null
            holder.itemView.findViewById<TextView>(R.id.item_sass2).text = "￥${newList[position].price}"
            if (newList[position].num != 0){
                holder.itemView.findViewById<TextView>(R.id.item_sass2).setTextColor(Color.parseColor(if (isSelected) "#0A64FF" else "#202225"))
                holder.itemView.findViewById<TextView>(R.id.item_sass2).setBackgroundResource(if (isSelected) R.drawable.bg_0a64ff_2_10 else R.drawable.kuang_e5e8ed_05)

            }else{
                holder.itemView.findViewById<TextView>(R.id.item_sass2).text = "已售出"
                holder.itemView.findViewById<TextView>(R.id.item_sass2).setTextColor(Color.parseColor("#BFC3CC"))
                holder.itemView.findViewById<TextView>(R.id.item_sass2).setBackgroundResource(R.drawable.bg_f4f5f7_e5e8ed)

            }
            // Same toggle as the first branch; only the view id differs.
            holder.itemView.findViewById< TextView>(R.id.item_sass2).setOnClickListener {


                if (newList[position].num != 0){

                    if (isSelected){
                        isSelected=false
                        selectedPositions.remove(position)
                        holder.itemView.findViewById<TextView>(R.id.item_sass2).setTextColor(Color.parseColor("#202225"))
                        holder.itemView.findViewById<TextView>(R.id.item_sass2).setBackgroundResource(R.drawable.kuang_e5e8ed_05)
                        // Removal happens before the event is posted, so a subscriber that reads
                        // back the adapter already sees the slot as unselected.
                        mEntity= BookSelectBean("del", holder.adapterPosition,newList[position])

                    }else{
                        isSelected=true
                        selectedPositions.add(position)
                        holder.itemView.findViewById<TextView>(R.id.item_sass2).setTextColor(Color.parseColor("#0A64FF"))
                        holder.itemView.findViewById<TextView>(R.id.item_sass2).setBackgroundResource(R.drawable.bg_0a64ff_2_10)
                        mEntity  = BookSelectBean("add", holder.adapterPosition,newList[position])

                    }



                    EventBus.getDefault().post(mEntity)

                }
            }
        } else if (holder is booktime3){
            // Type 3 branch; item_sass3 comes from item_saasprice3, inflated for type 3 in
            // onCreateViewHolder.
            var  isSelected=selectedPositions.contains(position)
            var mEntity:BookSelectBean?=null
            holder.itemView.findViewById<TextView>(R.id.item_sass3).text = "￥${newList[position].price}"
            if (newList[position].num != 0){
                holder.itemView.findViewById<TextView>(R.id.item_sass3).setTextColor(Color.parseColor(if (isSelected) "#0A64FF" else "#202225"))
                holder.itemView.findViewById<TextView>(R.id.item_sass3).setBackgroundResource(if (isSelected) R.drawable.bg_0a64ff_2_10 else R.drawable.kuang_e5e8ed_05)

            }else{
                // The sold-out text replaces the price set just above, and because the listener
                // checks num again, taps on this cell do nothing.
                holder.itemView.findViewById<TextView>(R.id.item_sass3).text = "已售出"
                holder.itemView.findViewById<TextView>(R.id.item_sass3).setTextColor(Color.parseColor("#BFC3CC"))
                holder.itemView.findViewById<TextView>(R.id.item_sass3).setBackgroundResource(R.drawable.bg_f4f5f7_e5e8ed)

            }
            holder.itemView.findViewById< TextView>(R.id.item_sass3).setOnClickListener {


                // If the slot is sold out, a tap neither changes selectedPositions nor posts an
                // event.
                if (newList[position].num != 0){

                    if (isSelected){
                        isSelected=false
                        selectedPositions.remove(position)
                        holder.itemView.findViewById<TextView>(R.id.item_sass3).setTextColor(Color.parseColor("#202225"))
                        holder.itemView.findViewById<TextView>(R.id.item_sass3).setBackgroundResource(R.drawable.kuang_e5e8ed_05)
                        mEntity= BookSelectBean("del", holder.adapterPosition,newList[position])

                    }else{
                        isSelected=true
                        selectedPositions.add(position)
                        holder.itemView.findViewById<TextView>(R.id.item_sass3).setTextColor(Color.parseColor("#0A64FF"))
                        holder.itemView.findViewById<TextView>(R.id.item_sass3).setBackgroundResource(R.drawable.bg_0a64ff_2_10)
                        mEntity  = BookSelectBean("add", holder.adapterPosition,newList[position])

                    }



                    EventBus.getDefault().post(mEntity)

                }
            }
        }
        else if (holder is booktime4){
            // Type 4 branch, again identical apart from the item_sass4 id.
            var  isSelected=selectedPositions.contains(position)
            var mEntity:BookSelectBean?=null
            holder.itemView.findViewById<TextView>(R.id.item_sass4).text = "￥${newList[position].price}"
            if (newList[position].num != 0){
                holder.itemView.findViewById<TextView>(R.id.item_sass4).setTextColor(Color.parseColor(if (isSelected) "#0A64FF" else "#202225"))
                holder.itemView.findViewById<TextView>(R.id.item_sass4).setBackgroundResource(if (isSelected) R.drawable.bg_0a64ff_2_10 else R.drawable.kuang_e5e8ed_05)

            }else{
                holder.itemView.findViewById<TextView>(R.id.item_sass4).text = "已售出"
                holder.itemView.findViewById<TextView>(R.id.item_sass4).setTextColor(Color.parseColor("#BFC3CC"))
                holder.itemView.findViewById<TextView>(R.id.item_sass4).setBackgroundResource(R.drawable.bg_f4f5f7_e5e8ed)

            }
            holder.itemView.findViewById< TextView>(R.id.item_sass4).setOnClickListener {


                if (newList[position].num != 0){

                    if (isSelected){
                        isSelected=false
                        selectedPositions.remove(position)
                        holder.itemView.findViewById<TextView>(R.id.item_sass4).setTextColor(Color.parseColor("#202225"))
                        holder.itemView.findViewById<TextView>(R.id.item_sass4).setBackgroundResource(R.drawable.kuang_e5e8ed_05)
                        // The "del" event carries the same item object the "add" event carried, so
                        // a subscriber can match the two.
                        mEntity= BookSelectBean("del", holder.adapterPosition,newList[position])

                    }else{
                        isSelected=true
                        selectedPositions.add(position)
                        holder.itemView.findViewById<TextView>(R.id.item_sass4).setTextColor(Color.parseColor("#0A64FF"))
                        holder.itemView.findViewById<TextView>(R.id.item_sass4).setBackgroundResource(R.drawable.bg_0a64ff_2_10)
                        mEntity  = BookSelectBean("add", holder.adapterPosition,newList[position])

                    }



                    EventBus.getDefault().post(mEntity)

                }
            }
        }
        else if (holder is booktime5){
            // Type 5 branch using item_sass5.
            var  isSelected=selectedPositions.contains(position)
            var mEntity:BookSelectBean?=null
            holder.itemView.findViewById<TextView>(R.id.item_sass5).text = "￥${newList[position].price}"
            if (newList[position].num != 0){
                holder.itemView.findViewById<TextView>(R.id.item_sass5).setTextColor(Color.parseColor(if (isSelected) "#0A64FF" else "#202225"))
                holder.itemView.findViewById<TextView>(R.id.item_sass5).setBackgroundResource(if (isSelected) R.drawable.bg_0a64ff_2_10 else R.drawable.kuang_e5e8ed_05)

            }else{
                holder.itemView.findViewById<TextView>(R.id.item_sass5).text = "已售出"
                holder.itemView.findViewById<TextView>(R.id.item_sass5).setTextColor(Color.parseColor("#BFC3CC"))
                holder.itemView.findViewById<TextView>(R.id.item_sass5).setBackgroundResource(R.drawable.bg_f4f5f7_e5e8ed)

            }
            holder.itemView.findViewById< TextView>(R.id.item_sass5).setOnClickListener {


                if (newList[position].num != 0){
                    if (isSelected){
                        isSelected=false
                        selectedPositions.remove(position)
                        holder.itemView.findViewById<TextView>(R.id.item_sass5).setTextColor(Color.parseColor("#202225"))
                        holder.itemView.findViewById<TextView>(R.id.item_sass5).setBackgroundResource(R.drawable.kuang_e5e8ed_05)
                        // Same as the other branches: the index sent is the holder's adapter
                        // position read at tap time.
                        mEntity= BookSelectBean("del", holder.adapterPosition,newList[position])

                    }else{
                        isSelected=true
                        selectedPositions.add(position)
                        holder.itemView.findViewById<TextView>(R.id.item_sass5).setTextColor(Color.parseColor("#0A64FF"))
                        holder.itemView.findViewById<TextView>(R.id.item_sass5).setBackgroundResource(R.drawable.bg_0a64ff_2_10)
                        mEntity  = BookSelectBean("add", holder.adapterPosition,newList[position])

                    }



                    EventBus.getDefault().post(mEntity)

                }
            }
        }
        else if (holder is booktime6){
            // Type 6 branch using item_sass6, the last of the six layout-specific cases.
            var  isSelected=selectedPositions.contains(position)
            var mEntity:BookSelectBean?=null
            holder.itemView.findViewById<TextView>(R.id.item_sass6).text = "￥${newList[position].price}"
            if (newList[position].num != 0){
                holder.itemView.findViewById<TextView>(R.id.item_sass6).setTextColor(Color.parseColor(if (isSelected) "#0A64FF" else "#202225"))
                holder.itemView.findViewById<TextView>(R.id.item_sass6).setBackgroundResource(if (isSelected) R.drawable.bg_0a64ff_2_10 else R.drawable.kuang_e5e8ed_05)

            }else{
                holder.itemView.findViewById<TextView>(R.id.item_sass6).text = "已售出"
                holder.itemView.findViewById<TextView>(R.id.item_sass6).setTextColor(Color.parseColor("#BFC3CC"))
                holder.itemView.findViewById<TextView>(R.id.item_sass6).setBackgroundResource(R.drawable.bg_f4f5f7_e5e8ed)

            }
            holder.itemView.findViewById< TextView>(R.id.item_sass6).setOnClickListener {


                if (newList[position].num != 0){
                    if (isSelected){
                        isSelected=false
                        selectedPositions.remove(position)
                        holder.itemView.findViewById<TextView>(R.id.item_sass6).setTextColor(Color.parseColor("#202225"))
                        holder.itemView.findViewById<TextView>(R.id.item_sass6).setBackgroundResource(R.drawable.kuang_e5e8ed_05)
                        mEntity= BookSelectBean("del", holder.adapterPosition,newList[position])

                    }else{
                        isSelected=true
                        selectedPositions.add(position)
                        holder.itemView.findViewById<TextView>(R.id.item_sass6).setTextColor(Color.parseColor("#0A64FF"))
                        holder.itemView.findViewById<TextView>(R.id.item_sass6).setBackgroundResource(R.drawable.bg_0a64ff_2_10)
                        mEntity  = BookSelectBean("add", holder.adapterPosition,newList[position])

                    }



                    // Posted on the default EventBus, so any registered subscriber for
                    // BookSelectBean receives it.
                    EventBus.getDefault().post(mEntity)

                }
            }
        }
    }

    /**
     * One row per slot in the current newList; an empty list shows no rows, and getItemViewType is
     * never called for it.
     */
    override fun getItemCount(): Int {
        return  newList.size
    }

    /**
     * The type is the length of the slot's time range, in whole hours or in half-hours depending
     * on orderTime, and onCreateViewHolder turns it into a layout.
     */
    override fun getItemViewType(position: Int): Int {
        // time must contain a "-", or reading index 1 throws; for example "08:00-10:00" gives
        // start "08:00" at index 0 and end "10:00" at index 1.
        val mStartTime=newList[position].time.split("-")
        // dateDiff02 is passed the end first and then the start; its result is split on ":" and
        // the first two pieces, with spaces removed, are parsed as integers, so a piece that is
        // not a number throws.
        val  mTime=CodeUtils.dateDiff02(mStartTime[1],mStartTime[0]).split(":")
         // The non-null assertion throws if updata has not been called yet.
         return  if (orderTime!! != 0) {
                // Multiplying by 60 and dividing by 60 leaves the whole-hour count, dropping any
                // minutes: a result of "2:30" gives type 2.
                mTime[0].replace(" ","").toInt()*60/60
            } else {
                ((mTime[0].replace(" ","").toInt() * 60)+mTime[1].replace(" ","").toInt())/30
            }
    }

    /**
     * The six holders carry no fields; the class alone tells onBindViewHolder which layout was
     * inflated and which TextView id to use.
     */
    inner class booktime1(itemView: View):RecyclerView.ViewHolder(itemView)
    inner class booktime2(itemView: View):RecyclerView.ViewHolder(itemView)
    inner class booktime3(itemView: View):RecyclerView.ViewHolder(itemView)
    inner class booktime4(itemView: View):RecyclerView.ViewHolder(itemView)
    inner class booktime5(itemView: View):RecyclerView.ViewHolder(itemView)
    inner class booktime6(itemView: View):RecyclerView.ViewHolder(itemView)

}
