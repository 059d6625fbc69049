/*
 * Stateless helpers on a singleton object. Most of them turn the current time or a given string
 * into yyyy-MM-dd, yyyy-MM-dd HH:mm or HH:mm:ss text, or compare and subtract such strings. Each
 * of those builds its own SimpleDateFormat, so results follow the device's default locale and time
 * zone. The rest load avatars with Glide, run suspend blocks on the main thread, read the app
 * version code, hide the soft keyboard, open share choosers, round doubles, filter EditText input
 * and re-encode bitmaps as JPEG. The object holds no mutable state, so calls can come in any
 * order. The only internal links are stringToLong calling stringToDate, getTimeString calling
 * getTimeMillis, and the week helpers calling myDateFormat2.
 */
package com.android.dongsport.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.text.InputFilter
import android.util.Log
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import com.android.baihuihua.utils.HFQLogUtils
import com.android.dongsport.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.math.BigDecimal
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object CodeUtils {


    const  val appId = "YOUR_APP_ID"
    const  val appSecret = "YOUR_APP_SECRET"

    fun glide(context: Context,url:String,image:ImageView){
        // The same avatar icon serves three cases: it shows while loading, when the url is null,
        // and when the load fails.
        val options= RequestOptions()
                .placeholder(R.mipmap.icon_touxiang)
                .fallback(R.mipmap.icon_touxiang)
                .error(R.mipmap.icon_touxiang)
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(image)
    }

    /**
     * The coroutine runs on Dispatchers.Main, so block starts on the UI thread. It lives in
     * GlobalScope and is tied to no screen's lifecycle. The returned Job is the only way to stop
     * it. Because the catch takes any Throwable, a CancellationException raised inside block after
     * cancel() is also handed to error.
     */
    public fun launch(block: suspend () -> Unit, error: suspend (Throwable) -> Unit): Job = GlobalScope.launch(context = Dispatchers.Main) {
        try {
            block()
        } catch (e: Throwable) {
            error(e)
        }
    }


    /**
     * Reads versionCode of this app's own package. If the package lookup throws
     * NameNotFoundException, the trace is printed and 0 is returned instead.
     */
    fun getLocalVersionCode(context: Context):Int{
        var packageManager=context.getPackageManager();
        var  packageInfo:PackageInfo? =null

        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(),PackageManager.GET_META_DATA);
            return packageInfo.versionCode
        }catch (e:PackageManager.NameNotFoundException){
            e.printStackTrace();
        }
        return 0
    }

    fun hideInputWindow(context: Activity?) {
        if (null == context) {
            return
        }
        // peekDecorView returns null while the window has no decor view yet. A null window token
        // means the view is not attached. Either case skips the call, because
        // hideSoftInputFromWindow needs a live token.
        var view = context.getWindow().peekDecorView()
        if (null != view) {
            if (null != view.getWindowToken()) {
                var inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
    }



    /**
     * pTime must be yyyy-MM-dd. If parsing fails, the calendar keeps the current moment, so
     * today's weekday character comes back. DAY_OF_WEEK has one value, so exactly one branch
     * appends a single character: Sunday gives "日", Monday "一" and so on.
     */
    fun getWeek(pTime:String?):String{
        var week=""
        var format =SimpleDateFormat("yyyy-MM-dd");
        var c=Calendar.getInstance();
        try {
            c.time = format.parse(pTime)
        }catch (e:Exception){
            e.printStackTrace()
        }
        if (c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            week += "日"
        }
        if (c.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
            week += "一"
        }
        if (c.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY) {
            week += "二"
        }
        if (c.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY) {
            week += "三"
        }
        if (c.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY) {
            week += "四"
        }
        if (c.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
            week += "五"
        }
        if (c.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
            week += "六"
        }
        return week;
    }


    fun dateToLong(date: Date): Long {
        return date.time
    }

    fun toThreeDay(time:String):String{
        time.split("-")
        return ""
    }

    /**
     * Gives epoch milliseconds of local midnight for a yyyy-MM-dd string. A string that does not
     * parse throws ParseException from stringToDate.
     */
    fun stringToLong(strTime: String?): Long {
        var format = "yyyy-MM-dd"
        var date  = stringToDate(strTime, format) // String类型转成date类型
        return dateToLong(date!!)
    }
    /**
     * The pattern is caller-supplied and is used in the default locale. Parse failures propagate
     * to the caller.
     */
    fun stringToDate(strTime: String?, formatType: String?): Date? {
        // formatType格式为yyyy-MM-dd HH:mm:ss//yyyy年MM月dd日 HH时mm分ss秒
        var formatter =  SimpleDateFormat(formatType);
        return formatter.parse(strTime)
    }




    /**
     * Today as yyyy-MM-dd from the system clock, in the default time zone.
     */
    fun DQDate():String{
        var  d =  SimpleDateFormat("yyyy-MM-dd");
        var date =  Date(System.currentTimeMillis());
        val cl = Calendar.getInstance(Locale.CHINA)
        return  d.format(date)
    }
    /**
     * The current moment to the minute, as yyyy-MM-dd HH:mm.
     */
    fun DQDate2():String{
        var  d =  SimpleDateFormat("yyyy-MM-dd HH:mm");
        var date =  Date(System.currentTimeMillis());
        val cl = Calendar.getInstance(Locale.CHINA)
        return  d.format(date)
    }

    fun DQTime():String{
        var  d =  SimpleDateFormat("HH:mm:ss");
        return  d.format(Date())
    }

    /**
     * GregorianCalendar.add on DAY_OF_MONTH carries across month and year borders, so on the first
     * of a month this returns the last day of the previous month.
     */
    fun getYesterday():String{
        //声明一个代表日期格式的对象，具体格式由我们自己决定
        var df =  SimpleDateFormat("yyyy-MM-dd");
        //创建一个代表系统时间的对象
        var gc =GregorianCalendar();
        //将系统事件赋值给GregorianCalendar
        gc.setTime(Date());
        //GregorianCalendar的一个方法：add方法，对GC设置需要改变的量
        //如add(年，int amount):增加/减少给定的日历字段的时间量。
        //add(month,int amount):..操作月份
        //add(day,int amount):..操作天份
        gc.add(Calendar.DAY_OF_MONTH,-1);
        return df.format(gc.getTime());
    }

    /**
     * distanceDay may be negative. Setting DATE past the month's range is allowed because the
     * calendar is lenient, so day 30 plus 5 in a 30-day month lands on day 5 of the next month.
     */
    @Throws(ParseException::class)
    fun getOldDate(distanceDay:Int):String{
        val dft =  SimpleDateFormat("yyyy-MM-dd");
        val beginDate = Date();
        val date = Calendar.getInstance()
        date.setTime(beginDate);
        date.set(Calendar.DATE, date.get(Calendar.DATE) + distanceDay);
        var endDate:Date?= null;
        try {
            // Formatting and then parsing again drops the time of day, leaving local midnight of
            // the target day.
            endDate = dft.parse(dft.format(date.getTime()));
        } catch ( e:android.net.ParseException) {
            e.printStackTrace();

        }

        return dft.format(endDate);
    }

    /**
     * 获得本周星期一的日期
     *
     * @return
     */
    fun getZhou1():String{

         // Setting the first day of week to Monday before setting DAY_OF_WEEK makes the calendar
         // pick the Monday of the Monday-to-Sunday week that contains today. On a Sunday it
         // therefore moves six days back.
         var df =  SimpleDateFormat("yyyy-MM-dd");
         var calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)

        var date=df.format(calendar.getTime())

        // The string is already yyyy-MM-dd, with no 年/月/日 and no space, so myDateFormat2 returns
        // it unchanged.
        date=myDateFormat2(date)


        HFQLogUtils.e("" + df.format(calendar.getTime()));
        return date
    }


    /**
     *获得本周星期天的日期
     *
     */
    fun getZhou7():String{

        var  df =SimpleDateFormat("yyyy-MM-dd");
        var  calendar =  Calendar.getInstance(Locale.CHINA)
        //将每周第一天设为星期一，默认是星期天
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        //设置起始时间为当前时间
        calendar.setTimeInMillis(System.currentTimeMillis());
        //将日期设为这周的周日
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        var date =df.format(calendar.getTime())
        date=myDateFormat2(date);
        return date
    }


    /**
     * 本月第一天
     *
     */
    fun MonthOne():String{

        var monthforst=""
        var df =SimpleDateFormat("yyyy-MM-dd");

        var calendar =  Calendar.getInstance();
        calendar.add(Calendar.MONTH, 0);
        //将日期设为当月1日
        calendar.set(Calendar.DATE, 1);
        monthforst=df.format(calendar.getTime())
        return monthforst
    }

    /**
     * 本月最后一天
     *
     */
    fun Monthlast():String{
        var  df =SimpleDateFormat("yyyy-MM-dd");
        var calendar =  Calendar.getInstance();
        // getActualMaximum follows the current month and year, giving 28 to 31, so February of a
        // leap year ends on 29.
        calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE));
        return df.format(calendar.getTime())
    }




    /**
     * This works the same way as getOldDate: the lenient day offset rolls over month ends, and the
     * format-parse round trip strips the time.
     */
    fun getOldDateDay(distanceDay:Int):String {
        val dft =  SimpleDateFormat("yyyy-MM-dd");
        val beginDate = Date();
        val date = Calendar.getInstance()
        date.setTime(beginDate);
        date.set(Calendar.DATE, date.get(Calendar.DATE) + distanceDay);
        var endDate:Date? = null
        try {
            endDate = dft.parse(dft.format(date.getTime()));
        } catch (e:android.net.ParseException) {
            e.printStackTrace();

        }
        return dft.format(endDate)
    }


    /**
     * 上月第一天
     * @return
     */

    fun shangMonthOne():String{
        var cal_1 =  Calendar.getInstance();//获取当前日期
        // Moving back a month comes first. Calendar.add clamps the day to the target month's
        // length, so it cannot spill into the wrong month before the day is reset.
        cal_1.add(Calendar.MONTH, -1);
        cal_1.set(Calendar.DAY_OF_MONTH, cal_1.getActualMinimum(Calendar.DAY_OF_MONTH))
        var format =SimpleDateFormat("yyyy-MM-dd")
        return format.format(cal_1.getTime())
    }

    /**
     * 上月的最后一天
     * @return
     */
    fun shangMonthLast():String{
        var    cale =  Calendar.getInstance();
        cale.add(Calendar.MONTH, -1);
        // On the 31st, adding -1 month into a 30-day month gives day 30. getActualMaximum then
        // reads that earlier month's length, not the current one's.
        cale.set(Calendar.DAY_OF_MONTH, cale.getActualMaximum(Calendar.DAY_OF_MONTH))
        var datetime=cale.getTime()
        var format= SimpleDateFormat("yyyy-MM-dd")
        return format.format(datetime)
    }




    /**
     * 今年的第一天
     * @return
     */
    fun yeasrOne():String{

        var format =  SimpleDateFormat("yyyy-MM-dd")
        var calendar =  Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_YEAR,1);
        var datetime = calendar.getTime()
        return format.format(
            calendar.getTime()
        )
    }


    /**
     * 今年的最后一天
     * @return
     */
    fun yeasrLast():String{
        var  format= SimpleDateFormat("yyyy-MM-dd")
        var calendar =  Calendar.getInstance();
        // The maximum DAY_OF_YEAR is 365 or 366, so this lands on the year's last day in leap
        // years too.
        calendar.set(Calendar.DAY_OF_YEAR,calendar.getActualMaximum(Calendar.DAY_OF_YEAR))
        var datetime=calendar.getTime()
        return format.format(datetime)
    }


  @Throws(ParseException::class)
  fun  Datedifference(start: String, end: String):Double{
      val df =  SimpleDateFormat("yyyy-MM-dd");
      var date1 = df.parse(start);
      var date2 = df.parse(end);
      var cal1 = GregorianCalendar();
      var cal2 = GregorianCalendar();
      cal1.setTime(date1);
      cal2.setTime(date2);
      // Milliseconds are divided by 86,400,000 with whole-number division, which truncates. Start
      // day 1 and end day 4 of one month give 3.0, and an end before the start gives a negative
      // count.
      var dayCount = (cal2.getTimeInMillis() - cal1.getTimeInMillis()) / (24 * 3600 * 1000);//从间隔毫秒变成间隔天数
      return dayCount.toDouble()
  }



    /**
     * Keeps only the text before the first space. In it, 年 and 月 become "-" and 日 is removed, so
     * "Y年M月D日 HH:mm" turns into "Y-M-D".
     */
    fun myDateFormat2(format: String): String {
        var format = format
        var str = format.split(" ").toMutableList()
        str[0] = str[0].replace("年", "-")
        str[0] = str[0].replace("月", "-")
        str[0] = str[0].replace("日", "")
        return str[0]
    }

    @Throws(Throwable::class)
    fun getTimeString(endTime:String,expendTime:String):String{
        // HH:mm:ss parses to a time on the epoch day in the local zone, so only the time of day
        // matters.
        var end =  getTimeMillis(endTime)
        Log.e("DJALW", "" + end)
        // expendTime must hold three colon-separated whole numbers as hours, minutes and seconds.
        // With fewer parts, or a non-number, an exception propagates.
        var expend1=expendTime.split(":".toRegex()).toTypedArray()
        Log.e("DJALW", "" + expend1.size)
        var expend2= expend1.get(0).toLong() * 60 * 60 * 1000 + expend1.get(1).toLong() * 60 * 1000 + expend1.get(2).toLong() * 1000

        // The duration is subtracted and formatted back to time of day only, so it wraps at
        // midnight. An end of 12:00:00 with 01:30:00 spent gives 10:30:00.
        return SimpleDateFormat("HH:mm:ss").format(Date(end-expend2))
    }

    /**
     * Returns 0 when strTime does not parse, and the exception is swallowed.
     */
    fun getTimeMillis(strTime:String):Long{
        var format = SimpleDateFormat("HH:mm:ss")
        var longTime = 0L
        try {
            longTime = format.parse(strTime).time
        }catch (e:Exception){

        }
        return longTime
    }

    /**
     * Adds ten minutes to an HH:mm:ss time. Since only the time is formatted, 23:55:00 becomes
     * 00:05:00. If parsing fails the result is null.
     */
    fun expriredDate(dataStr:String?):String?{
        var date =SimpleDateFormat("HH:mm:ss")
        var dateStr:String?=null
        try {
            var parseDate = date.parse(dataStr)
            parseDate.setTime(parseDate.time+(10*60*1000))
             dateStr = date.format(parseDate)
        }catch (e:Exception){
            e.printStackTrace()
        }
        return dateStr
    }





    fun dateDiff(endTime:String,stTime:String):String{
        var format = "HH:mm:ss";
        var sdf = SimpleDateFormat(format);
        var nd =1*24*60*60*1000;
        var nh =1*60*60*1000;
        var nm =1*60*1000;
        var ns =1*1000;
        var diff: Long
        var day: Long
        var hour: Long
        var min: Long
        var sec: Long
        try{
            var date1 =  sdf.parse(endTime);
            var date2 =   sdf.parse(stTime);

        	// Days are computed but left out of the result. Each field is an unpadded remainder:
        	// end 10:30:15 and start 08:05:00 give "2:25:15". An end earlier than the start gives
        	// negative fields.
        	diff = date1.getTime() - date2.getTime();
        	//计算差多少天
        	day = diff / nd;
        	//计算差多少小时
        	hour = diff % nd /nh;
        	//计算差多少分钟
        	min = diff % nd % nh /nm;
        	//计算差多少秒//输出结果
        	sec = diff % nd % nh % nm /ns;

        	return "" + hour+":"+min+":"+sec;

        }catch (e:ParseException){
              e.printStackTrace();
        }

        return "";
    }

