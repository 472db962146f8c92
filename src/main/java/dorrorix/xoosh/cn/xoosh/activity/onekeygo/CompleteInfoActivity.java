/*
 * Collects purchaser and traveller details for a trip order, shows its cost, and posts the order.
 * onCreate reads prices, item lists and a partly built submit bean from the launching intent,
 * hides sections for goods the order lacks, and loads saved contacts into a grid. A traveller
 * counter resizes linkManLists, the list behind the editable traveller rows, while taps on grid
 * contacts fill or clear those rows and flip flags in mvector, whose marked count is kept in
 * selectedNum. Submission validates the form, writes counts and contacts into the bean, serializes
 * its data part and posts it, then opens the order page on success.
 */
package dorrorix.xoosh.cn.xoosh.activity.onekeygo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.activity.ContactActivity;
import dorrorix.xoosh.cn.xoosh.adapter.MyRVHolder;
import dorrorix.xoosh.cn.xoosh.adapter.UniversalRvAdapter;
import dorrorix.xoosh.cn.xoosh.entity.ContactEntity;
import dorrorix.xoosh.cn.xoosh.entity.OnekeyGoNewEntity;
import dorrorix.xoosh.cn.xoosh.entity.OnekeyGoSubmitEntity;
import dorrorix.xoosh.cn.xoosh.entity.OnekeygoSubmitBean;
import dorrorix.xoosh.cn.xoosh.interfaces.RvItemClickListener;
import dorrorix.xoosh.cn.xoosh.mycustom.AmountView;
import dorrorix.xoosh.cn.xoosh.mycustom.MyRecyclerView;
import dorrorix.xoosh.cn.xoosh.mycustom.PopupLayout;
import dorrorix.xoosh.cn.xoosh.utils.GsonUtil;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

import okhttp3.Call;

public class CompleteInfoActivity extends BaseActivity{

    LinearLayout llHeaderInsurence;
    TextView tvTopName;
    View lineEmail;
    View lineInsurence;
    RelativeLayout rlInsurenceNums;
    RelativeLayout rlInsurenceRoom;
    LinearLayout llInsurenceRoom;
    AmountView amountInsurenceBuy01;
    AmountView amountInsurenceBuy02;
    EditText tvInsurenceBuyName;
    EditText tvInsurenceBuyPhone;
    EditText etInsurenceBuyEmail;
    RecyclerView rvInsurenceContact;
    RecyclerView rvInsurenceBuyInfo;
    TextView tvInsurenceMoney;
    LinearLayout llInsurenceBuyEmail;
    LinearLayout llInsurenceInfo;
    /**
     * Running total shown in tvInsurenceMoney, recomputed by caculAll whenever a counter changes.
     */
    private int priceAll;
    /**
     * otherPrice, hotelPrice, scenPrice and insurencePrice come from the intent in onCreate;
     * otherPrice is added once, hotelPrice per room, the other two per traveller.
     */
    private int otherPrice;
    private int hotelPrice;
    private String phone;
    /**
     * Count of checked hotel items, reset and incremented while the breakdown dialog's hotel list
     * binds.
     */
    private int hotelNum;
    private RecyclerGridInfoAdapter recyclerGridInfoAdapter;
    private RecyclerGridInfoAdapterOne recyclerGridInfoAdapterone;
    // Selection state of each entry in the frequent contact grid
    private Vector<Boolean> mvector = new Vector<>();
    /**
     * Number of contacts marked in mvector; changeState compares it with the traveller count to
     * refuse extra picks.
     */
    private int selectedNum = 0;


    /**
     * Name:ID pairs for the traveller rows, built by initInsurPerson; two rows named A and B with
     * IDs 1 and 2 give "A:1,B:2,".
     */
    private String insuredPerson="";
    /**
     * JSON of the submit bean's data part, made by setJson and sent by submit; an empty value
     * stops checkSubmit before posting.
     */
    private String dataJson="";
    private String userName;

    private List<OnekeyGoNewEntity.DataBean.GoodsListBean.ScenicBean> hotelList =new ArrayList<>();
    private List<OnekeyGoNewEntity.DataBean.GoodsListBean.ScenicBean> myScenicList=new ArrayList<>();
    /**
     * The checked entries of myScenicList in their original order, listed by the breakdown dialog.
     */
    private List<OnekeyGoNewEntity.DataBean.GoodsListBean.ScenicBean> orderScenicList=new ArrayList<>();

