// Stand-in for the view accessors that the Kotlin Android Extensions compiler plugin generated
// for res/layout/activity_payorderticket.xml (the plugin is gone): plain extension properties doing
// findViewById on the layout's ids.
package kotlinx.android.synthetic.main.activity_payorderticket

import android.app.Activity
import android.view.View
import com.android.dongsport.R

val Activity.titleLayout: View get() = findViewById(R.id.titleLayout)
val Activity.toPay: View get() = findViewById(R.id.toPay)
