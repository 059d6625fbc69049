// Stand-in for the view accessors that the Kotlin Android Extensions compiler plugin generated
// for res/layout/activity_all_order.xml (the plugin is gone): plain extension properties doing findViewById
// on the Activity showing that layout, for the ids the app's Kotlin code uses.
package kotlinx.android.synthetic.main.activity_all_order

import android.app.Activity
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.android.dongsport.R
import com.google.android.material.tabs.TabLayout

val Activity.titleLayout: View get() = findViewById(R.id.titleLayout)
val Activity.mTab_orderType: TabLayout get() = findViewById(R.id.mTab_orderType)
val Activity.vp_orderShow: ViewPager get() = findViewById(R.id.vp_orderShow)
