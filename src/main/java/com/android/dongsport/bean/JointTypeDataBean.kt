/*
 * Holds a mutable list of JointTypeListBean entries as one payload.
 */
package com.android.dongsport.bean

data class JointTypeDataBean(
        var list: ArrayList<JointTypeListBean>
)
