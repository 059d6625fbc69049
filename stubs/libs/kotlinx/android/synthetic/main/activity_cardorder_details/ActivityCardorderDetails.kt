// Stand-in for the view accessors that the Kotlin Android Extensions compiler plugin generated
// for res/layout/activity_cardorder_details.xml (the plugin is gone): plain extension properties doing findViewById
// on the Activity showing that layout, for the ids the app's Kotlin code uses.
package kotlinx.android.synthetic.main.activity_cardorder_details

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import com.android.dongsport.R

val Activity.cardOrder_title: LinearLayout get() = findViewById(R.id.cardOrder_title)
val Activity.tvOrderId: TextView get() = findViewById(R.id.tvOrderId)
val Activity.tvCopy: TextView get() = findViewById(R.id.tvCopy)
val Activity.tvOrderCopeWithMoney: TextView get() = findViewById(R.id.tvOrderCopeWithMoney)
val Activity.tvOrderCreateTime: TextView get() = findViewById(R.id.tvOrderCreateTime)
val Activity.linearShow: LinearLayout get() = findViewById(R.id.linearShow)
val Activity.tvOutTime: TextView get() = findViewById(R.id.tvOutTime)
val Activity.tvOrderOut: TextView get() = findViewById(R.id.tvOrderOut)
val Activity.tvNext: TextView get() = findViewById(R.id.tvNext)
