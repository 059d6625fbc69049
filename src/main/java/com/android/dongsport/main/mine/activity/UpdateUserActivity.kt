/*
 * Lets the user edit their profile. The incoming profile is turned into a MineBean and stored in
 * the presenter's mineData, and an observer fills the avatar, nickname, sex, birthday, height,
 * weight and hobby views from it. getxj and getxc open the camera or the image picker after a
 * permission check. onActivityResult routes the answers by request code: a chosen hobby goes
 * straight into its text view. A camera thumbnail or a picked image is first saved to a local file
 * through NpFileUtils, then passed with that file path to the presenter's UploadImage.
 */
package com.android.dongsport.main.mine.activity

import android.Manifest
import android.graphics.BitmapFactory
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.android.baihuihua.utils.HFQLogUtils
import com.android.commonlibrary.base.BaseActivity
import com.android.dongsport.R
import com.android.dongsport.bean.MineBean
import com.android.dongsport.databinding.ActivityUpdateuserBinding
import com.android.dongsport.main.mine.presenter.UpdateUserPresenter
import com.android.dongsport.utils.NpFileUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException

class UpdateUserActivity : BaseActivity<UpdateUserPresenter, ActivityUpdateuserBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_updateuser)
        mBindingView.pr = mPresenter
        hideTitleBar()
    }

    override fun initView() {
        //标题栏
        val findViewById1 = findViewById<View>(R.id.titleLayout)
        val finishLayout = findViewById1.findViewById<ImageView>(R.id.finishImage)
        finishLayout.visibility = View.VISIBLE
        finishLayout.setOnClickListener {
            //结束
            finish()
        }
        val findViewById2 = findViewById<View>(R.id.titleLayout)
        val titletxt = findViewById2.findViewById<TextView>(R.id.titleName)
        titletxt.text = "个人资料"
        val gson = Gson()
        // The serializable extra is written to JSON and parsed back, so it becomes a MineBean as
        // long as its fields match by name, whatever class it was sent as.
        val data = gson.toJson(intent.extras?.getSerializable("mineData"))
        mPresenter.mineData.value = gson.fromJson(data, MineBean::class.java)
        //传进来的用户信息
        mPresenter.mineData.observe(this, Observer {
            //图片
            Glide.with(mContext).load(it.ulogo)
                .apply(RequestOptions.bitmapTransform(CircleCrop()).error(R.mipmap.zhanwei))
                .into(findViewById<ImageView>(R.id.userImage))
            //保存头像地址
            if (it.ulogo != null) {
                // Stores the current avatar address in the presenter. When ulogo is null, avatar
                // keeps whatever the presenter already holds.
                mPresenter.avatar = it.ulogo!!
            }
            //昵称
            if (it.unick != null) {
                val userNames = findViewById<EditText>(R.id.nicheng)
                userNames.setText(it.unick)
            }
            //性别
            if (it.usex == 1) {
                val userSex = findViewById<TextView>(R.id.userSex)
                userSex.text = "男"
                userSex.setTextColor(Color.parseColor("#2E2F33"))
            } else if (it.usex == 2) {
                val userSex = findViewById<TextView>(R.id.userSex)
                userSex.text = "女"
                userSex.setTextColor(Color.parseColor("#2E2F33"))
            }
            //生日
            if (it.ubirthday != null) {
                val userBirthday = findViewById<TextView>(R.id.userBirthday)
                userBirthday.text = it.ubirthday
                userBirthday.setTextColor(Color.parseColor("#2E2F33"))
            }
            //身高
            if (it.uheight > 0) {
                val heightShow = findViewById<EditText>(R.id.shengao)
                heightShow.setText("${it.uheight}")
            }
            //体重
            if (it.uweight > 0) {
                val weightShow = findViewById<EditText>(R.id.tizhong)
                weightShow.setText("${it.uweight}")
            }
            //爱好
            if (it.uhobby != null) {
                val motionTxt = findViewById<TextView>(R.id.userMotion)
                motionTxt.text = it.uhobby
                motionTxt.setTextColor(Color.parseColor("#2E2F33"))
            }
        })
    }

    override fun onResume() {
        super.onResume()
        setImmersionStateMode(this)
    }

    //修改头像
    fun GoUpimage() {
        // Starting an avatar change is left entirely to the presenter's updatePicture.
        mPresenter.updatePicture()
    }

    //相机
    fun getxj() {
        // Without camera permission, only the request (code 1) is sent and the camera does not
        // open, so the method has to run again after the grant. A capture result comes back under
        // request code 110.
        val r = ContextCompat.checkSelfPermission(this, "android.permission.CAMERA")
        if (r == PackageManager.PERMISSION_GRANTED) {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            startActivityForResult(intent, 110)
        } else {
            ActivityCompat.requestPermissions(
                this, arrayOf<String>(Manifest.permission.CAMERA), 1
            )
        }
    }

    //相册
    fun getxc() {
        // Runtime permissions exist from API 23. On older versions the storage permission is
        // granted at install, so the picker opens directly. Without the grant, only the request
        // (code 2) is sent.
        if (Build.VERSION.SDK_INT >= 23) {
            val checkPermission =
                ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")
            if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                    this, arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE), 2
                )
            } else {
                val intents = Intent(Intent.ACTION_PICK, null)
                intents.type = "image/*"
                // Request code 120 sends the picked image to the gallery branch of
                // onActivityResult.
                startActivityForResult(intents, 120)
            }
        } else {
            val intents = Intent(Intent.ACTION_PICK, null)
            intents.type = "image/*"
            startActivityForResult(intents, 120)
        }
    }

    //返回值
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        HFQLogUtils.e("requestCode:" + requestCode)
        //该选择结果码无数据
        if (data == null) {
            return
        }
        // Here 120 is a result code, not a request code. Request 100 with result 120 carries the
        // chosen hobby in its name extra. Request 120 with RESULT_OK (-1) is the gallery branch
        // further down.
        if (requestCode == 100 && resultCode == 120) {
            val motionTxt = findViewById<TextView>(R.id.userMotion)
            motionTxt.setTextColor(Color.parseColor("#2E2F33"))
            motionTxt.text = data.getStringExtra("name")
        } else if (requestCode == 110) {
            //相机
            if (resultCode == -1) {
                //获取返回的数据，此处是缩略图
                val bitmap = data.extras!!["data"] as Bitmap?
                //bitmap压缩后再转换的哦
                val baos = ByteArrayOutputStream()
                // Encodes at JPEG quality 100 and decodes the bytes again into resultBmp. That
                // copy is what gets saved to file, while UploadImage receives the original bitmap
                // together with that file's path.
                bitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, baos)
                val datas = baos.toByteArray() //把压缩后的源数据存放到数组里

                //转 bitmap
                val resultBmp = BitmapFactory.decodeByteArray(datas, 0, datas.size)
                //保存进本地
                val filePath = NpFileUtils.saveFile(resultBmp)
                //上传图片
                mPresenter.UploadImage(bitmap, filePath)
            }
        } else if (requestCode == 120 && resultCode == -1) {
            //相册
            val uri = data.data
            var path: String? = null
            //图片路径
            if (uri != null) {
                path = uri.path
            }
            val contentResolver = contentResolver
            // Opens the picked image through the ContentResolver. If the provider cannot open it,
            // the FileNotFoundException is only logged, and nothing is saved or uploaded.
            try {
                //根据上述图片uri返回的输入流
                val inputStream = contentResolver.openInputStream(uri!!)
                //把bitmap工厂与输入流组编码流
                val bitmap = BitmapFactory.decodeStream(inputStream)
                // Closes the stream once decodeStream has read it.
                inputStream?.close()
                //保存进本地
                val filePath = NpFileUtils.saveFile(bitmap)
                //上传图片
                mPresenter.UploadImage(bitmap, filePath)
            } catch (e: FileNotFoundException) {
                HFQLogUtils.e("" + e.message)
            }
        }
    }
}
