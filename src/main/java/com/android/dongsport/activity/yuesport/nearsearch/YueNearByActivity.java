/*
 * Lets the user pick up to three sports from ten animated labels and passes the picks to
 * YueNearOtherOptActivity as one comma-joined string. init loads the sport list and calls
 * getOtherTvs, which shows one container layout and attaches a toggle handler to each of its ten
 * TextViews. It then calls feedKeywords to fill and animate those views. Pressing the in button
 * refreshes the names: with nothing selected, all views shrink, then a new layout is picked and
 * filled; otherwise only the unselected slots get new names. choosedSport and choosedTvViews carry
 * the selection across refreshes.
 */
package com.android.dongsport.activity.yuesport.nearsearch;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.R;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.base.MyOnClickListener;
import com.android.dongsport.domain.yuesport.nearsearch.SportTypeAndName;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.AreaSelectUtils;

import java.util.ArrayList;
import java.util.Random;

// 本类是 “约附近”的第一个Activity
public class YueNearByActivity extends BaseActivity {

	/**
	 * Sport entries loaded in init; feedKeywords draws display names from them through getN once
	 * the first refresh has happened.
	 */
	public ArrayList<SportTypeAndName> sports;
	/**
	 * Names of the selected sports, added and removed together with choosedTvViews by the label
	 * handler; capped at 3 and joined for the next screen.
	 */
	private ArrayList<String> choosedSport = new ArrayList<String>();
	/**
	 * Container layouts; getOtherTvs shows the one at randomNum and reads its ten TextViews
	 * through the matching row of tv_alls.
	 */
	private int[] rl_ids = { R.id.rl_yuenear_sport1, R.id.rl_yuenear_sport2,
			R.id.rl_yuenear_sport3, R.id.rl_yuenear_sport4 };

	private int[] tv_id1 = { R.id.tv_yuenear_sport11, R.id.tv_yuenear_sport12,
			R.id.tv_yuenear_sport13, R.id.tv_yuenear_sport14,
			R.id.tv_yuenear_sport15, R.id.tv_yuenear_sport16,
			R.id.tv_yuenear_sport17, R.id.tv_yuenear_sport18,
			R.id.tv_yuenear_sport19, R.id.tv_yuenear_sport10 };

	private int[] tv_id2 = { R.id.tv_yuenear_sport21, R.id.tv_yuenear_sport22,
			R.id.tv_yuenear_sport23, R.id.tv_yuenear_sport24,
			R.id.tv_yuenear_sport25, R.id.tv_yuenear_sport26,
			R.id.tv_yuenear_sport27, R.id.tv_yuenear_sport28,
			R.id.tv_yuenear_sport29, R.id.tv_yuenear_sport20 };

	private int[] tv_id3 = { R.id.tv_yuenear_sport31, R.id.tv_yuenear_sport32,
			R.id.tv_yuenear_sport33, R.id.tv_yuenear_sport34,
			R.id.tv_yuenear_sport35, R.id.tv_yuenear_sport36,
			R.id.tv_yuenear_sport37, R.id.tv_yuenear_sport38,
			R.id.tv_yuenear_sport39, R.id.tv_yuenear_sport30 };

	private int[] tv_id4 = { R.id.tv_yuenear_sport41, R.id.tv_yuenear_sport42,
			R.id.tv_yuenear_sport43, R.id.tv_yuenear_sport44,
			R.id.tv_yuenear_sport45, R.id.tv_yuenear_sport46,
			R.id.tv_yuenear_sport47, R.id.tv_yuenear_sport48,
			R.id.tv_yuenear_sport49, R.id.tv_yuenear_sport40 };
	/**
	 * Row k holds the ten TextView ids inside rl_ids[k], so both arrays must keep the same order.
	 */
	private int[][] tv_alls = { tv_id1, tv_id2, tv_id3, tv_id4 };

