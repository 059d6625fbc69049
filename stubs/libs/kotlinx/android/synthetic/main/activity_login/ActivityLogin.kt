// Stand-in for the view accessors that the Kotlin Android Extensions compiler plugin generated
// for res/layout/activity_login.xml (the plugin is gone): plain extension properties doing findViewById
// on the Activity showing that layout, for the ids the app's Kotlin code uses.
package kotlinx.android.synthetic.main.activity_login

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.android.dongsport.R

val Activity.titleLayout: View get() = findViewById(R.id.titleLayout)
val Activity.verificationBtn: TextView get() = findViewById(R.id.verificationBtn)
val Activity.pwdBtn: TextView get() = findViewById(R.id.pwdBtn)
val Activity.verificationShow: LinearLayout get() = findViewById(R.id.verificationShow)
val Activity.pwdShow: LinearLayout get() = findViewById(R.id.pwdShow)
val Activity.tishi: TextView get() = findViewById(R.id.tishi)
val Activity.forgetPwd: TextView get() = findViewById(R.id.forgetPwd)
val Activity.GoLogin: TextView get() = findViewById(R.id.GoLogin)
val Activity.isCheckedBox: CheckBox get() = findViewById(R.id.isCheckedBox)
val Activity.layout_itLogin: LinearLayout get() = findViewById(R.id.layout_itLogin)
