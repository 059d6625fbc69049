/*
 * Backs the profile edit screen. It opens bottom-sheet dialogs for sex and avatar source, routes
 * the screen's clicks through one debounced listener, uploads a chosen avatar and saves the edited
 * profile. The sex dialog and the date picker write their choices straight into the screen's
 * TextViews, and the save step reads those same TextViews back, so the text they show is the data
 * that gets sent. A save is blocked until avatar is non-empty, and in this class only a successful
 * UploadImage fills it. toPreservation also needs mineData to hold the loaded profile, because it
 * copies that profile's fields into the request; a successful save closes the screen.
 */
package com.android.dongsport.main.mine.presenter

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.MutableLiveData

import com.android.baihuihua.utils.HFQLogUtils
import com.android.commonlibrary.base.BasePresenter
import com.android.commonlibrary.utils.BaseSharedDataUtil
import com.android.commonlibrary.utils.NnToastUtils.ToastUilts
import com.android.dongsport.MyApplication
import com.android.dongsport.R
import com.android.dongsport.api.Urls
import com.android.dongsport.api.okgo.StringCallback
import com.android.dongsport.bean.MineBean
import com.android.dongsport.bean.StatusBean
import com.android.dongsport.bean.UpLoadImages
import com.android.dongsport.main.mine.activity.MotionsActivity
import com.android.dongsport.main.mine.activity.UpdateUserActivity
import com.android.dongsport.utils.CodeUtils
import com.android.dongsport.utils.PickCityUtil
import com.android.dongsport.utils.Sha1Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response

import java.io.File
import java.util.Date

import kotlinx.coroutines.delay

import org.json.JSONObject

class UpdateUserPresenter : BasePresenter<UpdateUserActivity>() {
    /**
     * Holds the profile being edited. toPreservation reads value with !!, so a save throws if
     * nothing has been posted here, and every field that is not on the form is resent from this
     * bean unchanged.
     */
    val mineData = MutableLiveData<MineBean>()


    /**
     * 性别选择弹窗
     */
    fun SexDialog() {
        val lp: WindowManager.LayoutParams?
        val inflater = LayoutInflater.from(mContext)
        val view = inflater.inflate(R.layout.dialog_sex, null)
        // Bottom sheet: the window attributes below stretch it to full width at content height and
        // pin it to the bottom, and the window's default background is replaced by a transparent
        // one.
        val dialog = Dialog(mContext, R.style.dialog_inout_buttom)
        dialog.setContentView(view)
        dialog.window?.apply {
            decorView.setPadding(0, 0, 0, 0)
        }
        lp = dialog.window?.attributes//得到dialog的窗口
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT      //修改宽度
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT     //修改高度
        lp?.windowAnimations = R.style.dialog_inout_buttom//设置进入退出动画效果
        lp?.gravity = Gravity.BOTTOM//设置对齐方式
        dialog.window?.attributes = lp
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.show()

        // Each choice writes the literal text that toPreservation later maps to a code ("男"
        // becomes "1") and that validation compares against "未设置". The dark colour is the same one
        // the birthday field gets once it is filled.
        val tvNan = dialog.findViewById<TextView>(R.id.tvNan)
        tvNan.setOnClickListener {
            mView.findViewById<TextView>(R.id.userSex).setTextColor(Color.parseColor("#2E2F33"))
            mView.findViewById<TextView>(R.id.userSex).text = "男"
            dialog.dismiss()
        }
        val tvNv = dialog.findViewById<TextView>(R.id.tvNv)
        tvNv.setOnClickListener {
            mView.findViewById<TextView>(R.id.userSex).setTextColor(Color.parseColor("#2E2F33"))
            mView.findViewById<TextView>(R.id.userSex).text = "女"
            dialog.dismiss()
        }
        val tvQuxiao = dialog.findViewById<TextView>(R.id.tvQuxiao)
        // Cancelling only dismisses, so the field keeps whatever it showed before.
        tvQuxiao.setOnClickListener { dialog.dismiss() }
    }

