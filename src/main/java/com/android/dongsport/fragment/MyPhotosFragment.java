/*
 * Shows the current user's album as a paged grid inside the host home-page activity, and lets the
 * user delete a photo by long-press or add photos from the phone gallery or camera. onViewCreated
 * builds the request for page 1 and a callback that the host BaseActivity runs with the parsed
 * result. Each run of the callback appends to dwPhotoDetail, rebuilds the grid adapter, and
 * installs a touch listener on the host's outer ScrollView that asks for the next page through the
 * same callback. The listeners and the callback share page, preNum and mLastY; while a view lives,
 * page and preNum only grow.
 */
package com.android.dongsport.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.CustPhotoSelect.AlbumHelper;
import com.android.dongsport.CustPhotoSelect.ImageBucket;
import com.android.dongsport.CustPhotoSelect.ImageGridActivity;
import com.android.dongsport.CustPhotoSelect.ImageItem;
import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.MyHomePageActivity;
import com.android.dongsport.adapter.my.MyPhotosGridViewAdapter;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.BaseDemain;
import com.android.dongsport.domain.my.UserAlbum;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.DWPhotoDetailParase;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ImageSelectAndUploadUtils;
import com.android.dongsport.utils.PopupWindowUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class MyPhotosFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Request code handed to the camera capture, distinct from the code 6 used when opening the
     * gallery picker grid.
     */
    private static final int UPLOAD_PHOTO = 123123;
    private String mParam1;
    private String mParam2;
    private GridView gv_photos_fragment;
    private RelativeLayout rl_photos_fragment;
    private TextView tv_uploadphotos_fragment, tv_fragment_photos_longclickedit;
    private List<String> list=new ArrayList<String>();
    /**
     * Holds every page of album entries received so far. Grid positions run one ahead of the
     * indexes in this list, as the long-click handler shows.
     */
    private ArrayList<UserAlbum> dwPhotoDetail;
    private ArrayList<UserAlbum> allPhotoList;
	/**
	 * Starts at 1 and is incremented just before each follow-up page request.
	 */
	private int page=1;// 当前显示第几页
    private RequestVo vo;
	private AlbumHelper helper;
    private MyHomePageActivity myHomePageActivity;
	/**
	 * Used as the grid selection after each reload, so the grid lands on the first newly appended
	 * photo.
	 */
	private int preNum=0;//保存上一次请求数据的长度
	/**
	 * Scroll offset of the host ScrollView, recorded on each touch event that is not a finger
	 * lift. While it is 0 (nothing recorded yet, or the view is at the top), paging is skipped.
	 */
	private int mLastY;
	private String url;
	/**
	 * Kept in a field so that follow-up page requests pass the same callback, which appends to the
	 * same list.
	 */
	private BaseActivity.DataCallback<BaseDemain<ArrayList<UserAlbum>>> callback;
    private BaseActivity.DataCallback<BaseDemain<ArrayList<UserAlbum>>> allPhotoCallback;
	private boolean buttom;//标识是否滑动到底部
	private boolean first=true;

    /**
     * Both strings go into the argument bundle, which the framework keeps across fragment
     * recreation; onCreate reads them back.
     */
    public static MyPhotosFragment newInstance(String param1, String param2) {
        MyPhotosFragment fragment = new MyPhotosFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public MyPhotosFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment was built with the bare constructor, and then
        // both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		Log.i("MyPhotosFragment", "----onCreateView----");
        View rootView = inflater.inflate(R.layout.fragment_photos, container,
                false);

        gv_photos_fragment = (GridView) rootView.findViewById(R.id.gv_photos_fragment);
        rl_photos_fragment = (RelativeLayout) rootView.findViewById(R.id.rl_photos_fragment);
        tv_uploadphotos_fragment = (TextView) rootView.findViewById(R.id.tv_uploadphotos_fragment);
        tv_fragment_photos_longclickedit=(TextView)rootView.findViewById(R.id.tv_fragment_photos_longclickedit);
        // The host must be a MyHomePageActivity or this cast throws. The reference is used later
        // to reach the host's outer ScrollView.
        myHomePageActivity=(MyHomePageActivity) getActivity();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
		Log.i("MyPhotosFragment", "onViewCreated-----");
        super.onViewCreated(view, savedInstanceState);
		String urladd="http://api.playfield.example/v1/user/getUserAlbum?uid="+ DongSportApp.getInstance().getSpUtil().getMyUserId();
		Log.i("MyPhotosfragment","urlurlurl---"+urladd);
        // A fresh list is created for each view creation, and the callback below appends every
        // page into it.
        dwPhotoDetail = new ArrayList<UserAlbum>();
        try {
            // The first request asks for page 1. Later requests reuse urladd with the incremented
            // page.
            vo = new RequestVo(urladd+"&pageNo="+page, getActivity(), null, new DWPhotoDetailParase());
            callback = new BaseActivity.DataCallback<BaseDemain<ArrayList<UserAlbum>>>() {
                @Override
                public void processData(final BaseDemain<ArrayList<UserAlbum>> data) {
                    if (data != null) {
                        // Only status "1" is handled. Any other status leaves the view untouched.
                        if (data.getStatus().equals("1")) {
                        	if (data.getResData() != null) {
								tv_fragment_photos_longclickedit.setVisibility(View.GONE);
                                dwPhotoDetail.addAll(data.getResData());
								// A new adapter is built each time a page arrives, over the same
								// growing list. The delete handler below works through this
								// particular adapter instance.
								MyPhotosGridViewAdapter adapter = new MyPhotosGridViewAdapter(getActivity(), dwPhotoDetail,false);
								gv_photos_fragment.setAdapter(adapter);
								// Worked example: page one returns 10 photos, so the selection
								// goes to 0 and preNum becomes 10. When page two adds 10 more, the
								// grid jumps to index 10, the first new photo.
								gv_photos_fragment.setSelection(preNum);
								preNum=dwPhotoDetail.size();
								 final ScrollView scrollView= (ScrollView) myHomePageActivity.findViewById(R.id.sv_myhomepageactivity);
								// Setting the listener replaces the one from any earlier page. The
								// active listener therefore compares against the total from the
								// latest response.
								scrollView.setOnTouchListener(new View.OnTouchListener() {
									@Override
									public boolean onTouch(View v, MotionEvent event) {
										// A request fires on finger lift only if the offset has
										// not changed since the last recorded event and the
										// content bottom is within view. Example: child height
										// 2000, view height 800 and scrollY 1200 give 2000 <=
										// 2000, which counts as the bottom.
										if (event.getAction() == MotionEvent.ACTION_UP) {
											if (mLastY != 0) {
												// 比较Y轴坐标
												if (mLastY == scrollView.getScrollY()
														&& scrollView.getChildAt(0).getMeasuredHeight() <= scrollView.getScrollY() + scrollView.getHeight()){
													// When the accumulated count equals the server's
													// total, only a toast is shown. Otherwise page is
													// bumped and the same callback appends the next
													// page.
													if(dwPhotoDetail.size()==Integer.parseInt(data.getTotal())){
														Toast.makeText(getActivity(),"没有更多的照片了",Toast.LENGTH_SHORT).show();
														return false;
													}
													// 如果是底部
													page++;
													((BaseActivity) getActivity()).getDataForServer(
															new RequestVo(urladd+"&pageNo="+page, getActivity(), null,
																	new DWPhotoDetailParase()),
															callback);
												}
											}
										} else {
											// Each non-lift event records the offset that the next
											// lift compares against.
											mLastY = scrollView.getScrollY();
										}
										// Returning false leaves normal ScrollView scrolling
										// intact.
										return false;
									}
								});
								gv_photos_fragment.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
									@Override
									public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
										// Grid position p maps to dwPhotoDetail index p-1. With 3
										// photos, positions 1 to 3 are photos 0 to 2, and
										// positions 0 and 4 open no menu.
										final PopupWindowUtils popUtils=new PopupWindowUtils();
										//点击最后一个按钮或第一个图像，不显示任何框
										if(position==dwPhotoDetail.size()+1||position==0){

										}else{
											popUtils.showPopuWindows(getActivity(), view, R.layout.allphoto_longclick_edit_popwindow);
											// The hardware menu key closes the open popup and
											// consumes the key.
											popUtils.getCustView().setOnKeyListener(new View.OnKeyListener() {
												@Override
												public boolean onKey(View v, int keyCode, KeyEvent event) {
													if(keyCode==KeyEvent.KEYCODE_MENU && popUtils.isShowing()){
														popUtils.dismiss();
														return true;
													}
													return false;
												}
											});
											// Any touch reaching the popup's content view
											// dismisses it.
											popUtils.getCustView().setOnTouchListener(new View.OnTouchListener() {
												@Override
												public boolean onTouch(View v, MotionEvent event) {
													if(popUtils.isShowing()) {
														popUtils.dismiss();
													}
													return false;
												}
											});
											popUtils.getCustView().findViewById(R.id.tv_edit_delete).setOnClickListener(new View.OnClickListener() {
												@Override
												public void onClick(View v) {
													popUtils.dismiss();
													AsyncHttpClient ahc=new AsyncHttpClient();
													// The album entry's id is sent to the delete
													// endpoint with a plain GET. The request runs
													// asynchronously, and position is the value captured
													// at long-press time.
													String allPhotodeleteUrl="http://api.playfield.example/v1/user/delAlbum?id="+dwPhotoDetail.get(position-1).getId();
													Log.d("ImageSelectAndUploadUti", "allphotodelete:"+allPhotodeleteUrl);
													ahc.get(allPhotodeleteUrl, new AsyncHttpResponseHandler() {
														@Override
														public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
															// The body is decoded with the platform default
															// charset and parsed as JSON. A parse error is only
															// printed, and the list stays unchanged.
															String deletePhotosJson=new String(responseBody);

															try {
																JSONObject deletePhotosJsonObject=new JSONObject(deletePhotosJson);
																if(deletePhotosJsonObject.getString("status").equals("1")){
																	// The entry is removed locally only after the server
																	// answers with status "1".
																	dwPhotoDetail.remove(position-1);
																	// Removing the last photo switches the screen to the
																	// empty-state layout.
																	if (dwPhotoDetail.size()==0){
																		rl_photos_fragment.setVisibility(View.VISIBLE);
																		gv_photos_fragment.setVisibility(View.GONE);
																		tv_fragment_photos_longclickedit.setVisibility(View.GONE);
																	}
																	adapter.notifyDataSetChanged();
																}else{
																	Toast.makeText(getActivity(),"删除失败",Toast.LENGTH_SHORT).show();
																}
															} catch (JSONException e) {
																e.printStackTrace();
															}
														}
														@Override
														public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
															// A transport failure or an error HTTP status shows
															// the same message as a refusal from the server.
															Toast.makeText(getActivity(),"删除失败",Toast.LENGTH_SHORT).show();
														}
													});
												}
											});
											popUtils.getCustView().findViewById(R.id.tv_edit_cancel).setOnClickListener(new View.OnClickListener() {
												@Override
												public void onClick(View v) {
													popUtils.dismiss();
												}
											});
										}
										// Returning true consumes the long press, including at the
										// two positions that show nothing.
										return true;
									}
								});
                            }else{
								//已经进入但是上面的方法没有进入
								gv_photos_fragment.setEmptyView(rl_photos_fragment);

							}
                        }
                    }else{
						//第一次进入就报错
						rl_photos_fragment.setVisibility(View.VISIBLE);
						// With no parsed data at all, only the empty-state layout stays visible.
						gv_photos_fragment.setVisibility(View.GONE);
						tv_fragment_photos_longclickedit.setVisibility(View.GONE);
					}
                }
            };
            ((BaseActivity) getActivity()).getDataForServer(vo,callback);
        } catch (Exception e) {
        }
        // The upload entry point opens a popup offering two photo sources. The other two rows of
        // the shared layout are hidden.
        tv_uploadphotos_fragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
