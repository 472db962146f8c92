/*
 * Shows a searchable, filterable list of activities with a carousel of featured activities above
 * it. onViewCreated starts three independent POST requests. The featured request fills pagerList
 * for MyPagerAdapter. The config request fills the city, day and price filter lists and then
 * initMenu builds the drop-down menu and the pull-to-refresh list. initData loads one page of
 * results into actLists. Filter taps, searches, city picks, local broadcasts and pull gestures all
 * set curPage and the filter fields, then call initData again. Successful responses are cached in
 * SPManager and replayed when a request fails while nothing is shown yet.
 */
package dorrorix.xoosh.cn.xoosh.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.MainActivity;
import dorrorix.xoosh.cn.xoosh.activity.myroute.CitySelectActivity;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoWebview;
import dorrorix.xoosh.cn.xoosh.adapter.ActivityListAdapter;
import dorrorix.xoosh.cn.xoosh.adapter.ListDropDownAdapter;
import dorrorix.xoosh.cn.xoosh.adapter.MenuListAdapter;
import dorrorix.xoosh.cn.xoosh.entity.ActivityListBean;
import dorrorix.xoosh.cn.xoosh.entity.SysEntity;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshBase;
import dorrorix.xoosh.cn.xoosh.mycustom.PullToRefreshSwipeListView;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;
import dorrorix.xoosh.cn.xoosh.widget.DropDownActivityMenu;
import dorrorix.xoosh.cn.xoosh.widget.ScaleTransformer;

import okhttp3.Call;

public class ActivityListFragment2 extends BaseFragment {

	/**
	 * These six fields are package-private so ActivityListFragment2$$ViewInjector can assign them
	 * during ButterKnife.inject in onCreateView; they are null until then.
	 */
	TextView	tvActivitysListCity;
	EditText	etActivitysListSearch;
	ImageView	ivActivitysListDel;
	ViewPager	vpActivitysList;
	DropDownActivityMenu mDDMenu;
	AppBarLayout appbar;

