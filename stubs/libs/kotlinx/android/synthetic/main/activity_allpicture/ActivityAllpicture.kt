// Stand-in for the view accessors that the Kotlin Android Extensions compiler plugin generated
// for res/layout/activity_allpicture.xml (the plugin is gone): plain extension properties doing findViewById
// on the Activity showing that layout, for the ids the app's Kotlin code uses.
package kotlinx.android.synthetic.main.activity_allpicture

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.android.dongsport.R

val Activity.titleLayout: View get() = findViewById(R.id.titleLayout)
val Activity.rcPictureList: RecyclerView get() = findViewById(R.id.rcPictureList)
