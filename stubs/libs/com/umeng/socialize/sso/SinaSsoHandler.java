// Stand-in for the old Umeng social SDK's com.umeng.socialize.sso.SinaSsoHandler, which no registry serves.
package com.umeng.socialize.sso;

public class SinaSsoHandler extends UMSsoHandler {
}
