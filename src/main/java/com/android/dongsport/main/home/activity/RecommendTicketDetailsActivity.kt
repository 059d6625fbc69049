/*
 * Shows one recommended ticket: its details, image pager, favourite icon and a list of similar
 * tickets, plus navigation and phone-call actions. initView asks the presenter for the details and
 * observes its ticketDetailsData, and every value that arrives fills the whole screen. An app-bar
 * listener swaps the back icon and title as the header collapses or expands. setDitu and setTel
 * first check a runtime permission. If it is missing they request it with code 1 or 2, and
 * onRequestPermissionsResult finishes the action when the request is granted.
 */
package com.android.dongsport.main.home.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.android.baihuihua.utils.HFQLogUtils
import com.android.commonlibrary.base.BaseActivity
import com.android.commonlibrary.utils.NnToastUtils.ToastUilts
import com.android.dongsport.R
import com.android.dongsport.bean.RecommendTicketDetailsBean
import com.android.dongsport.databinding.ActivityRecommendTicketDetailsBinding
import com.android.dongsport.main.home.adapter.SimilarTicketAdapter
import com.android.dongsport.main.home.adapter.ViewPagerAdapter
import com.android.dongsport.main.home.presenter.RecommendTicketDetailsPresenter
import com.android.dongsport.utils.AppBarStateChangeListener
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout

/**
 * 推荐门票详情页面
 */
