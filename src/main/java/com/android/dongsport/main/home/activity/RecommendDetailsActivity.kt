/*
 * Shows a venue's details: initView asks the presenter to load them, and one observer on
 * mPresenter.detailsDate fills the photo pager, star row, field selector, card and ticket lists,
 * facilities, collection state and the panorama entry. Picking a field marks it selected, stores
 * its id and sport name in mPresenter.typeId/typeName and rebuilds the seven-day booking row
 * through GetWeekDate. A booking tap reads those presenter fields back, so the field tap must come
 * before the booking tap. The map and call actions check a runtime permission first; if it is
 * missing they request it with codes 1 and 2, and onRequestPermissionsResult resumes the action.
 */
package com.android.dongsport.main.home.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.android.baihuihua.utils.HFQLogUtils
import com.android.commonlibrary.base.BaseActivity
import com.android.commonlibrary.utils.NnToastUtils.ToastUilts
import com.android.commonlibrary.utils.StringUtil
import com.android.dongsport.R
import com.android.dongsport.bean.IconBean
import com.android.dongsport.bean.SiteListBean
import com.android.dongsport.bean.TimeBean
import com.android.dongsport.databinding.ActivityRecommendDetailsBinding
import com.android.dongsport.main.home.adapter.FacilitiesAdapter
import com.android.dongsport.main.home.adapter.FieldAdapter
import com.android.dongsport.main.home.adapter.FieldSelectAdapter
import com.android.dongsport.main.home.adapter.SportsAdapter
import com.android.dongsport.main.home.adapter.StarsAdapter
import com.android.dongsport.main.home.adapter.ViewPagerAdapter
import com.android.dongsport.main.home.presenter.RecommendDetailsPresenter
import com.android.dongsport.main.mine.activity.VipCardDetailsActivity
import com.android.dongsport.main.mine.adapter.DetailsCardAdapter
import com.android.dongsport.utils.AppBarStateChangeListener
import com.android.dongsport.utils.CodeUtils
import com.android.dongsport.utils.ListUtils
import com.android.dongsport.utils.MarqueeTextView
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout

