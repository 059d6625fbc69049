// Stand-in for the old Umeng social SDK's com.umeng.socialize.controller.UMServiceFactory, which no registry serves.
// One UMSocialService per descriptor, as the screens and share boards that name "com.umeng.share" share one.
package com.umeng.socialize.controller;

import java.util.HashMap;
import java.util.Map;

public class UMServiceFactory {
    private static final Map<String, UMSocialService> services = new HashMap<>();

    public static synchronized UMSocialService getUMSocialService(String descriptor) {
        UMSocialService service = services.get(descriptor);
        if (service == null) {
            service = new UMSocialService();
            services.put(descriptor, service);
        }
        return service;
    }
}