fun dateDiff02(endTime:String,stTime:String):String{
    var format = "HH:mm";
    var sdf =  SimpleDateFormat(format);
    var nd =1*24*60*60*1000;
    var nh =1*60*60*1000;
    var nm =1*60*1000;
    var ns =1*1000;
    var diff: Long
    var day: Long
    var hour: Long
    var min: Long
    var sec: Long
    try{
        var date1 =  sdf.parse(endTime);
        var date2 =   sdf.parse(stTime);

        // HH:mm carries no seconds, so the last field is always 0. End 10:30 and start 08:15 give
        // "2:15:0".
        diff = date1.getTime() - date2.getTime();
        //计算差多少天
        day = diff / nd;
        //计算差多少小时
        hour = diff % nd /nh;
        //计算差多少分钟
        min = diff % nd % nh /nm;
        //计算差多少秒//输出结果
        sec = diff % nd % nh % nm /ns;

        return "" + hour+":"+min+":"+sec;

    }catch (e: ParseException){
        e.printStackTrace();
    }

    return "";
}

    fun shareText(context: Context, extraText: String) {
        var intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name))
        intent.putExtra(Intent.EXTRA_TEXT, extraText)
        // FLAG_ACTIVITY_NEW_TASK is set on both the inner intent and the chooser. This lets the
        // share start from a non-Activity context such as the application.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(
            Intent.createChooser(
                intent,
                context.getString(R.string.app_name)
            ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /**
     * No new-task flag is added here, so callers pass an Activity context. url must be a content
     * Uri that the receiving app can read.
     */
    fun shareImage(context: Context, url: Uri,title:String){
        var intent =  Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, url);
        intent.setType("image/jpeg");
        context.startActivity(Intent.createChooser(intent, title))
    }


    /**
     * 比较两个 yyyy-MM-dd 格式的日期
     * @param startTime
     * 开始时间
     * @param endTime
     * 结束时间
     * @return
     * true  endTime 早于  startTime
     * false  endTime  不早于  startTime
     */
    fun getTime(startTime: String, endTime: String):Boolean {

        var  format =SimpleDateFormat("yyyy-MM-dd")
        var starTime =format.parse(startTime).time
        var endTime =format.parse(endTime).time

        // Same-day inputs give false.
        return endTime < starTime
    }

    @Throws(ParseException::class)
    fun getTime2(startTime: String, endTime:String):Boolean{
        var format =  SimpleDateFormat("yyyy-MM-dd HH:mm");
        var starTime = format.parse(startTime).getTime();
        var endTime = format.parse(endTime).getTime();
        // Same rule as getTime but to the minute. Equal timestamps give false, and unparseable
        // text throws ParseException.
        return endTime < starTime
    }
    /**
     * 精度处理 java中的double与float类型，会出现精度丢失问题
     * @param v
     * @return
     */
    fun round(v: Double): Double {
        var scale = 2
        // Building from v.toString() uses the double's shortest decimal text instead of its exact
        // binary value. So 2.675 rounds half-up to 2.68, and dividing by one only applies the
        // two-digit scale.
        var b = BigDecimal(v.toString())
        var one = BigDecimal("1")
        return b.divide(one, scale, BigDecimal.ROUND_HALF_UP).toDouble() //ROUND_HALF_UP加一 ROUND_HALF_DOWN 不加
    }


    //判断字符是否是数字
    fun  isNumeric( str:String?):Boolean{
        // The * quantifier with matches() accepts the empty string as numeric. Signs, decimal
        // points and spaces fail.
        var pattern =  Pattern.compile("[0-9]*");
        var isNum = pattern.matcher(str);
        if( !isNum.matches() ){
            return false;
        }
        return true;
    }

    /**
     * @param str yyyyMMdd
     * @return MM-dd
     */
    fun formatDate(str: String?): String{
        var s= ""
        var simpleDateFormat0 = SimpleDateFormat("yyyyMMdd")
        var simpleDateFormat01 = SimpleDateFormat("MM-dd")
        try {
            // "yyyyMMdd" input comes back as just month and day, like "03-15". A ParseException
            // leaves the empty string.
            var sted01=simpleDateFormat0.parse(str);
            s=simpleDateFormat01.format(sted01)
        }catch ( e:ParseException){
            e.printStackTrace();
        }

        return s
    }

