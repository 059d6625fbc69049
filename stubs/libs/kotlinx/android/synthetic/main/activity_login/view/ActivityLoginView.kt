// Stand-in for the view accessors that the Kotlin Android Extensions compiler plugin generated
// for res/layout/activity_login.xml (the plugin is gone): plain extension properties doing findViewById
// on a View of that layout, for the ids the app's Kotlin code uses.
package kotlinx.android.synthetic.main.activity_login.view

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.android.dongsport.R

val View.titleName: TextView get() = findViewById(R.id.titleName)
val View.im_right: ImageView get() = findViewById(R.id.im_right)
val View.loginverificationPhone: EditText get() = findViewById(R.id.loginverificationPhone)
val View.loginVerification: EditText get() = findViewById(R.id.loginVerification)
val View.LoginPhone: EditText get() = findViewById(R.id.LoginPhone)
val View.loginPwd: EditText get() = findViewById(R.id.loginPwd)
val View.loginPwdCheck: CheckBox get() = findViewById(R.id.loginPwdCheck)
