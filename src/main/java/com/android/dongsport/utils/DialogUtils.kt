/*
 * Builds the app's dialogs as static helpers on a companion object, which Java reaches through
 * @JvmStatic and @JvmOverloads. Custom dialogs go through show(), which wraps a view in a Dialog.
 * confirm lays out a message above two buttons, and agree inserts a ticked checkbox into that
 * layout, so agree must receive a dialog built by confirm. Picks are written into views and into
 * static fields of YueSearchActivity and CreateActivesActivity. showSportType must run before
 * changBackGroup, which restyles the tiles it stored, and showDialogData must set the start time
 * before showDialogDatalong reads it.
 */
package com.android.dongsport.utils

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.android.dongsport.DongSportApp
import com.android.dongsport.R
import com.android.dongsport.activity.CreateActivesActivity
import com.android.dongsport.activity.YueSearchActivity
import com.android.dongsport.domain.my.UserDetail
import com.android.dongsport.main.home.adapter.ViewPager02Adapter
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class DialogUtils {
    companion object {
        /** The date dialog the older screens close from their own click listeners. */
        @JvmField
        var dialog: Dialog? = null

        /** The tiles of the sport-type dialog shown last, for changBackGroup. */
        private var sportTypes: List<TextView> = emptyList()

        /**
         * Tile ids in display order: id i is paired with entry i of R.array.sporttype, so that
         * array needs at least these 18 entries or showSportType throws an index error.
         */
        private val SPORT_TYPE_IDS = intArrayOf(R.id.yuesearch_sporttype_buxian, R.id.yuesearch_sporttype_yumaoqiu,
                R.id.yuesearch_sporttype_youyong, R.id.yuesearch_sporttype_huwai, R.id.yuesearch_sporttype_gaoerfuqiu,
                R.id.yuesearch_sporttype_lanqiu, R.id.yuesearch_sporttype_wangqiu, R.id.yuesearch_sporttype_taiqiu,
                R.id.yuesearch_sporttype_zuqiu, R.id.yuesearch_sporttype_yujia, R.id.yuesearch_sporttype_bangqiu,
                R.id.yuesearch_sporttype_pingpangqiu, R.id.yuesearch_sporttype_qixiejianshen, R.id.yuesearch_sporttype_huaxue,
                R.id.yuesearch_sporttype_wenquan, R.id.yuesearch_sporttype_baolingqiu, R.id.yuesearch_sporttype_biqiu,
                R.id.yuesearch_sporttype_panyan)

        /** A dialog over view: white, centred, closes on a touch outside. */
        private fun show(context: Context, view: View): Dialog {
            // A new Dialog on each call, themed by dialog_inout_center; callers keep the returned
            // instance to dismiss it later.
            val dialog = Dialog(context, R.style.dialog_inout_center)
            view.setBackgroundColor(Color.WHITE)
            dialog.setContentView(view)
            dialog.setCanceledOnTouchOutside(true)
            dialog.show()
            return dialog
        }

        /**
         * The shared look of every text in the custom dialogs. The default NO_ID leaves message
         * labels without an id, so only buttons and tiles can be found by id. Padding is in
         * pixels, not dp.
         */
        private fun label(context: Context, text: CharSequence?, id: Int = View.NO_ID): TextView {
            val tv = TextView(context)
            tv.id = id
            tv.text = text
            tv.textSize = 16f
            tv.gravity = Gravity.CENTER
            tv.setTextColor(Color.parseColor("#202225"))
            tv.setPadding(30, 30, 30, 30)
            return tv
        }

        /** msg over 取消 (closes) and 确定 (ok's listener); the buttons carry the ids the callers look for. */
        private fun confirm(context: Context, msg: String, okId: Int, cancelId: Int, ok: View.OnClickListener?): Dialog {
            val root = LinearLayout(context)
            root.orientation = LinearLayout.VERTICAL
            // The message is child 0 and the button row is child 1 of root; agree relies on this
            // order to place its checkbox between them.
            root.addView(label(context, msg))
            val buttons = LinearLayout(context)
            val cancel = label(context, "取消", cancelId)
            val sure = label(context, "确定", okId)
            sure.setTextColor(Color.parseColor("#0A64FF"))
            // Zero width with weight 1 on both buttons splits the row into equal halves, whatever
            // the length of the text.
            buttons.addView(cancel, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            buttons.addView(sure, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            root.addView(buttons)
            val dialog = show(context, root)
            cancel.setOnClickListener { dialog.dismiss() }
            // Only 取消 dismisses by itself. 确定 runs just ok, so the caller's listener must dismiss
            // the returned dialog; with a null ok, tapping 确定 does nothing.
            sure.setOnClickListener(ok)
            return dialog
        }

        /** Not signed in: 确定 opens the sign-in screen of the older screens. */
        @JvmStatic
        fun loginJugeDialog(context: Context) {
            // The sign-in screen is named by a string, so it is resolved only at runtime; the app
            // must declare it, or startActivity throws ActivityNotFoundException.
            AlertDialog.Builder(context).setMessage("您还没有登录，请先登录")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定") { _, _ ->
                        context.startActivity(Intent().setClassName(context,
                                "com.android.dongsport.activity.loginandregist.QuickLoadActivity"))
                    }.show()
        }

        /** A search found nothing. */
        @JvmStatic
        fun showAlertDialog(context: Context) {
            AlertDialog.Builder(context).setMessage("没有找到相关内容").setPositiveButton("确定", null).show()
        }

        /** 呼叫 tel: places the call. */
        @JvmStatic
        fun getPhoneDialog(context: Context, tel: String?) {
            // A null tel becomes empty text, giving the label "呼叫 " and a tel: URI with no number.
            callPhoneDialog(context, "呼叫 " + (tel ?: ""), tel ?: "")
        }

        /** text over a call button (text is the number itself when not given) and 取消. */
        @JvmStatic
        @JvmOverloads
        fun callPhoneDialog(context: Context, text: String, tel: String = text) {
            // Inflated without a parent, so the layout's root layout params are ignored and the
            // Dialog sizes the view.
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_tel, null)
            view.findViewById<TextView>(R.id.tv_phone).text = text
            val dialog = show(context, view)
            view.findViewById<View>(R.id.tv_phone).setOnClickListener {
                dialog.dismiss()
                // Dismisses first, then dials at once with ACTION_CALL, which needs the CALL_PHONE
                // permission; without it Android throws a SecurityException.
                context.startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:$tel")))
            }
            view.findViewById<View>(R.id.dialog_quxiao).setOnClickListener { dialog.dismiss() }
        }

        /**
         * Builds the join confirm and hands its cancel id to agree, which uses that button to find
         * the layout it adds the checkbox to.
         */
        @JvmStatic
        @JvmOverloads
        fun showYueJoin(context: Context, listener: View.OnClickListener?, activity: Activity? = null): Dialog =
                agree(confirm(context, "确定报名参加这个活动吗？", R.id.btn_yue_manage_join_ok, R.id.btn_yue_manage_join_quxiao, listener),
                        R.id.btn_yue_manage_join_quxiao, R.id.cb_yue_manage_join_con, activity)

        /**
         * Works like showYueJoin but with the rejoin text and its own ids, so a shared listener
         * can tell the two dialogs apart by view id.
         */
        @JvmStatic
        @JvmOverloads
        fun showYueJoinAgain(context: Context, listener: View.OnClickListener?, activity: Activity? = null): Dialog =
                agree(confirm(context, "确定重新报名这个活动吗？", R.id.btn_yue_manage_joinagain_ok, R.id.btn_yue_manage_joinagain_quxiao, listener),
                        R.id.btn_yue_manage_joinagain_quxiao, R.id.cb_yue_manage_joinagain_con, activity)

        /** The agreement box of a sign-up, ticked; the screen (activity) hears it change when it listens. */
        private fun agree(dialog: Dialog, cancelId: Int, id: Int, activity: Activity?): Dialog {
            val box = CheckBox(dialog.context)
            box.id = id
            box.text = "我已阅读并同意《动网约运动协议》"
            box.isChecked = true
            // The as? cast yields null when activity is null or does not implement
            // OnCheckedChangeListener, and ticking the box then reaches no one.
            box.setOnCheckedChangeListener(activity as? CompoundButton.OnCheckedChangeListener)
            (dialog.findViewById<View>(cancelId).parent.parent as LinearLayout).addView(box, 1)
            return dialog
        }

        /** The districts of the city in a list: the one picked shows in area and becomes YueSearchActivity's area. */
        @JvmStatic
        fun showCityArea(activity: Activity, area: TextView): Dialog {
            // The districts come from the city id held by DongSportApp's spUtil.
            val areas = AreaSelectUtils.getAreabyParentid(activity, DongSportApp.getInstance().spUtil.cityID)
            // The labels are each area's n, and which indexes the same list, so the shown area and
            // the stored area always match.
            val dialog = AlertDialog.Builder(activity).setItems(areas.map { it.n }.toTypedArray()) { _, which ->
                area.text = areas[which].n
                YueSearchActivity.areaId = areas[which].i
            }.show()
            return dialog
        }

        /** The day and start time of an activity (CreateActivesActivity.startTime, "yyyy-MM-dd HH:mm"). */
        @JvmStatic
        fun showDialogData(activity: Activity, listener: View.OnClickListener?, date: TextView, time: TextView, timeLong: TextView) {
            val c = Calendar.getInstance()
            // The picker opens on today's date from the device clock.
            val picker = DatePickerDialog(activity, { _, y, m, d ->
                TimePickerDialog(activity, { _, h, min ->
                    CreateActivesActivity.startTime = String.format("%04d-%02d-%02d %02d:%02d", y, m + 1, d, h, min)
                    // A new start makes any duration picked earlier invalid, so endTime and the
                    // timeLong text are cleared and must be picked again.
                    CreateActivesActivity.endTime = null
                    // The fixed widths make these cuts exact: characters 0 to 10 are yyyy-MM-dd
                    // and 11 to 16 are HH:mm, which skips the space at index 10.
                    date.text = CreateActivesActivity.startTime.substring(0, 10)
                    time.text = CreateActivesActivity.startTime.substring(11, 16)
                    timeLong.text = ""
                }, c.get(Calendar.HOUR_OF_DAY), 0, true).show()
            }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH))
            // Only the date picker is kept in dialog; the time picker that follows it is not
            // stored.
            dialog = picker
            picker.show()
        }

        /** How long the activity lasts (1 to 4 hours): CreateActivesActivity.endTime, shown in timeLong. */
        @JvmStatic
        fun showDialogDatalong(activity: Activity, listener: View.OnClickListener?, timeLong: TextView) {
            val hours = arrayOf("1小时", "2小时", "3小时", "4小时")
            // Replaces dialog with this list; which runs from 0 to 3 and means which + 1 hours.
            dialog = AlertDialog.Builder(activity).setItems(hours) { _, which ->
                val start = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                val end = Calendar.getInstance()
                // Needs showDialogData to have set startTime as "yyyy-MM-dd HH:mm" first;
                // otherwise parsing it throws.
                end.time = start.parse(CreateActivesActivity.startTime)!!
                // Calendar carries the overflow: a start at 22:30 plus 3 hours ends at 01:30 on
                // the next day.
                end.add(Calendar.HOUR_OF_DAY, which + 1)
                // endTime uses the start's format, so timeLong shows the full end date and time
                // rather than the duration.
                CreateActivesActivity.endTime = start.format(end.time)
                timeLong.text = CreateActivesActivity.endTime
            }.show()
        }

        /**
         * A plain confirm, without the agreement box that the join dialogs add.
         */
        @JvmStatic
        fun showYueUnJoin(context: Context, listener: View.OnClickListener?): Dialog =
                confirm(context, "确定取消报名吗？", R.id.btn_yue_manage_unjoin_ok, R.id.btn_yue_manage_unjoin_quxiao, listener)

        /**
         * Shares btn_dialog_ok and btn_dialog_quxiao with showManage, so those ids alone do not
         * tell these two dialogs apart.
         */
        @JvmStatic
        fun showYueUnLove(context: Context, listener: View.OnClickListener?): Dialog =
                confirm(context, "确定取消收藏吗？", R.id.btn_dialog_ok, R.id.btn_dialog_quxiao, listener)

        /** Confirms unfollowing a user. */
        @JvmStatic
        fun showMyChangeWatch(context: Context, listener: View.OnClickListener?): Dialog =
                confirm(context, "确定不再关注TA吗？", R.id.btn_mywatchchange_ok, R.id.btn_mywatchchange_quxiao, listener)

        /** An organiser accepts (flag 0) or refuses (flag 1) a sign-up. */
        @JvmStatic
        @JvmOverloads
        fun showManage(context: Context, listener: View.OnClickListener?, flag: Int = 0): Dialog =
                confirm(context, if (flag == 1) "确定拒绝TA的报名吗？" else "确定同意TA的报名吗？",
                        R.id.btn_dialog_ok, R.id.btn_dialog_quxiao, listener)

        /** A user without head or nick is asked to complete the profile: 去设置 opens the profile editor. */
        @JvmStatic
        fun showMyChangeHead(activity: Activity, userDetail: UserDetail?) {
            AlertDialog.Builder(activity).setMessage("设置头像和昵称，让大家认识你")
                    .setNegativeButton("以后再说", null)
                    .setPositiveButton("去设置") { _, _ ->
                        activity.startActivity(Intent().setClassName(activity,
                                "com.android.dongsport.activity.my.myselfinfo.MyInformationActivity")
                                .putExtra("userDetail", userDetail))
                    }.show()
        }

        /** The order notes (HTML) of a venue or ticket. */
        @JvmStatic
        fun showOrderCare(context: Context, html: String?) {
            // Null or empty html falls back to a fixed notice. The text is parsed as HTML, so tags
            // become styled text.
            val notes = label(context, Html.fromHtml(if (html.isNullOrEmpty()) "预订后请按时到场，如需退改请联系客服。" else html))
            notes.gravity = Gravity.START
            val dialog = show(context, notes)
            // Tapping the notes closes the dialog, as does a touch outside it.
            notes.setOnClickListener { dialog.dismiss() }
        }

        /** Picks a refund reason into reason. */
        @JvmStatic
        fun showCallBackMonReason(context: Context, reason: TextView) {
            val reasons = arrayOf("计划有变，不去了", "买错了/买多了", "场馆原因无法使用", "其他原因")
            // which indexes the same array, so the text copied into reason is the one the user
            // saw.
            AlertDialog.Builder(context).setItems(reasons) { _, which -> reason.text = reasons[which] }.show()
        }

        /** The sport types (R.array.sporttype) as tiles with the ids of YueSearchActivity, each calling listener. */
        @JvmStatic
        fun showSportType(context: Context, listener: View.OnClickListener?): Dialog {
            val names = context.resources.getStringArray(R.array.sporttype)
            val root = LinearLayout(context)
            root.orientation = LinearLayout.VERTICAL
            // Replaces the stored tiles on each call, so changBackGroup affects only the dialog
            // shown last.
            sportTypes = SPORT_TYPE_IDS.indices.map { i -> label(context, names[i], SPORT_TYPE_IDS[i]) }
            // Three tiles per row: the 18 ids give six full rows, and each tile takes a third of
            // the width.
            for (row in sportTypes.chunked(3)) {
                val line = LinearLayout(context)
                for (tile in row) {
                    // One listener serves every tile and tells them apart by the tile's id.
                    tile.setOnClickListener(listener)
                    line.addView(tile, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                }
                root.addView(line)
            }
            return show(context, root)
        }

        /** Marks the tile id as picked in the sport-type dialog. */
        @JvmStatic
        fun changBackGroup(id: Int) {
            for (tile in sportTypes) {
                // Only the tile whose id matches is selected and turned blue, and all others are
                // reset. An unknown id clears them all, and before any showSportType the list is
                // empty and nothing happens.
                tile.isSelected = tile.id == id
                tile.setTextColor(if (tile.isSelected) Color.parseColor("#0A64FF") else Color.parseColor("#202225"))
            }
        }

        fun ShowPicture(  context: Activity, list: ArrayList<String>, position: Int){
            val inflater = LayoutInflater.from(context)
            val view: View = inflater.inflate(R.layout.dialog_imageview, null)
            val dialog = Dialog(context, R.style.dialog_inout_center)

            dialog.setContentView(view)

            // 去掉 decorView 的内边距，使对话框铺满全屏
            dialog.window?.decorView?.setPadding(0, 0, 0, 0)
            val window = dialog.window

            var  lp= window?.attributes

            // MATCH_PARENT in both dimensions, together with the zeroed decor padding, makes the
            // window fill the screen.
            lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp?.height = ViewGroup.LayoutParams.MATCH_PARENT
            lp?.windowAnimations = R.style.dialog_inout_center
            lp?.gravity = Gravity.CENTER
            window?.attributes = lp;
            dialog.window?.setBackgroundDrawableResource(android.R.color.black)
            dialog.show()
            view.findViewById<ImageView>(R.id.overImage).setOnClickListener() {
                dialog.dismiss()
            }

            val adapter = ViewPager02Adapter(list,context)
            view.findViewById<ViewPager>(R.id.viewPager).adapter = adapter
            // Jumps to the tapped image without a scroll animation.
            view.findViewById<ViewPager>(R.id.viewPager).setCurrentItem(position, false)
            view.findViewById<ViewPager>(R.id.viewPager).setOnPageChangeListener(object:
                    ViewPager.OnPageChangeListener{
                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                ) {

                }

                override fun onPageSelected(position: Int) {
                    // The modulo maps pages past the end of the list back into it: page 7 of a
                    // 5-image list shows 3/5.
                    val size = position % list.size
                    view.findViewById<TextView>(R.id.tvNum).text = "${size+1}/${list.size}"

                }
            })

            // The listener was attached after setCurrentItem, so it never saw the first page; the
            // counter for that page is set here.
            view.findViewById<TextView>(R.id.tvNum).text = "${position+1}/${list.size}"
            // The button row and a tap on the pager both close the dialog, as the close image
            // does.
            view.findViewById<LinearLayout>(R.id.linearBtn).setOnClickListener {
                dialog.dismiss()
            }

            view.findViewById<ViewPager>(R.id.viewPager).setOnClickListener {
                dialog.dismiss()
            }
        }
    }
}
