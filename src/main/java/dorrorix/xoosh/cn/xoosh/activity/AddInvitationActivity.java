/*
 * Screen for composing and publishing an invitation. It collects a start date from a picker, a
 * description, an address built from the saved location, tags from a popup, a headcount and up to
 * nine images. Images come from a multi-image selector, or from the camera followed by a crop, and
 * pass through onActivityResult into showImage. showImage keeps the comma-joined imagePaths string
 * and the albumcontent list in step; the list always ends with an empty entry that is drawn as the
 * add button. The tag popup and its adapter share vector, tagStr, tagNum and customNum. Publishing
 * validates the fields, packs the images into one album string and posts the form, then broadcasts
 * and closes on success.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zfdang.multiple_images_selector.ImagesSelectorActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.entity.BaseEntity;
import dorrorix.xoosh.cn.xoosh.entity.PopTagEntity;
import dorrorix.xoosh.cn.xoosh.mycustom.MyRecyclerView;
import dorrorix.xoosh.cn.xoosh.mycustom.UniversalPopWindow;
import dorrorix.xoosh.cn.xoosh.recyclerview.BaseImageAdapter;
import dorrorix.xoosh.cn.xoosh.timepicker.TimePickerView;
import dorrorix.xoosh.cn.xoosh.utils.Base64;
import dorrorix.xoosh.cn.xoosh.utils.BitmapUtils;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;
import dorrorix.xoosh.cn.xoosh.widget.CustomAlertDialog;

import net.tsz.afinal.FinalBitmap;

import okhttp3.Call;

public class AddInvitationActivity extends BaseActivity {

    @InjectView(R.id.tv_top_name)
    TextView tvTopName;
    @InjectView(R.id.tv_top_right)
    TextView tvTopRight;
    @InjectView(R.id.tv_add_invitation_time)
    TextView tvAddInvitationTime;
    @InjectView(R.id.et_add_invitation_other)
    EditText etAddInvitationOther;
    @InjectView(R.id.rv_add_invitation_pic)
    MyRecyclerView rvAddInvitationPic;
    @InjectView(R.id.tv_add_invitation_address)
    TextView tvAddInvitationAddress;
    @InjectView(R.id.et_add_invitation_num)
    EditText etAddInvitationNum;
    @InjectView(R.id.tv_add_invitation_tag)
    TextView tvAddInvitationTag;
    /**
     * curPCD is read as space-separated parts and turned into the address text; latitude and
     * longitude are sent unchanged as amap_lat and amap_lng.
     */
    private String type,latitude,longitude,curPCD,lineId;
    /**
     * Backing list of ImageAdapter, which holds the same instance. New images are inserted at
     * index 0, so the empty placeholder entry stays last.
     */
    private List<String> albumcontent = new ArrayList<String>();
    private Uri imageUri;
    private String pathTakePhoto;
    private ImageAdapter imageAdapter;
    private ArrayList<String> mResults = new ArrayList<>();
    //已加图片数量
    private int imagesNum = 1;
    //图片地址
    private  String mfilePath;
    /**
     * Date-only picker; its callback only accepts dates not before curDate.
     */
    private TimePickerView pvTime;
    private Date curDate;
    private Bitmap bitmapTmp;
    private File tempFile;
    //相册上传内容
    private String des_albumcontent = "";
    /**
     * Comma-joined local paths or URLs in the order they were added; it is the source of the
     * upload album and starts as null until the first image arrives.
     */
    private String imagePaths;
    /**
     * 标签View
     */
    private UniversalPopWindow universalPopWindowTag;
    //标签颜色参数
    private Vector<Boolean> vector = new Vector<>();
    //发布请求参数
    private Map<String,String> map = new HashMap<>();
    //标签选择的数量
    private int tagNum = 0;
    //自定义的数量
    private int customNum = 0;
    /**
     * Selected tag names, each followed by one space, e.g. "a b "; the trailing space is cut off
     * when the tag is copied to the form.
     */
    private String tagStr = "";
    /**
     * Text box of the current tag popup; it is reassigned every time the popup opens and is also
     * written by changeState.
     */
    private EditText et_tag_content;
    //标签列表
    private List<PopTagEntity.DataBean> taglist = new ArrayList<>();
    //标签Adapter
    private AddInvitationActivity.RecyclerGridViewAdapter tagAdapter;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_add_invitation);
        ButterKnife.inject(this);
        tvTopName.setText("发起约伴");
        tvTopRight.setVisibility(View.VISIBLE);
        tvTopRight.setText("发布");
        // Sent unchanged as the lineid form parameter in submit.
        lineId = getIntent().getStringExtra("lineid");
        // Four-column grid; ImageAdapter sizes each cell to a quarter of the screen width minus a
        // margin.
        rvAddInvitationPic.setLayoutManager(new GridLayoutManager(this,4));
        // Must run before any image arrives: it adds the placeholder and creates the adapter,
        // which sets imagesNum to 1.
        initGridView();
        // The tag fetch is asynchronous, so taglist and vector stay empty until the response
        // arrives.
        ininTag();
        latitude = SPManager.getInstance().getSaveStringData("latitude", "");
        longitude = SPManager.getInstance().getSaveStringData("longitude", "");
        curPCD = SPManager.getInstance().getSaveStringData("curPCD", "");
        if (StringUtils.isEmpty(curPCD)){
            tvAddInvitationAddress.setText("定位失败");
        }else {
            // For these four prefixes the first space-separated part is dropped and the next two
            // are joined, e.g. "A B C" becomes "BC"; this expects at least three parts. Other
            // places only have their spaces removed, e.g. "P C D" becomes "PCD".
            if (curPCD.startsWith("北京")|curPCD.startsWith("上海")|curPCD.startsWith("天津")|curPCD.startsWith("重庆")){
                tvAddInvitationAddress.setText(curPCD.split(" ")[1]+curPCD.split(" ")[2]);
            }else {
                tvAddInvitationAddress.setText(curPCD.replace(" ",""));
            }
        }

        //获取当前时间
        curDate = new Date(System.currentTimeMillis());
        //时间选择器
        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        //时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // A rejected date leaves the field at its previous value; an accepted one is
                // stored as yyyy-MM-dd and later sent as starttime.
                if (date.before(curDate)){
                    JUtils.Toast("出发日期不能早于当前日期");
                }else {
                    tvAddInvitationTime.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
                }

            }
        });
    }

    private void ininTag(){
        // Loads the tag list for category 85. Errors are ignored, which leaves the popup with no
        // tags.
        OkHttpUtils.post().url("https://api.service.example/phone.php?m=cate&a=getList")
                .addParams("cid","85")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        PopTagEntity infoEntity = new Gson().fromJson(response, PopTagEntity.class);
                        // Only code 1000 with non-null data is used. One false flag is appended to
                        // vector per tag, so vector index i is the selected state of taglist item
                        // i.
                        if (infoEntity!=null&&(infoEntity.code==1000)){
                            if (infoEntity.getData()!=null){
                                taglist = infoEntity.getData();
                                for (int i=0;i<taglist.size();i++){
                                    vector.add(i,false);
                                }
                            }
                        }
                    }
                });
    }

    @OnClick({R.id.ll_add_invitation_time,R.id.ll_add_invitation_tag,R.id.iv_icon_left_back, R.id.tv_top_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_add_invitation_time:
                JUtils.closeInputMethod(this);
                pvTime.show ();
                break;
            case R.id.ll_add_invitation_tag:
                    showTag();
                break;
            case R.id.iv_icon_left_back:
                JUtils.closeInputMethod(this);
                finish();
                break;
            case R.id.tv_top_right:
                // isNull returns true only when all required fields are filled; it shows a toast
                // for the first missing one.
                if (isNull()){
                    if (!StringUtils.isEmpty(imagePaths)){
                        // Publishing is disabled until submit's callback re-enables it on error or
                        // on a non-success code, so repeated taps cannot send duplicates.
                        tvTopRight.setClickable(false);
                        showWaitDialog();
                        // The album string is rebuilt from imagePaths on every attempt, so deleted
                        // images are left out.
                        des_albumcontent = "";
                        for (int i=0;i<imagePaths.split(",").length;i++){
                            if (!StringUtils.isEmpty(imagePaths.split(",")[i])){
                                if (imagePaths.split(",")[i].startsWith("http")){
                                    if (StringUtils.isEmpty(des_albumcontent)){
                                        des_albumcontent = imagePaths.split(",")[i];
                                    }else {
                                        des_albumcontent = des_albumcontent+"####"+imagePaths.split(",")[i];
                                    }

                                }else {
                                    if (StringUtils.isEmpty(des_albumcontent)){
                                        des_albumcontent = "data:image/jpeg;base64,"+new String( Base64.encode(Bitmap2Bytes(getSmallBitmap(imagePaths.split(",")[i],230,230))));
                                    }else {
                                        des_albumcontent = des_albumcontent+"####"+"data:image/jpeg;base64,"+new String( Base64.encode(Bitmap2Bytes(getSmallBitmap(imagePaths.split(",")[i],230,230))));
                                    }
                                }

                            }
                        }
                        submit();
                    }else {
                        JUtils.Toast("图片不能为空！");
                    }

                }
                break;

        }
    }

    //弹出标签
    private void showTag(){
        // Builds a new popup each time it opens: full screen width, half the screen height, at the
        // bottom, with the background dimmed to 0.5 and the keyboard hidden when it closes.
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_pop_add_tag, null);
        universalPopWindowTag= new UniversalPopWindow.PopupWindowBuilder(this)
                .size(JUtils.getScreenWidth(),JUtils.getScreenHeight()/2)
                .setView(contentView)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.5f)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN|WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        JUtils.closeInputMethod(et_tag_content);
                    }
                })
                .create()
                .showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        et_tag_content = (EditText) contentView.findViewById(R.id.et_tag_content);
        RecyclerView rv_pop_tag = (RecyclerView) contentView.findViewById(R.id.rv_pop_tag);
        TextView tv_tag_confirm = (TextView)contentView.findViewById(R.id.tv_tag_confirm);
        // The previous tags are restored before the watcher is attached, so restoring the text
        // does not change customNum or tagStr.
        if (!StringUtils.isEmpty(tagStr)) {
            et_tag_content.setText(tagStr);
        }
        et_tag_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // customNum counts the whitespace-separated words, e.g. "a b" gives 2, and tagStr
                // becomes the text plus one space. Empty text only resets customNum and leaves
                // tagStr as it was.
                if (!StringUtils.isEmpty(s.toString())) {
                    customNum = s.toString().split("\\s+").length;
                    tagStr = s.toString()+" ";
                    if (customNum > 3) {
                    }
                }else {
                    customNum = 0;
                }

            }
        });
        rv_pop_tag.setLayoutManager(new GridLayoutManager(this,3));
        // Each opening gets a new adapter over the shared taglist and vector, so the highlighted
        // tags carry over between openings.
        tagAdapter = new RecyclerGridViewAdapter(this,taglist);
        rv_pop_tag.setAdapter(tagAdapter);
        tagAdapter.setOnItemClickLitener(new OnItemClickLitener() {

            @Override
            public void onItemClick(View view, int position) {
                // Toggles the tapped tag; changeState also rewrites the text box, which runs the
                // watcher above.
                tagAdapter.changeState(position);
            }
        });

        tv_tag_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty box the form shows tagStr without its trailing space, or nothing.
                // Otherwise more than three words keeps the popup open with a toast, and three or
                // fewer copies the box text exactly as typed.
                if (StringUtils.isEmpty(et_tag_content.getText().toString())){
                    universalPopWindowTag.dissmiss();
                    if (!StringUtils.isEmpty(tagStr)){
                        tvAddInvitationTag.setText(tagStr.substring(0,tagStr.length()-1));
                    }else {
                        tvAddInvitationTag.setText("");
                    }
                } else {
                    if (customNum > 3) {
                        JUtils.Toast("最多选择三个标签");
                    } else {
                        universalPopWindowTag.dissmiss();
                        tvAddInvitationTag.setText(et_tag_content.getText().toString()+"");
                    }
                }

            }
        });
    }

    /**
     * Checks date, description, address, tags and headcount in that order. It returns false at the
     * first empty one after its toast, and true only when all five have text.
     */
    private Boolean isNull(){
        if (StringUtils.isEmpty(tvAddInvitationTime.getText().toString())) {
            JUtils.Toast("出发日期不能为空！");
            return false;
        }
        if (StringUtils.isEmpty(etAddInvitationOther.getText().toString())){
            JUtils.Toast("约伴介绍不能为空！");
            return false;
        }
        if (StringUtils.isEmpty(tvAddInvitationAddress.getText().toString())){
            JUtils.Toast("详细地址不能为空！");
            return false;
        }
        if (StringUtils.isEmpty(tvAddInvitationTag.getText().toString())){
            JUtils.Toast("标签不能为空！");
            return false;
        }
        if (StringUtils.isEmpty(etAddInvitationNum.getText().toString())){
            JUtils.Toast("邀约人数不能为空！");
            return false;
        }
        return true;
    }

    private void submit(){
        // The shared map is refilled on every call, so each key holds the latest value; the token
        // comes from saved preferences and is empty if none was saved.
        map.put("token", SPManager.getInstance().getSaveStringData("token", ""));
        map.put("lineid",lineId);
        map.put("starttime",tvAddInvitationTime.getText().toString());
        map.put("description",etAddInvitationOther.getText().toString());
        map.put("address",tvAddInvitationAddress.getText().toString());
        map.put("amap_lng",longitude);
        map.put("amap_lat",latitude);
        map.put("label",tvAddInvitationTag.getText().toString());
        map.put("max_num",etAddInvitationNum.getText().toString());
        map.put("album",des_albumcontent);
        PostFormBuilder builder = OkHttpUtils.post().url("https://api.service.example/phone.php?m=appointment&a=create");
        // Both callbacks close the wait dialog. Only code 1000 shows the server message, sends the
        // local broadcast "broadcast_invitation_created" and closes the screen; any other code, or
        // a response that parses to null, just re-enables publishing.
        builder.params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissDialog();
                tvTopRight.setClickable(true);

            }

            @Override
            public void onResponse(String response, int id) {
                dismissDialog();
                BaseEntity entity = new Gson().fromJson(response,BaseEntity.class);
                if (entity!=null&&(entity.code==1000)) {
                    JUtils.Toast(entity.msg);
                    Intent intent = new Intent();
                    intent.setAction("broadcast_invitation_created");
                    sendLocalBroadcast(intent);
                    finish();
                } else {
                    tvTopRight.setClickable(true);
                }
            }
        });

    }

    //初始化GridView
    private void initGridView(){

        // The empty string is the add-button cell; it has no delete badge and is never uploaded.
        albumcontent.add("");
        // Creating the adapter sets imagesNum to the list size, so imagesNum always counts the
        // placeholder too.
        imageAdapter=new AddInvitationActivity.ImageAdapter(AddInvitationActivity.this,albumcontent);
        rvAddInvitationPic.setAdapter(imageAdapter);

    }

    private void AddImageDialog() {
        // Offers the gallery selector (request 125) or the camera (request 2).
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("添加图片");
        builder.setCancelable(true);
        String[] str = {"本地相册选择","手机相机添加"};
        builder.setItems(str, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        dialog.dismiss();
                        Intent intent = new Intent(AddInvitationActivity.this, ImagesSelectorActivity.class);
                        // Allows 10 - imagesNum more images, which is 9 minus those already added;
                        // e.g. with 3 images imagesNum is 4, so 6 more are allowed. Images under
                        // 10000 are filtered out and the selector's own camera is hidden.
                        intent.putExtra ("selector_max_image_number", 9 - imagesNum+1);
                        intent.putExtra ("selector_min_image_size", 10000);
                        intent.putExtra ("selector_show_camera", false);
                        startActivityForResult (intent, 125);
                        break;
                    case 1:
                        dialog.dismiss();
                        // capture.jpg on external storage is deleted and recreated empty, and its
                        // Uri is passed as the camera's "output" extra, so each new photo
                        // overwrites the last one.
                        File outputImage = new File (Environment.getExternalStorageDirectory (),
                                "capture.jpg");
                        pathTakePhoto = outputImage.toString ();
                        try {
                            if (outputImage.exists ()) {
                                outputImage.delete ();
                            }
                            outputImage.createNewFile ();
                        } catch (Exception e) {
                            e.printStackTrace ();
                        }
                        imageUri = Uri.fromFile (outputImage);
                        Intent intentPhoto = new Intent ("android.media.action.IMAGE_CAPTURE");
                        intentPhoto.putExtra ("output", imageUri);
                        startActivityForResult (intentPhoto, 2);
                        break;
                }
            }
        });

        builder.create ().show ();
    }


    //显示图片
    private void showImage(String imagepath){
        // Empty paths are ignored. A path is appended to the end of imagePaths but inserted at the
        // front of albumcontent. Rebuilding the adapter updates imagesNum to the new list size,
        // placeholder included.
        if (!StringUtils.isEmpty(imagepath)) {
            if (StringUtils.isEmpty(imagePaths)){
                imagePaths = imagepath;
            }else {
                imagePaths = imagePaths+","+imagepath;
            }

            albumcontent.add(0,imagepath);
            imageAdapter=new AddInvitationActivity.ImageAdapter(AddInvitationActivity.this,albumcontent);
            rvAddInvitationPic.setAdapter(imageAdapter);
        }
    }

    private void crop(Uri uri) {
        // Asks the system crop activity for a 1:1 crop scaled to 230 by 230 JPEG. return-data
        // makes the bitmap come back in the "data" extra, which request 3 reads in
        // onActivityResult.
        Intent intent = new Intent("com.android.camera.action.CROP");
        //uri为媒体内容的地址
        intent.setDataAndType(uri, "image/*");
        //是否经过剪辑
        intent.putExtra("crop","true");
//        参数表示剪辑框的宽和高的比例 这里为1:1
        intent.putExtra("aspectX",1);
        intent.putExtra("aspectY",1);
        //保存图片 的宽和高
        intent.putExtra("outputX", 230);
        intent.putExtra("outputY", 230);
        intent.putExtra("outputFormat",
                Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data",true);
        startActivityForResult(intent, 3);
    }

    /**
     * Draws albumcontent as grid cells. It holds the same list instance, so removals here also
     * change albumcontent, and its constructor resets the outer imagesNum.
     */
    class ImageAdapter extends BaseImageAdapter<ImageAdapter.MyViewHolder> {
        private List<String> mlists;
        FinalBitmap fb = null;
        DisplayMetrics dm;

        public ImageAdapter(Context context, List<String> mDatas) {
            super(context, mDatas);
            mlists = mDatas;
            imagesNum = mlists.size();
            fb=FinalBitmap.create(context);//初始化
            dm = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        }


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.item_grid_create, parent,
                    false);
            // Square cells with side (screen width - 70dp) / 4; e.g. 1080 px at density 3 gives
            // (1080 - 210) / 4 = 217 px, with 5 px margins above and below.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((dm.widthPixels-dip2px(70))/4,(dm.widthPixels-dip2px(70))/4);
            lp.setMargins(0,5,0,5);
            view.setLayoutParams(lp);
            MyViewHolder viewHolder = new MyViewHolder(view);
            return viewHolder;
        }
        class MyViewHolder extends RecyclerView.ViewHolder {

            ImageView iv;
            ImageView ivDel;

            public MyViewHolder(View view) {
                super(view);
                iv= (ImageView) view.findViewById(R.id.iv_grid_create);
                ivDel= (ImageView) view.findViewById(R.id.iv_grid_create_del);
            }

        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder,final int position) {
            super.onBindViewHolder(holder, position);
            // An empty entry shows the add icon centred. A path starting with "/" is decoded from
            // disk with sampling to the view size, and anything else is loaded through
            // FinalBitmap.
            if (StringUtils.isEmpty(mlists.get(position))){
                holder.iv.setImageResource(R.drawable.btn_mapadd_nor);
                holder.iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }else {
                if(mlists.get(position).startsWith("/")){
                    Bitmap tempBItmap = BitmapUtils.getFitSampleBitmap(mlists.get(position), holder.iv.getWidth(),holder.iv.getHeight());
                    holder.iv.setImageBitmap(tempBItmap);
                    holder.iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }else {
                    fb.display(holder.iv, mlists.get(position));
                    holder.iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
            }
            // Only the last cell, the placeholder, hides the delete badge.
            if (position == mlists.size()-1){
                holder.ivDel.setVisibility(View.GONE);
            }else {
                holder.ivDel.setVisibility(View.VISIBLE);
            }
            holder.iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The last cell opens the add dialog unless imagesNum is 10, meaning 9 images
                    // plus the placeholder. Any other cell asks to confirm deletion.
                    if ((mlists.size()-1)==position){
                        if (imagesNum>=10){
                            JUtils.Toast("最多添加9张图片");
                        }else {
                            AddImageDialog();
                        }
                    }else {
                        showAlertDialog(false, "", "确定要删除此图片吗？", new String[]{"取消", "确定"}, new CustomAlertDialog.DialogButtonClickListener() {
                            @Override
                            public void positiveButtonClick() {

                            }

                            @Override
                            public void neutralButtonClick() {
                                if (StringUtils.isEmpty(imagePaths)){
                                    imagePaths = "";
                                }else {
                                    // 列表中新图片在前，路径串中新图片在后，按路径删除
                                    List<String> pathList = new ArrayList<>(Arrays.asList(imagePaths.split(",")));
                                    // Removes the first entry equal to this cell's path, so if the
                                    // same path was added twice only one copy leaves imagePaths.
                                    pathList.remove(mlists.get(position));
                                    imagePaths = TextUtils.join(",", pathList);

                                }
                                // Uses the position captured at bind time; the full refresh then
                                // rebinds every cell with fresh positions, and imagesNum is
                                // recounted after it.
                                mlists.remove(position);
                                ImageAdapter.this.notifyDataSetChanged();
                                imagesNum = mlists.size();
                            }

                            @Override
                            public void negativeButtonClick() {

                            }
                        });

                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return mlists.size();
        }


        /**
         * Rounds half up, e.g. 70dp at density 2.75 gives 192.5 + 0.5, truncated to 193 px.
         */
        int dip2px(float dpValue) {
            final float scale = context.getResources().getDisplayMetrics().density;
            return (int) (dpValue * scale + 0.5f);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The whole batch is rejected if it would exceed nine images, e.g. 4 existing (imagesNum
        // 5) plus 6 picked gives 11. Otherwise each result goes through showImage, which rebuilds
        // the adapter each time.
        if (resultCode == RESULT_OK && requestCode == 125) {
            mResults = data.getStringArrayListExtra (
                    "selector_results");
            assert mResults != null;
            if ((imagesNum+mResults.size())>10){
                JUtils.Toast("最多添加9张图片");
            }else {
                for (String result : mResults) {
                    showImage(result);
                }
            }
        }

        // A picked image Uri in data is sent on to crop.
        if (resultCode == RESULT_OK && requestCode == 1) {
            /**
             * 当选择的图片不为空的话，在获取到图片的途径
             */
            Uri uri = data.getData();
            crop(uri);
        }

        // The photo is read back from the same capture.jpg file that AddImageDialog passed to the
        // camera, then cropped.
        if (resultCode == RESULT_OK && requestCode == 2) {
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                tempFile = new File(Environment.getExternalStorageDirectory(),
                        "capture" + ".jpg");
                crop(Uri.fromFile(tempFile));
            } else {
                JUtils.Toast("未找到存储卡，无法存储照片！");
            }

        }
        // resultCode is not checked here; only the presence of data decides whether a cropped
        // bitmap is handled.
        if (requestCode == 3) {
            /**
             * 非空判断大家一定要验证，如果不验证的话，
             * 在剪裁之后如果发现不满意，要重新裁剪，丢弃
             * 当前功能时，会报NullException
             */
            if (data != null) {
                // The cropped bitmap is saved under a millisecond timestamp name, and the saved
                // path is added like any other local image; with imagesNum at 10 the limit check
                // lets it through.
                bitmapTmp = data.getExtras().getParcelable("data");
                mfilePath = JUtils.saveBitmap(bitmapTmp,System.currentTimeMillis() + ".jpg");
                if (imagesNum>10){
                    JUtils.Toast("最多添加9张图片");
                }else {
                    showImage(mfilePath);
                }

            }
        }
    }


    /**
     * Callback the tag adapter calls with the tapped label and its bind-time position.
     */
    public interface OnItemClickLitener
    {
        void onItemClick(View view, int position);

    }

    /**
     * Shows the tag names in the popup. Selection is kept in the outer vector by position, so data
     * and vector must have the same length for elementAt to succeed.
     */
    public class RecyclerGridViewAdapter extends RecyclerView.Adapter<RecyclerGridViewAdapter.ViewHolder> {
        private LayoutInflater inf;

        private List<PopTagEntity.DataBean> data;
        private OnItemClickLitener mOnItemClickLitener;

        public RecyclerGridViewAdapter(Context mContext,List<PopTagEntity.DataBean> data) {
            this.data = data;
            inf = LayoutInflater.from(mContext);
        }

        public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
        {
            this.mOnItemClickLitener = mOnItemClickLitener;
        }

        class ViewHolder  extends RecyclerView.ViewHolder{
            TextView textView;

            public ViewHolder(View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.tv_item_money);

            }
        }


        //点击后标签颜色改变
        public void changeState(int position) {
            // Deselecting lowers tagNum and removes every occurrence of "name " from tagStr.
            // Selecting is refused once the text box already holds three words, typed ones
            // included; otherwise it appends "name ". Both paths write tagStr into the text box,
            // which runs the popup's watcher and recounts customNum.
            if (vector.elementAt(position)){
                tagNum = tagNum - 1;
                vector.setElementAt(false, position);
                tagStr = tagStr.replace(data.get(position).getCname()+" ","");

                if (!StringUtils.isEmpty(tagStr)){
                    et_tag_content.setText(tagStr+"");
                }else {
                    et_tag_content.setText("");
                }




            }else {
                    if (customNum>=3){
                        JUtils.Toast("最多选择三个标签");
                    }else {
                        vector.setElementAt(true, position);
                        tagNum = tagNum + 1;
                        if (!StringUtils.isEmpty(tagStr)){
                            tagStr = tagStr+data.get(position).getCname()+" ";
                        }else {
                            tagStr = data.get(position).getCname()+" ";
                        }
                        et_tag_content.setText(tagStr+"");
                    }
            }
            // Every cell is rebound so the colours match vector.
            notifyDataSetChanged();
        }

        @Override
        public RecyclerGridViewAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, final int i) {
            // The row click reads the position when it happens and ignores NO_POSITION, so a tap
            // on a row being removed or not yet laid out does nothing.
            View v = inf.inflate(R.layout.save_recycler_item, viewGroup, false);
            final RecyclerGridViewAdapter.ViewHolder holder = new RecyclerGridViewAdapter.ViewHolder(v);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        changeState(pos);
                    }
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder viewHolder,final int i) {
            if (viewHolder != null) {
                // The selected flag chooses the highlighted or plain background and text colour
                // for each label.
                if (vector.elementAt(i)) {
                    viewHolder.textView.setBackgroundResource(R.drawable.subscribe_item_bg_act_info);
                    viewHolder.textView.setTextColor(getResources().getColor(R.color.color_aha_main));
                } else {
                    viewHolder.textView.setBackgroundResource(R.drawable.subscribe_item_bg_mine03);
                    viewHolder.textView.setTextColor(getResources().getColor(R.color.text_color));
                }
                viewHolder.textView.setText(data.get(i).getCname());
                // The label's own listener is set only when a callback is registered and passes
                // the position from bind time.
                if (mOnItemClickLitener != null) {
                    viewHolder.textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickLitener.onItemClick(viewHolder.textView,i);
                        }
                    });
                }
            }
        }

        @Override
        public int getItemCount() {
            // The count follows data, the taglist instance given to this adapter when the popup
            // opened.
            return data.size();
        }

    }
}
