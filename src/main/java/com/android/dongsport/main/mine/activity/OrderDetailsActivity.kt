/*
 * Shows one order's detail page in one of two layouts, chosen by the "type" intent extra:
 * "menpiao" for a ticket order and "changdi" for a field order. initView sets up the matching
 * header and starts loading. The observers registered in onResume then fill the header, the
 * content list, the order information block and a status section keyed by data.state. For state 1
 * the remaining payment time goes into time_shi, time_fen and time_miao, and update_thread redraws
 * it every second on handler until it runs out, when handlerStop closes the page. For state 2 QR
 * code bitmaps are built from order and ticket ids; the dial and map helpers check runtime
 * permissions first and continue in onRequestPermissionsResult under request codes 2 and 1.
 */
package com.android.dongsport.main.mine.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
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
import com.android.dongsport.bean.ContentBean
import com.android.dongsport.bean.OrderDetailsBean
import com.android.dongsport.bean.RecommendDetailsBean
import com.android.dongsport.bean.TimeBlockBean
import com.android.dongsport.databinding.ActivityOrderDetailsBinding
import com.android.dongsport.main.mine.adapter.FieldOrderPayAdapter
import com.android.dongsport.main.mine.adapter.ImageViewPagerAdapter
import com.android.dongsport.main.mine.adapter.TicketOrderAdapter
import com.android.dongsport.main.mine.presenter.OrderDetailsPresenter
import com.android.dongsport.utils.CodeUtils
import com.android.dongsport.utils.QRCodeUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

/**
 * Relies on BaseActivity for mPresenter, mBindingView and mContext; most views are reached with
 * findViewById under the containers layoutticketTitle, layoutTitle and layoutInformation rather
 * than through the binding.
 */
class OrderDetailsActivity : BaseActivity<OrderDetailsPresenter, ActivityOrderDetailsBinding>() {
    /**
     * The three counters hold the remaining payment time for a state 1 order: they are set from
     * the deadline difference in the details observer, decremented by update_thread and zeroed in
     * handlerStop.
     */
    var time_fen = 0//分
    var time_miao = 0//秒
    var time_shi = 0//时
    /**
     * Rows of the ticket summary list; cleared before each refill so a repeated delivery of the
     * same details does not append duplicate rows.
     */
    var contentList = ArrayList<ContentBean>()
    /**
     * Time blocks parsed from data.infos for a field order and shown by FieldOrderPayAdapter;
     * cleared in initView and again before each parse.
     */
    val list =ArrayList<TimeBlockBean>()



