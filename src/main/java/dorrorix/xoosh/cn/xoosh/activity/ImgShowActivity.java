/*
 * Shows a route's photo album in a two-column grid, with tabs for all photos and for scenic,
 * dining and lodging photos. onCreate reads the route id, user picture, nickname and route info
 * from the intent, shows a wait dialog and installs the tab listener, then initData posts the id
 * and saved token to the album endpoint. A successful reply fills the tab titles and puts every
 * photo into picList, and also into one of three category lists chosen by its location sort id.
 * Selecting a tab swaps in a new ImageAdapter over that tab's list. Tapping a thumbnail opens
 * ImagPagerUtil on that list at the tapped position.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.entity.PicEntity;
import dorrorix.xoosh.cn.xoosh.entity.RouteInfoEntity;
import dorrorix.xoosh.cn.xoosh.interfaces.ImageOptions;
import dorrorix.xoosh.cn.xoosh.mycustom.ImagPagerUtil;
import dorrorix.xoosh.cn.xoosh.mycustom.MyTabLayout;
import dorrorix.xoosh.cn.xoosh.recyclerview.BaseImageAdapter;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;

import okhttp3.Call;

/**
 * 路书相册
 */
public class ImgShowActivity extends BaseActivity implements ImageOptions {
    /**
     * These four fields are package-private because ImgShowActivity$$ViewInjector, in the same
     * package, assigns them directly during ButterKnife.inject.
     */
    TextView tvTopName;
    MyTabLayout imgShowTab;
    RecyclerView gvImgShowAllimg;
    TextView tvImgshowEmpty;
    private String lineId;//路书id
    private ImageAdapter imageAdapter;
    /**
     * The lists are filled only in onResponse, by appending. The tab listener later hands these
     * same list objects to new adapters.
     */
    private List<PicEntity.DataBean.ListBean> picList = new ArrayList<>();
    private List<PicEntity.DataBean.ListBean> pic2List = new ArrayList<>();//餐饮
    private List<PicEntity.DataBean.ListBean> pic3List = new ArrayList<>();//住宿
    private List<PicEntity.DataBean.ListBean> pic4List = new ArrayList<>();//景点
    /**
     * lineInfo, userPic and userNickname are only passed through to ImagPagerUtil when a thumbnail
     * is tapped.
     */
    private RouteInfoEntity.RouteInfoBean.LineInfoBean lineInfo;
    private String userPic;
    private String userNickname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imgshow);
        // This must run after setContentView, because the injector looks the views up in the
        // inflated layout. Every later use of tvTopName and the other fields depends on it.
        ButterKnife.inject(this);
        NoticeManageUtils.setStatusBarColor(this, getResources().getColor(R.color.bg_login_text));
        // Both callbacks in initData close this dialog, on success and on failure.
        showWaitDialog();
        tvTopName.setText("路书相册");
        lineId = getIntent().getStringExtra("lineId");
        userPic = getIntent().getStringExtra("userPic");
        userNickname = getIntent().getStringExtra("userNickname");
        lineInfo =  (RouteInfoEntity.RouteInfoBean.LineInfoBean) getIntent().getSerializableExtra("lineInfo");
        gvImgShowAllimg.setLayoutManager(new GridLayoutManager(this, 2));
        // Tab positions follow the title order built in onResponse: 0 is all, 1 is sort id "4", 2
        // is sort id "2" and 3 is sort id "3".
        imgShowTab.setOnTabSelectedListener((adapter, position) -> {
            // The all tab never shows the empty text. If picList is empty, the grid is simply
            // empty.
            if (position == 0) {//全部
                tvImgshowEmpty.setVisibility(View.GONE);
                gvImgShowAllimg.setVisibility(View.VISIBLE);
                imageAdapter = new ImageAdapter(ImgShowActivity.this, picList);
                gvImgShowAllimg.setAdapter(imageAdapter);
                if (imageAdapter != null) {
                    imageAdapter.notifyDataSetChanged();
                }
            } else if (position == 1) {//景点
                // When the selected subset has no photos, the grid is hidden and tvImgshowEmpty is
                // shown in its place.
                if (pic4List != null && pic4List.size() > 0) {
                    tvImgshowEmpty.setVisibility(View.GONE);
                    gvImgShowAllimg.setVisibility(View.VISIBLE);
                    imageAdapter = new ImageAdapter(ImgShowActivity.this, pic4List);
                    gvImgShowAllimg.setAdapter(imageAdapter);
                    if (imageAdapter != null) {
                        imageAdapter.notifyDataSetChanged();
                    }
                } else {//没数据
                    tvImgshowEmpty.setVisibility(View.VISIBLE);
                    gvImgShowAllimg.setVisibility(View.GONE);
                }
            } else if (position == 2) {//餐饮
                if (pic2List != null && pic2List.size() > 0) {
                    tvImgshowEmpty.setVisibility(View.GONE);
                    gvImgShowAllimg.setVisibility(View.VISIBLE);
                    imageAdapter = new ImageAdapter(ImgShowActivity.this, pic2List);
                    gvImgShowAllimg.setAdapter(imageAdapter);
                    if (imageAdapter != null) {
                        imageAdapter.notifyDataSetChanged();
                    }
                } else {//没数据
                    tvImgshowEmpty.setVisibility(View.VISIBLE);
                    gvImgShowAllimg.setVisibility(View.GONE);
                }
            } else if (position == 3) {//住宿
                if (pic3List != null && pic3List.size() > 0) {
                    tvImgshowEmpty.setVisibility(View.GONE);
                    gvImgShowAllimg.setVisibility(View.VISIBLE);
                    imageAdapter = new ImageAdapter(ImgShowActivity.this, pic3List);
                    gvImgShowAllimg.setAdapter(imageAdapter);
                    if (imageAdapter != null) {
                        imageAdapter.notifyDataSetChanged();
                    }
                } else {//没数据
                    tvImgshowEmpty.setVisibility(View.VISIBLE);
                    gvImgShowAllimg.setVisibility(View.GONE);
                }
            }
        });
        initData();
    }

    /**
     * Bound to the back icon by the injector. It closes the album.
     */
    public void onViewClicked() {
        finish();
    }

    //获取相册
    private void initData() {
        // The route id and the saved token go as form parameters. The token falls back to "" when
        // nothing is stored.
        OkHttpUtils.post().url("https://api.example/phone.php?m=line&a=getAlbum")
                .addParams("id", lineId)
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure the activity stays open. The tabs get no titles and
                        // the grid gets no adapter.
                        dismissDialog();
                        JUtils.Toast("网络错误");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        PicEntity picEntity = new Gson().fromJson(response, PicEntity.class);
                        // A code of 1000 is the only one treated as success. Any other code, or a
                        // null parse result, goes to the else branch.
                        if (picEntity != null && picEntity.code == 1000) {
                            dismissDialog();
                            // The all count comes from the list size, or 0 when the list is null.
                            // The other three counts come from the server's count fields, not from
                            // the split lists, so a tab's number can differ from what it displays.
                            String[] titleStrs = {"全部(" + (picEntity.getData().getList() != null ? picEntity.getData().getList().size() : 0) + ")", "景点(" + picEntity.getData().getCount().getSort_4() + ")", "餐饮(" + picEntity.getData().getCount().getSort_2() + ")", "住宿(" + picEntity.getData().getCount().getSort_3() + ")"};
                            imgShowTab.setItemData(titleStrs);
                            // The adapter is attached only when the list has photos. With no
                            // photos, the grid keeps no adapter.
                            if (picEntity.getData().getList() != null && picEntity.getData().getList().size() > 0) {//默认展示全部
                                for (int i = 0; i < picEntity.getData().getList().size(); i++) {
                                    picList.add(picEntity.getData().getList().get(i));
                                    // Example: sort ids 4, 4, 2, 3, 1 put all five photos in
                                    // picList, two in pic4List and one each in pic2List and
                                    // pic3List. The photo with id 1 appears only under the all
                                    // tab.
                                    switch (picEntity.getData().getList().get(i).getLocationsortId()) {
                                        case "2":
                                            pic2List.add(picEntity.getData().getList().get(i));
                                            break;
                                        case "3":
                                            pic3List.add(picEntity.getData().getList().get(i));
                                            break;
                                        case "4":
                                            pic4List.add(picEntity.getData().getList().get(i));
                                            break;
                                    }
                                }
                                // This shows the all tab's photos as the initial view, without
                                // waiting for a tab selection.
                                ImageAdapter adapter = new ImageAdapter(ImgShowActivity.this, picList);
                                gvImgShowAllimg.setAdapter(adapter);
                            }
                        } else {
                            // On failure, the server's msg is toasted and the activity closes.
                            JUtils.Toast(picEntity != null ? picEntity.msg : null);
                            dismissDialog();
                            finish();
                        }
                    }
                });
    }

    /**
     * The adapter keeps the list reference it is given, so it always reads the current contents of
     * that activity list.
     */
    class ImageAdapter extends BaseImageAdapter<ImageAdapter.MyViewHolder> {

        private List<PicEntity.DataBean.ListBean> mlists;

        ImageAdapter(Context context, List<PicEntity.DataBean.ListBean> pics) {
            super(context);
            mlists = pics;
        }

        @Override
        public int getItemCount() {
            return mlists.size();
        }

        @Override
        public ImageAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = mInflater.inflate(R.layout.item_grid, viewGroup, false);
            // Example: with a 1080-pixel screen and dip2px(50) and dip2px(20) giving 150 and 60,
            // each cell is (1080-150)/2 = 465 pixels wide and (1080-60)/3 = 340 pixels high.
            int itemWidth = (JUtils.getScreenWidth() - JUtils.dip2px(50)) / 2;
            int itemHeight = (JUtils.getScreenWidth() - JUtils.dip2px(20)) / 3;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(itemWidth,itemHeight);
            // These margin values are raw pixels and are not passed through dip2px.
            layoutParams.setMargins(5, 10, 5, 10);
            view.setLayoutParams(layoutParams);
            MyViewHolder holder = new MyViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(ImageAdapter.MyViewHolder viewHolder, int position) {
            super.onBindViewHolder(viewHolder, position);
            // RoundCornerBigOptions comes from the ImageOptions interface this activity
            // implements. getMax gives the image source to load.
            Glide.with(context).load(mlists.get(position).getMax()).apply(RoundCornerBigOptions).into(viewHolder.iv);
            viewHolder.iv.setOnClickListener(v -> {
                // The whole list and the tapped position are passed on, so the pager browses only
                // the current tab's photos, starting from the tapped one.
                new ImagPagerUtil(context, mlists, position,lineInfo,userPic,userNickname).show();
            });
        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            ImageView iv;

            MyViewHolder(View view) {
                super(view);
                // R.id.iv must exist in item_grid, since every bind loads into this view.
                iv = (ImageView) view.findViewById(R.id.iv);
            }
        }
    }
}