/*********************************************   批量上传照片   *********************************************************/
				PopupWindowUtils pwUtils = new PopupWindowUtils();
				pwUtils.showPopuWindows(getActivity(), tv_uploadphotos_fragment, R.layout.sc_selectimg_popup_layout);
				pwUtils.getCustView().findViewById(R.id.tv_pop_dw_photo).setVisibility(View.GONE);
				pwUtils.getCustView().findViewById(R.id.tv_pop_change_photo).setVisibility(View.GONE);
				pwUtils.getCustView().findViewById(R.id.tv_pop_phone_photo).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						pwUtils.dismiss();
						// Every photo from every device album bucket goes to the picker grid
						// inside a Bundle, with request code 6.
						List<ImageItem> list = obtainAllPhotoPhth();

						Bundle b = new Bundle();
						b.putSerializable("imagelist", (Serializable) list);
						ActivityUtils.startActivityForResultAndExttras(getActivity(), ImageGridActivity.class, b, 6);
					}
				});
				pwUtils.getCustView().findViewById(R.id.tv_pop_paizhao).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						pwUtils.dismiss();
						Toast.makeText(getActivity(), "拍照上传照片", Toast.LENGTH_SHORT).show();
						// Starts camera capture with UPLOAD_PHOTO as the request code.
						ImageSelectAndUploadUtils.takenPhoto(getActivity(), UPLOAD_PHOTO);
					}
				});
				pwUtils.getCustView().findViewById(R.id.tv_pop_cancel).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						pwUtils.dismiss();

					}
				});
            }
        });
     }
	 @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

	/**
	 * 批量上传图片
	 * @param view
	 */
	private void batchUploadPictures(View view){
		// Builds the same popup and actions as the upload button handler, anchored to the given
		// view instead.
		final PopupWindowUtils pwUtils = new PopupWindowUtils();
		pwUtils.showPopuWindows(getActivity(), view, R.layout.sc_selectimg_popup_layout);
		pwUtils.getCustView().findViewById(R.id.tv_pop_dw_photo).setVisibility(View.GONE);
		pwUtils.getCustView().findViewById(R.id.tv_pop_change_photo).setVisibility(View.GONE);
		pwUtils.getCustView().findViewById(R.id.tv_pop_phone_photo).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pwUtils.dismiss();

				List<ImageItem> list = obtainAllPhotoPhth();
				Bundle b = new Bundle();
				b.putSerializable("imagelist", (Serializable) list);
				ActivityUtils.startActivityForResultAndExttras(getActivity(), ImageGridActivity.class, b, 6);
			}
		});
		pwUtils.getCustView().findViewById(R.id.tv_pop_paizhao).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pwUtils.dismiss();
				Toast.makeText(getActivity(), "拍照上传照片", Toast.LENGTH_SHORT).show();
				ImageSelectAndUploadUtils.takenPhoto(getActivity(), UPLOAD_PHOTO);

			}
		});
		pwUtils.getCustView().findViewById(R.id.tv_pop_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pwUtils.dismiss();
			}
		});
	}

	/**
	 * obtain all phone photo List
	 * 获取所有手机相册的照片
	 */
	private List<ImageItem> obtainAllPhotoPhth(){
		// The helper is stored in the field and initialised with the current activity on every
		// call.
		helper = AlbumHelper.getHelper();
		helper.init(getActivity());
		List<ImageBucket> list = helper.getImagesBucketList(false);

		List<ImageItem> objList = new ArrayList<>();
		// Flattens each bucket's imageList into one list in bucket order. An empty bucket list
		// yields an empty result.
		for(int i=0;i<list.size();i++){
			objList.addAll(list.get(i).imageList);
		}
		return objList;
	}
}
