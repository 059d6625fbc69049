/*
 * Gathers stateless helpers used across the app: avatar loading with Glide, a main-thread
 * coroutine launcher, keyboard hiding, system share sheets, an input filter, JPEG recompression,
 * and many date and time helpers. Most date helpers build a fresh SimpleDateFormat on each call in
 * the device's default time zone and exchange dates as "yyyy-MM-dd" strings, with "HH:mm:ss" or
 * "HH:mm" for clock times. Week-boundary helpers pass their result through myDateFormat2. The
 * clock-time helpers parse times onto the same epoch day, subtract milliseconds, and format the
 * result back. No state is shared between calls, so no call order is required.
 */
package com.android.dongsport.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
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
import java.util.TimeZone
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object CodsseUtils {

    /**
     * Loads url into image, showing the same avatar icon while loading, when the model is null,
     * and when loading fails; Glide binds the request to the given context's lifecycle.
     */
    fun glide(context: Context, url: String, image: ImageView) {
        val options = RequestOptions()
            .placeholder(R.mipmap.icon_touxiang)
            .fallback(R.mipmap.icon_touxiang)//url为空的时候,显示的图片
            .error(R.mipmap.icon_touxiang)//图片加载失败后，显示的图片
        Glide.with(context)
            .load(url)
            .apply(options).into(image);
    }

    /**
     * Runs block on the main dispatcher in GlobalScope, so the coroutine is not tied to any
     * screen's lifecycle. Anything block throws is caught and handed to error on the same
     * dispatcher, and the returned Job is the only handle for cancelling it.
     */
    fun launch(
        block: suspend () -> Unit,
        error: suspend (Throwable) -> Unit
    ): Job = GlobalScope.launch(Dispatchers.Main) {
        try {
            block()
        } catch (e: Throwable) {
            error(e)
        }
    }


    const val appId = "YOUR_APP_ID"
    const val appSecret = "YOUR_APP_SECRET"


    /**
     * Reads versionCode from the package manager for this app's own package and falls back to 0 if
     * the package is not found.
     */
    fun getLocalVersionCode(context: Context): Int {
        var localVersion = 0
        try {
            //获取软件版本号，对应AndroidManifest.xml下android:versionCode
            localVersion = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_META_DATA).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return localVersion
    }


    fun hideInputWindow(context: Activity?) {
        if (null == context) return

        // peekDecorView returns null until the window's decor exists, and a view without a window
        // token is not attached, so both cases are skipped because there is no keyboard to hide.
        val view = context.window.peekDecorView()
        if (view != null && view.windowToken != null) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }


    /**
     * 获取周几
     */
    fun getWeek(pTime: String?): String {
        // Returns a single Chinese weekday character, with Sunday first as in Calendar.DAY_OF_WEEK
        // (1 = Sunday … 7 = Saturday).
        var Week = ""
        val format = SimpleDateFormat("yyyy-MM-dd")
        val c = Calendar.getInstance()
        try {
            // If pTime cannot be parsed, the exception is only printed and the calendar keeps the
            // current moment, so today's weekday is returned.
            c.time = format.parse(pTime)

        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (c.get(Calendar.DAY_OF_WEEK) == 1) {
            Week += "日"
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 2) {
            Week += "一"
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 3) {
            Week += "二"
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 4) {
            Week += "三"
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 5) {
            Week += "四"
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 6) {
            Week += "五"
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 7) {
            Week += "六"
        }
        return Week
    }

    /**
     * Milliseconds since the epoch for the given Date.
     */
    fun dateToLong(date: Date): Long {
        return date.time
    }


    fun toThreeDay(time:String):String{

        val strings = time.split("-")


        return ""
    }

    /**
     * 将字符串转为时间戳
     * @param strTime
     *          要转换的字符串时间
     * @return 时间戳
     */
    @Throws(ParseException::class)
    fun stringToLong(strTime: String?): Long {
        // Parses the string as local midnight of that day, so the result is the epoch millis of
        // the start of the day in the default time zone. A malformed string makes parse throw
        // ParseException before the null check.
        val date = CodsseUtils.stringToDate(strTime, "yyyy-MM-dd") // String类型转成date类型
        return if (date == null) {
            throw  NullPointerException()
        } else {
            CodsseUtils.dateToLong(date)
        }
    }


    /**
     * formatType is used directly as the SimpleDateFormat pattern, and parse throws ParseException
     * when strTime does not match it.
     */
    @Throws(ParseException::class)
    fun stringToDate(strTime: String?, formatType: String?): Date? {
        val formatter = SimpleDateFormat(formatType)
        val date: Date?
        date = formatter.parse(strTime)
        return date
    }

    // 获取当前日期
    fun DQDate(): String {
        // Formats the current moment as "yyyy-MM-dd" in the default time zone; the Calendar built
        // below does not affect the result.
        val df = SimpleDateFormat("yyyy-MM-dd")//设置日期格式
        val d = Date(System.currentTimeMillis())
        val c = Calendar.getInstance(Locale.CHINA)
        return df.format(d)//获取当前时间
    }

    // 获取当前日期+时间
    fun DQDate2(): String {
        // Same as DQDate but adds the 24-hour time to the minute.
        val df = SimpleDateFormat("yyyy-MM-dd HH:mm")//设置日期格式
        val d = Date(System.currentTimeMillis())
        val c = Calendar.getInstance(Locale.CHINA)
        return df.format(d)//获取当前时间
    }

    /**
     * Current clock time in 24-hour form with seconds.
     */
    fun DQTime(): String {
        val formatter = SimpleDateFormat("HH:mm:ss")
        val curDate = Date()
        return formatter.format(curDate)
    }


    /**
     * 获得昨天的日期
     * @return
     */
    fun getYesterday(): String {
        val dft = SimpleDateFormat("yyyy-MM-dd")
        val cal = GregorianCalendar()
        val date = Date()
        cal.time = date
        // Calendar.add rolls over month and year boundaries, so the first day of a month yields
        // the last day of the previous month.
        cal.add(GregorianCalendar.DATE, -1)
        return dft.format(cal.time)
    }

    /**
     * @param distanceDay  正数向前推，负数向后推
     * @return
     */
    @Throws(ParseException::class)
    fun getOldDate(distanceDay: Int): String {
        val dft = SimpleDateFormat("yyyy-MM-dd")
        val beginDate = Date()
        val date = Calendar.getInstance()
        date.time = beginDate
        // Adds distanceDay to the day of month; the calendar is lenient, so out-of-range days roll
        // into neighbouring months. Positive values move to later dates and negative values to
        // earlier ones, for example +1 gives tomorrow.
        date.set(Calendar.DATE, date.get(Calendar.DATE) + distanceDay)
        var endDate: Date? = null
        try {
            endDate = dft.parse(dft.format(date.time))
        } catch (e: android.net.ParseException) {
            e.printStackTrace()
        }

        return dft.format(endDate)
    }

    /**
     * @return 当周第一天
     */
    fun getZhou1(): String {
        val simpleformat = SimpleDateFormat("yyyy-MM-dd")
        val d = Calendar.getInstance(Locale.CHINA)
        // With Monday as the first day of the week, setting DAY_OF_WEEK to MONDAY stays inside the
        // current Monday-to-Sunday week, so a Sunday maps back six days rather than forward one.
        d.firstDayOfWeek = Calendar.MONDAY
        d.setTimeInMillis(System.currentTimeMillis())
        d.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        val s = simpleformat.format(d.time)
        // The "yyyy-MM-dd" string contains no space or Chinese date characters, so myDateFormat2
        // returns it unchanged.
        val list = myDateFormat2(s)
        HFQLogUtils.e(simpleformat.format(d.time))
        return list
    }

    // 获取当周最后一天
    fun getZhou7(): String {

        val simpleformat = SimpleDateFormat("yyyy-MM-dd")
        val d = Calendar.getInstance(Locale.CHINA)
        d.firstDayOfWeek = Calendar.MONDAY
        d.setTimeInMillis(System.currentTimeMillis())
        // With a Monday-first week, SUNDAY selects the last day of the current week, so a
        // Wednesday maps forward four days.
        d.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
        val s = simpleformat.format(d.time)
        return myDateFormat2(s)
    }
    // 获取当月第一天
    fun MonthOne(): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MONTH, 0)
        // Moves to day 1 of the current month; adding 0 months beforehand leaves the date
        // unchanged.
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        return sdf.format(calendar.time)
    }
    // 获取当月最后一天
    fun Monthlast(): String {
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            val lastDate = Calendar.getInstance()
            // getActualMaximum gives 28, 29, 30 or 31 depending on the current month and year.
            lastDate.set(Calendar.DATE, lastDate.getActualMaximum(Calendar.DAY_OF_MONTH))
            return sdf.format(lastDate.time)
    }

    /**
     * @param distanceDay  正数向前推，负数向后推
     * @return
     */
    @Throws(ParseException::class)
    fun getOldDateDay(distanceDay: Int): String {
        // Same computation as getOldDate: today shifted by distanceDay days, formatted as
        // "yyyy-MM-dd".
        val dft = SimpleDateFormat("yyyy-MM-dd")
        val beginDate = Date()
        val date = Calendar.getInstance()
        date.time = beginDate
        date.set(Calendar.DATE, date.get(Calendar.DATE) + distanceDay)
        var endDate: Date? = null
        try {
            endDate = dft.parse(dft.format(date.time))
        } catch (e: android.net.ParseException) {
            e.printStackTrace()
        }

        return dft.format(endDate)
    }

    /**
     * @return 上月第一天
     */
    fun shangMonthOne(): String {
        val calendar = Calendar.getInstance()
        // Moving back one month first clamps the day if needed, for example the 31st becomes the
        // 30th, and the day is then set to the month's minimum, 1.
        calendar.add(Calendar.MONTH, -1)
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH))
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        return sdf.format(calendar.time)
    }

    /**
     * @return 上月最后一天
     */
    fun shangMonthLast(): String {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MONTH, -1)
        // The maximum is taken after stepping back a month, so it reflects the previous month's
        // length, not the current one's.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
        val date = calendar.time
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        return sdf.format(date)
    }

    /**
     * @return 当前年份的第一天
     */
    fun yeasrOne(): String {
        // DAY_OF_YEAR 1 is January 1 of the current year.
        val dft = SimpleDateFormat("yyyy-MM-dd")
        val currCal = Calendar.getInstance()
        currCal.set(Calendar.DAY_OF_YEAR, 1)
        val today = currCal.time
        return dft.format(today)
    }


    fun yeasrLast(): String {
        val dft = SimpleDateFormat("yyyy-MM-dd")
        val currCal = Calendar.getInstance()
        // 365 or 366 depending on whether the current year is a leap year.
        val lastMaximum = currCal.getActualMaximum(Calendar.DAY_OF_YEAR)
        currCal.set(Calendar.DAY_OF_YEAR, lastMaximum)
        val endDate = currCal.time
        return dft.format(endDate)
    }

    /**
     * 计算两个日期间相差的天数
     */
    @Throws(ParseException::class)
    fun Datedifference(start: String, end: String): Double {
        val dft = SimpleDateFormat("yyyy-MM-dd")
        // Parsing both dates in UTC makes every day exactly 24 hours long, so a daylight-saving
        // change between the dates cannot shorten the gap and truncate it to one day fewer.
        dft.timeZone = TimeZone.getTimeZone("UTC")
        val startTime = dft.parse(start)
        val endTime = dft.parse(end)
        val startCal = GregorianCalendar()
        val endCal = GregorianCalendar()
        startCal.time = startTime
        endCal.time = endTime

        // Long division truncates before the conversion to Double, so the result is always a whole
        // number. Dates three days apart give 3.0, and swapping start and end gives -3.0.
        return ((endCal.timeInMillis - startCal.timeInMillis) / (1000 * 60 * 60 * 24)).toDouble()
    }

    /**
     * Keeps only the text before the first space and turns a "yyyy年MM月dd日" date into "yyyy-MM-dd";
     * input already in "yyyy-MM-dd" form passes through unchanged.
     */
    fun myDateFormat2(format: String): String {
        val strings = format.split(" ").toMutableList()
        strings[0] = strings[0].replace("年", "-")
        strings[0] = strings[0].replace("月", "-")
        strings[0] = strings[0].replace("日", "")
        return strings[0]
    }

    /**
     * Subtracts a duration "H:M:S" from the clock time endTime and returns the start time.
     * expendTime needs at least three colon-separated numeric parts, or indexing or toLong throws.
     */
    @Throws(Throwable::class)
    fun getTimeString(endTime: String, expendTime: String): String {
        //获取结束时间的时间
        val e = getTimeMillis(endTime)
        Log.e("DJALW", "" + e)
        val s = expendTime.split(":".toRegex())
        Log.e("DJALW", "" + s.size)
        val hour = s[0].toLong()
        val minute = s[1].toLong()
        val second = s[2].toLong()
        // Duration in milliseconds, for example "01:30:15" gives 5,415,000.
        val t = hour * 60 * 60 * 1000 + minute * 60 * 1000 + second * 1000

        //得到开时时间的毫秒数
        val startTime = e - t
        // Only the time of day is formatted, so results wrap past midnight: "10:00:00" minus
        // "01:30:15" gives "08:29:45", and "01:00:00" minus "02:00:00" gives "23:00:00".
        return SimpleDateFormat("HH:mm:ss").format(Date(startTime))
    }

    fun getTimeMillis(strTime: String): Long {
        val dateFormat = SimpleDateFormat("HH:mm:ss")
        var date: Date? = null
        try {
            date = dateFormat.parse(strTime)

        } catch (e: Exception) {
        }

        // An unparseable string yields 0, which getTimeString then treats as midnight.
        return date?.time ?: 0L
    }


    fun expriredDate(dataStr: String?): String? {
        var endTime: String? = null
        val sdf = SimpleDateFormat("HH:mm:ss")
        try {
            val dat = sdf.parse(dataStr)
            // Adds ten minutes. Because only HH:mm:ss is printed, "23:55:00" becomes "00:05:00",
            // and a parse failure returns null.
            dat.setTime(dat.time + 10 * 60 * 1000)
            endTime = "" + sdf.format(dat)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return endTime
    }


    fun dateDiff(endTime: String, stTime: String): String {
        val smdate: Date
        val mdate: Date
        var xiaoshi: Long = 0
        var fen: Long = 0
        var miao: Long = 0
        val sdf = SimpleDateFormat("HH:mm:ss")
        try {
            smdate = sdf.parse(endTime)
            mdate = sdf.parse(stTime)

            //毫秒ms
            val diff = smdate.time - mdate.time
            val d = diff / (1000 * 60 * 60 * 24)
            // Splits the millisecond difference into hours, minutes and seconds within a day,
            // without zero padding: end "12:30:15" and start "10:05:00" give "2:25:15".
            xiaoshi = diff % (1000 * 60 * 60 * 24) / (1000 * 60 * 60)
            fen = diff % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) / (1000 * 60)
            miao = diff % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) % (1000 * 60) / 1000
        } catch (e: ParseException) {
            e.printStackTrace()
            return ""
        }

        return "" + xiaoshi + ":" + fen + ":" + miao
    }

    /**
     * Same as dateDiff but parses "HH:mm", so the seconds part is always 0: "12:30" and "10:05"
     * give "2:25:0".
     */
    fun dateDiff02(endTime: String, stTime: String): String {
        val smdate: Date
        val mdate: Date
        var xiaoshi: Long = 0
        var fen: Long = 0
        var miao: Long = 0
        val sdf = SimpleDateFormat("HH:mm")
        try {
            smdate = sdf.parse(endTime)
            mdate = sdf.parse(stTime)

            //毫秒ms
            val diff = smdate.time - mdate.time
            val d = diff / (1000 * 60 * 60 * 24)
            xiaoshi = diff % (1000 * 60 * 60 * 24) / (1000 * 60 * 60)
            fen = diff % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) / (1000 * 60)
            miao = diff % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) % (1000 * 60) / 1000
        } catch (e: ParseException) {
            e.printStackTrace()
            return ""
        }

        return "" + xiaoshi + ":" + fen + ":" + miao
    }

    /**
     * 系统的分享
     * @param context
     * @param extraText
     */
    fun shareText(context: Context, extraText: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name))
        intent.putExtra(Intent.EXTRA_TEXT, extraText)
        // NEW_TASK lets this start from a non-Activity context; it is set again on the chooser
        // because the chooser is the intent actually started.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        val chooser = Intent.createChooser(intent, context.getString(R.string.app_name))
        chooser.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(chooser)
    }

    /**
     * 系统的分享
     * @param context
     */
    fun shareImage(context: Context, url: Uri, title: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_STREAM, url)
        intent.type = "image/jpeg"
        // No NEW_TASK flag is set, so context needs to be an Activity for startActivity to
        // succeed.
        context.startActivity(Intent.createChooser(intent, title))
    }


    /**
     * 时间对比
     * @return
     */
    @SuppressLint("SimpleDateFormat")
    @Throws(ParseException::class)
    fun getTime(startTime: String, endTime: String): Boolean {
        val df = SimpleDateFormat("yyyy-MM-dd")
        val date1 = df.parse(startTime)
        val date2 = df.parse(endTime)
        // True only when endTime is strictly earlier than startTime; equal dates give false. parse
        // throws on bad input rather than returning null.
        return date2!!.time < date1!!.time
    }


    /**
     * 时间对比
     * @return
     */
    @SuppressLint("SimpleDateFormat")
    @Throws(ParseException::class)
    fun getTime2(startTime: String, endTime: String): Boolean {
        // Same comparison as getTime but precise to the minute.
        val df = SimpleDateFormat("yyyy-MM-dd HH:mm")
        val date1 = df.parse(startTime)
        val date2 = df.parse(endTime)
        return date2!!.time < date1!!.time
    }


    /**
     * 判断字符串是否为数字
     * @param str
     * @return
     */
    fun isNumeric(str: String?): Boolean {
        // The pattern accepts zero or more digits and matches() requires the whole string, so ""
        // gives true, "12a" gives false and null gives false. Signs and decimal points are
        // rejected.
        val pattern = Pattern.compile("[0-9]*")
        val isNum = pattern.matcher(str ?: return false)
        return if (!isNum.matches()) {
            false
        } else true
    }

    /**
     * 除法保留2位小数
     * @param v
     * @return
     */
    fun round(v: Double): Double {
        // Going through v.toString() keeps the decimal digits as printed, so 2.345 rounds half-up
        // to 2.35; dividing by 1 only applies the scale of 2.
        val b1 = BigDecimal(v.toString())
        val b = BigDecimal("1")
        return b1.divide(b, 2, BigDecimal.ROUND_HALF_UP).toDouble()
    }

    /**
     * @param str (eg:20180715)
     * @return 07-15
     * 时间格式转换
     */
    fun formatDate(str: String?): String {
        val sdf = SimpleDateFormat("yyyyMMdd")
        val sdf2 = SimpleDateFormat("MM-dd")
        try {
            val date = sdf.parse(str)
            return sdf2.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        // Returned when str does not match "yyyyMMdd".
        return ""
    }


    /**
     * 设置EditText禁止输入特殊字符
     *
     * @param editText
     */
    fun setEditTextInhibitInputSpeChat(editText: EditText) {
        // 输入内容含有非字母数字字符时拒绝本次输入
        val filter = InputFilter { source, _, _, _, _, _ ->
            if (source.any { !it.isLetterOrDigit() }) "" else null
        }
        // Replaces any filters already on the EditText, such as a length limit. A whole inserted
        // chunk is dropped if any character is not a letter or digit, so pasting "ab-c" inserts
        // nothing. Returning null keeps the chunk unchanged, and isLetterOrDigit also accepts
        // non-Latin letters such as Chinese characters.
        editText.filters = arrayOf<InputFilter>(filter)
    }

    /**
     * 得到周几
     * @param dateFirst
     * @param distance
     * @return
     */
    fun DateToWeek(dateFirst: Date, distance: Int): String {
        val dayNames = arrayOf("日", "一", "二", "三", "四", "五", "六")
        var str: String? = null
        var dayNumber = 0
        val f1 = SimpleDateFormat("yyyy-MM-dd")
        val mCalendar = Calendar.getInstance()
        mCalendar.time = dateFirst
        // distance may be negative. The result has the form "周" + weekday character + "date" +
        // "yyyy-MM-dd", with the weekday taken from dayNames by DAY_OF_WEEK - 1, starting with
        // Sunday.
        mCalendar.add(Calendar.DATE, distance)
        str = f1.format(mCalendar.time)
        dayNumber = mCalendar.get(Calendar.DAY_OF_WEEK)
        return if (dayNumber in 1..7) {
            "周" + dayNames[dayNumber - 1] + "date" + str
        } else {
            "null"
        }
    }

    /**
     * Encodes bitmap as JPEG at quality (0–100) and decodes the bytes back, so the returned bitmap
     * is a new object carrying the compression loss and no alpha. The input bitmap is left as it
     * is.
     */
    @Throws(IOException::class)
    fun getCompressBitmap(bitmap: Bitmap, quality: Int): Bitmap {
        val baos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)
        val bytes = baos.toByteArray()
        HFQLogUtils.e("-----quality=" + quality + ",byte-size=" + bytes.size)
        val isBm = ByteArrayInputStream(bytes)
        // The logged byte size lets callers compare how quality affects the encoded size.
        val bitmap2 = BitmapFactory.decodeStream(isBm)
        isBm.close()
        baos.close()
        return bitmap2
    }
}
