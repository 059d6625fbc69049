// Stand-in for the view accessors that the Kotlin Android Extensions compiler plugin generated
// for res/layout/activity_startbook.xml (the plugin is gone): plain extension properties doing
// findViewById on the layout's ids.
package kotlinx.android.synthetic.main.activity_startbook

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.dongsport.R

val Activity.titleLayout: View get() = findViewById(R.id.titleLayout)
val Activity.FullcourtShow: LinearLayout get() = findViewById(R.id.FullcourtShow)
val Activity.bookList: RecyclerView get() = findViewById(R.id.bookList)
val Activity.bookTimeList: RecyclerView get() = findViewById(R.id.bookTimeList)
val Activity.selectShow: View get() = findViewById(R.id.selectShow)
val Activity.linearSelect: LinearLayout get() = findViewById(R.id.linearSelect)
val Activity.selectNum: TextView get() = findViewById(R.id.selectNum)
val Activity.rc_select_timeList: RecyclerView get() = findViewById(R.id.rc_select_timeList)
val Activity.toSumbit: LinearLayout get() = findViewById(R.id.toSumbit)
val Activity.linearPrice: LinearLayout get() = findViewById(R.id.linearPrice)
val Activity.bookPrice: TextView get() = findViewById(R.id.bookPrice)
val Activity.toast: TextView get() = findViewById(R.id.toast)
