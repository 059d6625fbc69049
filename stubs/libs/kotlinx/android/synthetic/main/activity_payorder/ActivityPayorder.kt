// Stand-in for the view accessors that the Kotlin Android Extensions compiler plugin generated
// for res/layout/activity_payorder.xml (the plugin is gone): plain extension properties doing
// findViewById on the layout's ids.
package kotlinx.android.synthetic.main.activity_payorder

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.android.dongsport.R

val Activity.titleLayout: View get() = findViewById(R.id.titleLayout)
val Activity.rc_fieldList: RecyclerView get() = findViewById(R.id.rc_fieldList)
val Activity.toPay: View get() = findViewById(R.id.toPay)
