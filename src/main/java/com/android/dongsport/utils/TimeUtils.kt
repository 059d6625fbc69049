package com.android.dongsport.utils

class TimeUtils {
    companion object{
        /**
         * Takes a "yyyy-MM-dd" date and adds num months, keeping the day: ("2020-11-05", 3) gives
         * "2021-02-05".
         */
        fun ToTime(date: String, num: Int): String {
            var times = date.split("-")
            var year = times[0]
            var month = times[1]
            var day = times[2]
            if (Integer.parseInt(times[1]) + num > 12){
                //36 months is exactly three years, the month stays the same
                if (num == 36){
                    year = (Integer.parseInt(times[0]) + 3).toString()
                }else{
                    // Other overflowing values roll over by as many years as needed.
                    month = ((Integer.parseInt(times[1]) + num - 1) % 12 + 1).toString()
                    year = (Integer.parseInt(times[0]) + (Integer.parseInt(times[1]) + num - 1) / 12).toString()
                }
            }else{
                month = (Integer.parseInt(times[1]) + num ).toString()
            }
            if (month.length < 2){
                month = "0" + month
            }
            return year + "-" + month + "-" + day
        }
    }
}
