/*
 * Connects the app's layout resources to their generated view-binding classes, in both directions.
 * A static SparseIntArray turns each R.layout id into a small local constant from 1 to 45.
 * getDataBinder switches on that constant, checks that the root view's tag equals the expected
 * "layout/<name>_0" string, and builds the matching binding for that view. getLayoutId goes the
 * other way, from a tag string to an R.layout id, and convertBrIdToString turns a binding-resource
 * id into a property name. collectDependencies hands over the mappers of three other modules so
 * their layouts can be resolved too. All tables are filled once during class initialization and
 * only read afterwards.
 */
package com.android.dongsport;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.dongsport.databinding.ActivityAboutBindingImpl;
import com.android.dongsport.databinding.ActivityAllOrderBindingImpl;
import com.android.dongsport.databinding.ActivityAllpictureBindingImpl;
import com.android.dongsport.databinding.ActivityBadmintonBindingImpl;
import com.android.dongsport.databinding.ActivityBindingBindingImpl;
import com.android.dongsport.databinding.ActivityCardorderDetailsBindingImpl;
import com.android.dongsport.databinding.ActivityCityselectionBindingImpl;
import com.android.dongsport.databinding.ActivityCollectionBindingImpl;
import com.android.dongsport.databinding.ActivityCouponBindingImpl;
import com.android.dongsport.databinding.ActivityFeedbackBindingImpl;
import com.android.dongsport.databinding.ActivityForgetBindingImpl;
import com.android.dongsport.databinding.ActivityLoginBindingImpl;
import com.android.dongsport.databinding.ActivityMainBindingImpl;
import com.android.dongsport.databinding.ActivityMerchantsettlementBindingImpl;
import com.android.dongsport.databinding.ActivityMotionsBindingImpl;
import com.android.dongsport.databinding.ActivityNewpwdBindingImpl;
import com.android.dongsport.databinding.ActivityNoticeBindingImpl;
import com.android.dongsport.databinding.ActivityOrderDetailsBindingImpl;
import com.android.dongsport.databinding.ActivityPanoramaShowBindingImpl;
import com.android.dongsport.databinding.ActivityPaymentOrderBindingImpl;
import com.android.dongsport.databinding.ActivityPayorderBindingImpl;
import com.android.dongsport.databinding.ActivityPayorderticketBindingImpl;
import com.android.dongsport.databinding.ActivityPrivacyBindingImpl;
import com.android.dongsport.databinding.ActivityQrCodeBindingImpl;
import com.android.dongsport.databinding.ActivityRecommendDetailsBindingImpl;
import com.android.dongsport.databinding.ActivityRecommendTicketDetailsBindingImpl;
import com.android.dongsport.databinding.ActivitySearchBindingImpl;
import com.android.dongsport.databinding.ActivitySettingBindingImpl;
import com.android.dongsport.databinding.ActivityStartbookBindingImpl;
import com.android.dongsport.databinding.ActivitySuccessBindingImpl;
import com.android.dongsport.databinding.ActivityTicketDetailsBindingImpl;
import com.android.dongsport.databinding.ActivityUpdatepwdBindingImpl;
import com.android.dongsport.databinding.ActivityUpdateuserBindingImpl;
import com.android.dongsport.databinding.ActivityUsecouponBindingImpl;
import com.android.dongsport.databinding.ActivityVipcardBindingImpl;
import com.android.dongsport.databinding.ActivityVipcardDetailsBindingImpl;
import com.android.dongsport.databinding.ActivityWebBindingImpl;
import com.android.dongsport.databinding.FragmentAllOrdersBindingImpl;
import com.android.dongsport.databinding.FragmentHomeBindingImpl;
import com.android.dongsport.databinding.FragmentMineBindingImpl;
import com.android.dongsport.databinding.FragmentOrderTobePaidBindingImpl;
import com.android.dongsport.databinding.FragmentRefundBindingImpl;
import com.android.dongsport.databinding.FragmentTicketBindingImpl;
import com.android.dongsport.databinding.FragmentValidorderBindingImpl;
import com.android.dongsport.databinding.LayoutLoadBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every lookup here answers only for layouts of this module: an id or tag it does not know gives
 * null or 0 rather than an exception, which leaves room for the dependency mappers returned by
 * collectDependencies to handle it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for a missing key. That lets
   * getDataBinder read a 0 as "not a layout of this module", so no real layout may ever be given
   * the value 0.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYALLORDER = 2;

  private static final int LAYOUT_ACTIVITYALLPICTURE = 3;

  private static final int LAYOUT_ACTIVITYBADMINTON = 4;

  private static final int LAYOUT_ACTIVITYBINDING = 5;

  private static final int LAYOUT_ACTIVITYCARDORDERDETAILS = 6;

  private static final int LAYOUT_ACTIVITYCITYSELECTION = 7;

  private static final int LAYOUT_ACTIVITYCOLLECTION = 8;

  private static final int LAYOUT_ACTIVITYCOUPON = 9;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 10;

  private static final int LAYOUT_ACTIVITYFORGET = 11;

  private static final int LAYOUT_ACTIVITYLOGIN = 12;

  private static final int LAYOUT_ACTIVITYMAIN = 13;

  private static final int LAYOUT_ACTIVITYMERCHANTSETTLEMENT = 14;

  private static final int LAYOUT_ACTIVITYMOTIONS = 15;

  private static final int LAYOUT_ACTIVITYNEWPWD = 16;

  private static final int LAYOUT_ACTIVITYNOTICE = 17;

  private static final int LAYOUT_ACTIVITYORDERDETAILS = 18;

  private static final int LAYOUT_ACTIVITYPANORAMASHOW = 19;

  private static final int LAYOUT_ACTIVITYPAYMENTORDER = 20;

  private static final int LAYOUT_ACTIVITYPAYORDER = 21;

  private static final int LAYOUT_ACTIVITYPAYORDERTICKET = 22;

  private static final int LAYOUT_ACTIVITYPRIVACY = 23;

  private static final int LAYOUT_ACTIVITYQRCODE = 24;

  private static final int LAYOUT_ACTIVITYRECOMMENDDETAILS = 25;

  private static final int LAYOUT_ACTIVITYRECOMMENDTICKETDETAILS = 26;

  private static final int LAYOUT_ACTIVITYSEARCH = 27;

  private static final int LAYOUT_ACTIVITYSETTING = 28;

  private static final int LAYOUT_ACTIVITYSTARTBOOK = 29;

  private static final int LAYOUT_ACTIVITYSUCCESS = 30;

  private static final int LAYOUT_ACTIVITYTICKETDETAILS = 31;

  private static final int LAYOUT_ACTIVITYUPDATEPWD = 32;

  private static final int LAYOUT_ACTIVITYUPDATEUSER = 33;

  private static final int LAYOUT_ACTIVITYUSECOUPON = 34;

  private static final int LAYOUT_ACTIVITYVIPCARD = 35;

  private static final int LAYOUT_ACTIVITYVIPCARDDETAILS = 36;

  private static final int LAYOUT_ACTIVITYWEB = 37;

  private static final int LAYOUT_FRAGMENTALLORDERS = 38;

  private static final int LAYOUT_FRAGMENTHOME = 39;

  private static final int LAYOUT_FRAGMENTMINE = 40;

  private static final int LAYOUT_FRAGMENTORDERTOBEPAID = 41;

  private static final int LAYOUT_FRAGMENTREFUND = 42;

  private static final int LAYOUT_FRAGMENTTICKET = 43;

  private static final int LAYOUT_FRAGMENTVALIDORDER = 44;

  /**
   * This is the highest local id, and it equals the count of 45 that sizes both lookup tables. To
   * add a layout, all four places must be extended together: a new constant, an
   * INTERNAL_LAYOUT_ID_LOOKUP entry, a switch case in getDataBinder and a key in
   * InnerLayoutIdLookup.
   */
  private static final int LAYOUT_LAYOUTLOAD = 45;

  /**
   * Keyed by R.layout id, with the local constant as value. SparseIntArray keeps its keys sorted
   * and finds them by binary search, so the order of the puts below does not matter. The initial
   * capacity of 45 equals the number of entries, and the array would grow if more were added.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(45);

  static {
    // Each put links one layout resource to one local constant. If two puts used the same R.layout
    // key, the later one would silently replace the earlier one, and one layout would become
    // unreachable.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_all_order, LAYOUT_ACTIVITYALLORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_allpicture, LAYOUT_ACTIVITYALLPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_badminton, LAYOUT_ACTIVITYBADMINTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_binding, LAYOUT_ACTIVITYBINDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cardorder_details, LAYOUT_ACTIVITYCARDORDERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cityselection, LAYOUT_ACTIVITYCITYSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_collection, LAYOUT_ACTIVITYCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_coupon, LAYOUT_ACTIVITYCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forget, LAYOUT_ACTIVITYFORGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_merchantsettlement, LAYOUT_ACTIVITYMERCHANTSETTLEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_motions, LAYOUT_ACTIVITYMOTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_newpwd, LAYOUT_ACTIVITYNEWPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notice, LAYOUT_ACTIVITYNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_details, LAYOUT_ACTIVITYORDERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_panorama_show, LAYOUT_ACTIVITYPANORAMASHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payment_order, LAYOUT_ACTIVITYPAYMENTORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payorder, LAYOUT_ACTIVITYPAYORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payorderticket, LAYOUT_ACTIVITYPAYORDERTICKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy, LAYOUT_ACTIVITYPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qr_code, LAYOUT_ACTIVITYQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recommend_details, LAYOUT_ACTIVITYRECOMMENDDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recommend_ticket_details, LAYOUT_ACTIVITYRECOMMENDTICKETDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_startbook, LAYOUT_ACTIVITYSTARTBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_success, LAYOUT_ACTIVITYSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ticket_details, LAYOUT_ACTIVITYTICKETDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_updatepwd, LAYOUT_ACTIVITYUPDATEPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_updateuser, LAYOUT_ACTIVITYUPDATEUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_usecoupon, LAYOUT_ACTIVITYUSECOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vipcard, LAYOUT_ACTIVITYVIPCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vipcard_details, LAYOUT_ACTIVITYVIPCARDDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_all_orders, LAYOUT_FRAGMENTALLORDERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_tobe_paid, LAYOUT_FRAGMENTORDERTOBEPAID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_refund, LAYOUT_FRAGMENTREFUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ticket, LAYOUT_FRAGMENTTICKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_validorder, LAYOUT_FRAGMENTVALIDORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_load, LAYOUT_LAYOUTLOAD);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layoutId not put in the static block comes back as 0, which skips the whole block and
    // reaches the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag must be the same string that InnerLayoutIdLookup registers for this layout; it is
      // compared as an Object, so a tag of any other type cannot match.
      final Object tag = view.getTag();
      // An untagged view under a known layout id is treated as an error, not as "not handled". The
      // RuntimeException stops the caller from trying other mappers for this view.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case either returns a binding or throws, so no case falls through to the next.
      // Because all 45 local ids have a case, the switch never ends without one of those two
      // outcomes.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUT: {
          // equals is called on the literal, so the tag's own type plays no part: any non-String
          // tag, or any other string, falls through to the throw.
          if ("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          // The message includes the tag that was actually received, which shows whether the view
          // came from a different layout or from one whose tag was changed.
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYALLORDER: {
          if ("layout/activity_all_order_0".equals(tag)) {
            return new ActivityAllOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_all_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYALLPICTURE: {
          if ("layout/activity_allpicture_0".equals(tag)) {
            return new ActivityAllpictureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_allpicture is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBADMINTON: {
          if ("layout/activity_badminton_0".equals(tag)) {
            return new ActivityBadmintonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_badminton is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBINDING: {
          if ("layout/activity_binding_0".equals(tag)) {
            return new ActivityBindingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_binding is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCARDORDERDETAILS: {
          if ("layout/activity_cardorder_details_0".equals(tag)) {
            return new ActivityCardorderDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cardorder_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCITYSELECTION: {
          if ("layout/activity_cityselection_0".equals(tag)) {
            return new ActivityCityselectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cityselection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOLLECTION: {
          if ("layout/activity_collection_0".equals(tag)) {
            return new ActivityCollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_collection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOUPON: {
          if ("layout/activity_coupon_0".equals(tag)) {
            return new ActivityCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGET: {
          if ("layout/activity_forget_0".equals(tag)) {
            return new ActivityForgetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forget is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMERCHANTSETTLEMENT: {
          if ("layout/activity_merchantsettlement_0".equals(tag)) {
            return new ActivityMerchantsettlementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_merchantsettlement is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMOTIONS: {
          if ("layout/activity_motions_0".equals(tag)) {
            return new ActivityMotionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_motions is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWPWD: {
          if ("layout/activity_newpwd_0".equals(tag)) {
            return new ActivityNewpwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_newpwd is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTICE: {
          if ("layout/activity_notice_0".equals(tag)) {
            return new ActivityNoticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notice is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERDETAILS: {
          if ("layout/activity_order_details_0".equals(tag)) {
            return new ActivityOrderDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPANORAMASHOW: {
          if ("layout/activity_panorama_show_0".equals(tag)) {
            return new ActivityPanoramaShowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_panorama_show is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYMENTORDER: {
          if ("layout/activity_payment_order_0".equals(tag)) {
            return new ActivityPaymentOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_payment_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYORDER: {
          if ("layout/activity_payorder_0".equals(tag)) {
            return new ActivityPayorderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_payorder is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYORDERTICKET: {
          if ("layout/activity_payorderticket_0".equals(tag)) {
            return new ActivityPayorderticketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_payorderticket is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVACY: {
          if ("layout/activity_privacy_0".equals(tag)) {
            return new ActivityPrivacyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQRCODE: {
          if ("layout/activity_qr_code_0".equals(tag)) {
            return new ActivityQrCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qr_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECOMMENDDETAILS: {
          if ("layout/activity_recommend_details_0".equals(tag)) {
            return new ActivityRecommendDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recommend_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECOMMENDTICKETDETAILS: {
          if ("layout/activity_recommend_ticket_details_0".equals(tag)) {
            return new ActivityRecommendTicketDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recommend_ticket_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTARTBOOK: {
          if ("layout/activity_startbook_0".equals(tag)) {
            return new ActivityStartbookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_startbook is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUCCESS: {
          if ("layout/activity_success_0".equals(tag)) {
            return new ActivitySuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_success is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTICKETDETAILS: {
          if ("layout/activity_ticket_details_0".equals(tag)) {
            return new ActivityTicketDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ticket_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPDATEPWD: {
          if ("layout/activity_updatepwd_0".equals(tag)) {
            return new ActivityUpdatepwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_updatepwd is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPDATEUSER: {
          if ("layout/activity_updateuser_0".equals(tag)) {
            return new ActivityUpdateuserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_updateuser is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSECOUPON: {
          if ("layout/activity_usecoupon_0".equals(tag)) {
            return new ActivityUsecouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_usecoupon is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIPCARD: {
          if ("layout/activity_vipcard_0".equals(tag)) {
            return new ActivityVipcardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vipcard is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIPCARDDETAILS: {
          if ("layout/activity_vipcard_details_0".equals(tag)) {
            return new ActivityVipcardDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vipcard_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALLORDERS: {
          if ("layout/fragment_all_orders_0".equals(tag)) {
            return new FragmentAllOrdersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_all_orders is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERTOBEPAID: {
          if ("layout/fragment_order_tobe_paid_0".equals(tag)) {
            return new FragmentOrderTobePaidBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_tobe_paid is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREFUND: {
          if ("layout/fragment_refund_0".equals(tag)) {
            return new FragmentRefundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_refund is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTICKET: {
          if ("layout/fragment_ticket_0".equals(tag)) {
            return new FragmentTicketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ticket is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVALIDORDER: {
          if ("layout/fragment_validorder_0".equals(tag)) {
            return new FragmentValidorderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_validorder is invalid. Received: " + tag);
        }
        // Last case: layout_load follows the same check-tag-then-construct pattern as every layout
        // above it.
        case  LAYOUT_LAYOUTLOAD: {
          if ("layout/layout_load_0".equals(tag)) {
            return new LayoutLoadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_load is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is unknown to this module, since every local id the table can
    // return has a case that returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view overload; an unknown layoutId gives 0 and returns null
    // without reading any tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is looked at. The tags of later views in the array are never read, here or
      // anywhere below.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case labels exist, so every known layoutId with a tagged first view continues past the
      // switch to return null.
      switch(localizedLayoutId) {
      }
    }
    // Reached for unknown ids and for known ids alike, since the switch above has nothing to
    // return.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The result is held as an Integer so that a missing key gives null, which is checked before
    // unboxing instead of causing a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // The order of the adds is the order of the returned list, so any code that walks the list
    // reaches these three mappers in this sequence.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.android.commonlibrary.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holding the table in its own nested class means the array is built only when sKeys is first
   * touched, which is on the first convertBrIdToString call and not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 2 matches the two entries put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Ids 0 and 1 are the only keys, so the valid range is exactly 0..1.
      sKeys.put(0, "_all");
      sKeys.put(1, "pr");
    }
  }

  /**
   * Tag-to-layout table used by getLayoutId, and the reverse of the tag checks in getDataBinder.
   * Each key must match the literal in the matching switch case character for character. If they
   * differed, getLayoutId could return an id whose getDataBinder case would then reject the same
   * tag with IllegalArgumentException.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With the default load factor of 0.75, an initial capacity of 45 rounds up to a 64-slot table
     * with a threshold of 48, so all 45 entries fit without a resize. Like the outer table, it is
     * filled on first use of the nested class.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(45);

    static {
      // Each key is the layout name wrapped as "layout/<name>_0" and is paired with the same
      // R.layout id used in the INTERNAL_LAYOUT_ID_LOOKUP entry for that name, which keeps the two
      // directions consistent.
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_all_order_0", R.layout.activity_all_order);
      sKeys.put("layout/activity_allpicture_0", R.layout.activity_allpicture);
      sKeys.put("layout/activity_badminton_0", R.layout.activity_badminton);
      sKeys.put("layout/activity_binding_0", R.layout.activity_binding);
      sKeys.put("layout/activity_cardorder_details_0", R.layout.activity_cardorder_details);
      sKeys.put("layout/activity_cityselection_0", R.layout.activity_cityselection);
      sKeys.put("layout/activity_collection_0", R.layout.activity_collection);
      sKeys.put("layout/activity_coupon_0", R.layout.activity_coupon);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_forget_0", R.layout.activity_forget);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_merchantsettlement_0", R.layout.activity_merchantsettlement);
      sKeys.put("layout/activity_motions_0", R.layout.activity_motions);
      sKeys.put("layout/activity_newpwd_0", R.layout.activity_newpwd);
      sKeys.put("layout/activity_notice_0", R.layout.activity_notice);
      sKeys.put("layout/activity_order_details_0", R.layout.activity_order_details);
      sKeys.put("layout/activity_panorama_show_0", R.layout.activity_panorama_show);
      sKeys.put("layout/activity_payment_order_0", R.layout.activity_payment_order);
      sKeys.put("layout/activity_payorder_0", R.layout.activity_payorder);
      sKeys.put("layout/activity_payorderticket_0", R.layout.activity_payorderticket);
      sKeys.put("layout/activity_privacy_0", R.layout.activity_privacy);
      sKeys.put("layout/activity_qr_code_0", R.layout.activity_qr_code);
      sKeys.put("layout/activity_recommend_details_0", R.layout.activity_recommend_details);
      sKeys.put("layout/activity_recommend_ticket_details_0", R.layout.activity_recommend_ticket_details);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_startbook_0", R.layout.activity_startbook);
      sKeys.put("layout/activity_success_0", R.layout.activity_success);
      sKeys.put("layout/activity_ticket_details_0", R.layout.activity_ticket_details);
      sKeys.put("layout/activity_updatepwd_0", R.layout.activity_updatepwd);
      sKeys.put("layout/activity_updateuser_0", R.layout.activity_updateuser);
      sKeys.put("layout/activity_usecoupon_0", R.layout.activity_usecoupon);
      sKeys.put("layout/activity_vipcard_0", R.layout.activity_vipcard);
      sKeys.put("layout/activity_vipcard_details_0", R.layout.activity_vipcard_details);
      sKeys.put("layout/activity_web_0", R.layout.activity_web);
      sKeys.put("layout/fragment_all_orders_0", R.layout.fragment_all_orders);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_order_tobe_paid_0", R.layout.fragment_order_tobe_paid);
      sKeys.put("layout/fragment_refund_0", R.layout.fragment_refund);
      sKeys.put("layout/fragment_ticket_0", R.layout.fragment_ticket);
      sKeys.put("layout/fragment_validorder_0", R.layout.fragment_validorder);
      // Last of the 45 entries; a duplicate key would replace the earlier value, and getLayoutId
      // would then return that later layout's id.
      sKeys.put("layout/layout_load_0", R.layout.layout_load);
    }
  }
}
