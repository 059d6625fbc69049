// Stand-in for the old Umeng social SDK's com.umeng.socialize.sso.TencentWBSsoHandler, which no registry serves.
package com.umeng.socialize.sso;

public class TencentWBSsoHandler extends UMSsoHandler {
}
