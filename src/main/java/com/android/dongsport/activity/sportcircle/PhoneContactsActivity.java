/*
 * Reads the phone's contacts, asks the server which of their numbers belong to registered users,
 * and shows two lists: the registered contacts in a list placed as a header, then the remaining
 * contacts sorted by the first letter of their names. filledData builds the sort letters, the
 * comma-joined number string and the number-to-name map. initRequestVo puts the joined numbers
 * into a POST request, and init sends it. The callback then removes registered numbers from the
 * contact list before the lists are filled. A scroll listener keeps a floating letter bar above
 * the contact list in step with the top row.
 */
package com.android.dongsport.activity.sportcircle;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.OthersHomePageActivity;
import com.android.dongsport.adapter.sportcircle.PhoneContactsListAdapter;
import com.android.dongsport.adapter.sportcircle.RegistedContactsAdapter;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.User;
import com.android.dongsport.domain.sportcircle.ContactsInfo;
import com.android.dongsport.domain.sportcircle.RegistedContacts;
import com.android.dongsport.domain.sportcircle.RegistedContactsList;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.RegistedContactsListParse;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.ContactsInfoListUtils;
import com.android.dongsport.utils.HanziToPinyin;
import com.android.dongsport.utils.PinyinComparator_Contacts;
import com.android.dongsport.view.LetterView;
import com.android.dongsport.view.MyListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Screen for contacts, with registered users shown first and other contacts under letter headings.
 */
public class PhoneContactsActivity extends BaseActivity {

