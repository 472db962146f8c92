/*
 * Shows a city picker that fetches all domestic and international cities on create and lists one
 * group at a time in a ListView with first-letter headers. The side index bar jumps within that
 * list, a keyword search swaps the list for a RecyclerView of results, and the location row offers
 * the saved current city. Any pick ends the activity with RESULT_OK and the city name under
 * KEY_PICKED_CITY, while cancel finishes without setting a result. The tab listener, the index bar
 * and the adapters share domested, domestList and internationalList, so the flag must always name
 * the list the ListView is showing.
 */
package dorrorix.xoosh.cn.xoosh.activity.myroute;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import com.google.android.material.tabs.TabLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.entity.CityEntity;
import dorrorix.xoosh.cn.xoosh.entity.CityListBean;
import dorrorix.xoosh.cn.xoosh.entity.CitySearchEntity;
import dorrorix.xoosh.cn.xoosh.mycustom.MyRecyclerView;
import dorrorix.xoosh.cn.xoosh.sidebarcity.IndexBar;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.PinyinUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

import okhttp3.Call;

public class CitylistsActivity extends BaseActivity {

    @InjectView(R.id.et_allcity_search)
    EditText etAllcitySearch;
    @InjectView(R.id.iv_allcity_del)
    ImageView ivAllcityDel;
    @InjectView(R.id.tv_allcity_cancel)
    TextView tvAllcityCancel;
    @InjectView(R.id.tab_allcity)
    TabLayout tabAllcity;
    @InjectView(R.id.tv_allcity_location)
    TextView tvAllcityLocation;
    @InjectView(R.id.lv_all_city)
    ListView lvAllCity;
    @InjectView(R.id.tv_letter_overlay)
    TextView tvLetterOverlay;
    @InjectView(R.id.side_letter_bar)
    IndexBar sideLetterBar;
    @InjectView(R.id.lv_search_result)
    MyRecyclerView lvSearchResult;
    /**
     * True while the domestic list is shown. The index bar reads it to choose which list to scan,
     * so it must change together with the ListView's adapter.
     */
    private boolean domested = true;
    /**
     * Extra key under which every exit path that picks a city returns the chosen name to the
     * caller.
     */
    public static final String KEY_PICKED_CITY = "picked_city";
    /**
     * Copied from indexLetters in onCreate before being handed to the IndexBar.
     */
    private ArrayList<String> letters = new ArrayList<>();
    /**
     * Filled only by the getList response in initData. The adapters wrap this same list object
     * rather than a copy made here.
     */
    private List<String> domestList = new ArrayList<>();
    private List<String> internationalList = new ArrayList<>();
    private CityEntity entity;
    private IndexAdapter adapter;
    /**
     * The 26 letters A to Z in order; onCreate copies them one by one into letters at matching
     * indexes.
     */
    String indexLetters[] = new String[]{
            "A", "B", "C", "D", "E",
            "F", "G", "H", "I", "J",
            "K", "L", "M", "N", "O",
            "P", "Q", "R", "S", "T",
            "U", "V", "W", "X", "Y",
            "Z"};
    /**
     * Created with the activity and used only by showTextView, to hide the letter overlay after a
     * delay.
     */
    private Handler mHander = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_citys);
        // Injection has to follow setContentView because it looks views up in the inflated layout.
        ButterKnife.inject(this);
        NoticeManageUtils.setStatusBarColor(activity, getResources().getColor(R.color.bg_login_text));
        // Dismissed when the getList request completes or when a tab is selected.
        showWaitDialog();
        // The search-results RecyclerView shows no rows until it has a layout manager.
        lvSearchResult.setLayoutManager(new LinearLayoutManager(this));
        for (int i = 0; i < indexLetters.length; i++) {
            letters.add(i, indexLetters[i]);
        }
        sideLetterBar.setLetters(letters);
        // The request is asynchronous, so both city lists stay empty until its response arrives,
        // and letter taps before then find nothing.
        initData();
        // Shows the saved "curCity" value with a label prefix when it is non-empty, otherwise a
        // failure message.
        if (!StringUtils.isEmpty(SPManager.getInstance().getSaveStringData("curCity", ""))) {
            tvAllcityLocation.setText("当前定位城市:" + SPManager.getInstance().getSaveStringData("curCity", ""));
        } else {
            tvAllcityLocation.setText("当前位置获取失败");
        }
        sideLetterBar.setOnLetterChangeListener(new IndexBar.OnLetterChangeListener() {
            @Override
            public void onLetterChange(int position, String letter) {
                // Scans the shown list in order and selects the first row whose first pinyin
                // letter matches the tapped letter, ignoring case. A name with empty pinyin is
                // matched by its own first character. For example, if rows 0 to 6 start with A and
                // row 7 is the first B, tapping B selects row 7; if no row matches, the list stays
                // where it is.
                showTextView(letter);
                if (domested) {
                    for (int i = 0; i < domestList.size(); i++) {
                        String cityName = domestList.get(i);
                        String pinyin = PinyinUtils.toPinyin(cityName);
                        String firstPinyin = String.valueOf(StringUtils.isEmpty(pinyin) ? cityName.charAt(0) : pinyin.charAt(0));
                        if (letter.compareToIgnoreCase(firstPinyin) == 0) {
                            lvAllCity.setSelection(i);
                            break;
                        }
                    }
                } else {
                    for (int i = 0; i < internationalList.size(); i++) {
                        String cityName = internationalList.get(i);
                        String pinyin = PinyinUtils.toPinyin(cityName);
                        String firstPinyin = String.valueOf(StringUtils.isEmpty(pinyin) ? cityName.charAt(0) : pinyin.charAt(0));
                        if (letter.compareToIgnoreCase(firstPinyin) == 0) {
                            lvAllCity.setSelection(i);
                            break;
                        }
                    }
                }
            }
        });
        tabAllcity.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 is the domestic tab and position 1 the international tab. Each
                // selection wraps the chosen list in a new IndexAdapter and also dismisses the
                // wait dialog shown in onCreate.
                if (tab.getPosition() == 0) {
                    domested = true;
                    adapter = new IndexAdapter(domestList);
                    lvAllCity.setAdapter(adapter);
                    dismissDialog();
                } else if (tab.getPosition() == 1) {
                    domested = false;
                    adapter = new IndexAdapter(internationalList);
                    lvAllCity.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    dismissDialog();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        ivAllcityDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged with an empty keyword, which brings
                // back the full list and index bar.
                etAllcitySearch.setText("");
            }
        });
        etAllcitySearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString();
                // An empty keyword restores the full list. Any other text hides the full list and
                // the index bar, shows the results list, and sends one search request per text
                // change.
                if (StringUtils.isEmpty(keyword)) {
                    ivAllcityDel.setVisibility(View.GONE);
                    lvSearchResult.setVisibility(View.GONE);
                    lvAllCity.setVisibility(View.VISIBLE);
                    sideLetterBar.setVisibility(View.VISIBLE);
                } else {
                    ivAllcityDel.setVisibility(View.VISIBLE);
                    lvSearchResult.setVisibility(View.VISIBLE);
                    lvAllCity.setVisibility(View.GONE);
                    sideLetterBar.setVisibility(View.GONE);
                    getSearchCity(keyword);
                }

            }

            private void getSearchCity(String keyword) {
                OkHttpUtils.getInstance()
                        .post()
                        .url("https://api.cityservice.example/phone.php?m=city&a=search")
                        .addParams("keyWords", keyword)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {

                            }

                            @Override
                            public void onResponse(String response, int id) {
                                // Replies can arrive out of order, so a reply is dropped unless
                                // its keyword still equals the field's text. For example, after
                                // typing "be" and then "bei", a late reply for "be" is ignored.
                                if (!keyword.equals(etAllcitySearch.getText().toString())) {
                                    return;
                                }
                                CitySearchEntity entity = new Gson().fromJson(response, CitySearchEntity.class);
                                // Only a parsed reply with code 1000 changes the results. Any
                                // other reply, or a request error, leaves the previous results on
                                // screen.
                                if (entity != null && entity.code == 1000) {
                                    if (entity.getData().getList() != null) {
                                        // Each result bean is reduced to its name, and a new
                                        // adapter replaces the old one.
                                        lvSearchResult.setAdapter(new ResultAdapter(CitylistsActivity.this, entity.getData().getList().stream().map(CityListBean::getName).collect(Collectors.toList())));
                                    } else {
                                        JUtils.Toast("抱歉，未找到相关位置！");
                                        // An empty adapter is set so that results from an earlier
                                        // keyword do not stay visible beneath the toast.
                                        lvSearchResult.setAdapter(new ResultAdapter(CitylistsActivity.this, new ArrayList<String>()));
                                    }
                                }
                            }
                        });
            }
        });
    }

    /**
     * Adapts the search results' city names for the RecyclerView. Tapping a row returns that name
     * to the caller and finishes the activity.
     */
    class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.MyHolder> {
        private Context mcontext;
        private List<String> mlists;
        private LayoutInflater inflater;

        public ResultAdapter(Context context, List<String> citys) {
            this.mcontext = context;
            this.mlists = citys;
            inflater = LayoutInflater.from(mcontext);
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_city, parent, false);
            MyHolder holder = new MyHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyHolder holder, final int position) {
            holder.tvCityName.setText(mlists.get(position));
            holder.tvCityName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent data = new Intent();
                    // The name is read at the position captured when the row was bound.
                    data.putExtra(KEY_PICKED_CITY, mlists.get(position));
                    setResult(RESULT_OK, data);
                    finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mlists.size();
        }

        class MyHolder extends RecyclerView.ViewHolder {
            public TextView tvCityName;

            public MyHolder(View itemView) {
                super(itemView);
                tvCityName = (TextView) itemView.findViewById(R.id.tv_city_name);
            }
        }
    }

    /**
     * The location row returns the saved "curCity" value as it stands, even when it is empty.
     */
    @OnClick({R.id.tv_allcity_cancel, R.id.tv_allcity_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_allcity_cancel:
                finish();
                break;
            case R.id.tv_allcity_location:
                Intent data = new Intent();
                data.putExtra(KEY_PICKED_CITY, SPManager.getInstance().getSaveStringData("curCity", ""));
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }

    /**
     * Shows the tapped letter in the overlay and hides it 1000 ms later. Removing pending
     * callbacks first restarts the timer, so quick successive taps keep the overlay visible until
     * one second after the last tap.
     */
    protected void showTextView(String letter) {
        tvLetterOverlay.setVisibility(View.VISIBLE);
        tvLetterOverlay.setText(letter);
        mHander.removeCallbacksAndMessages(null);
        mHander.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvLetterOverlay.setVisibility(View.INVISIBLE);
            }
        }, 1000);
    }

    /**
     * Loads all cities. Each group's list is flattened into domestList or internationalList in response
     * order, and the rows follow that order. For example, two domestic groups of 3 and 5 cities
     * give 8 rows. The lists are only filled when the code is 1000 and data is non-null; the
     * response appends to them and never clears them.
     */
    private void initData() {
        // Failure paths dismiss the wait dialog and show a toast, and the success path sets the
        // domestic adapter, so the domestic tab is shown first.
        OkHttpUtils.getInstance()
                .post()
                .url("https://api.cityservice.example/phone.php?m=city&a=getList")
                .addParams("", "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissDialog();
                        JUtils.Toast("城市列表加载失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        entity = new Gson().fromJson(response, CityEntity.class);
                        if (entity != null && entity.code == 1000 && entity.getData() != null) {
                            int i, j;
                            // Flattens each domestic group's cities in order; for example, groups
                            // of 2 and 3 cities give indexes 0–1 and 2–4.
                            for (i = 0; i < entity.getData().getDomestic().size(); i++) {
                                for (j = 0; j < entity.getData().getDomestic().get(i).getList().size(); j++) {
                                    domestList.add(entity.getData().getDomestic().get(i).getList().get(j).getName());
                                }
                            }
                            for (i = 0; i < entity.getData().getInternational().size(); i++) {
                                for (j = 0; j < entity.getData().getInternational().get(i).getList().size(); j++) {
                                    internationalList.add(entity.getData().getInternational().get(i).getList().get(j).getName());
                                }
                            }
                            // A new adapter is set only after both lists are filled, so the
                            // ListView never shows a partly built list.
                            adapter = new IndexAdapter(domestList);
                            lvAllCity.setAdapter(adapter);
                            dismissDialog();
                        } else {
                            dismissDialog();
                            JUtils.Toast("城市列表加载失败");
                        }
                    }
                });
    }

    /**
     * Adapts a list of city names for the ListView and shows a letter header above a row only when
     * its first letter differs from the row before. Rows therefore need to be grouped by first
     * letter to get one header per letter.
     */
    public class IndexAdapter extends BaseAdapter implements ListAdapter {

        private List<String> mCities;

        public IndexAdapter(List<String> cities) {
            mCities = cities;
        }

        @Override
        public int getCount() {
            return mCities.size();
        }

        @Override
        public Object getItem(int position) {
            return mCities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // Rows are recycled, so a new row's holder is stored in its tag and a recycled row's
            // holder is read back from the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city_list_parent, parent, false);
                holder = new ViewHolder();
                holder.mTvName = (TextView) convertView.findViewById(R.id.tv_parent_city_name);
                holder.mTvPinyin = (TextView) convertView.findViewById(R.id.tv_parent_city);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String name = mCities.get(position);
            String pinyin = PinyinUtils.toPinyin(name);
            String mFirstPinyin = String.valueOf(TextUtils.isEmpty(pinyin) ? name.charAt(0) : pinyin.charAt(0));
            String mPreFirstPinyin;
            // Row 0 is compared against "-" so that the first row normally shows its header.
            if (position == 0) {
                mPreFirstPinyin = "-";
            } else {
                String preName = mCities.get(position - 1);
                String prePinyin = PinyinUtils.toPinyin(preName);
                mPreFirstPinyin = String.valueOf(TextUtils.isEmpty(prePinyin) ? preName.charAt(0) : prePinyin.charAt(0));
            }
            // For example, rows whose first letters are A, A and B show headers on rows 0 and 2
            // and hide the header on row 1.
            holder.mTvPinyin.setVisibility(mFirstPinyin.compareToIgnoreCase(mPreFirstPinyin) == 0 ? View.GONE : View.VISIBLE);
            holder.mTvPinyin.setText(mFirstPinyin.toUpperCase());
            holder.mTvName.setText(name);
            holder.mTvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent data = new Intent();
                    // Returns the text of the name view, which getView set to this row's name.
                    data.putExtra(KEY_PICKED_CITY, holder.mTvName.getText().toString());
                    setResult(RESULT_OK, data);
                    finish();
                }
            });
            return convertView;
        }

        class ViewHolder {
            TextView mTvName;
            TextView mTvPinyin;
        }
    }
}