// 限制单个输入,不能输入特殊字符
       fun setEditTextInhibitInputSpeChat(editText:EditText) {
        // Returning "" drops the whole incoming chunk and null keeps it. Pasting "ab!" therefore
        // inserts nothing, and spaces and punctuation are rejected.
        val filter = InputFilter { source, _, _, _, _, _ ->
            // 含有非字母、非数字的字符时拒绝本次输入
            if (source.any { !Character.isLetterOrDigit(it) }) "" else null
        }
        // Assigning a new array replaces every filter set earlier, such as a length limit.
        editText.filters = arrayOf(filter)
}

    /**
     * 获取传入日期加 i 天后是星期几，i=0为传入当天，以此类推
     */
    fun DateToWeek(dateFirst: Date,i:Int ):String {
        var weekNames=arrayListOf("日", "一", "二", "三", "四", "五", "六")
        var simpleDateFormat =  SimpleDateFormat("yyyy-MM-dd")

        var cal =  Calendar.getInstance()
        cal.setTime(dateFirst)
        cal.add(Calendar.DAY_OF_MONTH, i)
        var strDate = simpleDateFormat.format(cal.getTime())
        // Sunday is 1 in Calendar, so dayIndex - 1 lines up with the array starting at "日". The
        // result reads "周", the weekday, the literal "date", then the yyyy-MM-dd text.
        var dayIndex = cal.get(Calendar.DAY_OF_WEEK)
        if (dayIndex < 1 || dayIndex > 7) {
    return "null"
    }
    return "周"+weekNames[dayIndex - 1]+ "date"+ strDate
    }


    @Throws(IOException::class)
    fun getCompressBitmap(bitmap: Bitmap, quality: Int):Bitmap{
        var byteArrayOutputStream= ByteArrayOutputStream()
        // quality is the JPEG level, 0 to 100. The decoded copy keeps the pixel size but carries
        // JPEG artifacts and no alpha. The logged byte size shows how far it shrank.
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream)//quality压缩比
        var byteArray = byteArrayOutputStream.toByteArray()
        HFQLogUtils.e("-----quality="+quality+",byte-size="+byteArray.size)

        var byteArrayInputStream = ByteArrayInputStream(byteArray)
        var bitmap = BitmapFactory.decodeStream(byteArrayInputStream)
        byteArrayInputStream.close()
        byteArrayOutputStream.close()

        return bitmap
    }


}
