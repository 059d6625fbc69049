/*
 * Opens the card order details screen when a view is clicked, copying eleven fields of one order
 * into the intent's extras.
 */
package com.android.dongsport.main.mine.adapter

import android.content.Intent
import android.view.View
import android.widget.TextView

import com.android.dongsport.bean.ContentOrderBean
import com.android.dongsport.main.mine.activity.CardOrderDetailsActivity

class CardOrderDetailsClickListener(val textView: TextView,val item : ContentOrderBean) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The activity is started from the TextView's context, and the clicked view passed to
        // onClick is not used.
        textView.context.apply {
            startActivity(Intent(this,CardOrderDetailsActivity::class.java).apply {
                putExtra("state",item.state)
                putExtra("productTitle",item.productTitle)
                putExtra("venueName",item.venueName)
                putExtra("orderMoney",item.orderMoney)
                putExtra("cardType",item.cardType)
                putExtra("orderDate",item.orderDate)
                putExtra("orderId",item.orderId)
                // The receiving screen must read these extras under the keys given here, which
                // differ from the field names for image, phone and id.
                putExtra("image",item.productSignImg)
                putExtra("phone",item.linkPhone)
                putExtra("venueId",item.venueId)
                putExtra("id",item.productId)
            })
        }
    }
}
