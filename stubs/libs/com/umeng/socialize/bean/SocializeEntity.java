// Stand-in for the old Umeng social SDK's com.umeng.socialize.bean.SocializeEntity, which no registry serves: the shared item handed to SnsPostListener.onComplete.
package com.umeng.socialize.bean;

public class SocializeEntity {
}