    /**
     * Inflates the layout and hands the presenter to the binding so the layout can reference it;
     * the default title bar is hidden because each order type draws its own header.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_details)
        mBindingView.setPr(mPresenter)
        hideTitleBar()
    }

    /**
     * Shows and styles one of the two headers by the "type" extra; any other value shows neither
     * header but still starts loading. The lists are cleared first so a second call keeps no
     * earlier rows.
     */
    override fun initView() {
        list.clear()
        contentList.clear()
        when(intent.getStringExtra("type")){
            "menpiao"->{
                // Ticket header: loads the white back icon, makes it visible, finishes the page on
                // tap and sets a white title.
                findViewById<View>(R.id.layoutticketTitle).visibility = View.VISIBLE
                Glide.with(mContext)
                    .load(R.mipmap.icon_back_bai)
                    .into(findViewById<View>(R.id.layoutticketTitle).findViewById<View>(R.id.titleLayout_ticket).findViewById(R.id.finishImage))
                findViewById<View>(R.id.layoutticketTitle).findViewById<View>(R.id.titleLayout_ticket).findViewById<ImageView>(R.id.finishImage).visibility = View.VISIBLE
                findViewById<View>(R.id.layoutticketTitle).findViewById<View>(R.id.titleLayout_ticket).findViewById<ImageView>(R.id.finishImage).setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        finish()
                    }
                })
                findViewById<View>(R.id.layoutticketTitle).findViewById<View>(R.id.titleLayout_ticket).findViewById<TextView>(R.id.titleName).setTextColor(Color.parseColor("#FFFFFF"))
                findViewById<View>(R.id.layoutticketTitle).findViewById<View>(R.id.titleLayout_ticket).findViewById<TextView>(R.id.titleName).text = "门票订单"
            }
            "changdi"->{
                // Field header: the same setup as the ticket branch, but inside layoutTitle and
                // titleLayout.
                findViewById<View>(R.id.layoutTitle).visibility = View.VISIBLE
                Glide.with(mContext)
                    .load(R.mipmap.icon_back_bai)
                    .into(findViewById<View>(R.id.layoutTitle).findViewById<View>(R.id.titleLayout).findViewById(R.id.finishImage))
                findViewById<View>(R.id.layoutTitle).findViewById<View>(R.id.titleLayout).findViewById<ImageView>(R.id.finishImage).visibility = View.VISIBLE
                findViewById<View>(R.id.layoutTitle).findViewById<View>(R.id.titleLayout).findViewById<ImageView>(R.id.finishImage).setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        finish()
                    }
                })
                findViewById<View>(R.id.layoutTitle).findViewById<View>(R.id.titleLayout).findViewById<TextView>(R.id.titleName).setTextColor(Color.parseColor("#FFFFFF"))
                findViewById<View>(R.id.layoutTitle).findViewById<View>(R.id.titleLayout).findViewById<TextView>(R.id.titleName).text = "场地订单"
            }
        }

        //初始化加载
        mPresenter.GetDetails()
        // Only starts loading; the views are filled later by the observers registered in onResume,
        // and toOnclick wires the copy button, which reads whatever order id is shown when it is
        // tapped.
        mPresenter.GetOrderDetails()
        toOnclick()
    }


    /**
     * Runs on every resume, so the status bar mode and both observers are applied again each time
     * the page comes back.
     */
    override fun onResume() {
        super.onResume()
        //顶部适配
        BaseActivity.setImmersionStateMode(this)

        //订单实体类返回
        mPresenter.getDetails().removeObservers(this)
        // Removing both observers first keeps one observer per LiveData across repeated resumes;
        // without it each resume would add another, and every update would redraw the page and
        // restart the countdown once per observer.
        mPresenter.getDetailsDate().removeObservers(this)
        // An observer added while the activity is started receives the latest value from LiveData,
        // so after a stop and resume the page is redrawn and a pending countdown is computed again
        // from the current clock.
        mPresenter.getDetails().observe(this,object : Observer<OrderDetailsBean>{
            override fun onChanged(modelBean: OrderDetailsBean) {
                when(intent.getStringExtra("type")){
                    "menpiao"->{
                        // orderMoney is shown as its plain toString here, with no currency sign.
                        findViewById<View>(R.id.layoutticketTitle).findViewById<TextView>(R.id.tvOrderMoney_ticket).text =
                            (modelBean!!.data.orderMoney).toString()

                        // The product image is center-cropped and then given 4-pixel rounded
                        // corners.
                        Glide.with(mContext)
                            .load(modelBean.data.productSignImg)
                            .apply(RequestOptions().transforms(CenterCrop(), RoundedCorners(4)))
                            .into(
                                findViewById<View>(R.id.layoutticketTitle).findViewById(R.id.imOrderPicture_ticket)
                            )
                        findViewById<View>(R.id.layoutticketTitle).findViewById<TextView>(R.id.tvOrderName_ticket).text =
                            modelBean.data.productTitle
                        findViewById<View>(R.id.layoutticketTitle).findViewById<TextView>(R.id.tvOrderAddress_ticket).text =
                            modelBean.data.venueName

                        //订单内容
                        contentList.clear()
                        // travelDate is expected to hold a T between date and time; only the part
                        // before the T is shown.
                        contentList.add(ContentBean("使用日期",modelBean.data.travelDate.split("T")[0]))
                        contentList.add(ContentBean("购买数量",modelBean.data.productNum.toString()))
                        contentList.add(ContentBean("商品金额",modelBean.data.orderMoney.toString()))
                        // The discount and coupon rows are fixed text, not read from the order.
                        contentList.add(ContentBean("商品优惠","-￥0.0"))
                        contentList.add(ContentBean("优惠券","无"))
                        //适配器
                        val adapter = TicketOrderAdapter()
                        // 设置 RecyclerView 的适配器
                        findViewById<View>(R.id.layoutticketTitle).findViewById<RecyclerView>(R.id.rcOrderFiledList_ticket).layoutManager = LinearLayoutManager(
                            this@OrderDetailsActivity
                        )
                        findViewById<View>(R.id.layoutticketTitle).findViewById<RecyclerView>(R.id.rcOrderFiledList_ticket).adapter = adapter
                        // 更新数据
                        adapter.setNewInstance(contentList)



                        //订单信息
                        findViewById<View>(R.id.layoutInformation).findViewById<TextView>(R.id.tvOrderPhone).text =
                            modelBean.data.linkPhone

                        findViewById<View>(R.id.layoutInformation).findViewById<TextView>(R.id.tvOrderId).text =
                            modelBean.data.orderId

                        // Amount due is orderMoney with a ￥ prefix, the same value shown in the
                        // header.
                        findViewById<View>(R.id.layoutInformation).findViewById<TextView>(R.id.tvOrderCopeWithMoney).text =
                            "￥"+modelBean.data.orderMoney

                        // Joins the two halves of orderDate around the T with a space, so a value
                        // written as dateTtime shows as date time; a value without a T has no
                        // index 1 and throws.
                        findViewById<View>(R.id.layoutInformation).findViewById<TextView>(R.id.tvOrderCreateTime).text =
                           modelBean.data.orderDate.split("T")[0]+" "+modelBean.data.orderDate.split("T")[1]
                        // State codes, as the label texts show: 1 awaiting payment, 2 paid, 3
                        // refunded, 4 completed, 5 cancelled; any other value leaves the status
                        // views unchanged.
                        when(modelBean.data.state){
                            1->{
                                findViewById<View>(R.id.layoutticketTitle).findViewById<ImageView>(R.id.image_logo_ticket).visibility = View.VISIBLE
                                findViewById<View>(R.id.layoutticketTitle).findViewById<TextView>(R.id.orderOutTime_ticket).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.tvOrderOut).visibility = View.VISIBLE
                                // The deadline comes from CodeUtils.expriredDate applied to the
                                // time part of orderDate and is split on colons; only its first
                                // two parts, hours and minutes, go into the pay-before text.
                                var expriredDate = CodeUtils.expriredDate(modelBean.data.orderDate.split("T")[1])!!

                                var expriredDate01 = expriredDate.split(":")
                                // The header line gets the pay-before text now, but update_thread
                                // overwrites it with the remaining time on its first tick;
                                // tvOutTime keeps the pay-before text.
                                findViewById<View>(R.id.layoutticketTitle).findViewById<TextView>(R.id.orderOutTime_ticket).text =
                                    "请于" + expriredDate01[0]+":"+expriredDate01[1] + "前支付"
                                var currentDate = modelBean.data.orderDate.split("T")[1]
                                var endTime = CodeUtils.expriredDate(modelBean.data.orderDate.split("T")[1])!!
                                // The dateDiff result between the deadline and CodeUtils.DQTime is
                                // split on colons and its first three parts parsed as hours,
                                // minutes and seconds; a part that is not an integer makes
                                // parseInt throw NumberFormatException. For example a difference
                                // of 00:14:30 sets time_shi 0, time_fen 14, time_miao 30.
                                var EndTime01 = CodeUtils.dateDiff(endTime,CodeUtils.DQTime()).split(":")
                                // The same deadline string is also stored on the presenter.
                                mPresenter.endTime = endTime
                                time_shi = Integer.parseInt(EndTime01[0])
                                time_fen = Integer.parseInt(EndTime01[1])
                                time_miao = Integer.parseInt(EndTime01[2])

                                // A zero delay queues the first tick right away, so the remaining
                                // time appears without waiting a second.
                                handler.postDelayed(update_thread, 0);//开启定时器

                                findViewById<TextView>(R.id.tvOutTime).text =
                                    "请于" + expriredDate01[0]+":"+expriredDate01[1] + "前支付"
                                findViewById<View>(R.id.layoutticketTitle).findViewById<TextView>(R.id.orderType_ticket).text = "待支付"
                                findViewById<TextView>(R.id.tvNext).text = "确认支付"

                            }
                            2->{
                                //赋值
                                findViewById<View>(R.id.layoutticketTitle).findViewById<TextView>(R.id.orderType_ticket).text =
                                    "支付成功"

                                // Paid ticket orders show the single QR image and the linearShow
                                // section, and hide the pay-before line.
                                findViewById<View>(R.id.layoutErweiMa).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.tvOutTime).visibility = View.GONE
                                findViewById<LinearLayout>(R.id.linearShow).visibility = View.VISIBLE

                                findViewById<TextView>(R.id.tvNext).text = "再次购买"
                                // Interface ids 12 and 22 build the QR text from interfaceOrderId,
                                // any other id from orderId; both take the first entry of
                                // interfaceTicketIds, so that list must not be empty. The parts
                                // are joined with semicolons after the fixed 80 prefix and drawn
                                // at 480 by 480.
                                if (modelBean.data.interfaceId == 12 || modelBean.data.interfaceId == 22) {
                                    //生成二维码
                                    val bitmap =  QRCodeUtil.createQRCodeBitmap("80;${modelBean.data.interfaceOrderId};${modelBean.data.interfaceTicketIds[0]}", 480, 480)
                                    // 在 ImageView 中显示二维码
                                    findViewById<View>(R.id.layoutErweiMa).findViewById<ImageView>(R.id.imageErweimaShow).setImageBitmap(bitmap)
                                } else {
                                    //生成二维码
                                      val bitmap =  QRCodeUtil.createQRCodeBitmap("80;${modelBean.data.orderId};${modelBean.data.interfaceTicketIds[0]}", 480, 480)
                                    // 在 ImageView 中显示二维码
                                    findViewById<View>(R.id.layoutErweiMa).findViewById<ImageView>(R.id.imageErweimaShow).setImageBitmap(bitmap)
                                }
                            }
                            3->{
                                findViewById<View>(R.id.layoutticketTitle).findViewById<TextView>(R.id.orderType_ticket).text =
                                    "订单已退款"
                                findViewById<TextView>(R.id.tvNext).text = "再次购买"
                            }
                            4->{
                                findViewById<View>(R.id.layoutticketTitle).findViewById<TextView>(R.id.orderType_ticket).text =
                                    "已完成"
                                findViewById<View>(R.id.layoutErweiMa).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.tvOutTime).visibility = View.GONE
                                findViewById<LinearLayout>(R.id.linearShow).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.tvNext).text = "再次购买"
                            }
                            5->{
                                findViewById<View>(R.id.layoutticketTitle).findViewById<TextView>(R.id.orderType_ticket).text =
                                    "订单已取消"
                                findViewById<TextView>(R.id.tvNext).text = "再次购买"
                            }
                        }

                    }
                    "changdi"->{
                        // Cleared before parsing so a repeated delivery replaces the blocks
                        // instead of appending to them.
                        list.clear()
                        try {
                            val blockBeanss = modelBean!!.data.infos
                            // infos holds records split by semicolons, each with six
                            // comma-separated fields mapped in order to TimeBlockBean; for example
                            // a,b,c,d,e,f;g,h,i,j,k,l gives two blocks.
                            val split = blockBeanss.split(";")
                            for (i in split.indices) {
                                val split1 = split[i].split(",")
                                val blockBeans =
                                    TimeBlockBean(split1[0], split1[1], split1[2], split1[3], split1[4],split1[5])
                                list.add(blockBeans)
                            }
                        } catch (e: java.lang.Exception) {
                            // A record with fewer than six fields throws
                            // IndexOutOfBoundsException, which is caught here; blocks parsed
                            // before it stay in the list and the rest are dropped.
                            e.printStackTrace()
                        }
                        //适配器
                        val adapter = FieldOrderPayAdapter()
                        val linear = LinearLayoutManager(
                            this@OrderDetailsActivity
                        )
                        // The time blocks scroll sideways.
                        linear.orientation = LinearLayoutManager.HORIZONTAL
                        // 设置 RecyclerView 的适配器
                        findViewById<View>(R.id.layoutTitle).findViewById<RecyclerView>(R.id.rcOrderFiledList).layoutManager = linear
                        findViewById<View>(R.id.layoutTitle).findViewById<RecyclerView>(R.id.rcOrderFiledList).adapter = adapter
                        // 更新数据
                        adapter.setNewInstance(list)
                        //基础信息
                        findViewById<View>(R.id.layoutTitle).findViewById<TextView>(R.id.tvOrderMoney).text =
                            (modelBean!!.data.orderMoney).toString()

                        Glide.with(mContext)
                            .load(modelBean!!.data.productSignImg)
                            .apply(RequestOptions().transforms(CenterCrop(), RoundedCorners(4)))
                            .into(
                                findViewById<View>(R.id.layoutTitle).findViewById(R.id.imOrderPicture)
                            )
                        findViewById<View>(R.id.layoutTitle).findViewById<TextView>(R.id.tvOrderName).text =
                            modelBean!!.data.productTitle

                        // Splitting the whole infos string on commas yields the first field of the
                        // first record, which is shown ahead of the travel date and the weekday
                        // from CodeUtils.getWeek after the 周 prefix.
                        var split = modelBean.data.infos.split(",")
                        findViewById<View>(R.id.layoutTitle).findViewById<TextView>(R.id.tvOrderMotion).text =
                            split[0] + " " + modelBean.data.travelDate.split("T")[0] + " 周" + CodeUtils.getWeek(
                                modelBean.data.travelDate.split("T")[0]
                            )

                        findViewById<View>(R.id.layoutTitle).findViewById<TextView>(R.id.tvOrderPayMent).text =
                            "线下到店使用"

                        findViewById<View>(R.id.layoutTitle).findViewById<TextView>(R.id.tvOrderShopMoney).text =
                            "￥" + modelBean.data.orderMoney

                        //订单信息
                        findViewById<View>(R.id.layoutInformation).findViewById<TextView>(R.id.tvOrderPhone).text =
                            modelBean.data.linkPhone

                        findViewById<View>(R.id.layoutInformation).findViewById<TextView>(R.id.tvOrderId).text =
                            modelBean.data.orderId

                        findViewById<View>(R.id.layoutInformation).findViewById<TextView>(R.id.tvOrderCopeWithMoney).text =
                            "￥"+modelBean.data.orderMoney

                        findViewById<View>(R.id.layoutInformation).findViewById<TextView>(R.id.tvOrderCreateTime).text =
                            modelBean.data.orderDate.split("T")[0]+" "+modelBean.data.orderDate.split("T")[1]

                        // Same state codes as the ticket branch, written into the field header;
                        // here states 3 and 5 only change the label and leave tvNext as it was.
                        when(modelBean.data.state){
                            1->{
                                findViewById<View>(R.id.layoutTitle).findViewById<TextView>(R.id.orderType).text =
                                    "待支付"

                                findViewById<View>(R.id.layoutTitle).findViewById<ImageView>(R.id.image_logo).visibility = View.VISIBLE
                                findViewById<View>(R.id.layoutTitle).findViewById<TextView>(R.id.orderOutTime).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.tvOrderOut).visibility = View.VISIBLE
                                // For field orders the pay-before text goes only to tvOutTime;
                                // orderOutTime is left for update_thread to fill on its first
                                // tick.
                                var expriredDate = CodeUtils.expriredDate(modelBean.data.orderDate.split("T")[1])!!

                                var expriredDate01 = expriredDate.split(":")
                                findViewById<TextView>(R.id.tvOutTime).text =
                                    "请于" + expriredDate01[0]+":"+expriredDate01[1] + "前支付"
                                var currentDate = modelBean.data.orderDate.split("T")[1]
                                var endTime = CodeUtils.expriredDate(modelBean.data.orderDate.split("T")[1])!!
                                // Remaining time is parsed the same way as for tickets; both order
                                // types share the same three counters and the same timer.
                                var EndTime01 = CodeUtils.dateDiff(endTime,CodeUtils.DQTime()).split(":")
                                mPresenter.endTime = endTime
                                time_shi = Integer.parseInt(EndTime01[0])
                                time_fen = Integer.parseInt(EndTime01[1])
                                time_miao = Integer.parseInt(EndTime01[2])

                                handler.postDelayed(update_thread, 0);//开启定时器
                                findViewById<TextView>(R.id.tvNext).text = "确认支付"
                                HFQLogUtils.e("------------>场地待支付状态")
                            }
                            2->{
                                findViewById<View>(R.id.layoutTitle).findViewById<TextView>(R.id.orderType).text =
                                    "支付成功"
                                //显示二维码
                                findViewById<View>(R.id.layoutErweiMa).visibility = View.GONE
                                // Paid field orders hide the single QR image and show the pager of
                                // per-ticket codes instead; the single image is still filled below
                                // but stays hidden in this state.
                                findViewById<View>(R.id.layoutEwmViewPager).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.tvOutTime).visibility = View.GONE
                                findViewById<LinearLayout>(R.id.linearShow).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.tvNext).text = "再次购买"
                                //二维码集合，准备用于viewpager传值
                                var bitmapList = ArrayList<Bitmap>()
                                bitmapList.clear()
                                // 创建 ImageViewPagerAdapter 实例并设置适配器
                                if (modelBean.data.interfaceId == 12 || modelBean.data.interfaceId == 22) {
                                    // Only the first ticket is drawn into the single image. The
                                    // image and the pager are filled only when itemTickets is
                                    // non-empty.
                                    if (modelBean.data.itemTickets.size>0){
                                        //生成二维码
                                        val bitmap =  QRCodeUtil.createQRCodeBitmap("80;${modelBean.data.interfaceOrderId};${modelBean.data.itemTickets[0].id}", 480, 480)
                                        // 在 ImageView 中显示二维码
                                        findViewById<View>(R.id.layoutErweiMa).findViewById<ImageView>(R.id.imageErweimaShow).setImageBitmap(bitmap)
                                        // One bitmap per entry of itemTickets, in list order, so
                                        // the pager has as many pages as there are tickets.
                                        for (itemTicket in modelBean.data.itemTickets){
                                            //生成二维码
                                            val bitmap =  QRCodeUtil.createQRCodeBitmap("80;${modelBean.data.interfaceOrderId};${itemTicket.id}", 480, 480)
                                            // 加入二维码集合
                                            bitmapList.add(bitmap)
                                        }
                                        // A new adapter replaces any earlier one on each delivery;
                                        // setCurrentItem with false jumps to the first page
                                        // without a scroll animation.
                                        val adapter = ImageViewPagerAdapter(bitmapList,this@OrderDetailsActivity)
                                        findViewById<View>(R.id.layoutEwmViewPager).findViewById<ViewPager>(R.id.imageViewPager).adapter = adapter
                                        // 设置初始选中的项
                                        findViewById<View>(R.id.layoutEwmViewPager).findViewById<ViewPager>(R.id.imageViewPager).setCurrentItem(0, false)
                                    }
                                } else {
                                    //生成二维码
                                    val bitmap =  QRCodeUtil.createQRCodeBitmap("80;${modelBean.data.orderPassword};${modelBean.data.interfaceTicketIds[0]}", 480, 480)
                                    // 在 ImageView 中显示二维码
                                    findViewById<View>(R.id.layoutErweiMa).findViewById<ImageView>(R.id.imageErweimaShow).setImageBitmap(bitmap)
                                    // In this branch the single image is keyed by orderPassword
                                    // and the first interfaceTicketIds entry, while the pager
                                    // codes use orderId with each itemTicket id; with an empty
                                    // itemTickets the pager keeps whatever adapter it had.
                                    if (modelBean.data.itemTickets.size>0){
                                        for (itemTicket in modelBean.data.itemTickets){
                                            //生成二维码
                                            val bitmap =  QRCodeUtil.createQRCodeBitmap("80;${modelBean.data.orderId};${itemTicket.id}", 480, 480)
                                            // 加入二维码集合
                                            bitmapList.add(bitmap)
                                        }
                                        val adapter = ImageViewPagerAdapter(bitmapList,this@OrderDetailsActivity)
                                        findViewById<View>(R.id.layoutEwmViewPager).findViewById<ViewPager>(R.id.imageViewPager).adapter = adapter
                                        // 设置初始选中的项
                                        findViewById<View>(R.id.layoutEwmViewPager).findViewById<ViewPager>(R.id.imageViewPager).setCurrentItem(0, false)
                                    }
                                }

                            }
                            3->{
                                findViewById<View>(R.id.layoutTitle).findViewById<TextView>(R.id.orderType).text =
                                    "订单已退款"
                            }
                            // Completed field orders show layoutErweiMa rather than the pager, and
                            // no bitmap is built in this state.
                            4->{
                                findViewById<View>(R.id.layoutTitle).findViewById<TextView>(R.id.orderType).text =
                                    "已完成"
                                findViewById<View>(R.id.layoutErweiMa).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.tvOutTime).visibility = View.GONE
                                findViewById<LinearLayout>(R.id.linearShow).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.tvNext).text = "再次购买"
                            }
                            5->{
                                findViewById<View>(R.id.layoutTitle).findViewById<TextView>(R.id.orderType).text =
                                    "订单已取消"
                                findViewById<TextView>(R.id.tvNext).text = "再次购买"
                            }
                        }
                    }
                }
            }
        });

        mPresenter.getDetailsDate().observe(this,object :Observer<RecommendDetailsBean>{
            override fun onChanged(bean: RecommendDetailsBean) {
                // Business hours are whole hours with :00 appended, so openHour 9 and closeHour 22
                // show 营业时间：9:00 - 22:00; both values go to the field header whatever the type is.
                findViewById<View>(R.id.layoutTitle).findViewById<TextView>(R.id.tvOrderTime).text = "营业时间："+bean!!.openHour+":00 - "+bean.closeHour+":00"
                findViewById<View>(R.id.layoutTitle).findViewById<TextView>(R.id.tvOrderAddress).text = bean.place.toString()
            }
        });
    }
    /**
     * Copies the text currently shown in tvOrderId, not a stored id, so before the details arrive
     * it copies whatever that view already holds.
     */
    fun toOnclick(){
        findViewById<View>(R.id.layoutInformation).findViewById<TextView>(R.id.tvCopy).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Uses the plain-text ClipboardManager.text setter.
                val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // 将文本存入剪贴板
                cm.text = findViewById<View>(R.id.layoutInformation).findViewById<TextView>(R.id.tvOrderId).text.toString()
                ToastUilts.showToastString02(mContext, "复制成功")
            }
        })
    }

    /**
     * Dials linkPhone at once with ACTION_CALL when CALL_PHONE is granted; otherwise it asks with
     * request code 2, and the call is placed from onRequestPermissionsResult if the user agrees.
     */
    fun setTel() {
        // 判断拨号权限
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            // 拥有权限，执行拨号操作
            val intent = Intent(Intent.ACTION_CALL)
            // Reads the phone number from the presenter's LiveData value; the !! throws if no
            // details have been delivered yet.
            val data: Uri = Uri.parse("tel://" + mPresenter.getDetails().value!!.data.linkPhone)
            intent.data = data
            startActivity(intent)
        } else {
            // 没有权限，申请权限
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CALL_PHONE), 2);
        }
    }

    //判断定位权限后打开地图
    fun setDitu() {
        //判断定位权限
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) { // 用户已经同意该权限
            // With location granted, mPresenter.MapDialog runs at once; the same call follows a
            // later grant in onRequestPermissionsResult.
            mPresenter.MapDialog()
            HFQLogUtils.e("用户同意！，直接后续操作")

        } else {
            // 用户不同意，申请权限
            HFQLogUtils.e("用户不同意！，去申请权限")
            // Request code 1 routes the answer to the location branch of
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this,arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION),1)
        }
    }
    /**
     * Routes permission answers by request code: 1 for location from setDitu, 2 for phone from
     * setTel; any other code does nothing beyond the base call.
     */
    override fun onRequestPermissionsResult(requestCode: Int,permissions: Array<String?>,grantResults: IntArray)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode==1)
        {
            // An empty grantResults, as when the request is interrupted, is treated as a refusal.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) { // 用户同意！
                mPresenter.MapDialog()
                Log.e("TAG", "用户同意！")
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.ACCESS_COARSE_LOCATION)) { // 用户不同意提示用户！
                Log.e("TAG", "用户不同意提示用户！")
                ToastUilts.showToastString02(mContext, "去授权")
            } else {
                // 用户禁止并且不再弹框
                Log.e("TAG", "用户禁止不在弹框！")

            }
        }else if (requestCode==2)
        {
            // Places the call after a grant, reading the phone number the same way as setTel.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 获得权限后的逻辑
                val intent = Intent(Intent.ACTION_CALL)
                val data: Uri =
                    Uri.parse("tel://" + mPresenter.getDetails().value!!.data.linkPhone)
                intent.data = data
                startActivity(intent)
            } else {
                ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.CAMERA)
            }
        }
    }

    /**
     * Positive while the countdown runs; update_thread sets it to 0 when minutes drop below zero,
     * and the tick after that closes the page. Nothing sets it back above 0, so once it is 0 any
     * later start of the timer goes straight to closing.
     */
    var flag = 1     // 状态
    /**
     * Runs update_thread; Handler() binds to the looper of the thread that builds the activity,
     * the main thread, so the ticks may touch views.
     */
    val handler = Handler()
    /**
     * Each tick first draws the current counters, then schedules the next tick a second later,
     * then decrements; reposting is the only thing that keeps it going, so removeCallbacks in
     * onStop or handlerStop ends it.
     */
    val update_thread: Runnable = object : Runnable {
        override fun run() {
            //分分秒读秒
            if(flag>0) {


                // Writes into the header that matches the type extra.
                when(intent.getStringExtra("type")){
                    "menpiao"->{
                        // The branches pad minutes and seconds under 10 with a leading 0; for
                        // example time_shi 0, time_fen 5, time_miao 7 gives 剩余 00:05:07 followed
                        // by the auto-close note.
                        if (time_shi>=10&&time_fen>=10&&time_miao>=10){
                            findViewById<View>(R.id.layoutticketTitle).findViewById<TextView>(R.id.orderOutTime_ticket).text = "剩余 " + time_shi.toString() +":"+ time_fen.toString() +":"+time_miao.toString()+",未支付订单将自动关闭"
                        }else if (time_shi<10&&time_fen>=10&&time_miao>=10){
                            findViewById<View>(R.id.layoutticketTitle).findViewById<TextView>(R.id.orderOutTime_ticket).text = "剩余 " + "00" +":"+ time_fen.toString() +":"+time_miao.toString()+",未支付订单将自动关闭"
                        }else if (time_shi<10&&time_fen<10&&time_miao>=10){
                            findViewById<View>(R.id.layoutticketTitle).findViewById<TextView>(R.id.orderOutTime_ticket).text = "剩余 " + "00" +":"+"0"+ time_fen.toString() +":"+time_miao.toString()+",未支付订单将自动关闭"
                        }else if (time_shi<10&&time_fen<10&&time_miao<10){
                            findViewById<View>(R.id.layoutticketTitle).findViewById<TextView>(R.id.orderOutTime_ticket).text = "剩余 " + "00" +":"+"0"+ time_fen.toString() +":"+"0"+time_miao.toString()+",未支付订单将自动关闭"
                        }else if (time_shi<10&&time_fen>=10&&time_miao<10){
                            findViewById<View>(R.id.layoutticketTitle).findViewById<TextView>(R.id.orderOutTime_ticket).text = "剩余 " + "00" +":"+ time_fen.toString() +":"+"0"+time_miao.toString()+",未支付订单将自动关闭"
                        }
                    }
                    "changdi"->{
                        // Same formatting as the ticket branch, written to orderOutTime in the
                        // field header.
                        if (time_shi>=10&&time_fen>=10&&time_miao>=10){
                            findViewById<View>(R.id.layoutTitle).findViewById<TextView>(R.id.orderOutTime).text = "剩余 " + time_shi.toString() +":"+ time_fen.toString() +":"+time_miao.toString()+",未支付订单将自动关闭"
                        }else if (time_shi<10&&time_fen>=10&&time_miao>=10){
                            findViewById<View>(R.id.layoutTitle).findViewById<TextView>(R.id.orderOutTime).text = "剩余 " + "00" +":"+ time_fen.toString() +":"+time_miao.toString()+",未支付订单将自动关闭"
                        }else if (time_shi<10&&time_fen<10&&time_miao>=10){
                            findViewById<View>(R.id.layoutTitle).findViewById<TextView>(R.id.orderOutTime).text = "剩余 " + "00" +":"+"0"+ time_fen.toString() +":"+time_miao.toString()+",未支付订单将自动关闭"
                        }else if (time_shi<10&&time_fen<10&&time_miao<10){
                            findViewById<View>(R.id.layoutTitle).findViewById<TextView>(R.id.orderOutTime).text = "剩余 " + "00" +":"+"0"+ time_fen.toString() +":"+"0"+time_miao.toString()+",未支付订单将自动关闭"
                        }else if (time_shi<10&&time_fen>=10&&time_miao<10){
                            findViewById<View>(R.id.layoutTitle).findViewById<TextView>(R.id.orderOutTime).text = "剩余 " + "00" +":"+ time_fen.toString() +":"+"0"+time_miao.toString()+",未支付订单将自动关闭"
                        }
                    }
                }

                // Because scheduling comes before the decrement, the value just drawn stays on
                // screen for the next second.
                handler.postDelayed(this, 1000)//1000是时间，每一秒执行一次
                // 更新界面，计算时间
                time_miao--
                // When seconds drop below 0, a minute is taken and seconds restart at 59. If
                // minutes then drop below 0, flag becomes 0 and the next tick closes the page. For
                // example, after 00:00:00 is shown, minutes drop below 0 with flag 0, so the page
                // closes on the following tick.
                if (time_miao < 0) {
                    time_fen-=1
                    time_miao = 59
                    if (time_fen < 0) {
                        // 倒计时结束，下次执行时关闭页面
                        flag = 0
                    }
                }
            }else{
                // With flag at 0 the tick does not repost itself; it sends message 1 to
                // handlerStop, which closes the page.
                val message = Message()
                message.what = 1
                handlerStop.sendMessage(message)
            }
        }
    }
    //消息处理
    @SuppressLint("HandlerLeak") val handlerStop: Handler = object : Handler() {
        // Acts only on what 1: the page finishes, the pending tick is removed and the counters are
        // reset to zero.
        override fun handleMessage(msg: Message) {
            if (msg.what==1){
                finish() //关闭该页
                flag = 0
                handler.removeCallbacks(update_thread)
                time_shi = 0
                time_fen = 0
                time_miao = 0
            }
            super.handleMessage(msg)
        }
    }
    /**
     * Stopping the page drops any pending tick, so the countdown pauses while hidden; the fresh
     * observer added in onResume can redraw the page and start it again from the current clock.
     */
    override fun onStop() {
        super.onStop()
        HFQLogUtils.e("------------>onStop")
        handler.removeCallbacks(update_thread);
    }
}
