/*
 * Shows a full-width dialog with a month calendar for choosing a ticket date, where only dates
 * that have a price entry respond to taps. All state sits in static fields, so only one picker is
 * live at a time, and each call to showTicketDataChoose resets it. The initial price list fills
 * dataList and map. The arrow buttons change monthAdd, and addMonthView fetches that month's
 * prices from the server and rebuilds the grid through generateContetView and CreateGirdView.
 * Tapping an enabled date hands its price detail to the hosting activity and then closes the
 * dialog, so the context is cast to Activity, BaseActivity and PreOrderDetailActivity.
 */
package com.android.dongsport.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.R;
import com.android.dongsport.activity.preorder.preorderdetail.PreOrderDetailActivity;
import com.android.dongsport.adapter.preorder.ticket.CalendarGridViewAdapter;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.preorder.TicketChoosePrice_detail;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.TicketPriceParse;
import com.android.dongsport.view.CalendarGridView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class Ticket_DataChooseUtils {


    private static Calendar calender;
    private static SimpleDateFormat dateFormat24;
    private static ArrayList<String> dataList;
    private static GridView currentGridView;
    private static CalendarGridViewAdapter currentGridAdapter;
    private static LinearLayout gridview_layout;
    private static TextView current_time_text;
    private static RelativeLayout calendar_main;
    /**
     * Months ahead of the current month being shown; the left arrow keeps it from going below 0.
     */
    private static int monthAdd;
    /**
     * Both the grid's container and the grid itself get this id.
     */
    private final static int CAL_LAYOUT_ID = 55;// 容纳日历的主view 的layout 的id
    private static Dialog dialog;
    private static ArrayList<TicketChoosePrice_detail> ticketChoosePriceDetail1;
    private static String productNo;
    /**
     * Date string of the last tapped cell, read when that cell's animation starts.
     */
    private static String dataString;
    private static RequestVo vo;
    private static String data;
    /**
     * Price detail per date string, rebuilt together with dataList whenever a month's list
     * arrives; for a duplicate date, the later entry wins.
     */
    private static HashMap<String, TicketChoosePrice_detail> map;

    public static Dialog showTicketDataChoose(final Context context, ArrayList<TicketChoosePrice_detail> ticketChoosePriceDetail, String productNo) {
        // Resets paging so each opening starts at the current month, even after an earlier dialog
        // paged ahead.
        monthAdd = 0;
        calender = Calendar.getInstance();
        Ticket_DataChooseUtils.productNo = productNo;
        final View view = View.inflate(context, R.layout.ticket_field_datachoose, null);
        ticketChoosePriceDetail1 = ticketChoosePriceDetail;

        dateFormat24 = new SimpleDateFormat("yyyy-MM-dd");
        String date = dateFormat24.format(Calendar.getInstance().getTime());
        current_time_text = (TextView) view.findViewById(R.id.current_time_text);
        // The title is the four-digit year, then the month digits at positions 5 to 7 of the
        // yyyy-MM-dd string passed through StringUtil.MonthToBig.
        current_time_text.setText(date.substring(0, 4) + "年 " + StringUtil.MonthToBig(date.substring(5, 7)) + "月");
        view.findViewById(R.id.current_time_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                monthAdd += 1;
                addMonthView(context);
            }
        });
        view.findViewById(R.id.current_time_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left arrow does not go before the current month; it shows a toast instead of
                // sending a request.
                if (monthAdd > 0) {
                    monthAdd -= 1;
                    addMonthView(context);
                } else {
                    Toast.makeText(context, "已经是最近的月份了 ", Toast.LENGTH_SHORT).show();
                }
            }
        });

        calendar_main = (RelativeLayout) view.findViewById(R.id.calendar_main);
        dataList = new ArrayList<String>();
        map = new HashMap<String, TicketChoosePrice_detail>();

        for (int i = 0; i < ticketChoosePriceDetail1.size(); i++) {
            dataList.add(ticketChoosePriceDetail1.get(i).getDate());
            map.put(ticketChoosePriceDetail1.get(i).getDate(), ticketChoosePriceDetail1.get(i));
        }
        // The order matters. The calendar is first moved back to the Sunday of the current week,
        // the grid is built from it, and then it is moved to the Monday on or before the first of
        // the month.
        updateStartDateForWeek(calender);
        generateContetView(calendar_main, context);
        updateStartDateForMonth(calender);
        dialog = new Dialog(context, R.style.dialog_fullscreen);
        dialog.setContentView(view,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        // The cast below needs the context to be an Activity, and its display height becomes the
        // window's y.
        Point point = new Point();
        ((Activity) context).getWindowManager().getDefaultDisplay().getSize(point);

        wl.x = 0;
        wl.y = point.y;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        return dialog;
    }

    private static void addMonthView(final Context context) {
        if (monthAdd < 0) {
            return;
        } else {
            calender = Calendar.getInstance();

            // add 会把日期截到目标月份的最后一天，不会溢出到下个月
            calender.add(Calendar.MONTH, monthAdd);
            final Calendar monthCalender = calender;
            // Captured so the callback can tell whether the user paged again while the request was
            // pending. monthCalender keeps this request's Calendar even after a later click
            // replaces the static calender.
            final int requestMonth = monthAdd;
            data = dateFormat24.format(calender.getTime());
            current_time_text.setText(data.substring(0, 4) + "年 " + StringUtil.MonthToBig(data.substring(5, 7)) + "月");
            // travelDate is the first eight characters "yyyy-MM-" plus "01", which is the first
            // day of the shown month whatever today's day is.
            vo = new RequestVo("http://www.venue-booking.example/api/order/info/getTicketPrice.jsp" + ConstantsDongSport.SERVER_URL_add + "&productNo="
                    + productNo + "&travelDate=" + data.substring(0, 8) + "01", context, null, new TicketPriceParse());
            ((BaseActivity) context).getDataForServer(vo, new BaseActivity.DataCallback<ArrayList<TicketChoosePrice_detail>>() {
                @Override
                public void processData(ArrayList<TicketChoosePrice_detail> paramObject) {
                    // A response for a month the user has already left is dropped, so a slow reply
                    // cannot overwrite the grid of a later month.
                    if (requestMonth != monthAdd) {
                        return;
                    }
                    calender = monthCalender;
                    // The new list replaces the previous month's dates entirely; afterwards only
                    // dates in it respond to taps.
                    ticketChoosePriceDetail1 = paramObject;
                    dataList = new ArrayList<String>();
                    map = new HashMap<String, TicketChoosePrice_detail>();

                    for (int i = 0; i < ticketChoosePriceDetail1.size(); i++) {
                        dataList.add(ticketChoosePriceDetail1.get(i).getDate());
                        map.put(ticketChoosePriceDetail1.get(i).getDate(), ticketChoosePriceDetail1.get(i));
                    }
                    updateStartDateForWeek(calender);
                    generateContetView(calendar_main, context);
                    updateStartDateForMonth(calender);
                }
            });
        }
    }


    private static void updateStartDateForMonth(Calendar calender) {
        calender.set(Calendar.DATE, 1);// 把日期设置为当月第一天
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 2 gives the days
        // since Monday, with Sunday's -1 mapped to 6. If the 1st is a Thursday (5), the calendar
        // goes back 3 days; if it is a Sunday, it goes back 6. Both land on a Monday.
        int day_of_week = calender.get(Calendar.DAY_OF_WEEK) - 2;
        if (day_of_week < 0) {
            day_of_week = 6;
        }
        calender.add(Calendar.DAY_OF_WEEK, -day_of_week);
    }

    private static void generateContetView(RelativeLayout layout, Context context) {
        // Removes the previous month's grid before adding a fresh container, so repeated month
        // changes do not stack views.
        layout.removeAllViews();
        gridview_layout = new LinearLayout(context);
        gridview_layout.setPadding(DensityUtil.dip2px(context, 13), 0, DensityUtil.dip2px(context, 13), 0);
        gridview_layout.setId(CAL_LAYOUT_ID);// 设置该layout 的id 以便其他view 对这个进行定位
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layout.addView(gridview_layout, layoutParams2);
        CreateGirdView(context);
    }

    private static void CreateGirdView(final Context context) {
        currentGridView = new CalendarGridView(context);
        // The adapter receives the current static calender, dataList and map, so these must be
        // refreshed before the grid is rebuilt. The context must be an Activity for the cast.
        currentGridAdapter = new CalendarGridViewAdapter((Activity) context, calender,dataList,map);
        currentGridView.setAdapter(currentGridAdapter);// 设置菜单Adapter
        currentGridView.setId(CAL_LAYOUT_ID);
        currentGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));// 去点击后的黄色背影

        currentGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

                // 日历格子的 id 为 5000 + position
                final View viewItem = currentGridView.findViewById(5000 + position);
                if (viewItem != null) {
                    final CalendarGridViewAdapter.ViewHolder viewHolder = (CalendarGridViewAdapter.ViewHolder) viewItem.getTag();
                    String dateable = (String) viewHolder.dayTxt.getTag();
                    dataString = dateable;
                    // Cells whose date has no price entry ignore taps.
                    if (dataList.contains(dateable)) {
                        viewItem.setSelected(true);

                        // All scale factors are 1, so the cell does not change size. The 500 ms
                        // animation only spaces out handing over the date at its start and
                        // dismissing the dialog at its end.
                        final ScaleAnimation imgAnim = new ScaleAnimation(1f, 1f, 1f, 1f, ScaleAnimation.RELATIVE_TO_SELF, 1f,
                                ScaleAnimation.RELATIVE_TO_SELF, 1f);
                        imgAnim.setInterpolator(new AccelerateInterpolator());// 设置动画插值器

                        AnimationSet animSet = new AnimationSet(true);
                        animSet.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                // Looks up the detail by the static dataString, set to the tapped
                                // cell's date. The cast needs the context to be a
                                // PreOrderDetailActivity.
                                TicketChoosePrice_detail oId = map.get(dataString);
                                ((PreOrderDetailActivity) context).onDataChoose(oId);
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                        animSet.addAnimation(imgAnim);
                        animSet.setDuration(500);
                        viewItem.startAnimation(animSet);
                    }
                }
            }
        });
        // The container was just created in generateContetView, so it is normally empty at this
        // point.
        if (gridview_layout.getChildCount() != 0) {
            gridview_layout.removeAllViews();
        }
        gridview_layout.addView(currentGridView);// 加入父view 中
    }

    private static void updateStartDateForWeek(Calendar calender) {
        // DAY_OF_WEEK a is 1 for Sunday through 7 for Saturday, and each branch moves back a - 1
        // days to that week's Sunday; a Wednesday (4) the 10th becomes the 7th. Where b - (a - 1)
        // falls below 1, the default lenient Calendar rolls back into the previous month.
        int a = calender.get(Calendar.DAY_OF_WEEK);
        int b = calender.get(Calendar.DAY_OF_MONTH);
        if (a == 1) {
            calender.set(Calendar.DAY_OF_MONTH, b);
        } else if (a == 2) {
            calender.set(Calendar.DAY_OF_MONTH, b - 1);
        } else if (a == 3) {
            calender.set(Calendar.DAY_OF_MONTH, b - 2);
        } else if (a == 4) {
            calender.set(Calendar.DAY_OF_MONTH, b - 3);
        } else if (a == 5) {
            calender.set(Calendar.DAY_OF_MONTH, b - 4);
        } else if (a == 6) {
            calender.set(Calendar.DAY_OF_MONTH, b - 5);
        } else if (a == 7) {
            calender.set(Calendar.DAY_OF_MONTH, b - 6);
        }
    }
}