	/**
	 * The ten labels of the layout now shown, in tv_alls order; feedKeywords and onClick index
	 * them 0 to 9 directly.
	 */
	private ArrayList<TextView> tvViews = new ArrayList<TextView>();
	private ArrayList<TextView> choosedTvViews = new ArrayList<TextView>();
	private RelativeLayout relativeLayout;
	private Button btnIn;
	private Random random;
	private int randomNum;
	private final static int OFFSET = 200;
	/**
	 * Cleared by the first press of the in button, after which feedKeywords draws random names
	 * instead of firstSport.
	 */
	private Boolean isFirstIn = true;

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.yuenearby_acativity);
	}

	@Override
	protected void init() {
		// Order matters: random must exist before getOtherTvs, and tvViews must hold ten views
		// before feedKeywords indexes them.
		sports = AreaSelectUtils.getSport30(this);
		random = new Random();
		getOtherTvs();
		feedKeywords();

		((TextView) findViewById(R.id.tv_no_right_title)).setText("选择你感兴趣的运动");
		btnIn = (Button) findViewById(R.id.in);
		btnIn.setOnClickListener(this);
	}

	private String[] firstSport = { "游泳", "羽毛球", "台球", "篮球", "足球", "网球",
			"乒乓球", "健身", "温泉", "滑雪" };

	private void feedKeywords() {
		ArrayList<String> tempList = new ArrayList<String>();
		// First entry shows the fixed firstSport names in slot order; later calls draw random
		// names that are neither selected nor already shown in this pass.
		if (isFirstIn) {
			for (int i = 0; i < 10; i++) {
				tvViews.get(i).setText(firstSport[i]);
				tempList.add(firstSport[i]);
				Animation aninimation1 = getInAnimation(i);
				tvViews.get(i).startAnimation(aninimation1);
			}
		} else {
			Random random = new Random();
			for (int i = 0; i < 10; i++) {
				// Redraws until the name is new; the loop ends only if sports holds enough names
				// outside both lists, for example ten plus the number selected.
				int j = random.nextInt(sports.size());
				String string = sports.get(j).getN();
				while (choosedSport.contains(string)
						|| tempList.contains(string)) {
					j = random.nextInt(sports.size());
					string = sports.get(j).getN();
				}
				// Selected labels keep their text and no animation; the name drawn for such a slot
				// is dropped and not added to tempList.
				if (!choosedTvViews.contains(tvViews.get(i))) {
					tvViews.get(i).setText(string);
					tempList.add(string);

					Animation aninimation1 = getInAnimation(i);
					tvViews.get(i).startAnimation(aninimation1);
				}
			}
		}
	}

	private void getOtherTvs() {
		tvViews = new ArrayList<TextView>();
		// nextInt(3) yields 0, 1 or 2, which picks among the first three entries of rl_ids.
		randomNum = random.nextInt(3);
		relativeLayout = (RelativeLayout) findViewById(rl_ids[randomNum]);
		relativeLayout.setVisibility(View.VISIBLE);
		for (int i = 0; i < 10; i++) {
			final TextView textView = (TextView) findViewById(tv_alls[randomNum][i]);
			tvViews.add(textView);
			// Toggles selection: a selected label is unselected and removed from both lists by its
			// text and view; otherwise it is added unless three are already chosen.
			textView.setOnClickListener(new MyOnClickListener(textView) {
				public void onClick(View v) {
					super.onClick(v);
					if (((TextView) param).isSelected()) {
						((TextView) param).setSelected(false);
						choosedSport.remove(((TextView) param).getText()
								.toString());
						choosedTvViews.remove((TextView) param);
					} else {
						// A fourth pick is refused with a toast and the label stays unselected.
						if (choosedSport.size() >= 3) {
							Toast.makeText(context, "最多只能选择3个运动项目",
									Toast.LENGTH_SHORT).show();
							return;
						}
						((TextView) param).setSelected(true);
						choosedTvViews.add((TextView) param);
						String string = ((TextView) param).getText().toString();
						choosedSport.add(string);
					}
				}
			});
		}
	}

	@Override
	protected void initListener() {
		findViewById(R.id.tv_no_right_myclose).setOnClickListener(this);
		findViewById(R.id.yuenearby_nextstep).setOnClickListener(this);

	}

	@Override
	// ClickListener
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.in:
			// Set first so feedKeywords, on either path below, draws random names.
			isFirstIn = false;
			// Stays disabled until an in-animation ends and getInAnimation's listener re-enables
			// it, so a refresh cannot start mid-animation.
			btnIn.setEnabled(false);
			if (choosedTvViews.isEmpty()) {
				for (int i = 0; i < 10; i++) {
					Animation aninimation1 = getDisAnimation();
					// All ten animations start together with the same duration, so only the last
					// one swaps the layout once it ends.
					if (i == 9) {
						aninimation1
								.setAnimationListener(new AnimationListener() {

									@Override
									public void onAnimationStart(
											Animation animation) {
									}

									@Override
									public void onAnimationRepeat(
											Animation animation) {
									}

									@Override
									public void onAnimationEnd(
											Animation animation) {
										relativeLayout.setVisibility(View.GONE);
										getOtherTvs();
										feedKeywords();
									}
								});
					}
					tvViews.get(i).startAnimation(aninimation1);
				}
			} else {
				feedKeywords();
			}
			break;

		case R.id.yuenearby_nextstep:// 下一步
			if (choosedSport.isEmpty()) {
				Toast.makeText(context, "要先选择运动项目哦", Toast.LENGTH_SHORT).show();
			} else {
				String data = "";
				// Joins with commas and no trailing one, e.g. ["游泳", "篮球"] gives "游泳,篮球".
				for (int i = 0; i < choosedSport.size(); i++) {
					String sport = choosedSport.get(i);
					if (i != choosedSport.size() - 1) {
						data += sport + ",";
					} else {
						data += sport;
					}
				}
				ActivityUtils.startActivityForData(YueNearByActivity.this,
						YueNearOtherOptActivity.class, data);
			}
			break;

		case R.id.tv_no_right_myclose:// 取消
			finish();
			break;

		default:
			break;
		}
	}

	/** 消失动画 */
	private AnimationSet getDisAnimation() {
		// Scales from full size to zero about the view's centre (pivot 0.5, 0.5) while alpha
		// animates from 0 to 1, both over 600 ms; true makes the parts share one interpolator.
		AnimationSet as = new AnimationSet(true);
		// 缩放
		ScaleAnimation sa = new ScaleAnimation(1, 0, 1, 0,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		sa.setDuration(600);
		sa.setRepeatCount(0);
		// 透明
		AlphaAnimation aa = new AlphaAnimation(0, 1);
		aa.setDuration(600);
		aa.setRepeatCount(0);

		as.addAnimation(sa);
		as.addAnimation(aa);
		return as;
	}

	/** 显示动画 */
	private AnimationSet getInAnimation(int i) {
		// Scales from zero to full size about the top-left corner (pivot 0) while alpha animates
		// from 1 to 0, both over 600 ms; the end listener re-enables btnIn.
		AnimationSet as = new AnimationSet(true);
		// 缩放
		ScaleAnimation sa = new ScaleAnimation(0, 1, 0, 1,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f);
		sa.setDuration(600);
		sa.setRepeatCount(0);
		// 透明
		AlphaAnimation aa = new AlphaAnimation(1, 0);
		aa.setDuration(600);
		aa.setRepeatCount(0);

		as.addAnimation(sa);
		as.addAnimation(aa);
		as.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				btnIn.setEnabled(true);
			}
		});
		return as;
	}

	@Override
	protected void initRequestVo() {

	}

	@Override
	protected void initDataCallback() {
	}
}