	private MainActivity						mactivity;
	private MyPagerAdapter              pagerAdapter;
	/**
	 * curPage is the page sent with the next list request and the page loadActivityListData
	 * branches on. maxPager holds the page count from the last parsed response and starts at 1, so
	 * the first pull-up can still move to page 2.
	 */
	private int                         curPage   = 1;
	private int                         maxPager  = 1;
	/**
	 * popupViews receives the three filter ListViews in menu order, matching the three labels in
	 * menuItems.
	 */
	private List< View >                popupViews   = new ArrayList<>();
	/**
	 * actLists is the list given to MenuListAdapter, so it is cleared and appended to in place,
	 * followed by notifyDataSetChanged on that adapter.
	 */
	private List< ActivityListBean.DataBean.ListBean > actLists         = new ArrayList<>();
	/**
	 * The four filter lists start empty and are replaced wholesale by parseData; initMenu builds
	 * its adapters from whichever lists are current when it runs.
	 */
	private List< SysEntity.DataBean.ActivityBean.ListFlterBean.FlterBean > citys = new ArrayList<>();
	private List< SysEntity.DataBean.ActivityBean.ListFlterBean.FlterBean > sortIds = new ArrayList<>();
	private List< SysEntity.DataBean.ActivityBean.ListFlterBean.FlterBean > days = new ArrayList<>();
	private List< SysEntity.DataBean.ActivityBean.ListFlterBean.FlterBean > prices = new ArrayList<>();
	private                 ListDropDownAdapter                                                      cityAdapter;
	private                 ListDropDownAdapter                                                      sortAdapter;
	private                 ListDropDownAdapter                                                      dayAdapter;
	private                 ListDropDownAdapter                                                      priceAdapter;
	/**
	 * Filter values sent with every list request; an empty string is sent until a menu item sets a
	 * value.
	 */
	private                 String                                                                 sortId = "";
	private                 String                                                                 cityId = "";
	private                 String                                                                 totalDay = "";
	private                 String                                                                 ordid = "";
	private                 String[]                                                               menuItems = new String[]{"出发地", "天数", "价格"};
	private MenuListAdapter myAdapter;
	private SwipeMenuListView mSwipeList;
	private PullToRefreshSwipeListView swiplvActivitysList;
	/**
	 * pagerList is the same list object that MyPagerAdapter holds, so loadViewpageData refills it
	 * in place before notifying.
	 */
	private List< ActivityListBean.DataBean.ListBean > pagerList = new ArrayList<>();
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The host is cast to MainActivity because touch-listener registration in onCreateView and
		// onDestroy uses its methods; any other host throws ClassCastException here.
		mactivity = ( MainActivity ) getActivity();
	}

	/**
	 * Click handler wired by the injector for the city label, the clear icon and the more label;
	 * any other id falls through the switch.
	 */
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.tv_activitys_list_city:
				Intent intent = new Intent(mactivity, CitySelectActivity.class);
				intent.putExtra("curSelectCity",tvActivitysListCity.getText().toString());
				// Request code 255 is the value onActivityResult matches to read back the chosen
				// city.
				startActivityForResult(intent, 255);
				break;
			case R.id.iv_activitys_list_del:
				etActivitysListSearch.setText("");
				break;
			case R.id.tv_activitys_list_more:

				// Opens the more-activities page through the inherited toWebview helper.
				toWebview(mactivity, "https://wx.travelsite.example/wechat.php?m=activity&a=moreList");
				break;
		}
	}
	/**
	 * 结果回调
	 */
	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// Only the city picker result is handled. The result code is not checked, so any result
		// that carries an Intent updates the label, while a null Intent leaves everything
		// unchanged.
		if (requestCode == 255){
			if (data !=null) {
				final String city = data.getStringExtra("selected_city");
				tvActivitysListCity.setText(city);
				// Resets to page 1 so that loadActivityListData clears the old results instead of
				// appending to them.
				curPage = 1;
				initData();
			}
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View mView = inflater.inflate(R.layout.fragment_activitys2, container, false);
		// Injection must come first because the receiver, the touch listener and the setup in
		// onViewCreated all use the bound views.
		ButterKnife.inject(this, mView);
		// The receiver is unregistered in onDestroyView and the touch listener in onDestroy.
		registerReceiver();
		mactivity.registerMyTouchListener( myTouchListener );
		return mView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The adapter is attached before initViewpager starts its request, because
		// loadViewpageData calls pagerAdapter.notifyDataSetChanged when the response arrives.
		pagerAdapter = new MyPagerAdapter(pagerList);
		vpActivitysList.setAdapter(pagerAdapter);
		// Converts 5 dp to pixels for the current display density; for example, it gives 10 px at
		// density 2.0.
		vpActivitysList.setPageMargin(( int ) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()));
		vpActivitysList.setPageTransformer( false,new ScaleTransformer( mactivity));
		initViewpager();
		// The three requests may complete in any order. Until the config response or its failure
		// runs initMenu, mSwipeList is null, so loadActivityListData only creates myAdapter.
		initSysConfig();
		initData();
		// Shows the saved current city, or a default when none is saved, with every occurrence of
		// 市 removed before display.
		String saveStringData = SPManager.getInstance().getSaveStringData("curCity", "北京");
		if (saveStringData.contains("市")) {
			saveStringData = saveStringData.replace("市","");
		}
		tvActivitysListCity.setText(saveStringData);
		//获取搜索词
		etActivitysListSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Shows the clear icon only while the box holds text.
				if (!StringUtils.isEmpty(s.toString())) ivActivitysListDel.setVisibility(View.VISIBLE);
				else ivActivitysListDel.setVisibility(View.GONE);

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// The keyboard's search action hides the keyboard, expands the app bar and reloads from
		// page 1 with the new keyword. Returning false lets the editor's default action handling
		// still run.
		etActivitysListSearch.setOnEditorActionListener((v, actionId, event) -> {
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				JUtils.closeInputMethod(mactivity);
				appbar.setExpanded(true);
				curPage = 1;
				initData();
			}
			return false;
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-expands the app bar each time the fragment resumes.
		appbar.setExpanded(true);
	}

	@Override
	public void onDestroyView() {
		LocalBroadcastManager.getInstance(mactivity).unregisterReceiver(activityReceiver);
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mactivity.unRegisterMyTouchListener( myTouchListener );
	}

	/**
	 * Handles local broadcasts with action "jerry". A non-empty province extra replaces the city
	 * label and reloads page 1; an empty or missing extra is ignored.
	 */
	private final BroadcastReceiver activityReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String province = intent.getStringExtra("province");
			if (!StringUtils.isEmpty(province)) {
				tvActivitysListCity.setText(province);
				curPage = 1;
				initData();
			}

		}
	};

	private void registerReceiver() {
		LocalBroadcastManager instance = LocalBroadcastManager.getInstance(mactivity);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("jerry");
		instance.registerReceiver(activityReceiver, intentFilter);
	}
	private void initData() {

		// page records the requested page so that onError can tell whether curPage has moved since
		// the call started.
		final int page = curPage;
		// Posts the search keyword, the four filter values and the page number, asking for five
		// items per page.
		OkHttpUtils.post()
				.url("https://api.travelsite.example/phone.php?m=activity&a=getlist")
				.addParams("keyword", etActivitysListSearch.getText().toString())
				.addParams("totalDay", totalDay)
				.addParams("startCity", cityId)
				.addParams("sortId", sortId)
				.addParams("ordid", ordid)
				.addParams("pageCount", "5")
				.addParams("page", curPage + "")
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						Log.d(">>>error>>>", "onError: "+e.getMessage());
						// Rolls back a failed pull-up. For example, if curPage 3 fails while
						// curPage is still 3, it becomes 2 and the next pull-up requests page 3
						// again. Page 1 is never rolled back.
						if (curPage == page && page > 1) {
							curPage = page - 1;
						}
						JUtils.Toast("网络错误，请稍后重试");
						// Cached data is replayed only when nothing is listed yet, so a failed
						// later page never replaces results that are already loaded.
						if (actLists==null || actLists.size()==0){
							//缓存机制
							String templistData = SPManager.getInstance().getSaveStringData("ACTIVITYLISTData", "");
							loadActivityListData(templistData);
						}
					}

					@Override
					public void onResponse(String response, int id) {
						// The raw body is cached before parsing, so it is saved even when its code
						// is not 1000.
						SPManager.getInstance().saveData("ACTIVITYLISTData",response);
						loadActivityListData(response);
					}
				});
	}

	/**
	 * Parses one page and merges it into actLists according to the current curPage: page 1
	 * replaces the list, a page above maxPager only shows an end toast, and any other page
	 * appends. An empty response only logs.
	 */
	private void loadActivityListData(String response) {
		if (!StringUtils.isEmpty(response)) {
			Gson gson = new Gson();
			ActivityListBean actbean = gson.fromJson(response, ActivityListBean.class);
			// Any code other than 1000 shows the response message as a toast and leaves the list
			// untouched.
			if (actbean == null || actbean.code != 1000) {
				String error = (actbean != null) ? actbean.msg : null;
				JUtils.Toast(error);
				return;
			}
			// maxPager is updated before the branch below, so the end-of-list check uses the page
			// count from this response.
			maxPager = actbean.getData().getMaxpage();
			if (curPage == 1) {
				actLists.clear();
				if (myAdapter != null) myAdapter.notifyDataSetChanged();
				// On the first load the adapter is created. It is attached here if initMenu has
				// already created mSwipeList, and by initMenu otherwise.
				if (myAdapter == null) {

					// A null list on page 1 returns after the clear above, which leaves the list
					// empty.
					if (actbean.getData().getList() == null) return;
					actLists.addAll(actbean.getData().getList());
					myAdapter = new MenuListAdapter(mactivity, actLists);
					if (mSwipeList != null) {
						mSwipeList.setAdapter(myAdapter);
					}
				} else {
					if (actbean.getData().getList() == null) return;
					actLists.addAll(actbean.getData().getList());
					myAdapter.notifyDataSetChanged();
					// Reached only when the server returns an empty but non-null list for page 1.
					if (actLists.size() == 0 && curPage == 1) {
						JUtils.Toast("暂无数据");
					}
				}

			} else if (curPage > maxPager) {
				JUtils.Toast("到底了。。。");
			} else {
				if (actLists == null) return;
				// A null or empty later page appends nothing and returns without a toast.
				if (actbean.getData().getList() == null || actbean.getData().getList().size() <= 0)
					return;
				actLists.addAll(actbean.getData().getList());
				myAdapter.notifyDataSetChanged();
			}
		} else {
			Log.d(">>>>>>>>", "onResponse: 数据为空");
		}
	}

	/**
	 * Fetches the featured list with flagList set and five items. The carousel uses its own cache
	 * key, separate from the main list's key.
	 */
	private void initViewpager() {
		OkHttpUtils.post()
				.url("https://api.travelsite.example/phone.php?m=activity&a=getlist")
				.addParams("flagList", "1")
				.addParams("pageCount", "5")
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						// Falls back to the cached featured list only while the carousel is empty.
						if (pagerList==null || pagerList.size()==0){
							//缓存机制
							String templistData = SPManager.getInstance().getSaveStringData("ACTIVITYLIST", "");
							loadViewpageData(templistData);
						}
					}

					@Override
					public void onResponse(String response, int id) {
						SPManager.getInstance().saveData("ACTIVITYLIST",response);
						loadViewpageData(response);
					}
				});
	}

	/**
	 * A response with a code other than 1000 shows its message and keeps the current pages, and a
	 * null list also keeps them. On success, pagerList is replaced and the pager redraws.
	 */
	private void loadViewpageData(String response) {
		Gson gson = new Gson();
		ActivityListBean actbean = gson.fromJson(response, ActivityListBean.class);
		if (actbean == null || actbean.code != 1000) {
			String error = (actbean != null) ? actbean.msg : null;
			JUtils.Toast(error);
			return;
		}
		if (actbean.getData().getList() == null) return;
		pagerList.clear();
		pagerList.addAll(actbean.getData().getList());
		pagerAdapter.notifyDataSetChanged();
	}

	/**
	 * Loads the app configuration that supplies the filter options and the search hint. The menu
	 * is built either way, with empty filter lists when the request fails.
	 */
	private void initSysConfig() {
		OkHttpUtils.post().url("https://api.travelsite.example/phone.php?m=default&a=config")
				.addParams("", "")
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						initMenu();
					}

					@Override
					public void onResponse(String response, int id) {
						// The raw config is cached under its own key before parsing.
						SPManager.getInstance().saveData("sysConfigResponse", response);
						parseData( response);
					}
				});
	}

	private void parseData(String response) {
		Gson gson = new Gson();
		SysEntity sysbean = gson.fromJson(response, SysEntity.class);
		// A failed code or a missing activity section returns before initMenu, so the menu and
		// result list are not built in that case.
		if (sysbean == null || sysbean.code != 1000) {
			return;
		}
		if (sysbean.getData() == null || sysbean.getData().getActivity() == null) return;

		// The filter lists are replaced before initMenu below, which builds its adapters from
		// them.
		if (sysbean.getData().getActivity().getListFlter() != null) {
			sortIds = sysbean.getData().getActivity().getListFlter().getSortId();
			citys = sysbean.getData().getActivity().getListFlter().getStartCity();
			days = sysbean.getData().getActivity().getListFlter().getTotalDay();
			prices = sysbean.getData().getActivity().getListFlter().getOrdid();
		}
		initMenu();
		// The search hint comes from the config only when it is non-empty.
		if (!StringUtils.isEmpty(sysbean.getData().getActivity().getPlaceholder()))
			etActivitysListSearch.setHint(sysbean.getData().getActivity().getPlaceholder());

	}

	/**
	 * Builds one ListView for each filter and the pull-to-refresh list that shows results, then
	 * hands both to mDDMenu. Every filter choice resets to page 1 and reloads.
	 */
	private void initMenu() {
		appbar.setExpanded( true );

		ListView city = new ListView(mactivity);
		cityAdapter = new ListDropDownAdapter(mactivity, citys);
		city.setDividerHeight(0);
		city.setAdapter(cityAdapter);

		ListView day = new ListView(mactivity);
		day.setDividerHeight(0);
		dayAdapter = new ListDropDownAdapter(mactivity, days);
		day.setAdapter(dayAdapter);


		ListView price = new ListView(mactivity);
		price.setDividerHeight(0);
		priceAdapter = new ListDropDownAdapter(mactivity, prices);
		price.setAdapter(priceAdapter);

		// The order must match menuItems: city, days, price.
		popupViews.add( city );
		popupViews.add( day );
		popupViews.add( price );

		city.setOnItemClickListener((parent, v, position, id) -> {
			curPage = 1;
			cityAdapter.setCheckItem(position);
			cityId = citys.get(position).getValue();
			initData();
			// Position 0 restores the tab's default label; any other position shows the chosen
			// option's name.
			mDDMenu.setTabText(( position == 0 ) ? menuItems[0] : citys.get(
					position ).getName() );
			mDDMenu.closeMenu();
		});

		day.setOnItemClickListener((parent, v, position, id) -> {
			curPage = 1;
			dayAdapter.setCheckItem(position);
			totalDay = days.get(position).getValue();
			initData();
			mDDMenu.setTabText(( position == 0 ) ? menuItems[1] : days.get(
					position ).getName() );
			mDDMenu.closeMenu();
		});

		price.setOnItemClickListener((parent, v, position, id) -> {
			curPage = 1;
			priceAdapter.setCheckItem(position);
			ordid = prices.get(position).getValue();
			initData();
			// The price tab keeps its fixed label; the chosen position is passed to
			// setTabBackground instead.
			mDDMenu.setTabText(menuItems[2]);
			mDDMenu.setTabBackground(position);
			mDDMenu.closeMenu();
		});

		swiplvActivitysList = new PullToRefreshSwipeListView(mactivity);

		// The margins are raw pixels, not dp.
		RelativeLayout.LayoutParams swipelayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		swipelayoutParams.setMargins(15, 0, 15, 0);
		swiplvActivitysList.setGravity(Gravity.CENTER);
		swiplvActivitysList.setLayoutParams(swipelayoutParams);
		swiplvActivitysList.setScrollLoadEnabled( true );
		swiplvActivitysList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener< SwipeMenuListView >() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase< SwipeMenuListView > refreshView) {
				// Pull-down expands the app bar and reloads page 1. The refresh indicator is
				// completed right away, before the response arrives.
				appbar.setExpanded(true);
				curPage = 1;
				initData();
				swiplvActivitysList.onPullDownRefreshComplete();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase< SwipeMenuListView > refreshView) {
				appbar.setExpanded(false);
				// curPage stops one past maxPager. For example, maxPager 3 lets curPage reach 4,
				// which loadActivityListData answers with the end toast, and later pull-ups keep
				// requesting page 4.
				if (curPage <= maxPager) {
					curPage++;
				}
				initData();
				swiplvActivitysList.onPullUpRefreshComplete();
			}
		});
		mSwipeList = swiplvActivitysList.getRefreshableView();
		mSwipeList.setAdapter(myAdapter);
		mDDMenu.setDropDownMenu(Arrays.asList(menuItems), popupViews, swiplvActivitysList);
		// Any position other than -1 collapses the app bar, and -1 expands it.
		mDDMenu.setOnMenuListener(position -> {
			if (position != -1) {
				appbar.setExpanded( false );
			} else {
				appbar.setExpanded( true );
			}
		});
	}

	/**
	 * Pager adapter for the featured carousel. It reads from pagerList, so its count follows that
	 * list after notifyDataSetChanged.
	 */
	class MyPagerAdapter extends PagerAdapter{

		private List< ActivityListBean.DataBean.ListBean > mlists;

		MyPagerAdapter( List< ActivityListBean.DataBean.ListBean > mlists ) {this.mlists = mlists;}

		@Override
		public int getCount() {return mlists.size();}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page is the inflated view itself, because instantiateItem returns the view it
			// adds.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View inflate = LayoutInflater.from(mactivity).inflate(R.layout.item_activitys, container, false);
			CardView cardView = ( CardView ) inflate.findViewById( R.id.item_cardView );
			RecyclerView gvitemActivitys = ( RecyclerView ) inflate.findViewById( R.id.gv_item_activitys );
			ImageView ivitemActivitys = (ImageView) inflate.findViewById(R.id.iv_item_activitys);
			TextView tvitemActivitysTitle = (TextView) inflate.findViewById(R.id.tv_item_activitys_title);
			TextView tvitemActivitysContent = (TextView) inflate.findViewById(R.id.tv_item_activitys_content);//时间
			TextView tvitemActivitysContentCitys = (TextView) inflate.findViewById(R.id.tv_item_activitys_content_citys);

			// Sets a three-column grid for the item's inner RecyclerView.
			gvitemActivitys.setLayoutManager(new GridLayoutManager(mactivity, 3));
			tvitemActivitysTitle.setText(mlists.get(position).getCaption());
			cardView.setRadius(10.0f);

			// Only the first five pages get a rank badge, matching the five items requested; any
			// later page leaves the image without a background.
			if (position == 0) {
				ivitemActivitys.setBackground(mactivity.getResources().getDrawable(R.drawable.hd_icon_top1));
			} else if (position == 1) {
				ivitemActivitys.setBackground(mactivity.getResources().getDrawable(R.drawable.hd_icon_top2));
			} else if (position == 2) {
				ivitemActivitys.setBackground(mactivity.getResources().getDrawable(R.drawable.hd_icon_top3));
			} else if (position == 3) {
				ivitemActivitys.setBackground(mactivity.getResources().getDrawable(R.drawable.hd_icon_top4));
			} else if (position == 4) {
				ivitemActivitys.setBackground(mactivity.getResources().getDrawable(R.drawable.hd_icon_top5));
			}
			tvitemActivitysContent.setText(mlists.get(position).getTime());
			tvitemActivitysContentCitys.setText(mlists.get(position).getCity());
			gvitemActivitys.setAdapter(new ActivityListAdapter(activity, mlists.get(position)));
			// Tapping a page opens the web view activity for that item's id; each page's listener
			// captures its own position.
			inflate.setOnClickListener(v->{
				Intent intent = new Intent(mactivity, OnekeyGoWebview.class);
				intent.putExtra("webUrl","https://wx.travelsite.example/wechat.php?m=activity&a=view&id="+mlists.get(position).getId());
				startActivity( intent );
			});

			// Adds the view only if it is not already a child of container.
			if (inflate.getParent() != container){
				container.addView(inflate);
			}
			return inflate;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the page view that instantiateItem returned.
			container.removeView((View) object);
		}
	}

	/**
	 * Last touch coordinates, updated after every event passed to the listener.
	 */
	private int mLastY;
	private int mLastX;
	/**
	 * Registered with MainActivity in onCreateView. It only watches movement and always returns
	 * false.
	 */
	private MainActivity.MyTouchListener myTouchListener = new MainActivity.MyTouchListener() {
		@Override
		public boolean onTouchEvent( MotionEvent me) {
			int x = ( int ) me.getX();
			int y = ( int ) me.getY();
			switch (me.getAction()) {
				case MotionEvent.ACTION_MOVE:

					int dX = x - mLastX;
					int dY = y - mLastY;
					// A move with no horizontal change and an upward finger movement while page 1
					// is shown collapses the app bar. For example, moving from (100, 500) to (100,
					// 480) gives dX 0 and dY -20.
					if (dX == 0 && dY < 0 && curPage == 1){
						appbar.setExpanded(false);
					}

					break;
			}
			mLastX = x;
			mLastY = y;
			return false;
		}
	};
}