class RecommendTicketDetailsActivity : BaseActivity<RecommendTicketDetailsPresenter?, ActivityRecommendTicketDetailsBinding?>() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recommend_ticket_details)
        // Hands the presenter to the layout binding through setPr, so the layout can reach the
        // presenter's actions.
        mBindingView!!.setPr(mPresenter)
        hideTitleBar()
    }

    override fun onResume() {
        super.onResume()
        // The immersive status mode is set again on every resume, not only once at creation.
        setImmersionStateMode(this)
    }

    protected override fun initView() {
        (findViewById<View?>(R.id.appbar) as AppBarLayout).addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout?, state: State?) {
                // Expanded shows icon_back_bai and hides the title. Collapsed shows icon_back and
                // shows the title. Any intermediate state keeps whatever was shown last.
                when (state) {
                    State.EXPANDED -> {
                        Glide.with(mContext).load(R.mipmap.icon_back_bai).into((findViewById<View?>(R.id.imageFinsh) as ImageView))
                        (findViewById<View?>(R.id.detailstitle) as TextView).setVisibility(View.GONE)
                    }
                    State.COLLAPSED -> {
                        Glide.with(mContext).load(R.mipmap.icon_back).into((findViewById<View?>(R.id.imageFinsh) as ImageView))
                        (findViewById<View?>(R.id.detailstitle) as TextView).setVisibility(View.VISIBLE)
                    }
                    else -> {
                        //中间状态不改变
                    }
                }
            }
        })
        // The request is sent before the observer is attached. A LiveData observer still receives
        // the latest value once its owner is active, so a response that arrives early is not lost.
        mPresenter!!.GetDetails()
        // One adapter is created here and captured by the observer, so every later data update
        // refills this same list.
        val mSimilarTicketAdapter = SimilarTicketAdapter()
        //相似门票列表
        (findViewById<View?>(R.id.rc_similar_ticketList) as RecyclerView).setLayoutManager(LinearLayoutManager(this))
        (findViewById<View?>(R.id.rc_similar_ticketList) as RecyclerView).setAdapter(mSimilarTicketAdapter)
        mPresenter!!.ticketDetailsData.observe(this, object : Observer<RecommendTicketDetailsBean> {
            override fun onChanged(recommendTicketDetailsBean: RecommendTicketDetailsBean) {
                (findViewById<View?>(R.id.tvTicketName) as TextView).setText(recommendTicketDetailsBean.data.title)
                (findViewById<View?>(R.id.tvTicketPrice) as TextView).setText(recommendTicketDetailsBean.data.marketPrice.toString())
                (findViewById<View?>(R.id.tvTicketAdress) as TextView).setText(recommendTicketDetailsBean.data.venueName)
                (findViewById<View?>(R.id.tvTicketDate) as TextView).setText("营业时间:" + recommendTicketDetailsBean.data.openHour + ":00 - " + recommendTicketDetailsBean.data.closeHour + ":00" + "  据我" + intent.getStringExtra("distance"))
                (findViewById<View?>(R.id.tvTicketContent) as TextView).setText(if (recommendTicketDetailsBean.data.productContent != null && recommendTicketDetailsBean.data.productContent.length != 0) Html.fromHtml(recommendTicketDetailsBean.data.productContent) else "暂无")
                // The image field is a comma-separated list. For "a.jpg,b.jpg" this gives two
                // entries, so the counter reads 1/2 and the total reads 共2张. Kotlin's split always
                // returns at least one element, so an empty string yields one empty entry.
                val url = recommendTicketDetailsBean.data.imgs.split(",")
                val urls = ArrayList(url)
                (findViewById<View?>(R.id.imageShowNum) as TextView).setText("1/" + url.size)
                (findViewById<View?>(R.id.imageGongSize) as TextView).setText("共" + url.size + "张")
                (findViewById<View?>(R.id.detailstitle) as TextView).setText(recommendTicketDetailsBean.data.venueName.toString())
                // Because split never returns an empty list, this branch is entered on every
                // update, and the pager is rebuilt with a new adapter each time.
                if (url.size > 0) {
                    //创建自定义适配器
                    val adapter = ViewPagerAdapter(urls, this@RecommendTicketDetailsActivity)
                    (findViewById<View?>(R.id.viewPager) as ViewPager).setAdapter(adapter)
                    //设置默认显示第1页
                    (findViewById<View?>(R.id.viewPager) as ViewPager).setCurrentItem(0, false)
                    (findViewById<View?>(R.id.viewPager) as ViewPager).setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                        override fun onPageScrolled(i: Int, v: Float, i1: Int) {}
                        override fun onPageSelected(i: Int) {
                            // The modulo keeps the counter between 1 and the image count even if
                            // the pager reports a larger position. For example, position 3 with 2
                            // images gives index 1, which displays 2/2.
                            val index = i % url.size
                            (findViewById<View?>(R.id.imageShowNum) as TextView).setText((index + 1).toString() + "/" + url.size)
                        }

                        override fun onPageScrollStateChanged(i: Int) {}
                    })
                }
                // "1" shows the collected icon and "0" shows the uncollected one. Any other value
                // leaves the icon as it was.
                when (recommendTicketDetailsBean.data.collectionStatus) {
                    "1" -> Glide.with(this@RecommendTicketDetailsActivity).load(R.mipmap.icon_yishoucang).into((findViewById<View?>(R.id.tvShoucang) as ImageView))
                    "0" -> Glide.with(this@RecommendTicketDetailsActivity).load(R.mipmap.icon_shoucang_details).into((findViewById<View?>(R.id.tvShoucang) as ImageView))
                }
                // The similar-tickets section is shown and filled only when there are other
                // tickets. An empty list hides the whole section.
                if (recommendTicketDetailsBean.data.otherTickets.size > 0) {
                    (findViewById<View?>(R.id.linearShow) as LinearLayout).setVisibility(View.VISIBLE)
                    mSimilarTicketAdapter.setNewInstance(recommendTicketDetailsBean.data.otherTickets)
                } else {
                    (findViewById<View?>(R.id.linearShow) as LinearLayout).setVisibility(View.GONE)
                }
            }
        })
    }

    //去导航
    fun setDitu() {
        // Only coarse location is checked. When it is already granted, the map dialog opens
        // straight away.
        val hasPermissionCoarse = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
        if (hasPermissionCoarse == PackageManager.PERMISSION_GRANTED) {
            mPresenter!!.MapDialog()
            HFQLogUtils.e("用户同意！，直接后续操作");
        } else {
            HFQLogUtils.e("用户不同意！，去申请权限");
            // Request code 1 sends the answer to the first branch of onRequestPermissionsResult,
            // which opens the map dialog if access is granted.
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION), 1);
            //弹出请求权限的对话框(弹出请求权限对话框的方法，在后面回调的onRequestPermissionsResult方法中判断用户请求的状态)
        }
    }

    //打电话
    fun setTel() {
        // ACTION_CALL dials directly instead of opening the dialer, so it needs CALL_PHONE to be
        // granted first.
        val hasPermissionCoarse = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE)
        if (hasPermissionCoarse == PackageManager.PERMISSION_GRANTED) {
            val intent = Intent(Intent.ACTION_CALL)
            // Reads the loaded details; nothing happens until the detail data has arrived.
            intent.data = Uri.parse("tel://" + (mPresenter!!.ticketDetailsData.getValue()?.data?.phone ?: return))
            startActivity(intent)
        } else {
            // Request code 2 sends the answer to the second branch of onRequestPermissionsResult,
            // which repeats the call steps on grant.
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CALL_PHONE), 2)
        }
    }

    /**
     * 用户是否同意申请权限的 回调
     * 动态申请权限的结果返回
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            1 -> {
                // An empty grantResults array, which happens when the request is interrupted,
                // counts as denied.
                if (grantResults.size != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mPresenter!!.MapDialog()//直接后续操作
                    Log.e("TAG", "用户同意！")
                } else {
                    // The rationale check is true when the user has denied access but can still be
                    // asked, so a toast prompts them to grant it. It is false after a permanent
                    // denial, and then the denial is only logged.
                    val hasOpenedCoarse = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                    if (hasOpenedCoarse) {
                        Log.e("TAG", "用户不同意提示用户！")
                        ToastUilts.showToastString02(mContext, "去授权")
                    } else {
                        Log.e("TAG", "用户禁止不在弹框！")
                    }
                }
            }
            2 -> if (grantResults.size != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                val intent = Intent(Intent.ACTION_CALL)
                // Like setTel, this returns without calling when no detail data has loaded yet,
                // because there is no phone number to dial.
                intent.data = Uri.parse("tel://" + (mPresenter!!.ticketDetailsData.getValue()?.data?.phone ?: return))
                startActivity(intent)
            } else {
                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)
            }
        }
    }
}
