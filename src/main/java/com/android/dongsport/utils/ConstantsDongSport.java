package com.android.dongsport.utils;

/**
 * Server addresses and request constants of the older screens. Keys are placeholders.
 */
public class ConstantsDongSport {

	public static final String custId = "3";
	public static final String apikey = "YOUR_API_KEY";
	/** Query suffix of the v1 and jsp requests: callers append "&name=value" to it. */
	public static final String SERVER_URL_add = "?custId=" + custId + "&apikey=" + apikey;

	/** Wallet and VIP card requests: signed with EncryptUtils.getSHA1(appId, appSecret, timestamp, nonce). */
	public static final String appId = "YOUR_APP_ID";
	public static final String appSecret = "YOUR_APP_SECRET";
	public static final String timestamp = "1500000000";
	public static final String nonce = "dongsport";
	public static final String ADD_VIP_PARAMS = "appId=" + appId + "&timestamp=" + timestamp + "&nonce=" + nonce;
	public static final String VIP_CARD_ORDER_URL = "https://api.sportsvenue.example/app/card/order/";

	/** Sport circle: dynamics of a group, their likes and comments. */
	private static final String CIRCLE = "http://api.circle.example/v1/dynamic/";
	public static final String DYNAMIC_LIST_URL = CIRCLE + "list" + SERVER_URL_add;
	public static final String DYNAMIC_DETAIL_URL = CIRCLE + "detail" + SERVER_URL_add;
	public static final String LOVE_LIST_URL = CIRCLE + "loveList" + SERVER_URL_add;
	public static final String DIAN_ZAN_URL = CIRCLE + "love" + SERVER_URL_add;
	public static final String DELETE_CIRCLE_DYNAMIC_URL = CIRCLE + "delete" + SERVER_URL_add;

	/** Events (GameActivity): areas by parentId, and the event list. */
	public static final String AREAID = "http://api.dongsport.example/app/game/area";
	public static final String GAMELIST = "http://api.dongsport.example/app/game/list";

	/** "venueType" extra of the order screens: a venue booking or a ticket. */
	public static final int PREORDER_VENUE_TYPE = 1;
	public static final int PREORDER_TICKET_TYPE = 2;
}