class RecommendDetailsActivity : BaseActivity<RecommendDetailsPresenter,ActivityRecommendDetailsBinding>() {
    /**
     * Backing list of fieldAdapter, rebuilt on each detail delivery; the type flag is the
     * selection marker and the tap handler leaves exactly one entry true.
     */
    var fieldnewList = ArrayList<SiteListBean>()
    var facilitiesList = ArrayList<IconBean>()
    /**
     * Holds the seven day entries of the booking row; the booking tap reads the date by adapter
     * position, so it must stay in step with the adapter GetWeekDate attaches.
     */
    val timeList = java.util.ArrayList<TimeBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recommend_details)
        // Hands the presenter to the layout binding through setPr, so the layout's own bindings
        // can reach it.
        mBindingView.setPr(mPresenter)
        hideTitleBar()
    }

    override fun initView() {
        val mAppBarLayout = findViewById<AppBarLayout>(R.id.appbar)
        // Swaps the back icon and shows the title only when the bar is fully collapsed; any other
        // state leaves the current icon and title as they are.
        mAppBarLayout.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State?) {
                if (state == null) return
                when (state) {
                    State.EXPANDED -> {
                        Glide.with(mContext).load(R.mipmap.icon_back_bai).into(findViewById<ImageView>(R.id.imageFinsh))
                        findViewById<TextView>(R.id.detailstitle).visibility = View.GONE
                    }
                    State.COLLAPSED -> {
                        Glide.with(mContext).load(R.mipmap.icon_back).into(findViewById<ImageView>(R.id.imageFinsh))
                        findViewById<TextView>(R.id.detailstitle).visibility = View.VISIBLE
                    }
                    else -> {
                    }
                }
            }
        })
        // The load result is delivered through detailsDate, which the observer below renders.
        mPresenter.GetDetails()
        // Created once outside the observer, so each later delivery reuses the same adapter.
        val fieldAdapter = FieldAdapter()
        mPresenter.detailsDate.observe(this@RecommendDetailsActivity) { bean ->
            val imglist = bean.imgs.split(",")
            // Splitting "a,b,c" gives three URLs and the counter starts at "1/3"; an empty imgs
            // string still yields one (empty) element.
            val imagelist = ArrayList(imglist)
            findViewById<TextView>(R.id.imageShowNum).text = "1/" + imglist.size
            findViewById<TextView>(R.id.imageGongSize).text = "共" + imglist.size + "张"
            findViewById<TextView>(R.id.detailstitle).text = "${bean.venueName}"
            if (imagelist.size > 0) {
                val viewPagerAdapter = ViewPagerAdapter(imagelist, this@RecommendDetailsActivity)
                findViewById<ViewPager>(R.id.viewPager).adapter = viewPagerAdapter
                findViewById<ViewPager>(R.id.viewPager).setCurrentItem(0, false)
                findViewById<ViewPager>(R.id.viewPager).setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                    override fun onPageSelected(position: Int) {
                        // Keeps the counter within 1..size; with 3 images, position 4 shows "2/3".
                        val pos = position % imglist.size
                        findViewById<TextView>(R.id.imageShowNum).text = (pos + 1).toString() + "/" + imglist.size
                    }

                    override fun onPageScrollStateChanged(state: Int) {}
                })
            }
            // A null or empty reminder falls back to the placeholder; either text is parsed as
            // HTML.
            findViewById<MarqueeTextView>(R.id.Gonggao).text = Html.fromHtml(
                if (StringUtil.isNullOrEmpty(bean.reminder)) "暂无公告"
                else bean.reminder
            )
            findViewById<TextView>(R.id.detailsName).text = "${bean.venueName}"
            findViewById<TextView>(R.id.tvFENSHU).text = "${bean.venueGrade}分"
            // Splits the grade's text form at the decimal point; element 0 is the whole part and
            // element 1, when present, the decimal part.
            val fenshu = "${bean.venueGrade}".split(".").toTypedArray()
            // Star states: "3" full, "2" half, "1" empty
            val arr_fen = ArrayList<String>()
            arr_fen.clear()
            // A grade like "3.5" splits into ["3", "5"]: three full stars, a half star at index 3,
            // then one empty star, giving 3,3,3,2,1. A grade of "4.0" gives four full stars and
            // one empty one. The "5" case fills all five stars without reading the decimal part,
            // and "0" shows only a half star in the first slot when the decimal part is above zero.
            when (fenshu[0]) {
                "0" -> {
                    var i = 0
                    while (i < 5) {
                        // Only the first slot can be a half star here; "0.5" gives 2,1,1,1,1 and
                        // "0.0" gives five empty stars.
                        arr_fen.add(if (i == 0 && fenshu.size > 1 && fenshu[1].toInt() > 0) "2" else "1")
                        i++
                    }
                }
                "5" -> {
                    var i = 0
                    while (i < 5) {
                        arr_fen.add("3")
                        i++
                    }
                }
                else -> {
                    var i = 0
                    while (i < 5) {
                        // Slots before the whole part are full; the slot at the whole part is half
                        // when the decimal part is above zero, the rest empty.
                        if (i < fenshu[0].toInt()) {
                            arr_fen.add("3")
                        } else {
                            if (i == fenshu[0].toInt() && fenshu[1].toInt() > 0) {
                                arr_fen.add("2")
                            } else {
                                arr_fen.add("1")
                            }
                        }
                        i++
                    }
                }
            }
            val starsAdapter = StarsAdapter()
            // Five columns so the five star states sit in one row.
            findViewById<RecyclerView>(R.id.StarsList).layoutManager = GridLayoutManager(this@RecommendDetailsActivity, 5)
            findViewById<RecyclerView>(R.id.StarsList).adapter = starsAdapter
            starsAdapter.setNewInstance(arr_fen)
            // Hours are shown as whole hours; openHour 8 and closeHour 22 give "8:00 - 22:00".
            findViewById<TextView>(R.id.yingyeTime).text = "${bean.openHour}:00 - ${bean.closeHour}:00"
            findViewById<TextView>(R.id.tvAdress).text = "${bean.place}"
            val layoutManager1 = LinearLayoutManager(this@RecommendDetailsActivity)
            layoutManager1.orientation = LinearLayoutManager.HORIZONTAL
            findViewById<RecyclerView>(R.id.fieldList).layoutManager = layoutManager1
            findViewById<RecyclerView>(R.id.fieldList).adapter = fieldAdapter
            fieldnewList.clear()
            // Clears every selection flag before copying, so nothing left over from an earlier
            // delivery shows as selected.
            for (i in bean.siteList.indices) {
                bean.siteList[i].type = false
                fieldnewList.add(bean.siteList[i])
            }
            // Preselects the first field and builds its week row; with no fields the booking row
            // is left untouched.
            if (bean.siteList.size > 0) {
                fieldnewList[0].type = true
                GetWeekDate(fieldnewList[0].salePrice, bean.siteList[0].orderType)
            }
            fieldAdapter.setNewInstance(fieldnewList)
            fieldAdapter.addChildClickViewIds(R.id.item_field)
            // Single-select: clears every flag, marks the tapped field, and rebuilds the week row
            // with its price. The order type is read from bean.siteList at the same position,
            // which matches because fieldnewList was copied in order.
            fieldAdapter.setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.item_field -> {
                        for (i in fieldnewList.indices) {
                            fieldnewList[i].type = false
                        }
                        fieldnewList[position].type = true
                        fieldAdapter.setNewInstance(fieldnewList)
                        fieldAdapter.notifyDataSetChanged()
                        // These presenter fields are what the booking tap in GetWeekDate sends as
                        // productId and field.
                        mPresenter.typeId = fieldnewList[position].id
                        mPresenter.typeName = fieldnewList[position].sportName
                        GetWeekDate(fieldnewList[position].salePrice, bean.siteList[position].orderType)
                    }
                }
            }
            val detailsCardAdapter = DetailsCardAdapter()
            val layoutManager4 = LinearLayoutManager(this@RecommendDetailsActivity)
            layoutManager4.orientation = LinearLayoutManager.HORIZONTAL
            findViewById<RecyclerView>(R.id.rc_vipcardList).layoutManager = layoutManager4
            findViewById<RecyclerView>(R.id.rc_vipcardList).adapter = detailsCardAdapter
            // The card section shows only when the venue has cards; a card tap opens its details
            // with the card id as "productId".
            if (bean.cardList.size > 0) {
                findViewById<LinearLayout>(R.id.huiyuanka).visibility = View.VISIBLE
                detailsCardAdapter.setNewInstance(bean.cardList)
                detailsCardAdapter.addChildClickViewIds(R.id.cardItemBtn)
                detailsCardAdapter.setOnItemChildClickListener { adapter, view, position ->
                    if (view.id == R.id.cardItemBtn) {
                        val intent = Intent(mContext, VipCardDetailsActivity::class.java)
                        intent.putExtra("productId", bean.cardList[position].id)
                        mContext.startActivity(intent)
                    }
                }
            } else {
                findViewById<LinearLayout>(R.id.huiyuanka).visibility = View.GONE
            }
            val sportsAdapter = SportsAdapter()
            findViewById<RecyclerView>(R.id.SportsList).layoutManager = LinearLayoutManager(this@RecommendDetailsActivity)
            findViewById<RecyclerView>(R.id.SportsList).adapter = sportsAdapter
            // The ticket section shows only when there are tickets; a tap opens ticket details and
            // forwards the "distance" extra this screen was started with, since intent here is the
            // activity's own.
            if (bean.ticketList.size > 0) {
                findViewById<LinearLayout>(R.id.tiyumenpiao).visibility = View.VISIBLE
                sportsAdapter.setNewInstance(bean.ticketList)
                sportsAdapter.addChildClickViewIds(R.id.gOShop)
                sportsAdapter.setOnItemChildClickListener { adapter, view, position ->
                    if (view.id == R.id.gOShop) {
                        val mintent = Intent(mContext, RecommendTicketDetailsActivity::class.java)
                        mintent.putExtra("infoId", bean.ticketList[position].id)
                        mintent.putExtra("distance", intent.getStringExtra("distance"))
                        mContext.startActivity(mintent)
                    }
                }
            } else {
                findViewById<LinearLayout>(R.id.tiyumenpiao).visibility = View.GONE
            }
            // Content is rendered as HTML, the traffic text as plain text.
            findViewById<TextView>(R.id.tvContent).text = Html.fromHtml(bean.content)
            findViewById<TextView>(R.id.tvTraffic).text = bean.transform
            // Facility text is a comma-separated list; each item is mapped to an icon by
            // ListUtils.GetFacilities and shown in a four-column grid, and an empty string hides
            // the section.
            if (bean.facility.isEmpty()) {
                findViewById<LinearLayout>(R.id.sheshi).visibility = View.GONE
            } else {
                facilitiesList.clear()
                for (value in bean.facility.split(",")) {
                    facilitiesList.add(ListUtils.GetFacilities(value))
                }
                findViewById<LinearLayout>(R.id.sheshi).visibility = View.VISIBLE
                val facilitiesAdapter = FacilitiesAdapter()
                findViewById<RecyclerView>(R.id.FacilitiesList).layoutManager = GridLayoutManager(this@RecommendDetailsActivity, 4)
                findViewById<RecyclerView>(R.id.FacilitiesList).adapter = facilitiesAdapter
                facilitiesAdapter.setNewInstance(
                    facilitiesList
                )
            }
            // Status 0 and 1 pick the icon and label; any other value leaves them as they were.
            when (bean.collectionStatus) {
                0 -> {
                    Glide.with(mContext).load(R.mipmap.icon_kongxin).into(findViewById<ImageView>(R.id.imageIsShoucang))
                    findViewById<TextView>(R.id.tvisShoucang).text = "收藏"
                }
                1 -> {
                    Glide.with(mContext).load(R.mipmap.icon_yishoucang).into(findViewById<ImageView>(R.id.imageIsShoucang))
                    findViewById<TextView>(R.id.tvisShoucang).text = "已收藏"
                }
            }
            // The panorama entry is visible only when panoramaImg is non-empty.
            findViewById<TextView>(R.id.image360show).setVisibility(if (TextUtils.isEmpty(bean.panoramaImg)) View.GONE else View.VISIBLE)
        }
    }

    override fun onResume() {
        super.onResume()
        // Applied again on every resume, not only at creation.
        setImmersionStateMode(this)
    }

    /**
     * Builds seven entries for day offsets 0 to 6 from CodeUtils.getOldDateDay, each with the same
     * price text and a weekday label of '周' plus the getWeek result; the !! throws if getWeek
     * returns null. A new adapter replaces the old one on every call, and orderType is captured by
     * its click handler, so a booking always carries the order type of the field that built the
     * row.
     */
    fun GetWeekDate(price: Double, orderType: String) {
        HFQLogUtils.e(price.toString())
        timeList.clear()
        for (index in 0..6) {
            timeList.add(
                TimeBean(
                    price.toString(),
                    CodeUtils.getOldDateDay(index),
                    '周' + CodeUtils.getWeek(CodeUtils.getOldDateDay(index))!!
                )
            )
        }
        val fieldAdapterSelect = FieldSelectAdapter()
        val selectManager = LinearLayoutManager(this@RecommendDetailsActivity)
        selectManager.orientation = LinearLayoutManager.HORIZONTAL
        findViewById<RecyclerView>(R.id.selectList).layoutManager = selectManager
        findViewById<RecyclerView>(R.id.selectList).adapter = fieldAdapterSelect
        fieldAdapterSelect.setNewInstance(timeList)
        fieldAdapterSelect.addChildClickViewIds(R.id.GobookBtn)
        // The title comes from the currently loaded details (!! requires them), productId and
        // field from the presenter's last field tap, and time from the tapped day.
        fieldAdapterSelect.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.GobookBtn) {
                val intent = Intent(mContext, StartBookActivity::class.java)
                intent.putExtra("title", mPresenter.detailsDate.value!!.venueName)
                intent.putExtra("productId", mPresenter.typeId)
                intent.putExtra("time", timeList[position].date)
                intent.putExtra("field", mPresenter.typeName)
                intent.putExtra("orderType", orderType)
                mContext.startActivity(intent)
            }
        }
    }

    /**
     * With coarse location granted the map dialog opens at once; otherwise it requests it with
     * code 1 and onRequestPermissionsResult opens the dialog once it is granted.
     */
    fun setDitu() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mPresenter.MapDialog()
            HFQLogUtils.e("用户同意！，直接后续操作")
        } else {
            HFQLogUtils.e("用户不同意！，去申请权限")
            ActivityCompat.requestPermissions(
                this, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION), 1
            )
        }
    }

    /**
     * Uses ACTION_CALL, which dials without a dialer step and so needs CALL_PHONE; without it the
     * request goes out with code 2.
     */
    fun setTel() {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            val mIntent = Intent(Intent.ACTION_CALL)
            // The number is read from the loaded details at tap time.
            val uri = Uri.parse("tel://" + mPresenter.detailsDate.value?.phone)
            mIntent.data = uri
            startActivity(mIntent)
        } else {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CALL_PHONE), 2)
        }
    }

    //获取权限
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Codes 1 and 2 must match those used by setDitu and setTel. Code 1 granted opens the map
        // dialog, denied with rationale shows a toast, and permanently denied only logs.
        when (requestCode) {
            1 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //授权成功之后，回调
                mPresenter.MapDialog()
                Log.e("TAG", "用户同意！")
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                Log.e("TAG", "用户不同意提示用户！")
                ToastUilts.showToastString02(mContext, "去授权")
            } else {
                Log.e("TAG", "用户禁止不在弹框！")
            }
            // Granted repeats the setTel call; denied with rationale shows a toast; a permanent
            // denial does nothing.
            2 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                val mIntent = Intent(Intent.ACTION_CALL)
                val uri = Uri.parse("tel://" + mPresenter.detailsDate.value?.phone)
                mIntent.data = uri
                startActivity(mIntent)
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                ToastUilts.showToastString02(mContext, "去授权")
            }
        }
    }
}
