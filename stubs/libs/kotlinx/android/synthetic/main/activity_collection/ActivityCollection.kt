// Stand-in for the view accessors that the Kotlin Android Extensions compiler plugin generated
// for res/layout/activity_collection.xml (the plugin is gone): plain extension properties doing findViewById
// on the Activity showing that layout, for the ids the app's Kotlin code uses.
package kotlinx.android.synthetic.main.activity_collection

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.dongsport.R
import com.google.android.material.tabs.TabLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout

val Activity.titleLayout: View get() = findViewById(R.id.titleLayout)
val Activity.mTab_badminton: TabLayout get() = findViewById(R.id.mTab_badminton)
val Activity.total_refresh: SmartRefreshLayout get() = findViewById(R.id.total_refresh)
val Activity.rc_collectionList: RecyclerView get() = findViewById(R.id.rc_collectionList)
val Activity.noLayout: TextView get() = findViewById(R.id.noLayout)