    private int scenPrice;
    /**
     * One entry per traveller row, the same list instance the traveller adapter edits; onCreate
     * starts it with one blank row to match a count of 1.
     */
    private List<ContactEntity.DataBean.MylinkmanBean> linkManLists=new ArrayList<>();
    /**
     * Saved contacts from the server plus a trailing entry that opens the contact screen; its
     * positions line up with mvector.
     */
    private List<ContactEntity.DataBean.MylinkmanBean> myLikemanList=new ArrayList<>();
    /**
     * Traveller list put into the submitted bean, rebuilt by initInsurPerson.
     */
    private List<OnekeygoSubmitBean.DataBean.GoodsBean.LinkManListBean> myLinkList=new ArrayList<>();
    private List<OnekeyGoNewEntity.DataBean.GoodsListBean.ZucheBean> zucheList=new ArrayList<>();
    /**
     * Order bean from the intent; onCreate swaps dataBean and goodsBean for its own parts, so
     * setJson edits objects held inside it.
     */
    private OnekeygoSubmitBean submitBean;
    private OnekeygoSubmitBean.DataBean dataBean=new OnekeygoSubmitBean.DataBean();
    private OnekeygoSubmitBean.DataBean.GoodsBean goodsBean=new OnekeygoSubmitBean.DataBean.GoodsBean();
    private OnekeyGoNewEntity onekeygoEntity;
    /**
     * Trip length from onekeygoEntity, used by the car, insurance and guide lines of the
     * breakdown.
     */
    private int totalDay;
    /**
     * Car totals summed while car items bind in the breakdown dialog; bottomDialog zeroes them
     * before each build.
     */
    private int carPrice;
    private int carnum;
    private int insurencePrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_info);
        // Injection follows setContentView so that the required views already exist.
        ButterKnife.inject(this);
        NoticeManageUtils.setStatusBarColor(this,getResources().getColor(R.color.bg_login_text));

        tvTopName.setText("填写信息");
        // Saved purchaser name and phone prefill the form further down.
        phone = SPManager.getInstance().getSaveStringData("phone", "");
        userName = SPManager.getInstance().getSaveStringData("userName", "");

        // Missing extras default to 0, so an absent price adds nothing in caculAll.
        otherPrice = getIntent().getIntExtra("otherPrice",0);
        hotelPrice = getIntent().getIntExtra("hotelPrice",0);
        scenPrice = getIntent().getIntExtra("scenicePrice",0);
        insurencePrice = getIntent().getIntExtra("insurencePrice",0);



        // These lists feed the breakdown dialog's item rows; the hotel and car lists are used as
        // passed, the scenic one after filtering.
        zucheList = (List<OnekeyGoNewEntity.DataBean.GoodsListBean.ZucheBean>) getIntent().getSerializableExtra("zucheList");
        hotelList = (List<OnekeyGoNewEntity.DataBean.GoodsListBean.ScenicBean>) getIntent().getSerializableExtra("hotelList");
        submitBean = (OnekeygoSubmitBean) getIntent().getSerializableExtra("submitBean");

        myScenicList = (List<OnekeyGoNewEntity.DataBean.GoodsListBean.ScenicBean>) getIntent().getSerializableExtra("myScenicList");
        onekeygoEntity = (OnekeyGoNewEntity) getIntent().getSerializableExtra("onekeygoEntity");
        // submitBean and onekeygoEntity are read into directly, so the launching screen has to
        // supply both extras.
        dataBean=submitBean.getData();
        goodsBean=dataBean.getGoods();
        totalDay = onekeygoEntity.getData().getLineInfo().getTotalDay();

        // Only checked scenic items are kept; if myScenicList is null or empty, orderScenicList
        // stays empty.
        if(myScenicList!=null&&myScenicList.size()>0) {
            orderScenicList.clear();
            for (OnekeyGoNewEntity.DataBean.GoodsListBean.ScenicBean bean : myScenicList) {
                if (bean.isChecked()) {
                    orderScenicList.add(bean);
                }
            }
        }

        tvInsurenceBuyName.setText(userName);
        tvInsurenceBuyPhone.setText(phone);
        // Both counters get no upper limit and start at 1, matching the single blank traveller row
        // added below.
        amountInsurenceBuy01.setGoods_storage(Integer.MAX_VALUE);
        amountInsurenceBuy02.setGoods_storage(Integer.MAX_VALUE);
        amountInsurenceBuy01.setAmoutValue(1);
        amountInsurenceBuy02.setAmoutValue(1);
        // Without insurance the traveller details block and the email field are hidden; isNull and
        // checkSubmit then skip email and traveller checks because they test the email row's
        // visibility.
        if(checkIsNull(goodsBean.getInsurance())){
            llInsurenceInfo.setVisibility(View.GONE);
            llInsurenceBuyEmail.setVisibility(View.GONE);
            lineEmail.setVisibility(View.GONE);
        }
        // With neither hotel nor scenic goods the counter block is hidden unless insurance exists,
        // in which case only the traveller counter shows; with both, both counters show; hotel
        // alone hides the traveller counter, scenic alone hides the room counter.
        if(checkIsNull(goodsBean.getHotel())&&checkIsNull(goodsBean.getScenic())){
            llInsurenceRoom.setVisibility(View.GONE);
            if(!checkIsNull(goodsBean.getInsurance())){
                llInsurenceRoom.setVisibility(View.VISIBLE);
                lineInsurence.setVisibility(View.GONE);
                rlInsurenceRoom.setVisibility(View.GONE);
            }
        }else if(!checkIsNull(goodsBean.getHotel())&&!checkIsNull(goodsBean.getScenic())){
            llInsurenceRoom.setVisibility(View.VISIBLE);
        }else if(!checkIsNull(goodsBean.getHotel())&&checkIsNull(goodsBean.getScenic())){
            lineInsurence.setVisibility(View.GONE);
            rlInsurenceNums.setVisibility(View.GONE);
        }else if(checkIsNull(goodsBean.getHotel())&&!checkIsNull(goodsBean.getScenic())){
            lineInsurence.setVisibility(View.GONE);
            rlInsurenceRoom.setVisibility(View.GONE);
        }
        // Shows the starting total with both counts at 1.
        caculAll();
        rvInsurenceContact.setLayoutManager(new GridLayoutManager(this, 4));
        rvInsurenceBuyInfo.setLayoutManager(new LinearLayoutManager(this));
        // Placeholder row so the traveller list opens with one row for the one traveller.
        ContactEntity.DataBean.MylinkmanBean contactEntity = new ContactEntity.DataBean.MylinkmanBean();
        linkManLists.add(contactEntity);
        recyclerGridInfoAdapter = new RecyclerGridInfoAdapter(this, linkManLists);
        rvInsurenceBuyInfo.setAdapter(recyclerGridInfoAdapter);
        initData();
        // A count of 0 is pushed back to 1 with a toast; the traveller rows are resized to the new
        // count before the total is recomputed.
        amountInsurenceBuy01.setOnAmountChangeListener((view, amount) -> {
            if(amount==0){
                JUtils.Toast("最小数量为1");
                amountInsurenceBuy01.setAmoutValue(1);
            }
            refreshRv();
            caculAll();
        });
        // The room count only changes the total; traveller rows are not touched.
        amountInsurenceBuy02.setOnAmountChangeListener((view, amount) -> {
            if(amount==0){
                JUtils.Toast("最小数量为1");
                amountInsurenceBuy02.setAmoutValue(1);
            }

            caculAll();
        });
        // The root view's background is set to white after the layout is built.
        llHeaderInsurence.getRootView().setBackgroundColor(getResources().getColor(R.color.white));
    }

    private void caculAll() {
        // Total = hotelPrice × rooms + (scenPrice + insurencePrice) × travellers + otherPrice.
        // With hotel 200, 2 rooms, scenic 50, insurance 10, 3 travellers and other 100 this is 400
        // + 180 + 100 = 680, shown as ¥680.
        priceAll =hotelPrice*amountInsurenceBuy02.amount+scenPrice*amountInsurenceBuy01.amount+insurencePrice*amountInsurenceBuy01.amount+otherPrice;
        tvInsurenceMoney.setText("" + "¥"+priceAll);
    }


    /**
     * Fetches saved contacts with the stored token and builds the contact grid; it runs at start
     * and again after the contact screen returns from request 22. onError does nothing, so the
     * grid stays as it was.
     */
    private void initData() {
        OkHttpUtils.post()
                .url("https://api.booking.example/phone.php?m=mylinkman&a=getlist")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        dismissDialog();
                        // A response Gson turns into null is dropped; the wait dialog has already
                        // been dismissed.
                        ContactEntity entity = new Gson().fromJson(response, ContactEntity.class);
                        if (entity == null) {
                            return;
                        }
                        // Only code 1000 with a non-empty list builds the grid; otherwise the grid
                        // is left untouched.
                        if (entity.code == 1000) {

                            if (entity.getData().getMylinkman() != null && entity.getData().getMylinkman().size() > 0) {
                                // The server's list is used directly and an extra entry is
                                // appended as its last item, which serves as the add button.
                                myLikemanList = entity.getData().getMylinkman();
                                ContactEntity.DataBean.MylinkmanBean contactEntity = new ContactEntity.DataBean.MylinkmanBean();
                                contactEntity.setLinkman("增加 >");
                                myLikemanList.add(contactEntity);
                                // Creating the adapter rebuilds mvector from the current traveller
                                // rows, so contacts already filled in stay marked after a reload.
                                recyclerGridInfoAdapterone = new RecyclerGridInfoAdapterOne(CompleteInfoActivity.this, myLikemanList);
                                rvInsurenceContact.setAdapter(recyclerGridInfoAdapterone);
                                recyclerGridInfoAdapterone.setOnItemClickLitener((view, position) -> {
                                    // The last item opens the contact screen; other items replace
                                    // the single traveller when the count is 1, or toggle
                                    // otherwise.
                                    if (position == myLikemanList.size() - 1) {
                                        addContact(2);
                                    } else {
                                        if (amountInsurenceBuy01.amount == 1) {
                                            recyclerGridInfoAdapterone.changeState(position, 1);
                                        } else {
                                            recyclerGridInfoAdapterone.changeState(position, 2);

                                        }
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * True for null or empty goods lists; onCreate uses it to choose which sections show.
     */
    private boolean checkIsNull(List<OnekeygoSubmitBean.DataBean.GoodsBean.GoodsInfoBean> data) {
        return data==null||data.size()<=0;
    }

    /**
     * Resizes linkManLists to the traveller count: growing from 1 to 3 appends two blank rows, and
     * shrinking follows the comment below. insuredPerson is cleared as the row set changes.
     */
    private void refreshRv() {
        insuredPerson="";
        if (amountInsurenceBuy01.amount > linkManLists.size()) {
            int addCount = amountInsurenceBuy01.amount - linkManLists.size();
            for (int i = 0; i < addCount; i++) {
                ContactEntity.DataBean.MylinkmanBean contactEntity = new ContactEntity.DataBean.MylinkmanBean();
                contactEntity.setLinkman("");
                contactEntity.setSfcode("");
                linkManLists.add(contactEntity);
                recyclerGridInfoAdapter.notifyDataSetChanged();
            }
        }

        // Rows are dropped from the tail. Any marked grid contact whose name equals the dropped
        // row's name is unmarked, and selectedNum goes down once per contact unmarked.
        if (amountInsurenceBuy01.amount < linkManLists.size()) {
            int removeCount = linkManLists.size() - amountInsurenceBuy01.amount;
            for (int i = 0; i < removeCount; i++) {
                for (int j = 0; j < myLikemanList.size(); j++) {
                    if (mvector.get(j) && myLikemanList.get(j).getLinkman().equals(linkManLists.get(linkManLists.size() - 1).getLinkman())) {
                        mvector.setElementAt(false, j);
                        selectedNum--;
                        recyclerGridInfoAdapterone.notifyDataSetChanged();
                    }
                }
                linkManLists.remove(linkManLists.size() - 1);
                recyclerGridInfoAdapter.notifyDataSetChanged();
            }
        }

    }



    /**
     * Receives the clicks wired by the view injector; the price text and tv_insurence both open
     * the breakdown dialog.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_icon_left_back:
                JUtils.closeInputMethod(this);
                finish();
                break;
            case R.id.iv_insurence_buy_add:
                addContact(1);
                break;
            case R.id.tv_insurence:
            case R.id.tv_insurence_buy_money:
                bottomDialog();
                break;
            case R.id.tv_insurence_buy_submit:
                checkSubmit();
                break;
        }

    }

    /**
     * isNull returns true when the form is valid. Traveller rows are checked only while the email
     * row is visible, which onCreate ties to the order having insurance; otherwise myLinkList is
     * not rebuilt before setJson.
     */
    private void checkSubmit() {
        if(!isNull())return;
        if(llInsurenceBuyEmail.getVisibility()==View.VISIBLE){
            if(!initInsurPerson())return;
            setJson();
            if(StringUtils.isEmpty(dataJson))return;
            submit();
        }else{
            setJson();
            if(StringUtils.isEmpty(dataJson))return;
            submit();
        }
    }

    /**
     * Checks name, then phone, then, only when the email row is visible, that an email is typed
     * and passes JUtils.isEmail; the first failure shows a toast and returns false.
     */
    private boolean isNull() {
        if(StringUtils.isEmpty(tvInsurenceBuyName.getText().toString())){
            JUtils.Toast("姓名不能为空！");
            return false;
        }
        if(StringUtils.isEmpty(tvInsurenceBuyPhone.getText().toString())){
            JUtils.Toast("电话不能为空！");
            return false;
        }
        if(!(llInsurenceBuyEmail.getVisibility()==View.VISIBLE))return true;
        if(StringUtils.isEmpty(etInsurenceBuyEmail.getText().toString())){
            JUtils.Toast("电子邮箱不能为空！");
            return false;
        }
        if(!JUtils.isEmail(etInsurenceBuyEmail.getText().toString())){
            JUtils.Toast("邮箱地址不正确！");
            return false;
        }

        return true;
    }

    /**
     * Opens the contact screen with flag passed as insurenceType; flag 1 uses request 11 to pick
     * the purchaser, other values use 22 to manage saved contacts.
     */
    public void addContact(int flag) {
        Intent intent = new Intent(CompleteInfoActivity.this, ContactActivity.class);
        intent.putExtra("insurenceType",flag);
        if (flag==1){
            startActivityForResult(intent, 11);
        }else {
            startActivityForResult(intent, 22);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 111) {
            if (requestCode == 11) {
                ContactEntity.DataBean.MylinkmanBean contactEntity = (ContactEntity.DataBean.MylinkmanBean) data.getSerializableExtra("contact");
                tvInsurenceBuyName.setText(contactEntity.getLinkman());
                tvInsurenceBuyPhone.setText(contactEntity.getMobile());
            } else {
                initData();
            }
        }
    }

    /**
     * Every traveller row needs both a name and an ID number; one incomplete row clears what was
     * gathered, toasts and returns false, so no partial list is kept. Otherwise each row becomes a
     * LinkManListBean in myLinkList, in row order.
     */
    private boolean initInsurPerson() {
        myLinkList.clear();
        for (int i = 0; i < recyclerGridInfoAdapter.getItemCount(); i++) {
            // Reads from linkManLists, which each row keeps in step with its typed text, so edits
            // made in the rows are what gets submitted, whether or not the row is laid out.
            String infoName = linkManLists.get(i).getLinkman();
            String infoIden = linkManLists.get(i).getSfcode();
            if (StringUtils.isEmpty(infoName)
                    | StringUtils.isEmpty(infoIden)) {
                JUtils.Toast("请完善出游人信息！");
                insuredPerson="";
                myLinkList.clear();
                return false;
            }
            this.insuredPerson += infoName + ":" + infoIden + ",";
            OnekeygoSubmitBean.DataBean.GoodsBean.LinkManListBean bean=new OnekeygoSubmitBean.DataBean.GoodsBean.LinkManListBean();
            bean.setLinkman(infoName);
            bean.setSfcode(infoIden);
            myLinkList.add(bean);
        }
        return true;
    }


    private void setJson(){
        // Counts are written as strings, so 3 travellers and 2 rooms give "3" and "2".
        goodsBean.setNumber(amountInsurenceBuy01.amount+"");
        goodsBean.setRoomNum(amountInsurenceBuy02.amount+"");
        goodsBean.setOrderLinkMan(tvInsurenceBuyName.getText().toString());
        goodsBean.setOrderMobile(tvInsurenceBuyPhone.getText().toString());
        // The email is set only when typed, so an empty field leaves the bean's previous value.
        if(!JUtils.isEmpty(etInsurenceBuyEmail.getText().toString())) {
            goodsBean.setOrderEmail(etInsurenceBuyEmail.getText().toString());
        }
        goodsBean.setLinkManList(myLinkList);
        dataBean.setGoods(goodsBean);
        submitBean.setData(dataBean);
        // Only the bean's data part is serialized; the token travels as a separate parameter in
        // submit.
        dataJson=GsonUtil.bean2Json(submitBean.getData());
    }


    /**
     * Builds a popup listing the cost of each kind of goods, a section shown only when the submit
     * bean holds that goods list. The total is copied from the main screen's price text rather
     * than recomputed, and the popup's submit runs the same checkSubmit as the main button.
     */
    private void bottomDialog() {
        carPrice=0;
        carnum=0;
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_onekeygo_content, null, false);
        PopupLayout popupLayout = PopupLayout.init(CompleteInfoActivity.this, view);
        popupLayout.show();
        LinearLayout llContentCar = (LinearLayout) view.findViewById(R.id.ll_content_car);
        LinearLayout llContentHotel = (LinearLayout) view.findViewById(R.id.ll_content_hotel);
        LinearLayout llContentScen = (LinearLayout) view.findViewById(R.id.ll_content_scen);
        RelativeLayout rlContentInsurence = (RelativeLayout) view.findViewById(R.id.rl_content_insurence);
        RelativeLayout rlContentLeader = (RelativeLayout) view.findViewById(R.id.rl_content_leader);
        TextView tv_content_car_num = (TextView) view.findViewById(R.id.tv_content_car_num);
        TextView tv_content_car_price = (TextView) view.findViewById(R.id.tv_content_car_price);
        TextView tv_content_hotel_num = (TextView) view.findViewById(R.id.tv_content_hotel_num);
        TextView tv_content_hotel_price = (TextView) view.findViewById(R.id.tv_content_hotel_price);
        TextView tvContentScenNum = (TextView) view.findViewById(R.id.tv_content_scen_num);
        TextView tvContentScenPrice = (TextView) view.findViewById(R.id.tv_content_scen_price);
        TextView tvContentInsurenceNum = (TextView) view.findViewById(R.id.tv_content_insurence_num);
        TextView tvContentInsurencePrice = (TextView) view.findViewById(R.id.tv_content_insurence_price);
        TextView tvContentLeaderNum = (TextView) view.findViewById(R.id.tv_content_leader_num);
        TextView tvContentLeaderPrice = (TextView) view.findViewById(R.id.tv_content_leader_price);
        MyRecyclerView rv_onekeygo_content_car = (MyRecyclerView) view.findViewById(R.id.rv_onekeygo_content_car);
        MyRecyclerView rv_onekeygo_content_hotel = (MyRecyclerView) view.findViewById(R.id.rv_onekeygo_content_hotel);
        MyRecyclerView rv_onekeygo_content_scen = (MyRecyclerView) view.findViewById(R.id.rv_onekeygo_content_scen);
        TextView tvOnekeygoContentMoney = (TextView) view.findViewById(R.id.tv_onekeygo_content_money);
        TextView tvOnekeygoContentSubmit = (TextView) view.findViewById(R.id.tv_onekeygo_content_submit);

        if (submitBean.getData().getGoods().getHotel()!=null&&submitBean.getData().getGoods().getHotel().size() > 0) {
            llContentHotel.setVisibility(View.VISIBLE);
            rv_onekeygo_content_hotel.setLayoutManager(new LinearLayoutManager(CompleteInfoActivity.this));
            // hotelNum starts at 0 and grows by one for each checked hotel item as it binds, so
            // the label shows the nights counted so far with the room count.
            hotelNum=0;
            UniversalRvAdapter<OnekeyGoNewEntity.DataBean.GoodsListBean.ScenicBean> hotelAdapter = new UniversalRvAdapter<OnekeyGoNewEntity.DataBean.GoodsListBean.ScenicBean>(CompleteInfoActivity.this, hotelList, R.layout.item_onekeygo_content) {
                @Override
                public void convert(MyRVHolder myRVHolder, int position, OnekeyGoNewEntity.DataBean.GoodsListBean.ScenicBean scenicBean) {

                    if (scenicBean.isChecked()) {
                        myRVHolder.setItemVisible(true);
                        myRVHolder.setText(R.id.tv_onekeygo_content_day, "D" + scenicBean.getDayId());
                        myRVHolder.setText(R.id.tv_onekeygo_content_name, scenicBean.getCaption());
                        myRVHolder.setText(R.id.tv_onekeygo_content_price, "¥" + JUtils.formatDouble(scenicBean.getPrice()));
                        hotelNum++;
                    } else {
                        myRVHolder.setItemVisible(false);
                    }
                    tv_content_hotel_num.setText("x" + hotelNum + "天" + amountInsurenceBuy02.amount + "间");
                }
            };
            // Hotel section total is hotelPrice × rooms, as in caculAll.
            tv_content_hotel_price.setText("¥" + (hotelPrice*amountInsurenceBuy02.amount));
            rv_onekeygo_content_hotel.setAdapter(hotelAdapter);
        } else {
            llContentHotel.setVisibility(View.GONE);
        }
        if (submitBean.getData().getGoods().getScenic()!=null&&submitBean.getData().getGoods().getScenic().size() > 0) {
            llContentScen.setVisibility(View.VISIBLE);
            rv_onekeygo_content_scen.setLayoutManager(new LinearLayoutManager(CompleteInfoActivity.this));
            tvContentScenNum.setText("x" + amountInsurenceBuy01.amount + "人");
            UniversalRvAdapter<OnekeyGoNewEntity.DataBean.GoodsListBean.ScenicBean> scenicAdapter = new UniversalRvAdapter<OnekeyGoNewEntity.DataBean.GoodsListBean.ScenicBean>(CompleteInfoActivity.this, orderScenicList, R.layout.item_onekeygo_content) {
                @Override
                public void convert(MyRVHolder myRVHolder, int position, OnekeyGoNewEntity.DataBean.GoodsListBean.ScenicBean scenicBean) {
                    if (scenicBean.isChecked()) {
                        myRVHolder.setItemVisible(true);
                        myRVHolder.setText(R.id.tv_onekeygo_content_day, "D" + scenicBean.getDayId());
                        myRVHolder.setText(R.id.tv_onekeygo_content_name, scenicBean.getCaption());
                        myRVHolder.setText(R.id.tv_onekeygo_content_price, "¥" + JUtils.formatDouble(scenicBean.getPrice()));
                        // Show the day label only on the first item of each day
                        if (position >= 1) {
                            // Compares with the previous item of orderScenicList, the adapter's
                            // own list; days 1, 1, 2 show the label, hide it, then show it.
                            if (scenicBean.getDayId().equals(orderScenicList.get(position - 1).getDayId())) {
                                myRVHolder.setinVisible(R.id.tv_onekeygo_content_day, false);
                            } else  {
                                myRVHolder.setinVisible(R.id.tv_onekeygo_content_day, true);
                            }
                        }else{
                            myRVHolder.setinVisible(R.id.tv_onekeygo_content_day, true);
                        }
                    } else {
                        myRVHolder.setItemVisible(false);
                    }


                }
            };
            tvContentScenPrice.setText("¥" + (scenPrice*amountInsurenceBuy01.amount));
            rv_onekeygo_content_scen.setAdapter(scenicAdapter);
        } else {
            llContentScen.setVisibility(View.GONE);
        }
        if (submitBean.getData().getGoods().getZuche()!=null&&submitBean.getData().getGoods().getZuche().size() > 0) {
            llContentCar.setVisibility(View.VISIBLE);
            rv_onekeygo_content_car.setLayoutManager(new LinearLayoutManager(CompleteInfoActivity.this));
            // Car rows come from the intent's zucheList, while the section's visibility follows
            // the submit bean's car goods.
            UniversalRvAdapter<OnekeyGoNewEntity.DataBean.GoodsListBean.ZucheBean> carAdapter = new UniversalRvAdapter<OnekeyGoNewEntity.DataBean.GoodsListBean.ZucheBean>(CompleteInfoActivity.this, zucheList, R.layout.item_onekeygo_content_car) {
                @Override
                public void convert(MyRVHolder myRVHolder, int position, OnekeyGoNewEntity.DataBean.GoodsListBean.ZucheBean zucheBean) {

                    if (zucheBean.isChecked()) {
                        myRVHolder.setItemVisible(true);
                        myRVHolder.setText(R.id.tv_onekeygo_contentcar_name, zucheBean.getCaption());
                        myRVHolder.setText(R.id.tv_onekeygo_contentcar_num, "x" + totalDay + "天" + zucheList.get(position).getNum() + "辆");
                        // A checked car costs price × count × totalDay, e.g. 300 × 2 cars × 3 days
                        // = 1800; the section totals add these up as items bind.
                        myRVHolder.setText(R.id.tv_onekeygo_contentcar_price, "¥" + JUtils.formatDouble(zucheBean.getPrice() * zucheList.get(position).getNum() * totalDay));
                        carPrice+=zucheBean.getPrice() * zucheList.get(position).getNum() * totalDay;
                        carnum+=zucheList.get(position).getNum();
                        tv_content_car_price.setText("¥" + carPrice);
                        tv_content_car_num.setText("x" + totalDay + "天" + carnum + "辆");
                    } else {
                        myRVHolder.setItemVisible(false);
                    }

                }
            };
            rv_onekeygo_content_car.setAdapter(carAdapter);
        } else {
            llContentCar.setVisibility(View.GONE);
        }
        if (submitBean.getData().getGoods().getInsurance()!=null&&submitBean.getData().getGoods().getInsurance().size() > 0) {
            rlContentInsurence.setVisibility(View.VISIBLE);
            tvContentInsurenceNum.setText("x" + totalDay + "天" + amountInsurenceBuy01.amount + "人");
            // Insurance line is insurencePrice × travellers, matching its share of caculAll.
            tvContentInsurencePrice.setText("¥" + (insurencePrice*amountInsurenceBuy01.amount));
        } else {
            rlContentInsurence.setVisibility(View.GONE);
        }
        if (submitBean.getData().getGoods().getTourguide()!=null&&submitBean.getData().getGoods().getTourguide().size() > 0) {
            rlContentLeader.setVisibility(View.VISIBLE);
            tvContentLeaderNum.setText("x" + totalDay + "天");
            // Guide line uses the first tour guide entry of onekeygoEntity times totalDay.
            tvContentLeaderPrice.setText("¥" + (onekeygoEntity.getData().getGoodsList().getTourguide().get(0).getPrice() *totalDay));
        } else {
            rlContentLeader.setVisibility(View.GONE);
        }

        tvOnekeygoContentMoney.setText(tvInsurenceMoney.getText().toString());
        view.findViewById(R.id.tv_dialog_insurence).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               popupLayout.dismiss();
            }
        });
        // Tapping the total, like tv_dialog_insurence, closes the popup.
        tvOnekeygoContentMoney.setOnClickListener(v -> popupLayout.dismiss());
        tvOnekeygoContentSubmit.setOnClickListener(v -> checkSubmit());
    }

    /**
     * Posts the token and dataJson; the server's msg is toasted whatever the code, and only code
     * 1000 opens the order page in OnekeyGoWebview with the returned order id. The wait dialog is
     * dismissed on both success and error.
     */
    private void submit() {
        showWaitDialog();
        OkHttpUtils.post()
                .url("https://api.booking.example/phone.php?m=goods&a=addOrder")
                .addParams("token",SPManager.getInstance().getSaveStringData("token",""))
                .addParams("data", dataJson)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        dismissDialog();
                        OnekeyGoSubmitEntity submitEntity = new Gson().fromJson(response, OnekeyGoSubmitEntity.class);
                        JUtils.Toast(submitEntity.msg);
                        if(submitEntity.code== 1000){
                        Intent intent = new Intent(CompleteInfoActivity.this, OnekeyGoWebview.class);
                        intent.putExtra("webUrl", "https://wx.booking.example/wechat.php?m=myorder&a=view&orderId="+submitEntity.getData().getOrderId());
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissDialog();
                        JUtils.Toast("提交失败，请稍后重试！");
                    }
                });
    }


    /**
     * Editable traveller rows backed by the list passed in, which is linkManLists; row text
     * watchers write edits back into that list, and the delete button clears a row and unmarks the
     * matching grid contact.
     */
    public class RecyclerGridInfoAdapter extends RecyclerView.Adapter<RecyclerGridInfoAdapter.ViewHolder> {
        private List<ContactEntity.DataBean.MylinkmanBean> datas;
        private LayoutInflater inf;

        RecyclerGridInfoAdapter(Context context, List<ContactEntity.DataBean.MylinkmanBean> datas) {
            this.datas = datas;
            this.inf = LayoutInflater.from(context);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
            View view = inf.inflate(R.layout.rv_item_insurence_info, parent, false);
            ViewHolder vh = new ViewHolder(view);
             return vh;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            ContactEntity.DataBean.MylinkmanBean mylinkmanBean = datas.get(position);
            if (holder == null) {
                return;
            }

            // Setting the text also fires the row's watchers, which write these same values back
            // into datas.
            holder.etInsurenceInfoName.setText(datas.get(position).getLinkman());
            holder.etInsurenceInfoIden.setText(datas.get(position).getSfcode());

            // The delete button shows only for rows that already have a name.
            if (!StringUtils.isEmpty(holder.etInsurenceInfoName.getText().toString())) {
                holder.ivInsurenceInfoDel.setVisibility(View.VISIBLE);
            } else {
                holder.ivInsurenceInfoDel.setVisibility(View.GONE);
            }

            holder.ivInsurenceInfoDel.setOnClickListener(v -> {
                // The name is read before the fields are cleared, because clearing the EditTexts
                // makes the watchers blank this row's entry too.
                String delName = mylinkmanBean.getLinkman();
                holder.etInsurenceInfoName.setText("");
                holder.etInsurenceInfoIden.setText("");
                holder.ivInsurenceInfoDel.setVisibility(View.GONE);
                // Only the first grid contact with that name is unmarked, and selectedNum drops by
                // one for it.
                for (int i = 0; i < myLikemanList.size(); i++) {
                    if (myLikemanList.get(i).getLinkman().equals(delName)) {

                          mvector.setElementAt(false, i);
                          recyclerGridInfoAdapterone.notifyDataSetChanged();
                        selectedNum--;
                        break;
                    }
                }
                // The first row still holding that name is replaced by a blank entry.
                for (int i = 0; i < linkManLists.size(); i++) {
                    if (linkManLists.get(i).getLinkman().equals(delName)) {
                        ContactEntity.DataBean.MylinkmanBean contactEntity = new ContactEntity.DataBean.MylinkmanBean();
                        contactEntity.setLinkman("");
                        contactEntity.setSfcode("");
                        linkManLists.set(i, contactEntity);
                        recyclerGridInfoAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            EditText etInsurenceInfoName;
            EditText etInsurenceInfoIden;
            ImageView ivInsurenceInfoDel;

            ViewHolder(View itemView) {
                super(itemView);
                this.etInsurenceInfoName = (EditText) itemView.findViewById(R.id.et_insurence_info_name);
                this.etInsurenceInfoIden = (EditText) itemView.findViewById(R.id.et_insurence_info_iden);
                this.ivInsurenceInfoDel = (ImageView) itemView.findViewById(R.id.iv_insurence_info_del);
                saveOnChange(this.etInsurenceInfoName, false);
                saveOnChange(this.etInsurenceInfoIden, true);
            }

            /** Keeps the row's traveller in step with what is typed: the name, or the ID number. */
            private void saveOnChange(EditText editText, boolean iden) {
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The NO_POSITION check skips writes while the holder is not tied to an
                        // item.
                        int pos = getAdapterPosition();
                        if (pos == RecyclerView.NO_POSITION) {
                            return;
                        }
                        if (iden) {
                            datas.get(pos).setSfcode(s.toString());
                        } else {
                            datas.get(pos).setLinkman(s.toString());
                        }
                    }
                });
            }
        }
    }


    /**
     * Contact grid over myLikemanList whose marked state lives in the activity's mvector rather
     * than in the items; taps go to the listener set by setOnItemClickLitener.
     */
    public class RecyclerGridInfoAdapterOne extends RecyclerView.Adapter<RecyclerGridInfoAdapterOne.ViewHolder> {
        private List<ContactEntity.DataBean.MylinkmanBean> data;
        private LayoutInflater inf;
        private RvItemClickListener mOnItemInfoClickLitener;


        RecyclerGridInfoAdapterOne(Context context, List<ContactEntity.DataBean.MylinkmanBean> datas) {
            this.data = datas;
            // Rebuilds mvector with one flag per item, so positions line up with this adapter's
            // items. Contacts already filled into a traveller row stay marked and are counted.
            CompleteInfoActivity.this.mvector.clear();
            selectedNum = 0;
            for (int i = 0; i < datas.size(); i++) {
                boolean picked = false;
                for (ContactEntity.DataBean.MylinkmanBean row : linkManLists) {
                    if (!JUtils.isEmpty(row.getLinkman()) && row.getLinkman().equals(datas.get(i).getLinkman())) {
                        picked = true;
                    }
                }
                CompleteInfoActivity.this.mvector.add(picked);
                if (picked) {
                    selectedNum++;
                }
            }
            this.inf = LayoutInflater.from(context);
        }


        void setOnItemClickLitener(RvItemClickListener mOnItemClickListener) {
            this.mOnItemInfoClickLitener = mOnItemClickListener;
        }


        // flag 1: single traveller, replaces the selection; otherwise toggles the contact
        public void changeState(int pos, int flag) {
            // With flag 1 every other flag is cleared, selectedNum becomes 1 and the contact is
            // copied into the first traveller row.
            if (flag == 1) {
                for (int i = 0; i < data.size(); i++) {
                    if (pos == i) {
                        CompleteInfoActivity.this.mvector.setElementAt(true, i);
                    } else {
                        CompleteInfoActivity.this.mvector.setElementAt(false, i);
                    }
                }
                selectedNum = 1;

                ContactEntity.DataBean.MylinkmanBean contactEntity = new ContactEntity.DataBean.MylinkmanBean();
                contactEntity.setLinkman(data.get(pos).getLinkman());
                contactEntity.setSfcode(data.get(pos).getSfcode());
                linkManLists.set(0, contactEntity);
                recyclerGridInfoAdapter.notifyDataSetChanged();
            } else {
                // Unmarking blanks every traveller row holding that contact's name, so those rows
                // can be refilled.
                if (CompleteInfoActivity.this.mvector.get(pos)) {
                    CompleteInfoActivity.this.mvector.setElementAt(false, pos);
                    selectedNum--;

                    for (int i = 0; i < linkManLists.size(); i++) {
                        if (data!=null&&data.get(pos)!=null&&!JUtils.isEmpty(data.get(pos).getLinkman())&&linkManLists.get(i)!=null&&!JUtils.isEmpty(linkManLists.get(i).getLinkman()) && linkManLists.get(i).getLinkman().equals(data.get(pos).getLinkman())) {
                            ContactEntity.DataBean.MylinkmanBean contactEntity = new ContactEntity.DataBean.MylinkmanBean();
                            contactEntity.setLinkman("");
                            contactEntity.setSfcode("");
                            linkManLists.set(i, contactEntity);
                        }
                    }
                } else {
                    if (amountInsurenceBuy01.amount==0) {
                        JUtils.Toast("请选择购买数量");
                    }else if(amountInsurenceBuy01.amount > selectedNum) {
                        CompleteInfoActivity.this.mvector.setElementAt(true, pos);
                        selectedNum++;

                        for (int i = 0; i < linkManLists.size(); i++) {
                            if (StringUtils.isEmpty(linkManLists.get(i).getLinkman()) && StringUtils.isEmpty(linkManLists.get(i).getSfcode())) {
                                ContactEntity.DataBean.MylinkmanBean contactEntity = new ContactEntity.DataBean.MylinkmanBean();
                                contactEntity.setLinkman(data.get(pos).getLinkman());
                                contactEntity.setSfcode(data.get(pos).getSfcode());
                                linkManLists.set(i, contactEntity);
                                break;
                            }
                        }
                    }else{
                        JUtils.Toast("请添加购买数量！");
                    }


                }
                recyclerGridInfoAdapter.notifyDataSetChanged();
            }
            // The grid is redrawn after any change so highlighting follows mvector.
            this.notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
            View view = inf.inflate(R.layout.rv_item_info, parent, false);
            ViewHolder vh = new ViewHolder(view);
            view.setOnClickListener(v -> {
                CompleteInfoActivity.this.mvector.setElementAt(true, itemType);
            });
            return vh;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (holder == null) {
                return;
            }
            // Unmarked and marked contacts get different backgrounds and text colours.
            if (!CompleteInfoActivity.this.mvector.elementAt(position)) {
                holder.textView.setBackgroundResource(R.drawable.subscribe_item_bg_mine03);
                holder.textView.setTextColor(getResources().getColor(R.color.bg_text_route_info));
            } else {
                holder.textView.setBackgroundResource(R.drawable.sidebar_bg_stoke);
                holder.textView.setTextColor(getResources().getColor(R.color.bg_text_tag));
            }
            holder.textView.setText(data.get(position).getLinkman());

            // The listener gets the position this holder was bound at.
            if (mOnItemInfoClickLitener != null) {
               holder.textView.setOnClickListener(v -> {
                    mOnItemInfoClickLitener.onItemClick( holder.textView, position);
                });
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
                this.textView = (TextView) itemView.findViewById(R.id.tv_item_info);
            }
        }
    }


}