    /**
     * 头像来源选择弹窗（相机/相册）
     */
    fun updatePicture(){
        val lp:WindowManager.LayoutParams?
        val inflater = LayoutInflater.from(mContext)
        val view = inflater.inflate(R.layout.dialog_portrait, null)
        val dialog = Dialog(mContext, R.style.dialog_inout_buttom)
        dialog.setContentView(view)
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.apply {
            decorView.setPadding(0, 0, 0, 0)
        }
        lp = dialog.window?.attributes//得到dialog的窗口
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT      //修改宽度
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT     //修改高度
        lp?.windowAnimations = R.style.dialog_inout_buttom//设置进入退出动画效果
        lp?.gravity = Gravity.BOTTOM//设置对齐方式
        dialog.window?.attributes = lp
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.show()

        // Views are looked up on the inflated view here, not on the dialog; both reach the same
        // content. Camera and album each hand the choice to the activity (getxj or getxc) and then
        // close the sheet.
        val tv_xj = view.findViewById<TextView>(R.id.tv_xj)
        tv_xj.setOnClickListener {
            mView.getxj()
            dialog.dismiss() }
        val tv_xc = view.findViewById<TextView>(R.id.tv_xc)
        tv_xc.setOnClickListener {
            mView.getxc()
            dialog.dismiss() }
        val tv_qx = view.findViewById<TextView>(R.id.tv_qx)
        tv_qx.setOnClickListener { dialog.dismiss() }
    }

    /**
     * 点击事件
     */
    val viewOnclick = View.OnClickListener {
        // 防止重复点击，800ms 后恢复可点击
        it.isClickable = false
        CodeUtils.launch({
            delay(800)
            it.isClickable = true
        }, { })
        // One listener serves every clickable field on the screen and dispatches by view id; an id
        // not listed here only gets the 800 ms debounce.
        when (it.id) {

            R.id.userImage -> {
                mView.GoUpimage()
            }
            R.id.userSex -> {
                SexDialog()
            }

            R.id.userBirthday -> {
                PickCityUtil.showTimePickView02(mContext,object : PickCityUtil.ChooseCityListener {

                    override fun chooseCity(time: String?) {
                        // A picked date after today is rejected, and the field keeps its old
                        // text. time!! throws if the picker reports null.
                        if (CodeUtils.getTime(time!!, CodeUtils.DQDate())){
                            ToastUilts.showToastString02(mContext, "请选择正确的生日！")
                            return
                        }
                        mView.findViewById<TextView>(R.id.userBirthday).setTextColor(Color.parseColor("#2E2F33"))
                        mView.findViewById<TextView>(R.id.userBirthday).text = time
                    }
                })
            }
            R.id.userMotion -> {
                // Passes the current hobby text as the "type" extra; request code 100 is what
                // identifies the reply from this picker.
                val intent = Intent(mView, MotionsActivity::class.java)
                intent.putExtra("type",mView.findViewById<TextView>(R.id.userMotion).text.toString())
                mView.startActivityForResult(intent,100)
            }
            R.id.UpdataUserBtn -> {
                // Checks run in this order and stop at the first failure, with a single toast.
                // Only the avatar branch returns explicitly; the others simply end the when.
                // EditTexts count as unset when empty, and picker-filled TextViews count as unset
                // while they still read "未设置". Example: avatar uploaded but nickname empty shows
                // only 请填写昵称！ and nothing is sent.
                if (avatar.isEmpty()){
                    ToastUilts.showToastString02(mContext, "请上传头像!")
                    return@OnClickListener
                }else if (mView.findViewById<EditText>(R.id.nicheng).text.toString().isEmpty()){
                    ToastUilts.showToastString02(mContext, "请填写昵称！")
                }else if (mView.findViewById<TextView>(R.id.userSex).text.toString() == "未设置"){
                    ToastUilts.showToastString02(mContext, "请选择性别！")
                }else if (mView.findViewById<TextView>(R.id.userBirthday).text.toString() == "未设置"){
                    ToastUilts.showToastString02(mContext, "请选择生日！")
                }else if (mView.findViewById<EditText>(R.id.shengao).text.toString().isEmpty()){
                    ToastUilts.showToastString02(mContext, "请填写身高！")
                }else if (mView.findViewById<EditText>(R.id.tizhong).text.toString().isEmpty()){
                    ToastUilts.showToastString02(mContext, "请填写体重！")
                }else if (mView.findViewById<TextView>(R.id.userMotion).text.toString() == "未设置"){
                    ToastUilts.showToastString02(mContext, "请选择喜欢的运动！")
                }else{
                    toPreservation()
                }
            }
        }
    }



