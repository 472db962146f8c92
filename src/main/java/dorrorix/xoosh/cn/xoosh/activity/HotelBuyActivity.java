/*
 * Shows an order-entry screen for a hotel booking: onCreate fetches order details for the hotel id
 * passed in the intent, then fills the labels and two grids from the reply. The five-column room
 * grid offers room counts as single-choice chips and writes the chosen label into tvHotelBuyRooms.
 * In the four-column contact grid each contact can be toggled on and off on its own. Both inner
 * adapters keep a Boolean Vector parallel to their data and redraw the whole list after each
 * change. onViewClicked handles going back, showing or hiding the room grid, and moving on to the
 * payment screen.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.entity.HotelBuyEntity;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

import okhttp3.Call;

public class HotelBuyActivity extends BaseActivity {

    @InjectView(R.id.tv_top_name)
    TextView tvTopName;
    @InjectView(R.id.tv_hotel_buy_name)
    TextView tvHotelBuyName;
    @InjectView(R.id.tv_hotel_buy_type)
    TextView tvHotelBuyType;
    @InjectView(R.id.tv_hotel_buy_date)
    TextView tvHotelBuyDate;
    @InjectView(R.id.tv_hotel_buy_rooms)
    TextView tvHotelBuyRooms;
    @InjectView(R.id.rv_hotel_buy_rooms)
    RecyclerView rvHotelBuyRooms;
    @InjectView(R.id.rv_hotel_buy_person_info)
    RecyclerView rvHotelBuyPersonInfo;
    @InjectView(R.id.tv_hotel_buy_paycancel)
    TextView tvHotelBuyPaycancel;
    @InjectView(R.id.ll_hotel_buy_foregin)
    LinearLayout llHotelBuyForegin;
    @InjectView(R.id.tv_hotel_buy_money)
    TextView tvHotelBuyMoney;
    @InjectView(R.id.tv_hotel_buy_submit)
    TextView tvHotelBuySubmit;
    /**
     * Starts false, so the first tap on the room row shows the grid and the next hides it.
     */
    private boolean roomChecked;
    /**
     * Filled once in onResponse and handed by reference to RecyclerGridViewAdapter as its data.
     */
    private  ArrayList<String> roomList = new ArrayList<>();
    private RecyclerGridViewAdapter recyclerGridViewAdapter;
    /**
     * Read from the "hotelId" intent extra and sent as a request parameter; it is null if the
     * extra is missing.
     */
    private String hotelId;
    private RecyclerGridInfoAdapter recyclerGridInfoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.inject, which looks up every injected view in
        // it.
        setContentView(R.layout.activity_hotel_buy);
        ButterKnife.inject(this);
        tvTopName.setText("填写信息");
        // Both onResponse and onError close this dialog.
        showWaitDialog();
        //拿到传过来的参数
        hotelId = getIntent().getStringExtra("hotelId");
        //初始化RecyclerView
        rvHotelBuyRooms.setLayoutManager(new GridLayoutManager(HotelBuyActivity.this,5));
        // Layout managers are set before initData so the adapters attached later in onResponse
        // have a grid to lay out in.
        rvHotelBuyPersonInfo.setLayoutManager(new GridLayoutManager(HotelBuyActivity.this,4));

        //initdata
        initData();
    }

    /**
     * 网络请求填充数据
     */
    private void initData() {
        OkHttpUtils.getInstance();
        // Sends the order request asynchronously. The token comes from SPManager with an empty
        // default; the room type, rate plan and dates are fixed strings.
        OkHttpUtils
                .post()//
                .url("https://api.travel.example/phone.php?m=onekeygo&a=writeOrder")//
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("hotelId", hotelId)
                .addParams("roomTypeId", "90000279")
                .addParams("ratePlanId", "216297")
                .addParams("arrivalDate", "2018-02-07")
                .addParams("departureDate", "2018-02-08")
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure only the dialog and a short toast happen; labels and grids
                        // stay as laid out.
                        dismissDialog();
                        Toast.makeText(HotelBuyActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissDialog();

                        // The null check covers a reply Gson maps to null. Only code 1000 fills
                        // the screen; any other code leaves it unchanged.
                        HotelBuyEntity hotelBuyEntity = new Gson().fromJson(response,HotelBuyEntity.class);
                        if(hotelBuyEntity!= null&&(hotelBuyEntity.code==1000))
                        {
                            //填充相关数据
                            //取消政策
                            if(!StringUtils.isEmpty(hotelBuyEntity.getData().getInfo().getCancelRule()))
                            {
                                // Set only when the rule is non-empty, otherwise the view keeps
                                // its layout text.
                                tvHotelBuyPaycancel.setText(hotelBuyEntity.getData().getInfo().getCancelRule());
                            }
                            //酒店名
                            tvHotelBuyName.setText(hotelBuyEntity.getData().getInfo().getCaption());
                            //日期
                            tvHotelBuyDate.setText(hotelBuyEntity.getData().getInfo().getDateContent());
                            //房间类型
                            tvHotelBuyType.setText(hotelBuyEntity.getData().getInfo().getRoomName()+"["+hotelBuyEntity.getData().getInfo().getBedType()+"]");
                            //房数
                            if (hotelBuyEntity.getData().getInfo().getAvailableRooms()>0)
                            {
                                //大于9
                                if (hotelBuyEntity.getData().getInfo().getAvailableRooms()>9)
                                {
                                    // The list is capped at ten entries. For 12 available rooms it
                                    // holds 1间 to 10间; for 3 rooms it holds 1间, 2间 and 3间. Zero or
                                    // fewer rooms leaves the list empty.
                                    for (int i = 1; i < 11; i++) {
                                        roomList.add(i+"间");
                                    }
                                }
                                else {
                                    //少于等于9
                                    for (int i = 1; i < hotelBuyEntity.getData().getInfo().getAvailableRooms()+1; i++) {
                                        roomList.add(i+"间");
                                    }
                                }

                            }
                            //recyclerView填充
                            recyclerGridViewAdapter = new RecyclerGridViewAdapter(HotelBuyActivity.this,roomList);
                            // The adapter is built even for an empty list; its constructor
                            // preselects the first entry but does not set tvHotelBuyRooms.
                            rvHotelBuyRooms.setAdapter(recyclerGridViewAdapter);
                            recyclerGridViewAdapter.setOnItemClickLitener(new OnItemClickLitener() {
                                @Override
                                public void onItemClick(View view, int position) {

                                    // Delegating to changeState makes this tap select only this
                                    // count and show it in tvHotelBuyRooms.
                                    recyclerGridViewAdapter.changeState(position);
                                }
                            });
                            //联系人信息
                            if(hotelBuyEntity.getData().getLinkman()!= null&&hotelBuyEntity.getData().getLinkman().size()>0)
                            {
                                // The contact grid gets an adapter only when the linkman list is
                                // non-null and non-empty; otherwise it has none.
                                recyclerGridInfoAdapter = new RecyclerGridInfoAdapter(HotelBuyActivity.this,hotelBuyEntity.getData().getLinkman());
                                rvHotelBuyPersonInfo.setAdapter(recyclerGridInfoAdapter);
                                recyclerGridInfoAdapter.setOnItemClickLitener(new OnItemClickLitener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        recyclerGridInfoAdapter.changeState(position);
                                    }
                                });
                            }


                        }
                    }
                });
    }


    @OnClick({R.id.iv_icon_left_back, R.id.rl_hotel_buy_rooms,R.id.tv_hotel_buy_submit})
    public void onViewClicked(View view) {
        // Dispatches on the id of the clicked view; only the three ids in @OnClick reach here.
        switch (view.getId()) {
            case R.id.iv_icon_left_back:
                //点击返回处理
                finish();
                break;
            case R.id.rl_hotel_buy_rooms:
                //点击弹出布局
                if (roomChecked) {
                    roomChecked = false;
                    rvHotelBuyRooms.setVisibility(View.GONE);
                    Drawable playDrawable = getResources().getDrawable(R.drawable.btn_shrink);
                    tvHotelBuyRooms.setCompoundDrawablesWithIntrinsicBounds(null, null, playDrawable, null);
                }else {
                    roomChecked = true;
                    rvHotelBuyRooms.setVisibility(View.VISIBLE);
                    Drawable playDrawable = getResources().getDrawable(R.drawable.btn_unfolded);
                    tvHotelBuyRooms.setCompoundDrawablesWithIntrinsicBounds(null, null, playDrawable, null);

                }
                break;
            case R.id.tv_hotel_buy_submit:
                // No extras are attached, so the chosen room count and contacts are not passed to
                // the payment screen.
                startActivity(new Intent(HotelBuyActivity.this,OnkeyGoPayActivity.class));
                break;
            default:
                break;
        }
    }
    /**
     * Single-choice grid of room-count labels; the selected chip is drawn highlighted, all others
     * plain.
     */
    public class RecyclerGridViewAdapter extends RecyclerView.Adapter<RecyclerGridViewAdapter.ViewHolder> {

        /**
         * Holds one flag per data item in the same order; onBindViewHolder reads elementAt(i), so
         * it must be at least as long as data.
         */
        private Vector<Boolean> vector = new Vector<>();// 保存选中状态
        private ArrayList<String> data;
        private LayoutInflater inf;
        private OnItemClickLitener mOnItemClickLitener;

        public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
            this.mOnItemClickLitener = mOnItemClickLitener;
        }

        public RecyclerGridViewAdapter(Context mContext, ArrayList<String> data) {
            this.data = data;
            // Three labels give [true, false, false]; an empty list gives an empty vector.
            for (int i = 0; i < data.size(); i++) {// 初始只选中第一项
                if (i==0)
                {
                    vector.add(true);
                }else {
                    vector.add(false);
                }

            }
            inf = LayoutInflater.from(mContext);
        }

        /**
         * Clears every other flag so exactly one stays set. With three items, changeState(2) gives
         * [false, false, true] and shows 3间.
         */
        public void changeState(int position) {
            for (int i = 0; i < data.size(); i++) {
                if (i==position)
                {
                    vector.setElementAt(true, position);// 修改当前状态
                }
                else {
                    vector.setElementAt(false, i);// 修改当前状态
                }
            }
            // tvHotelBuyRooms is the enclosing activity's field, reachable because this adapter is
            // a non-static inner class.
            tvHotelBuyRooms.setText(data.get(position)+"");
            // A full refresh is used because both the old and the new chip change appearance.
            notifyDataSetChanged();// 通知adapter发生改变
        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, final int i) {
            View v = inf.inflate(R.layout.save_recycler_item, viewGroup, false);
            final ViewHolder holder = new ViewHolder(v);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, and a holder with no adapter position is
                    // ignored.
                    int pos = holder.getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        changeState(pos);// 修改当前状态
                    }
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
            if (viewHolder != null) {
                // A selected chip gets sidebar_background with white text; the others get
                // subscribe_item_bg_mine03 with text_color.
                if (vector.elementAt(i))// 最新数据的状态
                {
                    viewHolder.textView.setBackgroundResource(R.drawable.sidebar_background);// 选中
                    viewHolder.textView.setTextColor(getResources().getColor(R.color.white));// 选中
                } else {
                    viewHolder.textView.setBackgroundResource(R.drawable.subscribe_item_bg_mine03);// 不选中
                    viewHolder.textView.setTextColor(getResources().getColor(R.color.text_color));// 不选中
                }

                viewHolder.textView.setText(data.get(i));


                // When a listener was set before binding, the text view reports the bound index i
                // to it.
                if (mOnItemClickLitener != null) {
                    viewHolder.textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickLitener.onItemClick(viewHolder.textView, i);
                        }
                    });
                }


            }
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView textView;

            public ViewHolder(View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.tv_item_money);

            }
        }
    }
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
    /**
     * Multi-choice grid of contact names; each tap flips that contact's flag and leaves the others
     * as they are.
     */
    public class RecyclerGridInfoAdapter extends RecyclerView.Adapter<RecyclerGridInfoAdapter.ViewHolder> {

        /**
         * Parallel to data, one flag per contact, read by index in onBindViewHolder.
         */
        private Vector<Boolean> mvector = new Vector<>();// 保存选中状态
        private List<String> data;
        private LayoutInflater inf;
        private  OnItemClickLitener  mOnItemInfoClickLitener;


        public RecyclerGridInfoAdapter(Context mContext,List<String> data) {
            this.data = data;
            // Every contact starts unselected.
            for (int i = 0; i < data.size(); i++) {// 初始状态全部为false
                mvector.add(false);

            }
            inf = LayoutInflater.from(mContext);
        }

        public void setOnItemClickLitener(OnItemClickLitener mOnItemInfoClickLitener){
            this.mOnItemInfoClickLitener = mOnItemInfoClickLitener;
        }

        /**
         * Flips the flag at position: [false, false] becomes [false, true] after changeState(1),
         * and a second call restores it.
         */
        public void changeState(int position) {
            if(mvector.get(position)){
                mvector.setElementAt(false, position);
            }else{
                mvector.setElementAt(true, position);
            }
            // 刷新列表
            notifyDataSetChanged();
        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, final int i) {
            View v = inf.inflate(R.layout.rv_item_info, viewGroup, false);
            final ViewHolder holder = new ViewHolder(v);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        changeState(pos);// 修改当前状态
                    }
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
            if (viewHolder != null) {
                if (mvector.elementAt(i))// 最新数据的状态
                {
                    // Selected contacts use btn_identity_sel with color_aha_main text; the others
                    // use the same plain style as unselected room chips.
                    viewHolder.textView.setBackgroundResource(R.drawable.btn_identity_sel);// 选中
                    viewHolder.textView.setTextColor(getResources().getColor(R.color.color_aha_main));// 选中
                } else {
                    viewHolder.textView.setBackgroundResource(R.drawable.subscribe_item_bg_mine03);// 不选中
                    viewHolder.textView.setTextColor(getResources().getColor(R.color.text_color));// 不选中
                }

                viewHolder.textView.setText(data.get(i));


                // Like the room adapter, the text view gets its own handler only when a listener
                // is registered, and it reports the index bound at that time.
                if (mOnItemInfoClickLitener != null) {
                    viewHolder.textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemInfoClickLitener.onItemClick(viewHolder.textView, i);
                        }
                    });
                }


            }
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView textView;

            public ViewHolder(View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.tv_item_info);

            }
        }
    }

}
