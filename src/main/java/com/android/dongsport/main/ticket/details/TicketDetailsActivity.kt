/*
 * Shows a venue's ticket details page. It reads the "viewId" extra, asks the presenter to load the
 * details, and fills the whole page each time mDate emits a TicketDetailsModel. That observer
 * fills the image pager and its counter, the name, grade, hours, address, description, star row
 * and product list. Tapping a product's gOShop view builds a three-day price list starting today
 * and opens PayOrderTicketActivity with it and the venue and product fields. The collapsing app
 * bar swaps the back icon and the title's visibility, and setDitu opens the map dialog only when
 * coarse location is already granted.
 */
package com.android.dongsport.main.ticket.details

import android.content.Intent
import android.net.ParseException
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.android.baihuihua.utils.HFQLogUtils
import com.android.commonlibrary.base.BaseActivity
import com.android.dongsport.R
import com.android.dongsport.bean.PriceCalendarBean
import com.android.dongsport.bean.TicketDetailsModel
import com.android.dongsport.databinding.ActivityTicketDetailsBinding
import com.android.dongsport.main.home.activity.PayOrderTicketActivity
import com.android.dongsport.main.home.adapter.Sports02Adapter
import com.android.dongsport.main.home.adapter.StarsAdapter
import com.android.dongsport.main.home.adapter.ViewPagerAdapter
import com.android.dongsport.utils.AppBarStateChangeListener
import com.android.dongsport.utils.CodeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.appbar.AppBarLayout
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class TicketDetailsActivity:BaseActivity<TicketDetailsViewModel, ActivityTicketDetailsBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ticket_details)
        hideTitleBar()
        // Hands mPresenter to the binding through setPr, after setContentView has inflated the
        // layout.
        mBindingView.setPr(mPresenter)

    }

    override fun initView() {

        val mAppBarLayout = findViewById<AppBarLayout>(R.id.appbar)
        //为期添加OnOffsetChangedListener监听器实现接口中滑动变化时间方法，主要逻辑在onStateChanged方法中
        mAppBarLayout.addOnOffsetChangedListener(object : AppBarStateChangeListener() { //扩展抽象类AppBarStateChangeListener
            // Only the fully collapsed and fully expanded states change anything; while the bar is
            // mid-scroll the else branch leaves the icon and title as they were last set.
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State?) {
                when (state) {
                    State.COLLAPSED //折叠完成
                    -> {
                        Glide.with(mContext).load(R.mipmap.icon_back).into(findViewById<ImageView>(R.id.imageFinsh))
                        var detailstitle = findViewById<TextView>(R.id.detailstitle)
                        detailstitle.visibility = View.VISIBLE
                    }
                    State.EXPANDED //展开变化
                    -> {
                        Glide.with(mContext).load(R.mipmap.icon_back_bai).into(findViewById<ImageView>(R.id.imageFinsh))
                        var detailstitle = findViewById<TextView>(R.id.detailstitle)
                        detailstitle.visibility = View.GONE
                    }
                    else -> {}
                }
            }
        })


        // getStringExtra gives null when the extra is missing, and that null goes on to getDetails
        // unchanged.
        var viewId = intent.getStringExtra("viewId")

        mPresenter.getDetails(viewId);

        // Every emission rebuilds the page with new adapters and listeners, which replace the ones
        // set by an earlier emission.
        mPresenter.mDate.observe(this, Observer<TicketDetailsModel> {
            var imagerbanner = it.data.viewInfo.img



            // A null img becomes an empty string, and splitting that yields one empty entry, so
            // the list never has zero items and the counters then read "1/1" and "共1张".
            var imgList = (imagerbanner ?: "").split(",")

            var  mImgList =  ArrayList(imgList);

            var imageBannerNum = findViewById<TextView>(R.id.imageShowNum)
            // The counter starts at the first image, matching setCurrentItem(0) below.
            imageBannerNum.text = "1/"+imgList.size
            var imageGongSize = findViewById<TextView>(R.id.imageGongSize)
            imageGongSize.text = "共"+imgList.size+"张"
            var detialsTitle = findViewById<TextView>(R.id.detailstitle)
            detialsTitle.text = it.data.viewInfo.viewName+""
            if (imgList.size > 0) {
                val vpAdapter: ViewPagerAdapter = ViewPagerAdapter(mImgList, this)
                findViewById<ViewPager>(R.id.viewPager).adapter = vpAdapter
                // Passing false jumps to the first page without a scroll animation.
                findViewById<ViewPager>(R.id.viewPager).setCurrentItem(0, false)
                findViewById<ViewPager>(R.id.viewPager).setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    }
                    override fun onPageSelected(position: Int) {
                        /*设置分页选中的索引*/
                        var position_new = position % imgList.size
                        var textView = findViewById<TextView>(R.id.imageShowNum)
                        textView.text = "${position_new+1}/${imgList.size}"
                    }
                    override fun onPageScrollStateChanged(state: Int) {

                    }

                })
            }

            var viewname = findViewById<TextView>(R.id.tv_ticket_Name)
            viewname.text = it.data.viewInfo.viewName+""
            var pingfen = findViewById<TextView>(R.id.tv_pingfen)
            pingfen.text = it.data.viewInfo.grade+"分"
            var yingyeshijian = findViewById<TextView>(R.id.tv_yingyeshijian)
            yingyeshijian.text = "营业时间："+it.data.viewInfo.openHour+" - "+it.data.viewInfo.closeHour
            var dizhi = findViewById<TextView>(R.id.tv_dizhi)
            dizhi.text = it.data.viewInfo.address+""

            val sports02Adapter = Sports02Adapter()
            findViewById<RecyclerView>(R.id.SportsList).layoutManager = LinearLayoutManager(this);
            findViewById<RecyclerView>(R.id.SportsList).adapter = sports02Adapter;
            if (it.data.productInfos.size>0){
                var ticketLinear = findViewById<LinearLayout>(R.id.tiyumenpiao)
                 ticketLinear.visibility = View.VISIBLE
                 // setNewInstance takes a MutableList, so productInfos is copied with
                 // toMutableList; row order matches productInfos, which the click handler relies
                 // on.
                 sports02Adapter.setNewInstance(it.data.productInfos.toMutableList())
                sports02Adapter.addChildClickViewIds(R.id.gOShop)
                sports02Adapter.setOnItemChildClickListener(object :
                    OnItemChildClickListener {
                    // i is the tapped row's position and indexes productInfos directly, and it
                    // refers to the emission this listener was built from.
                    override fun onItemChildClick(
                        adapter: BaseQuickAdapter<*, *>,
                        view: View,
                        i: Int
                    ) {
                        when(view.id){
                            R.id.gOShop->{
                                var sportCalendarBeanList: ArrayList<PriceCalendarBean> =
                                    ArrayList<PriceCalendarBean>()
                                sportCalendarBeanList.clear()


                                // j runs 0 to 2 inclusive, giving today, tomorrow and the day
                                // after, each at the tapped product's price; the log line prints
                                // each date with CodeUtils.getWeek's result for it.
                                for (j in 0..2) {
                                    HFQLogUtils.e("连续的日期----》"+getOldDateDay(j)+" ------ "+CodeUtils.getWeek(getOldDateDay(j)));
                                    sportCalendarBeanList.add(
                                        PriceCalendarBean(
                                            getOldDateDay(j),
                                            it.data.productInfos.get(i).price,
                                            false,
                                            -1
                                        )
                                    );
                                }

                                var intent = Intent(this@TicketDetailsActivity, PayOrderTicketActivity::class.java)
                                var bundle = Bundle()
                                // The list travels as one Serializable extra under "timeList", so
                                // each PriceCalendarBean must be serializable for the intent to be
                                // delivered.
                                bundle.putSerializable("timeList", sportCalendarBeanList)
                                intent.putExtras(bundle)
                                intent.putExtra("signImg",it.data.viewInfo.signImg)
                                intent.putExtra("venueName",it.data.viewInfo.viewName)
                                intent.putExtra("title",it.data.productInfos.get(i).title)
                                intent.putExtra("id",it.data.productInfos.get(i).id)
                                startActivity(intent)
                            }
                        }
                    }
                })
            }else{
                var ticketLinear = findViewById<LinearLayout>(R.id.tiyumenpiao)
                ticketLinear.visibility = View.GONE

            }
            var jianjie = findViewById<TextView>(R.id.jingdianjieshao)
            jianjie.text = it.data.viewInfo.description

            var gradeStr = it.data.viewInfo.grade.toDouble().toString()
            var starStr = gradeStr.split(".")

            var starList = ArrayList<String>()
            starList.clear()

            // An integer part of 5 fills all five slots with "3", and 0 fills them with "1",
            // the first "2" when there is a fraction.
            if (starStr.get(0).equals("5")){
                for (item in 0..4){
                    starList.add("3")
                }
            }else if (starStr.get(0).equals("0")){
                for (item in  0..4){
                    starList.add(if (item == 0 && starStr.get(1).toInt() > 0) "2" else "1")
                }
            }else{
                // Slots below the integer part get "3"; the next slot gets "2" if the
                // fraction is non-zero, else "1". For 3.5 this gives 3,3,3,2,1; for 4.0 it gives
                // 3,3,3,3,1.
                for (item in  0..4){
                    // For a grade of 2.7 the slots come out as 3,3,2,1,1.
                    if (item < starStr.get(0).toInt()){
                        starList.add("3")
                    }else{
                        if (item == starStr.get(0).toInt() && starStr.get(1).toInt() > 0){
                            starList.add("2")
                        }else{
                            starList.add("1")
                        }
                    }
                }
            }
            var adapter = StarsAdapter()
            // A span count of 5 puts the five star entries in one row.
            findViewById<RecyclerView>(R.id.itemstarsList).layoutManager = GridLayoutManager(this,5)
            findViewById<RecyclerView>(R.id.itemstarsList).adapter = adapter
            adapter.setNewInstance(starList)
            // This compares the raw grade string, so only exactly "0" shows 无等级; any other value
            // gets "A级" appended, for example "4" shows "4A级".
            if (it.data.viewInfo.grade.equals("0")){
                findViewById<TextView>(R.id.item_dengji).text = "无等级"
            }else{
                findViewById<TextView>(R.id.item_dengji).text = it.data.viewInfo.grade+"A级"
            }

        })
    }
    /**
     * Returns today's date moved by distanceDay days as yyyy-MM-dd, using the default time zone.
     * The lenient Calendar carries an overflowing day into the next month, so on Jan 31 a
     * distanceDay of 1 gives Feb 1. The value is formatted, parsed and formatted again, which
     * gives the same string as formatting date.time directly.
     */
    fun getOldDateDay(distanceDay: Int): String {
        val dft = SimpleDateFormat("yyyy-MM-dd")
        val beginDate = Date();
        val date = Calendar.getInstance();
        date.setTime(beginDate);
        date[Calendar.DATE] = date[Calendar.DATE] + distanceDay;
        var endDate:Date? = null
        try {
            endDate = dft.parse(dft.format(date.time));
        } catch (e: ParseException) {
            e.printStackTrace();
        }
        return dft.format(endDate);
    }
    /**
     * 已有定位权限时弹出地图选择，否则申请定位权限
     */
    fun setDitu() {
        val permission = ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION")
        // 0 is PackageManager.PERMISSION_GRANTED, so MapDialog runs only when coarse location has
        // already been granted.
        if (permission == 0) {
            mPresenter.MapDialog()
            HFQLogUtils.e("用户同意！，直接后续操作")
        } else {
            HFQLogUtils.e("用户不同意！，去申请权限")
            //如果没有授予该权限，就去提示用户请求
            var authPermissions = arrayOf<String>("android.permission.ACCESS_COARSE_LOCATION")
            // This branch only asks for the permission with request code 1; it does not open the
            // map dialog.
            ActivityCompat.requestPermissions(this, authPermissions, 1)
        }
    }
}
