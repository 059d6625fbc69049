/*
 * Checks that the older screens share the one Application instance and still behave as before when
 * opened by Intent under Robolectric. The first test opens the launcher, then the sport picker and
 * the coupon rule screens. The second covers the picker's limits: no pick, a sixth pick, a pick
 * taken back, and closing without a choice. Both use AppTest's open, text and nextStarted helpers
 * and read results through Robolectric's shadows.
 */
package com.android.dongsport.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.android.dongsport.AppTest;
import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.CouponUserRuleActivity;
import com.android.dongsport.activity.CouponUserRuleDetailActivity;
import com.android.dongsport.activity.my.myselfinfo.MySportSort;
import com.android.dongsport.load.LoadActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The older screens' base layer: one Application for both generations, older screens started by Intent. */
public class BaseLayerTest extends AppTest {

    /**
     * The six sport buttons in the order the tests tap them; five is the most the picker accepts,
     * so index 5, panyan, is the one refused.
     */
    private static final int[] SPORTS = {R.id.tv_sportsort_yumaoqiu, R.id.tv_sportsort_youyong, R.id.tv_sportsort_lanqiu,
            R.id.tv_sportsort_wangqiu, R.id.tv_sportsort_zuqiu, R.id.tv_sportsort_panyan};

    @Test
    public void theOlderScreensRunInTheOneApplication() {
        // The launcher is opened first; the checks then require the test context to be the very
        // instance DongSportApp.getInstance returns, with its stored city reading 北京.
        open(LoadActivity.class);
        assertSame(context(), DongSportApp.getInstance());
        assertEquals("北京", DongSportApp.getInstance().getSpUtil().getCityName());

        // 我的运动喜好: five sports go back under result code 4, ids and names in pick order
        MySportSort sorts = open(MySportSort.class);
        assertEquals("运动爱好", text(sorts, R.id.tv_no_right_title));
        // Taps the first five entries of SPORTS; the expected lists below follow this order, for
        // example index 0, yumaoqiu, gives id 0L20 and name 羽毛球.
        for (int i = 0; i < 5; i++) {
            sorts.findViewById(SPORTS[i]).performClick();
        }
        sorts.findViewById(R.id.tv_mysportsort_ok).performClick();
        assertTrue(sorts.isFinishing());
        // The caller of the picker receives result code 4 rather than RESULT_OK.
        assertEquals(4, shadowOf(sorts).getResultCode());
        Intent result = shadowOf(sorts).getResultIntent();
        assertEquals(Arrays.asList("0L20", "0N07", "0L06", "0L18", "0L22"), result.getStringArrayListExtra("returnid"));
        assertEquals(Arrays.asList("羽毛球", "游泳", "篮球", "网球", "足球"), result.getStringArrayListExtra("return"));

        // 使用规则: a coupon kind opens its rules
        CouponUserRuleActivity rules = open(CouponUserRuleActivity.class);
        assertEquals("使用规则&常见问题", text(rules, R.id.tv_both_title));
        rules.findViewById(R.id.rl_couponuserule_general).performClick();
        Intent next = nextStarted();
        assertEquals(CouponUserRuleDetailActivity.class.getName(), started(next));
        assertEquals("general", next.getStringExtra("data"));
        // The detail screen is built from the recorded start intent, so it gets the general data
        // extra.
        CouponUserRuleDetailActivity detail = open(CouponUserRuleDetailActivity.class, next);
        assertEquals("通用类优惠券使用规则", text(detail, R.id.tv_no_right_title));
        // One main-looper pass lets the list lay out its rows before getChildAt(0) is read.
        idleFor(50);
        ListView list = detail.findViewById(R.id.lv_ruledetail);
        assertEquals("1. 通用类优惠券可用于预订场地和购买门票。", text(list.getChildAt(0), R.id.tv_couponuserule_detail1));
        assertEquals(3, list.getCount());
    }

    @Test
    public void sportPicksAreCheckedAsTheScreenDoes() {
        MySportSort sorts = open(MySportSort.class);
        sorts.findViewById(R.id.tv_mysportsort_ok).performClick();
        assertEquals("还没有选择喜欢的项目呢", ShadowToast.getTextOfLatestToast());
        // With nothing picked, OK only shows a toast and the screen stays open.
        assertFalse(sorts.isFinishing());

        for (int id : SPORTS) {
            sorts.findViewById(id).performClick();
        }
        assertEquals("最多可以选择5项哦", ShadowToast.getTextOfLatestToast());
        // After five picks the sixth tap only shows a toast, and panyan stays unselected.
        assertFalse("the sixth is refused", sorts.findViewById(R.id.tv_sportsort_panyan).isSelected());
        // a second tap takes a sport back, which frees a place
        sorts.findViewById(R.id.tv_sportsort_youyong).performClick();
        sorts.findViewById(R.id.tv_sportsort_panyan).performClick();
        sorts.findViewById(R.id.tv_mysportsort_ok).performClick();
        // 游泳 is gone, and 攀岩 joins at the end because names keep pick order.
        assertEquals(Arrays.asList("羽毛球", "篮球", "网球", "足球", "攀岩"),
                shadowOf(sorts).getResultIntent().getStringArrayListExtra("return"));

        MySportSort closed = open(MySportSort.class);
        closed.findViewById(R.id.tv_no_right_myclose).performClick();
        assertTrue(closed.isFinishing());
        // The close button ends the screen with the result code left at RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(closed).getResultCode());
    }
}
