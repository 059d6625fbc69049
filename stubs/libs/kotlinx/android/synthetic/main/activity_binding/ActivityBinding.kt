// Stand-in for the view accessors that the Kotlin Android Extensions compiler plugin generated
// for res/layout/activity_binding.xml (the plugin is gone): plain extension properties doing findViewById
// on the Activity showing that layout, for the ids the app's Kotlin code uses.
package kotlinx.android.synthetic.main.activity_binding

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.android.dongsport.R

val Activity.titleLayout: View get() = findViewById(R.id.titleLayout)
val Activity.getCode: TextView get() = findViewById(R.id.getCode)