	private ImageView iv_phonecontacts_back, iv_phonecontacts_empty;
	private ListView lv_phonecontacts_unregist;// 手机通讯录好友列表
	private ListView lv_phonecontacts_regist;// 已经注册的通讯录好友
	private PhoneContactsListAdapter adapter;
	private TextView tv_phonecontacts_Overlay;// 首字母浮动悬浮
	private LetterView letterView_phonecontacts;// 首字母标签
	/*
	 * 全局变量
	 */
	private ArrayList<ContactsInfo> list;// 要显示的数据集mList
	private PinyinComparator_Contacts pinyinComparator;// 数据集的自定义比较器
	/*
	 * 首字母浮动悬浮的根布局
	 */
	private View viewTop;
	/* 上一个item */
	private int lastFirstVisibleItem = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.activity_phone_contacts);
	}

	@Override
	protected void initRequestVo() {
		// Built in code rather than from the layout because it is later added as a header view of
		// the contact list, so it scrolls with that list.
		lv_phonecontacts_regist = new MyListView(this);
		// 联系人获得
		list = filledData(ContactsInfoListUtils.getContacts(this, true));
		String contactsListUrl = "http://api.sportapp.example/v1/user/book"
				+ ConstantsDongSport.SERVER_URL_add
				+ "&uid="
				+ DongSportApp.getInstance().getSpUtil().getMyUserId()
				+ "&mobiles="
				+ phoneNumber;
		Log.d("contactsListUrl", "contactsListUrl---" + contactsListUrl);
		contactsVo = new RequestVo(contactsListUrl, this, null,
				new RegistedContactsListParse());// 查询已注册的通讯录好友
		// The numbers travel in the URL of a request marked as a POST.
		contactsVo.setType("post");
	}

	private RequestVo contactsVo;
	private DataCallback<RegistedContactsList> contactsCallback;

	@Override
	protected void initDataCallback() {
		// Runs with the parsed reply to the registered-contacts query and decides which lists to
		// fill.
		contactsCallback = new DataCallback<RegistedContactsList>() {
			@Override
			public void processData(RegistedContactsList paramObject) {
				if (paramObject != null) {
					// Only status "0" fills the lists; any other status leaves both lists without
					// an adapter.
					if ("0".equals(paramObject.getStatus())) {
						// An empty ArrayList prints as "[]", so this also treats an empty result
						// as having no registered contacts.
						if (paramObject.getResData() == null
								|| "[]".equals(paramObject.getResData()
										.toString())) {
							// 显示全部未注册的通讯录信息
							initContactsList();
						} else {
							ArrayList<RegistedContacts> conResDate = paramObject
									.getResData();
							// The item click listener indexes this list by position, so the
							// adapter and the listener must share it.
							conResData.addAll(conResDate);
							// 显示已经注册的
							fillterData(conResData);
							// -----适配器Start------
							contactsAdapter = new RegistedContactsAdapter(
									PhoneContactsActivity.this, conResData,
									infoMap);
							lv_phonecontacts_regist
									.setAdapter(contactsAdapter);
						}
					}
				} else {
					// 显示全部未注册的通讯录信息
					initContactsList();
					// A null reply still shows every contact, together with a notice that there
					// are no contact friends.
					Toast.makeText(PhoneContactsActivity.this, "抱歉，您没有通讯录好友",
							Toast.LENGTH_SHORT).show();
				}
			}
		};
	}

	private RegistedContactsAdapter contactsAdapter;
	private ArrayList<RegistedContacts> conResData = new ArrayList<RegistedContacts>();

	/**
	 * Removes each contact whose first number equals a registered mobile, then fills the lists.
	 * After a removal, i is stepped back so the element that moved into slot i is checked. For
	 * example, with [A,B,C] and B matching at i=1, i becomes 0, the loop raises it to 1, and C is
	 * tested next. The break stops a removed contact from being tested again. Contacts with no
	 * number are always kept.
	 */
	private void fillterData(ArrayList<RegistedContacts> conResData) {
		// 从通讯录列表中移除已注册的联系人
		for (int i = 0; i < list.size(); i++) {
			for (int j = 0; j < conResData.size(); j++) {
				if (list.get(i).getConPhoneNum().size() > 0 && list.get(i).getConPhoneNum().get(0)
						.equals(conResData.get(j).getMobile())) {
					list.remove(list.get(i));
					i--;
					break;
				}
			}
		}
		initContactsList();
	}

	/**
	 * Sorts the contacts by sort letter and attaches them below the registered-contacts header;
	 * both branches do this so the header always appears.
	 */
	private void initContactsList() {
		Collections.sort(list, pinyinComparator);
		if (!list.isEmpty()) {
			adapter = new PhoneContactsListAdapter(this, list);
			lv_phonecontacts_unregist.addHeaderView(lv_phonecontacts_regist);
			lv_phonecontacts_unregist.setAdapter(adapter);
		} else {
			adapter = new PhoneContactsListAdapter(this, list);
			lv_phonecontacts_unregist.addHeaderView(lv_phonecontacts_regist);
			lv_phonecontacts_unregist.setAdapter(adapter);
			// 隐藏没用的View
			findViewById(R.id.tv_phonecontacts_Overlay).setVisibility(View.GONE);
			lv_phonecontacts_regist.setEmptyView(iv_phonecontacts_empty);
			letterView_phonecontacts.setVisibility(View.GONE);
		}
	}

	@Override
	protected void init() {
		pinyinComparator = new PinyinComparator_Contacts();
		iv_phonecontacts_back = (ImageView) findViewById(R.id.iv_phonecontacts_back);
		lv_phonecontacts_unregist = (ListView) findViewById(R.id.lv_phonecontacts_unregist);
		tv_phonecontacts_Overlay = (TextView) findViewById(R.id.tv_phonecontacts_Overlay);
		viewTop = findViewById(R.id.viewOverlay_express);
		iv_phonecontacts_empty = (ImageView) findViewById(R.id.iv_phonecontacts_empty);
		letterView_phonecontacts = (LetterView) findViewById(R.id.letterView_phonecontacts);
		// Sends the query built in initRequestVo; the result reaches contactsCallback, which must
		// already exist.
		getDataForServer(contactsVo, contactsCallback);

	}

	private String phoneNumber;
	private HashMap<String, String> infoMap;

	/**
	 * Copies each contact's name and numbers into a new ContactsInfo and sets its sort letter. The
	 * letter is the upper-cased first letter of the pinyin of the name's first character, or "#"
	 * when that is not A to Z. If the pinyin is "li", the letter is "L". Names must be non-empty,
	 * because charAt(0) throws on an empty string.
	 */
	private ArrayList<ContactsInfo> filledData(ArrayList<ContactsInfo> date) {
		ArrayList<ContactsInfo> contactsInfos = new ArrayList<ContactsInfo>();
		infoMap = new HashMap<String, String>();
		/* 电话 */
		if (!date.isEmpty() && date.get(0).getConPhoneNum().size() > 0) {
			// Seeds the joined number string with the first contact's first number; the loop below
			// appends only from index 1, so this number is not added twice.
			phoneNumber = date.get(0).getConPhoneNum().get(0);
		}
		Log.d("phonenomber", "-----------------------" + phoneNumber);
		for (int i = 0; i < date.size(); i++) {
			ContactsInfo sortModel = new ContactsInfo();
			sortModel.setConName(date.get(i).getConName());
			String pinyin = HanziToPinyin.toPinYin(date.get(i).getConName()
					.charAt(0));
			String sortString = pinyin.substring(0, 1).toUpperCase();
			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]")) {
				sortModel.setSortLetters(sortString.toUpperCase());
			} else {
				sortModel.setSortLetters("#");
			}
			sortModel.setConPhoneNum(date.get(i).getConPhoneNum());
			contactsInfos.add(sortModel);
			if (date.get(i).getConPhoneNum().size() > 0 && i >= 1) {
				// Joins numbers with commas: contacts with 111, 222 and 333 give "111,222,333". If
				// the first contact had no number, the null check starts the string without a
				// leading comma.
				phoneNumber = (phoneNumber == null ? "" : phoneNumber + ",")
						+ date.get(i).getConPhoneNum().get(0);
			}
			if (!date.isEmpty() && date.get(i).getConPhoneNum().size() > 0) {
				// Maps a first number to its name for the registered adapter; when two contacts
				// share a number, the later name replaces the earlier one.
				infoMap.put(date.get(i).getConPhoneNum().get(0), date.get(i)
						.getConName());
			}
			Log.d("phonenomber", "aaaaaaaaaaaaaaaaa" + phoneNumber);
			Log.d("phonenomber",
					"PhoneContactsActivity---"
							+ date.get(i).getConPhoneNum());
		}
		return contactsInfos;

	}

	@Override
	protected void initListener() {
		iv_phonecontacts_back.setOnClickListener(this);
		// The letter overlay is wired only when contacts exist at this point.
		if (!list.isEmpty()) {
			lv_phonecontacts_unregist
					.setOnScrollListener(new AbsListView.OnScrollListener() {
						// 首字母浮动悬停View
						@SuppressWarnings("deprecation")
						@Override
						public void onScroll(AbsListView view,
								int firstVisibleItem, int visibleItemCount,
								int totalItemCount) {
							// Position 0 is the registered-contacts header, so firstVisibleItem -
							// 1 is the adapter position of the top contact row; while the header
							// shows, the overlay is hidden.
							if (firstVisibleItem > 0) {
								// 悬浮条目首字母
								int section = adapter
										.getSectionForPosition(firstVisibleItem - 1);
								// 下一个section的第一个position
								int nextSectionPosition = adapter
										.getPositionForSection(section + 1);
								// Resets the overlay position and text only when the top row
								// changes, not on every scroll pixel.
								if (firstVisibleItem - 1 != lastFirstVisibleItem) {
									ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) viewTop
											.getLayoutParams();
									mlp.topMargin = 0;
									viewTop.setLayoutParams(mlp);
									tv_phonecontacts_Overlay
											.setVisibility(View.VISIBLE);
									tv_phonecontacts_Overlay
											.setText(String.valueOf((char) section));
								}
								// Because of the header offset, this holds when the second visible
								// row starts the next letter, so the top row is the last row of
								// its letter.
								if (nextSectionPosition == firstVisibleItem) {
									View firstView = view.getChildAt(0);
									if (null != firstView) {
										int mListHeaderViewHeight = viewTop
												.getHeight();
										int bottom = firstView.getBottom();
										ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) viewTop
												.getLayoutParams();
										// The overlay is pushed up as the next letter's row rises.
										// With an overlay 60 high and the top row's bottom at 40,
										// topMargin becomes -20.
										if (bottom < mListHeaderViewHeight) {
											mlp.topMargin = bottom - mListHeaderViewHeight;
											viewTop.setLayoutParams(mlp);
										} else {
											// Restores the margin only if it was moved, which
											// avoids a needless layout pass.
											if (mlp.topMargin != 0) {
												mlp.topMargin = 0;
												viewTop.setLayoutParams(mlp);
											}
										}
									}
								}
								lastFirstVisibleItem = firstVisibleItem - 1;
							} else {
								tv_phonecontacts_Overlay
										.setVisibility(View.GONE);
							}
						}

						@Override
						public void onScrollStateChanged(AbsListView view,
								int scrollState) {
						}
					});
		}

		lv_phonecontacts_regist
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// This list has no header, so position indexes conResData directly; only
						// uid, nickname and logo are passed on.
						User user = new User(conResData.get(position).getUid(),
								conResData.get(position).getNickName(),
								conResData.get(position).getLogo(), 0, "");
						ActivityUtils.startActivityForUser(PhoneContactsActivity.this,
								OthersHomePageActivity.class, user);
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_phonecontacts_back:// 返回
			finish();
			break;
		}
	}

}