    //选择头像用到
    fun UploadImage(bitmap: Bitmap, file: File) {
        // Millisecond timestamp sent as DSTimestamp and also concatenated into the SHA-1 input for
        // DSSign, so both headers must come from this one value.
        val systemTime = Date().time.toString()
        // Multipart post of the file under the part name "file", with the stored login token in
        // Authorization.
        OkGo.post<String>(Urls.UPLOAD_PICTURES)
            .tag(this)
            .params("file", file)
            .headers("DSClientId", "YOUR_CLIENT_ID")
            .headers("DSTimestamp", systemTime)
            .headers("DSSign", Sha1Utils.sha1("YOUR_CLIENT_ID" + systemTime + "YOUR_SIGN_SECRET").toString())
            .headers("Authorization", BaseSharedDataUtil.getToken(mContext))
            .isMultipart(true) //强制使用 multipart/form-data 表单上传
            .execute(object : StringCallback<String>(mView, true) {
                // Success is judged by the status field in the parsed body, not by the HTTP code;
                // a body that Gson cannot map to UpLoadImages makes fromJson throw.
                override fun onSuccess(response: Response<String>) {
                    HFQLogUtils.e("---" + response.body())
                    val bean = Gson().fromJson(response.body(), UpLoadImages::class.java)
                    if (bean.status != 200) {
                        ToastUilts.showToastString02(mContext, bean.message)
                    } else {
                        // CircleCrop shows the uploaded image as a circle in the avatar view,
                        // loaded from the returned remote path rather than from the local file.
                        val opt = RequestOptions.bitmapTransform(
                            CircleCrop()
                        )
                        //头像
                        Glide.with(mContext).load(bean.data.filePath)
                            .apply(opt).into(mView.findViewById<ImageView>(R.id.userImage))
                        // Only a status-200 upload sets avatar, which is what lets the save check
                        // pass; a failed upload leaves the previous value in place.
                        avatar = bean.data.filePath
                    }
                }

                override fun onError(response: Response<String>) {
                    super.onError(response)
                    // Network-level failures show the response's message on top of the base
                    // callback's own handling.
                    ToastUilts.showToastString02(mContext, response.message())
                }
            })


    }
    /**
     * Remote path of the uploaded avatar. It starts empty, and the save button treats empty as "no
     * avatar yet".
     */
    var avatar = ""
    fun toPreservation() {
        val message = JSONObject()
        // Fields the form edits come from the screen's views; everything else comes from the
        // loaded profile, so the request carries the whole record and not just the changed values.
        mineData.value!!.run {
            message.put("id", id)
            message.put("appCode", appCode)
            message.put("ulogo",avatar)
            message.put("unick",mView.findViewById<EditText>(R.id.nicheng).text.toString())
            val userSex = mView.findViewById<TextView>(R.id.userSex)
            // Any text other than "男" maps to "2", so this relies on validation having already
            // rejected "未设置".
            var sex = if (userSex.text.toString() == "男"){
                "1"
            }else{
                "2"
            }
            message.put("usex",sex)
            message.put("uheight",mView.findViewById<EditText>(R.id.shengao).text.toString())
            message.put("uweight",mView.findViewById<EditText>(R.id.tizhong).text.toString())
            message.put("ubirthday",mView.findViewById<TextView>(R.id.userBirthday).text.toString())
            message.put("uhobby",mView.findViewById<TextView>(R.id.userMotion).text.toString())
            // From here on, values are copied unchanged from mineData, so a field the server
            // returned as null is sent back as it was received.
            message.put("uid", uid)

            message.put("umobile", umobile)
            message.put("uctime", uctime)
            message.put("uacount", uacount)
            message.put("ufcount", ufcount)
            message.put("uage", uage)
            message.put("uemail", uemail)
            message.put("usignature", usignature)

            message.put("utype", utype)
            message.put("uindexLogo", uindexLogo)
            message.put("udeposit", udeposit)
            message.put("ucomeid", ucomeid)
            message.put("ucome", ucome)
            message.put("upassid", upassid)
            message.put("upasswd", upasswd)
            message.put("ugroup", ugroup)
            message.put("usalt", usalt)
            message.put("uvalidStatus", uvalidStatus)


        }
        // Sends the assembled record as a JSON body, with the login token but without the signed
        // headers the upload uses.
        OkGo.post<String>(Urls.UPDATAPERSONALDATA)
            .tag(this)
            .upJson(message.toString())
            .headers("Authorization", BaseSharedDataUtil.getToken(mContext))
            .execute(object : StringCallback<String>(mView, true) {
                // Both outcomes toast the server message through the application context, which
                // stays valid after finish(); only status 200 closes the screen.
                override fun onSuccess(response: Response<String>) {
                    HFQLogUtils.e(response.body().toString())
                    val bean = Gson().fromJson(response.body(), StatusBean::class.java)
                    if (bean.status != 200) {
                        ToastUilts.showToastString02(MyApplication.GetContext(), bean.message.toString())
                    } else {
                        ToastUilts.showToastString02(MyApplication.GetContext(), bean.message.toString())
                        mView.finish()
                    }

                }

                // Only the base StringCallback handling runs here, and the screen stays open so
                // the user can retry.
                override fun onError(response: Response<String>) {
                    super.onError(response)
                }
            })
    }


}
