/*
 * Shows a hotel order form and fills it from a writeOrder request. The user picks a room count and
 * guest names, and a createOrder request is posted before moving on to payment. onCreate reads the
 * booking ids from the intent, seeds one empty guest slot and calls initData, whose response fills
 * the texts and both grids. The inner adapters share the activity's state: selectedRoomNums,
 * linkManLists (one name per room), mvector (one flag per saved contact), selectedLinkmanNum and
 * price. So a room change or a contact toggle updates the name rows and the total. Submitting
 * joins the names with commas, checks them and the phone, then calls submit.
 */
package dorrorix.xoosh.cn.xoosh.activity.onekeygo;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.entity.HotelBuyEntity;
import dorrorix.xoosh.cn.xoosh.entity.HotelPayEntity;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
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
    @InjectView(R.id.rv_hotel_buy_info)
    RecyclerView rvHotelBuyInfo;
    @InjectView(R.id.rv_hotel_buy_person_info)
    RecyclerView rvHotelBuyPersonInfo;
    @InjectView(R.id.tv_hotel_buy_paycancel)
    TextView tvHotelBuyPaycancel;
    @InjectView(R.id.ll_hotel_buy_foregin)
    LinearLayout llHotelBuyForegin;
    @InjectView(R.id.tv_hotel_buy_foregin)
    TextView tvHotelBuyForegin;
    @InjectView(R.id.et_hotel_info_phone)
    EditText etHotelInfoPhone;
    @InjectView(R.id.tv_hotel_buy_money)
    TextView tvHotelBuyMoney;
    private RecyclerGridViewAdapter recyclerGridViewAdapter;
    private RecyclerGridInfoAdapter recyclerGridInfoAdapter;
    private RecyclerGridInfoHotelAdapter recyclerGridInfoHotelAdapter;
    /**
     * True while the room-count grid is collapsed. Clicking the room row toggles it, and picking a
     * count sets it back to true.
     */
    private boolean roomChecked = true;
    /**
     * One selected flag per saved contact, index-aligned with myLinkmanLists.
     * RecyclerGridInfoAdapter's constructor fills it. It changes on contact taps and when the room
     * count shrinks.
     */
    private Vector<Boolean> mvector = new Vector<>();

    /**
     * Room-count labels for the grid, at most ten, appended in initData's response.
     */
    private ArrayList<String> roomList = new ArrayList<>();
    /**
     * Booking identifiers taken from the launching intent in onCreate and sent unchanged with the
     * requests. dayId and lineId go only to createOrder.
     */
    private String hotelId, lineId, roomTypeId, ratePlanId, arrivalDate, departureDate, dayId;
    private int selectedRoomNums = 1;//当前选择几个房间
    private int selectedLinkmanNum = 0;//当前选择几个入住人
    /**
     * One entry per guest slot, its size kept equal to selectedRoomNums. Name rows write typed
     * text into it, contact taps fill or clear entries, and the submit click reads it. It starts
     * with one empty entry to match the default of one room.
     */
    private List<String> linkManLists = new ArrayList<>();
    /**
     * Saved contacts, replaced by the writeOrder list when that list is non-empty.
     */
    private List<String> myLinkmanLists = new ArrayList<>();
    /**
     * Guest names joined by commas with a trailing comma, rebuilt on each submit click. submit
     * drops the last character.
     */
    private String linkman = "";
    /**
     * Per-room cost from writeOrder. Every total shown is this times the room count.
     */
    private double price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_buy);
        ButterKnife.inject(this);
        NoticeManageUtils.setStatusBarColor(this, getResources().getColor(R.color.bg_login_text));
        tvTopName.setText("填写信息");
        showWaitDialog();
        hotelId = getIntent().getStringExtra("hotelId");
        lineId = getIntent().getStringExtra("lineId");
        dayId = getIntent().getStringExtra("dayId");
        roomTypeId = getIntent().getStringExtra("roomTypeId");
        ratePlanId = getIntent().getStringExtra("ratePlanId");
        arrivalDate = getIntent().getStringExtra("arrivalDate");
        departureDate = getIntent().getStringExtra("departureDate");

        // Five room-count labels and four saved contacts per grid row. The name rows in
        // rvHotelBuyInfo stack vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        rvHotelBuyRooms.setLayoutManager(gridLayoutManager);
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(this, 4);
        rvHotelBuyPersonInfo.setLayoutManager(gridLayoutManager1);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvHotelBuyInfo.setLayoutManager(linearLayoutManager);
        // One empty slot matches selectedRoomNums' default of 1, so a single name row shows before
        // any room count is chosen.
        linkManLists.add("");
        recyclerGridInfoHotelAdapter = new RecyclerGridInfoHotelAdapter(HotelBuyActivity.this, linkManLists);
        rvHotelBuyInfo.setAdapter(recyclerGridInfoHotelAdapter);

        // Prefills the phone with the saved value, or leaves it empty when none is stored.
        etHotelInfoPhone.setText(SPManager.getInstance().getSaveStringData("phone", ""));
        // Either callback of this request closes the wait dialog shown above.
        initData();
    }

    /**
     * Fetches the order form for the chosen hotel, room type, rate plan and dates. Only a response
     * with code 1000 fills the screen. Any other code, or a body Gson parses to null, leaves the
     * form untouched once the dialog closes.
     */
    private void initData() {
        OkHttpUtils.post().url("https://api.hotel-booking.example/phone.php?m=hotel&a=writeOrder")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("hotelId", hotelId)
                .addParams("roomTypeId", roomTypeId)
                .addParams("ratePlanId", ratePlanId)
                .addParams("arrivalDate", arrivalDate)
                .addParams("departureDate", departureDate)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissDialog();
                JUtils.Toast("网络请求失败");
            }

            @Override
            public void onResponse(String response, int id) {
                dismissDialog();
                HotelBuyEntity hotelBuyEntity = new Gson().fromJson(response, HotelBuyEntity.class);
                if (hotelBuyEntity != null && hotelBuyEntity.code == 1000) {
                    if (hotelBuyEntity.getData().getInfo() != null) {
                        if (!StringUtils.isEmpty(hotelBuyEntity.getData().getInfo().getCancelRule())) {
                            tvHotelBuyPaycancel.setText(hotelBuyEntity.getData().getInfo().getCancelRule());
                        }
                        // price is stored before any room is picked, so the first total shown is
                        // count times this cost.
                        price = hotelBuyEntity.getData().getInfo().getCost();
                        tvHotelBuyName.setText(hotelBuyEntity.getData().getInfo().getCaption());
                        tvHotelBuyDate.setText(hotelBuyEntity.getData().getInfo().getDateContent());
                        tvHotelBuyType.setText(hotelBuyEntity.getData().getInfo().getRoomName() + "[" + hotelBuyEntity.getData().getInfo().getProductName()
                                + " " + hotelBuyEntity.getData().getInfo().getBedType() + "]");
                        // The foreign-guest row appears only when that text is non-empty.
                        if (!StringUtils.isEmpty(hotelBuyEntity.getData().getInfo().getForeigner())) {
                            llHotelBuyForegin.setVisibility(View.VISIBLE);
                            tvHotelBuyForegin.setText(hotelBuyEntity.getData().getInfo().getForeigner());
                        } else {
                            llHotelBuyForegin.setVisibility(View.GONE);
                        }

                        //判断当前房间数是不是小于10
                        if (hotelBuyEntity.getData().getInfo().getAvailableRooms() > 0) {
                            if (hotelBuyEntity.getData().getInfo().getAvailableRooms() > 9) {
                                for (int i = 1; i < 11; i++) {
                                    roomList.add(i + "间");
                                }
                            } else {
                                for (int i = 1; i < hotelBuyEntity.getData().getInfo().getAvailableRooms() + 1; i++) {
                                    roomList.add(i + "间");
                                }
                            }
                        }
                    }
                    // The room grid is built even when info is null, and then it has no labels.
                    // Both this listener and the item view's own click end in changeState.
                    recyclerGridViewAdapter = new RecyclerGridViewAdapter(HotelBuyActivity.this, roomList);
                    rvHotelBuyRooms.setAdapter(recyclerGridViewAdapter);
                    recyclerGridViewAdapter.setOnItemClickLitener((view, position) -> {
                        recyclerGridViewAdapter.changeState(position);
                    });
                    // Without saved contacts, recyclerGridInfoAdapter is never created and mvector
                    // stays empty.
                    if (hotelBuyEntity.getData().getLinkman() != null && hotelBuyEntity.getData().getLinkman().size() > 0) {
                        myLinkmanLists = hotelBuyEntity.getData().getLinkman();
                        recyclerGridInfoAdapter = new RecyclerGridInfoAdapter(HotelBuyActivity.this, myLinkmanLists);
                        rvHotelBuyPersonInfo.setAdapter(recyclerGridInfoAdapter);
                        recyclerGridInfoAdapter.setOnItemClickLitener((view, position) -> {
                            recyclerGridInfoAdapter.changeState(position);
                        });
                    }
                }
            }
        });
    }

    @OnClick({R.id.iv_icon_left_back, R.id.rl_hotel_buy_rooms, R.id.tv_hotel_buy_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_icon_left_back:
                finish();
                break;
            // Because roomChecked true means collapsed, the first click expands the grid with the
            // btn_shrink arrow and the next collapses it with btn_unfolded.
            case R.id.rl_hotel_buy_rooms:
                if (roomChecked) {
                    roomChecked = false;
                    rvHotelBuyRooms.setVisibility(View.VISIBLE);
                    Drawable drop = getResources().getDrawable(R.drawable.btn_shrink);
                    tvHotelBuyRooms.setCompoundDrawablesWithIntrinsicBounds(null, null, drop, null);
                } else {
                    roomChecked = true;
                    rvHotelBuyRooms.setVisibility(View.GONE);
                    Drawable drop = getResources().getDrawable(R.drawable.btn_unfolded);
                    tvHotelBuyRooms.setCompoundDrawablesWithIntrinsicBounds(null, null, drop, null);
                }
                break;
            case R.id.tv_hotel_buy_submit:
                // names are collected afresh on each submit
                linkman = "";
                // Names are read from linkManLists, which each row keeps in step with its typed
                // text, whether or not the row is laid out. A blank row stops the submit with a toast.
                for (int i = 0; i < recyclerGridInfoHotelAdapter.getItemCount(); i++) {
                    // Indexing linkManLists by that adapter's count works because the adapter
                    // holds this same list.
                    String name = linkManLists.get(i);
                    if (StringUtils.isEmpty(name)) {
                        JUtils.Toast("请完善入住人信息！");
                        linkman = "";
                        return;
                    }
                    // For example, rows holding A and B give "A,B," here, which submit sends as
                    // "A,B".
                    linkman = linkman + name + ",";
                }
                // A loop that completes leaves linkman non-empty, so isNull then rests on the
                // phone checks. The wait dialog is shown only when submit will run.
                if (isNull()) {
                    showWaitDialog();
                    submit();
                }
                break;
        }
    }

    /**
     * Returns true only when linkman is non-empty, the phone is non-empty and
     * JUtils.isMobileNumber accepts it. Each failed check shows its own toast and returns false at
     * once.
     */
    private boolean isNull() {

        if (StringUtils.isEmpty(linkman)) {
            JUtils.Toast("入住人信息不能为空！");
            return false;
        } else if (StringUtils.isEmpty(etHotelInfoPhone.getText().toString())) {
            JUtils.Toast("手机号不能为空！");
            return false;
        } else if (!JUtils.isMobileNumber(etHotelInfoPhone.getText().toString())) {
            JUtils.Toast("手机号格式不对！");
            return false;
        }
        return true;
    }

    /**
     * Posts the order with the room count, the phone and the guest names minus the trailing comma.
     * linkman must be non-empty here, which isNull ensures.
     */
    private void submit() {
        OkHttpUtils.post().url("https://api.hotel-booking.example/phone.php?m=hotel&a=createOrder")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("hotelId", hotelId)
                .addParams("dayId", dayId)
                .addParams("lineId", lineId)
                .addParams("roomTypeId", roomTypeId)
                .addParams("ratePlanId", ratePlanId)
                .addParams("arrivalDate", arrivalDate)
                .addParams("departureDate", departureDate)
                .addParams("roomNumber", selectedRoomNums + "")
                .addParams("mobile", etHotelInfoPhone.getText().toString())
                .addParams("linkman", linkman.substring(0, linkman.length() - 1))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissDialog();
                JUtils.Toast("网络请求失败");
            }

            @Override
            public void onResponse(String response, int id) {
                dismissDialog();
                // Unlike initData, this uses the parsed entity without a null check. Its msg is
                // toasted whatever the code.
                HotelPayEntity hotelPayEntity = new Gson().fromJson(response, HotelPayEntity.class);
                JUtils.Toast(hotelPayEntity.msg);
                // On code 1000 the pay screen opens with type 2 and the returned order id. This
                // screen then finishes, so back does not return to the filled form.
                if (hotelPayEntity.code == 1000) {
                    linkman = "";
                    Intent intent = new Intent(HotelBuyActivity.this, OnekeyGoPayActivity.class);
                    intent.putExtra("orderPayType", 2);
                    intent.putExtra("orderPayId", hotelPayEntity.getData().getOrderid());
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    /**
     * Single-choice grid of room counts. vector holds one selected flag per label. changeState
     * keeps exactly one flag true, sets selectedRoomNums, collapses the grid and resizes
     * linkManLists to match.
     */
    public class RecyclerGridViewAdapter extends RecyclerView.Adapter<RecyclerGridViewAdapter.ViewHolder> {
        private LayoutInflater inf;
        private ArrayList<String> data;
        private Vector<Boolean> vector = new Vector<>();
        private OnItemClickLitener mOnItemClickLitener;

        public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
            mOnItemClickLitener = onItemClickLitener;
        }

        /**
         * For example, picking position 2 (label 3间) sets selectedRoomNums to 3. From one slot,
         * two empty slots are appended; from five slots, the last two are removed. The total
         * becomes 3 times price, so a price of 280.0 gives ¥840.0.
         */
        public void changeState(int position) {
            for (int i = 0; i < data.size(); i++) {
                if (i == position) { //点击选中
                    vector.setElementAt(true, position);
                } else { //其他全设置为false
                    vector.setElementAt(false, i);
                }
            }
            // Labels start at 1 for position 0, so position plus one is the room count.
            selectedRoomNums = 1 + position;
            tvHotelBuyRooms.setText("" + data.get(position));
            // Collapses the grid to the same state a second click on the room row would set.
            roomChecked = true;
            rvHotelBuyRooms.setVisibility(View.GONE);
            Drawable drop = getResources().getDrawable(R.drawable.btn_unfolded);
            tvHotelBuyRooms.setCompoundDrawablesWithIntrinsicBounds(null, null, drop, null);

            if (selectedRoomNums > linkManLists.size()) {
                int d = selectedRoomNums - linkManLists.size();
                for (int i = 0; i < d; i++) {
                    linkManLists.add("");
                    recyclerGridInfoHotelAdapter.notifyDataSetChanged();
                }
            }

            // Fewer rooms: slots are dropped from the end. Any contact whose name equals the
            // dropped slot is unflagged, and the selected count is lowered once per unflagged contact.
            if (selectedRoomNums < linkManLists.size()) {
                // d is how many trailing slots to drop; for example, 5 slots and 3 rooms gives 2.
                int d = linkManLists.size() - selectedRoomNums;
                for (int j = 0; j < d; j++) {
                    for (int i = 0; i < myLinkmanLists.size(); i++) {
                        if (myLinkmanLists.get(i).equals(linkManLists.get(linkManLists.size() - 1))) {
                            if (mvector.get(i)) {
                                selectedLinkmanNum = selectedLinkmanNum - 1;
                            }
                            mvector.setElementAt(false, i);
                            recyclerGridInfoAdapter.notifyDataSetChanged();
                        }
                    }
                    // The removal comes after the contact scan because the scan compares against
                    // the slot about to be dropped.
                    linkManLists.remove(linkManLists.size() - 1);
                    recyclerGridInfoHotelAdapter.notifyDataSetChanged();
                }
            }
            tvHotelBuyMoney.setText("¥" + (selectedRoomNums * price));
            notifyDataSetChanged();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView textView;

            public ViewHolder(View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.tv_item_money);
            }
        }

        /**
         * The first label starts selected, matching the default of one room. vector gets exactly
         * one flag per label, which changeState and onBindViewHolder index.
         */
        public RecyclerGridViewAdapter(Context context, ArrayList<String> data) {
            this.data = data;
            for (int i = 0; i < data.size(); i++) {
                if (i == 0) {//默认选中第一个
                    vector.add(true);
                } else {
                    vector.add(false);
                }
            }
            inf = LayoutInflater.from(context);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = inf.inflate(R.layout.save_recycler_item, parent, false);
            final ViewHolder holder = new ViewHolder(v);
            // Reads the holder's current adapter position at click time and ignores clicks while
            // it has none.
            v.setOnClickListener(view -> {
                if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    changeState(holder.getAdapterPosition());
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerGridViewAdapter.ViewHolder holder, int position) {
            if (holder == null) {
                return;
            }

            if (vector.elementAt(position)) {
                holder.textView.setBackgroundResource(R.drawable.sidebar_background);
                holder.textView.setTextColor(getResources().getColor(R.color.white));
            } else {
                holder.textView.setBackgroundResource(R.drawable.subscribe_item_bg_mine03);
                holder.textView.setTextColor(getResources().getColor(R.color.text_color));
            }
            holder.textView.setText(data.get(position));
            if (mOnItemClickLitener != null) {
                // This label listener uses the position captured at bind time, while the item
                // view's listener reads the live position. Both reach changeState.
                holder.textView.setOnClickListener(v -> mOnItemClickLitener.onItemClick(holder.textView, position));
            }
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }

    /**
     * Toggle grid of saved contacts. A contact can be selected only while selectedLinkmanNum is
     * below selectedRoomNums. Selecting writes its name into the first empty guest slot, and
     * deselecting clears the slots holding it.
     */
    public class RecyclerGridInfoAdapter extends RecyclerView.Adapter<RecyclerGridInfoAdapter.ViewHolder> {
        private LayoutInflater inf;
        private List<String> data;
        private OnItemClickLitener mOnItemInfoClickLitener;

        public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
            mOnItemInfoClickLitener = onItemClickLitener;
        }

        public void changeState(int position) {
            if (mvector.get(position)) {//目前是true
                mvector.setElementAt(false, position);
                selectedLinkmanNum = selectedLinkmanNum - 1;
                for (int i = 0; i < linkManLists.size(); i++) {
                    // Compares by identity. The select branch stores data.get(position) itself, so
                    // the slots it filled match, while a typed name with equal text does not.
                    if (linkManLists.get(i) == data.get(position)) {
                        linkManLists.set(i, "");
                    }
                }
            } else {
                // For example, with 2 rooms and 2 contacts selected, a third tap shows the
                // out-of-rooms toast and changes nothing.
                if (selectedLinkmanNum < selectedRoomNums) {
                    mvector.setElementAt(true, position);
                    selectedLinkmanNum = selectedLinkmanNum + 1;
                    for (int i = 0; i < linkManLists.size(); i++) {
                        if (StringUtils.isEmpty(linkManLists.get(i))) {
                            linkManLists.set(i, data.get(position));
                            break;
                        }
                    }
                } else {
                    JUtils.Toast("房间不够啦！");
                }
            }
            recyclerGridInfoHotelAdapter.notifyDataSetChanged();
            // linkManLists.size() equals selectedRoomNums here, so this total agrees with the room
            // grid's.
            tvHotelBuyMoney.setText("¥" + (linkManLists.size() * price));
            notifyDataSetChanged();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView textView;

            public ViewHolder(View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.tv_item_info);
            }
        }

        /**
         * Appends one false flag per contact to the shared mvector, so flags line up with data
         * when mvector starts empty.
         */
        public RecyclerGridInfoAdapter(Context context, List<String> data) {
            this.data = data;
            for (int i = 0; i < data.size(); i++) {//按理说data和mvector的size是一样的，所以这里应该不会有数组越界！
                mvector.add(false);
            }
            inf = LayoutInflater.from(context);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = inf.inflate(R.layout.rv_item_info, parent, false);
            final RecyclerGridInfoAdapter.ViewHolder holder = new RecyclerGridInfoAdapter.ViewHolder(v);
            v.setOnClickListener(view -> {
                if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    changeState(holder.getAdapterPosition());
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerGridInfoAdapter.ViewHolder holder, int position) {
            if (holder == null) {
                return;
            }

            if (mvector.elementAt(position)) {
                holder.textView.setBackgroundResource(R.drawable.btn_identity_sel);
                holder.textView.setTextColor(getResources().getColor(R.color.aha_main_color));
            } else {
                holder.textView.setBackgroundResource(R.drawable.subscribe_item_bg_mine03);
                holder.textView.setTextColor(getResources().getColor(R.color.text_color));
            }
            holder.textView.setText(data.get(position));
            if (mOnItemInfoClickLitener != null) {
                holder.textView.setOnClickListener(v -> mOnItemInfoClickLitener.onItemClick(holder.textView, position));
            }
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }

    /**
     * Callback with the tapped label and the position it was bound at. Both grid adapters call it
     * from their labels when one is set.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    /**
     * One editable name row per guest slot, labelled by position. Its initial text comes from
     * datas. Typed text is stored back into datas, which is what submit reads.
     */
    public class RecyclerGridInfoHotelAdapter extends RecyclerView.Adapter<RecyclerGridInfoHotelAdapter.ViewHolder> {
        private LayoutInflater inf;
        private List<String> datas;

        class ViewHolder extends RecyclerView.ViewHolder {
            EditText etHotelInfoName;
            TextView tvHotelInfo;

            public ViewHolder(View itemView) {
                super(itemView);
                etHotelInfoName = (EditText) itemView.findViewById(R.id.et_insurence_hotel_info_name);
                tvHotelInfo = (TextView) itemView.findViewById(R.id.tv_hotel_info);
            }
        }


        public RecyclerGridInfoHotelAdapter(Context context, List<String> datas) {
            this.datas = datas;
            inf = LayoutInflater.from(context);
        }

        @Override
        public RecyclerGridInfoHotelAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = inf.inflate(R.layout.rv_item_hotel_info, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerGridInfoHotelAdapter.ViewHolder holder, int position) {
            if (holder == null) {
                return;
            }
            // Labels count from 1, so position 0 is labelled 入住人1.
            String s = "入住人" + (1 + position);
            holder.tvHotelInfo.setText(s);
            holder.etHotelInfoName.setText(datas.get(position));
            holder.etHotelInfoName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Uses the holder's live position, not the bound one. It skips the write when
                    // the holder is detached, past the end of the list, or the text already equals
                    // the slot, as after a bind's setText.
                    int p = holder.getAdapterPosition();
                    if (p != RecyclerView.NO_POSITION && p < datas.size() && !s.toString().equals(datas.get(p))) {
                        datas.set(p, s.toString());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // The row count follows linkManLists, so one name row shows per room chosen.
            return datas.size();
        }
    }
}
