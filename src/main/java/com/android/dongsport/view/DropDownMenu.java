/*
 * A tab strip above a content area. Tapping a tab opens its popup over the content with a dimming
 * mask; tapping the same tab or the mask, or calling closeMenu, hides it. setDropDownMenu builds
 * the views the other methods use; popupViews must follow the order of tabTexts, because tab i
 * shows popup child i. current_tab_position holds the state: -1 while closed, otherwise the index
 * of the open tab, and isShowing, setTabText and closeMenu all read it.
 */
package com.android.dongsport.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 下拉筛选菜单: 上面一排标签, 点一个标签在内容上方展开它的菜单View, 再点或选中后收起.
 */
public class DropDownMenu extends LinearLayout {

	private final LinearLayout tabMenuView;
	private final FrameLayout containerView;
	private FrameLayout popupMenuViews;
	private View maskView;
	private int current_tab_position = -1;

	public DropDownMenu(Context context) {
		this(context, null);
	}

	public DropDownMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		tabMenuView = new LinearLayout(context);
		addView(tabMenuView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		containerView = new FrameLayout(context);
		addView(containerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
		tabMenuView.removeAllViews();
		containerView.removeAllViews();
		// 12 dp of padding on each side of every tab, converted to pixels.
		int pad = (int) (12 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < tabTexts.size(); i++) {
			final TextView tab = new TextView(getContext());
			tab.setText(tabTexts.get(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(pad, pad, pad, pad);
			tab.setTextColor(Color.parseColor("#333333"));
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					switchMenu(tab);
				}
			});
			// Equal weights give every tab the same width across the strip.
			tabMenuView.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		// The FrameLayout gets its children in the order content, mask, popups, so the popups draw
		// on top of the mask that dims the content.
		containerView.addView(contentView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		maskView = new View(getContext());
		maskView.setBackgroundColor(0x88888888);
		maskView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				closeMenu();
			}
		});
		// Starts hidden; switchMenu shows it, and a tap on it closes the open menu.
		maskView.setVisibility(GONE);
		containerView.addView(maskView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		popupMenuViews = new FrameLayout(getContext());
		popupMenuViews.setVisibility(GONE);
		for (View view : popupViews) {
			view.setBackgroundColor(Color.WHITE);
			// All popups share one FrameLayout at the top of the content area, and switchMenu
			// leaves only the open tab's popup visible.
			popupMenuViews.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
		containerView.addView(popupMenuViews, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/** 改当前展开标签的文字 */
	public void setTabText(String text) {
		// Call this before closeMenu: once the menu is closed, the position is -1 and the text is
		// dropped.
		if (current_tab_position != -1) {
			((TextView) tabMenuView.getChildAt(current_tab_position)).setText(text);
		}
	}

	public boolean isShowing() {
		return current_tab_position != -1;
	}

	public void closeMenu() {
		if (current_tab_position != -1) {
			tabMenuView.getChildAt(current_tab_position).setSelected(false);
			// This hides the whole popup container but leaves the open child visible inside it;
			// switchMenu resets child visibility on the next open.
			popupMenuViews.setVisibility(GONE);
			maskView.setVisibility(GONE);
			current_tab_position = -1;
		}
	}

	private void switchMenu(View target) {
		// A single pass over all tabs: the tapped tab toggles, and every other tab is deselected
		// and its popup hidden. For example, with tab 1 open, tapping tab 2 hides popup 1 and
		// shows popup 2 while the mask stays up.
		for (int i = 0; i < tabMenuView.getChildCount(); i++) {
			if (target == tabMenuView.getChildAt(i)) {
				if (current_tab_position == i) {
					closeMenu();
				} else {
					popupMenuViews.setVisibility(VISIBLE);
					maskView.setVisibility(VISIBLE);
					popupMenuViews.getChildAt(i).setVisibility(VISIBLE);
					current_tab_position = i;
					target.setSelected(true);
				}
			} else {
				tabMenuView.getChildAt(i).setSelected(false);
				// Skips tabs that have no popup at their index when there are fewer popups than
				// tabs.
				if (i < popupMenuViews.getChildCount()) {
					popupMenuViews.getChildAt(i).setVisibility(GONE);
				}
			}
		}
	}
}
