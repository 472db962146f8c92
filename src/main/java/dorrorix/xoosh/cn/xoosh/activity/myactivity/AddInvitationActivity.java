/*
 * Screen for creating an invitation. The user picks a start date, writes a description, chooses
 * tags, sets a member count and attaches images, and the form is then posted to the appointment
 * create endpoint. Images are tracked in two places kept in step: albumcontent, the grid items
 * with an empty placeholder kept last as the add cell, and imagePaths, the comma-joined string
 * that is uploaded. Tag choices are shared between the popup's grid adapter and its text field
 * through vector, tagStr and customNum. Publishing validates the fields, turns each image into a
 * URL or a base64 data URI, and re-enables the button when the request does not succeed.
 */
package dorrorix.xoosh.cn.xoosh.activity.myactivity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zfdang.multiple_images_selector.ImagesSelectorActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.entity.BaseEntity;
import dorrorix.xoosh.cn.xoosh.entity.PopTagEntity;
import dorrorix.xoosh.cn.xoosh.mycustom.MyRecyclerView;
import dorrorix.xoosh.cn.xoosh.mycustom.UniversalPopWindow;
import dorrorix.xoosh.cn.xoosh.recyclerview.BaseImageAdapter;
import dorrorix.xoosh.cn.xoosh.timepicker.TimePickerView;
import dorrorix.xoosh.cn.xoosh.utils.Base64;
import dorrorix.xoosh.cn.xoosh.utils.BitmapUtils;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;
import dorrorix.xoosh.cn.xoosh.widget.CustomAlertDialog;

import okhttp3.Call;

public class AddInvitationActivity extends BaseActivity {
    /**
     * Comma-separated paths or URLs of the attached images, in the order they were added. It is
     * null until the first image arrives and is kept in step with albumcontent by showImage and by
     * the delete dialog.
     */
    String imagePaths;
    EditText etAddInvitationNum;
    EditText etAddInvitationOther;
    MyRecyclerView rvAddInvitationPic;
    TextView tvTopName;
    TextView tvTopRight;
    TextView tvAddInvitationTime;
    TextView tvAddInvitationAddress;
    TextView tvAddInvitationTag;


    private UniversalPopWindow universalPopWindowTag;


    private ImageAdapter imageAdapter; // 图片墙


    /**
     * Form parameters for the create request. Because this is a field, a second submit overwrites
     * the same keys.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Tags from the server, replaced when the tag request succeeds. showTag hands the current list
     * to a new grid adapter each time it opens.
     */
    private List<PopTagEntity.DataBean> taglist = new ArrayList<>();


    // 时间选择器
    private TimePickerView pvTime;


    /**
     * Number of albumcontent items including the empty add placeholder, so 1 means no images and
     * 10 means nine. ImageAdapter's constructor and the delete handler recount it from the list
     * size.
     */
    int imagesNum = 1;
    /**
     * File URI that the camera writes to. It is read back after cropping, so it must stay set
     * between the capture result and the crop result.
     */
    private Uri imageUri;

    private String lineId;
    private String latitude, longitude;
    /**
     * Moment the screen was created; the picker rejects any date before it.
     */
    private Date curDate;
    /**
     * tagNum counts grid selections. customNum is the number of whitespace-separated words in the
     * tag text field, and the three-tag limit checks customNum.
     */
    private int tagNum = 0, customNum = 0;

    /**
     * Grid items: image paths or URLs, with an empty string last as the add cell. New images are
     * inserted at index 0, so the placeholder stays last.
     */
    private List<String> albumcontent = new ArrayList<>();
    /**
     * Selected flag for each tag, indexed like taglist. It is filled with false when the tags load
     * and is read by both changeState and onBindViewHolder, so its size must match taglist.
     */
    private Vector<Boolean> vector = new Vector<Boolean>();
    /**
     * tagStr holds the chosen tag names, each followed by a space; two picks give "A B ".
     * des_albumcontent is the album value built at publish time.
     */
    private String tagStr = "", des_albumcontent = "";
    private EditText et_tag_content;
    private RecyclerGridViewAdapter tagAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_invitation);
        // Views must be injected after setContentView and before any of the fields below are used.
        ButterKnife.inject(this);
        NoticeManageUtils.setStatusBarColor(this, getResources().getColor(R.color.bg_login_text));
        tvTopName.setText("发起约伴");
        tvTopRight.setVisibility(View.VISIBLE);
        tvTopRight.setText("发布");
        // Sent as lineid with the invitation; it is null if the starting intent carries no such
        // extra.
        lineId = getIntent().getStringExtra("lineid");

        // The image grid has four columns, matching the quarter-width cells that ImageAdapter
        // sizes.
        rvAddInvitationPic.setLayoutManager(new GridLayoutManager(this, 4));
        initGridView();
        ininTag();

        // Location comes from saved preferences, not from a fresh fix, and empty values are posted
        // as they are.
        latitude = SPManager.getInstance().getSaveStringData("latitude", "");
        longitude = SPManager.getInstance().getSaveStringData("longitude", "");
        // curPCD holds space-separated place parts. With one of the four listed prefixes, the
        // first part is dropped and the second and third are joined, so "P Y Z" shows "YZ".
        // Otherwise every space is removed, so "X Y Z" shows "XYZ".
        String curPCD = SPManager.getInstance().getSaveStringData("curPCD", "");
        if (StringUtils.isEmpty(curPCD)) {
            tvAddInvitationAddress.setText("定位失败");
        } else if (curPCD.startsWith("北京") | curPCD.startsWith("上海") | curPCD.startsWith("天津") | curPCD.startsWith("重庆")) {
            tvAddInvitationAddress.setText(curPCD.split(" ")[1] + curPCD.split(" ")[2]);
        } else {
            tvAddInvitationAddress.setText(curPCD.replace(" ", ""));
        }


        curDate = new Date(System.currentTimeMillis());
        // Date-only picker that does not wrap around and can be dismissed.
        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        //时间选择后回调
        pvTime.setOnTimeSelectListener(date -> {
            // A rejected date leaves the previous text in place. That text may still be empty, and
            // an empty date then blocks publishing in isNull.
            if (date.before(curDate)) {
                JUtils.Toast("出发日期不能早于当前日期");
            } else {
                tvAddInvitationTime.setText(StringUtils.getCustomTime(date, "yyyy-MM-dd"));
            }
        });

    }


    //初始化照片墙
    private void initGridView() {
        // The empty string is the add-image cell; creating the adapter sets imagesNum to 1.
        albumcontent.add("");
        imageAdapter = new ImageAdapter(this, albumcontent);
        rvAddInvitationPic.setAdapter(imageAdapter);

    }


    private void ininTag() {
        // Loads the tag choices for cid 85 asynchronously. Failures are ignored, so taglist stays
        // empty and the tag popup shows no grid items.
        OkHttpUtils
                .post()
                .url("https://api.travel.example/phone.php?m=cate&a=getList")
                .addParams("cid", "85")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Only a response with code 1000 and a data list replaces taglist. vector
                        // then gets one false per tag, so every tag starts unselected.
                        PopTagEntity entity = new Gson().fromJson(response, PopTagEntity.class);
                        if (entity != null && entity.code == 1000 && entity.getData() != null) {
                            taglist = entity.getData();
                            for (int i = 0; i < taglist.size(); i++) {
                                vector.add(i, false);
                            }
                        }

                    }
                });
    }

    /**
     * Single click handler for the back icon, the publish button, the date row and the tag row,
     * told apart by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_icon_left_back:
                JUtils.closeInputMethod(this);
                finish();
                break;
            case R.id.tv_top_right:
                // isNull returns true only when every required field has text, so the image check
                // and the upload run only after it passes.
                if (isNull()) {
                    if (StringUtils.isEmpty(imagePaths)) {
                        JUtils.Toast("图片不能为空！");
                        return;
                    } else {
                        // Blocks repeated taps while encoding and uploading. It is re-enabled on a
                        // non-1000 response or a failed request.
                        tvTopRight.setClickable(false);
                        showWaitDialog();
                        // Rebuilt from scratch each time, so a retry after a failed request does
                        // not append to the previous album value.
                        des_albumcontent = "";
                        // Each non-empty entry of imagePaths becomes one item, and items are
                        // joined by "####". An entry starting with http is sent as it is. A local
                        // path is passed through getSmallBitmap and Bitmap2Bytes, then
                        // Base64-encoded after the prefix "data:image/jpeg;base64,". For a URL
                        // followed by a local path, the result is the URL, then "####", then the
                        // data URI.
                        for (int i = 0; i < imagePaths.split(",").length; i++) {
                            if (!StringUtils.isEmpty(imagePaths.split(",")[i])) {
                                if (imagePaths.split(",")[i].startsWith("http")) {
                                    if (StringUtils.isEmpty(des_albumcontent)) {
                                        des_albumcontent = imagePaths.split(",")[i];
                                    } else {
                                        des_albumcontent = des_albumcontent + "####" + imagePaths.split(",")[i];
                                    }
                                } else {
                                    if (StringUtils.isEmpty(des_albumcontent)) {
                                        des_albumcontent = "data:image/jpeg;base64," + Base64.encode(Bitmap2Bytes(getSmallBitmap(imagePaths.split(",")[i], JUtils.getScreenWidth() - 10, 230)));
                                    } else {
                                        des_albumcontent = des_albumcontent + "####data:image/jpeg;base64," + Base64.encode(Bitmap2Bytes(getSmallBitmap(imagePaths.split(",")[i], JUtils.getScreenWidth() - 10, 230)));
                                    }
                                }
                            }
                        }
                        // The encoding above runs synchronously in the click handler, so submit
                        // starts only once every image has been converted.
                        submit();
                    }

                }
                break;
            case R.id.ll_add_invitation_time:
                JUtils.closeInputMethod(this);
                pvTime.show();
                break;
            case R.id.ll_add_invitation_tag:
                showTag();
                break;
        }
    }

    /**
     * Checks the five required fields in order and toasts only the first empty one; returns true
     * when all of them have text. Images are checked separately by the caller.
     */
    private Boolean isNull() {
        if (StringUtils.isEmpty(tvAddInvitationTime.getText().toString())) {
            JUtils.Toast("出发日期不能为空！");
            return false;
        } else if (StringUtils.isEmpty(etAddInvitationOther.getText().toString())) {
            JUtils.Toast("约伴介绍不能为空！");
            return false;
        } else if (StringUtils.isEmpty(tvAddInvitationAddress.getText().toString())) {
            JUtils.Toast("详细地址不能为空！");
            return false;
        } else if (StringUtils.isEmpty(tvAddInvitationTag.getText().toString())) {
            JUtils.Toast("标签不能为空！");
            return false;
        } else if (StringUtils.isEmpty(etAddInvitationNum.getText().toString())) {
            JUtils.Toast("邀约人数不能为空！");
            return false;
        } else {
            return true;
        }

    }

    /**
     * Posts the form. On code 1000 it toasts the server message, sends the local broadcast
     * "broadcast_invitation_created" and closes the screen. Any other code, or a failed request,
     * hides the wait dialog and makes the publish button clickable again, with no message.
     */
    private void submit() {
        map.put("token", SPManager.getInstance().getSaveStringData("token", ""));
        map.put("lineid", lineId);
        map.put("starttime", tvAddInvitationTime.getText().toString());
        map.put("description", etAddInvitationOther.getText().toString());
        map.put("address", tvAddInvitationAddress.getText().toString());
        map.put("amap_lng", longitude);
        map.put("amap_lat", latitude);
        map.put("label", tvAddInvitationTag.getText().toString());
        map.put("max_num", etAddInvitationNum.getText().toString());
        // Empty when imagePaths held only blank entries; the caller blocks the case where
        // imagePaths is entirely empty.
        map.put("album", des_albumcontent);


        PostFormBuilder builder = OkHttpUtils.post();
        builder.url("https://api.travel.example/phone.php?m=appointment&a=create")
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissDialog();
                        tvTopRight.setClickable(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseEntity baseEntity = new Gson().fromJson(response, BaseEntity.class);
                        if (baseEntity.code == 1000) {
                            dismissDialog();
                            JUtils.Toast(baseEntity.msg);
                            Intent mIntent = new Intent();
                            mIntent.setAction("broadcast_invitation_created");
                            sendLocalBroadcast(mIntent);
                            finish();
                        } else {
                            tvTopRight.setClickable(true);
                            dismissDialog();
                        }

                    }
                });
    }

    /**
     * Builds a new half-screen bottom popup on each call, holding a free-text tag field and a
     * three-column grid of server tags. Both edit the same tagStr and customNum, and the confirm
     * button writes the result into tvAddInvitationTag.
     */
    private void showTag() {
        View view = LayoutInflater.from(this).inflate(R.layout.item_pop_add_tag, null);
        universalPopWindowTag = new UniversalPopWindow.PopupWindowBuilder(this)
                .size(JUtils.getScreenWidth(), JUtils.getScreenHeight() / 2)
                .setView(view)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.5f)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)//控制键盘抬起
                .setOnDissmissListener(() -> {
                            JUtils.closeInputMethod(et_tag_content);
                        }
                )
                .create()
                .showAtLocation(view, Gravity.BOTTOM, 0, 0);
        et_tag_content = view.findViewById(R.id.et_tag_content);
        RecyclerView mrecyclerView = view.findViewById(R.id.rv_pop_tag);
        TextView tv_tag_confirm = view.findViewById(R.id.tv_tag_confirm);

        // Restores the previous choice when the popup is opened again.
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
                // Counts whitespace-separated words, so "A B " gives 2, and tagStr takes the text
                // plus one trailing space. Clearing the field sets customNum to zero but leaves
                // tagStr unchanged.
                if (!StringUtils.isEmpty(s.toString())) {
                    customNum = s.toString().split("\\s+").length;
                    tagStr = s.toString() + " ";
                } else {
                    customNum = 0;
                }
            }
        });
        mrecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // A new adapter over the current taglist. The selection flags live in vector, so earlier
        // picks still show as selected.
        tagAdapter = new RecyclerGridViewAdapter(this, taglist);
        mrecyclerView.setAdapter(tagAdapter);

        // Tapping a tag toggles it. changeState also updates the text field, which in turn updates
        // customNum.
        tagAdapter.setOnItemClickLitener((itemView, position) -> {
            tagAdapter.changeState(position);
        });


        tv_tag_confirm.setOnClickListener(v -> {
            // With an empty field, tagStr without its trailing space is used, or blank if tagStr
            // is empty. Otherwise the field text is used as typed, but only when it has at most
            // three words.
            if (StringUtils.isEmpty(et_tag_content.getText().toString())) {
                universalPopWindowTag.dissmiss();
                if (!StringUtils.isEmpty(tagStr)) {
                    tvAddInvitationTag.setText(tagStr.substring(0, tagStr.length() - 1));
                } else {
                    tvAddInvitationTag.setText("");
                }

            } else {
                if (customNum > 3) {
                    JUtils.Toast("最多选择三个标签");
                } else {
                    universalPopWindowTag.dissmiss();
                    tvAddInvitationTag.setText(et_tag_content.getText().toString() + "");
                }

            }


        });
    }


    //从相册或相机添加图片
    private void AddImageDialog() {
        // Offers the gallery (request 125) or the camera (request 2); both results come back in
        // onActivityResult.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("添加图片");
        builder.setCancelable(true);
        builder.setItems(new String[]{"本地相册选择", "手机相机添加"}, (dialogInterface, i) -> {
            switch (i) {
                case 0:
                    dialogInterface.dismiss();
                    //启动ImagesSelectorActivity
                    Intent intent = new Intent(this, ImagesSelectorActivity.class);
                    // Remaining slots are 10 - imagesNum, because imagesNum counts the
                    // placeholder. With three images, imagesNum is 4 and six more may be chosen.
                    intent.putExtra("selector_max_image_number", 9 - imagesNum + 1);
                    intent.putExtra("selector_min_image_size", 10000);
                    intent.putExtra("selector_show_camera", false);
                    startActivityForResult(intent, 125);
                    break;
                case 1:
                    dialogInterface.dismiss();
                    //启动相机
                    File outputImage = new File(Environment.getExternalStorageDirectory(), "capture.jpg");
                    try {
                        if (outputImage.exists()) {
                            outputImage.delete();
                        }
                        outputImage.createNewFile();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //指定调用相机拍照后照片的储存路径
                    imageUri = Uri.fromFile(outputImage);
                    Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent1.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    startActivityForResult(intent1, 2);
                    break;
            }
        });
        builder.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //是否选择，没选择就不会继续
        if (resultCode == RESULT_OK && requestCode == 125) {
            ArrayList<String> select = data.getStringArrayListExtra("selector_results");
            // Example: with imagesNum at 4, seven picks give 11, so all seven are rejected with a
            // toast.
            if (imagesNum + select.size() > 10) {
                JUtils.Toast("最多添加9张图片");
                return;
            } else {
                for (String imagePath : select) {
                    showImage(imagePath);
                }
            }
        }
        // 调用相机拍照
        if (resultCode == RESULT_OK && requestCode == 2) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File tempFile = new File(Environment.getExternalStorageDirectory(), "capture.jpg");
                Uri output = Uri.fromFile(tempFile);
                crop(output);
            } else {
                JUtils.Toast("未找到存储卡，无法存储照片！");
            }
        }
        // 裁剪成功
        if (requestCode == 3 && data != null) {
            try {
                Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(imageUri));
                String fileName = JUtils.saveBitmap(bitmap, System.currentTimeMillis() + ".jpg");

                if (imagesNum > 10) {
                    JUtils.Toast("最多添加9张图片");
                } else {
                    showImage(fileName);
                }

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 自定义图片墙适配器
     *
     */
    class ImageAdapter extends BaseImageAdapter<ImageAdapter.MyViewHolder> {

        /**
         * Holds the activity's albumcontent list by reference, so a removal here changes the same
         * list that showImage adds to.
         */
        List<String> mlists;

        /**
         * Sets the outer imagesNum from the list size each time an adapter is built; this is how
         * showImage keeps the count current.
         */
        public ImageAdapter(Context context, List<String> mlists) {
            super(context);
            this.mlists = mlists;
            imagesNum = mlists.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            ImageView iv;
            ImageView ivDel;

            public MyViewHolder(View view) {
                super(view);
                iv = view.findViewById(R.id.iv_grid_create);
                ivDel = view.findViewById(R.id.iv_grid_create_del);


            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MyViewHolder holder = new MyViewHolder(mInflater.inflate(R.layout.item_grid_create, parent, false));
            // Square cells a quarter of the screen width after subtracting JUtils.dip2px(70), with
            // 5 px margins at top and bottom.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((JUtils.getScreenWidth() - JUtils.dip2px(70)) / 4, ((JUtils.getScreenWidth() - JUtils.dip2px(70)) / 4));
            layoutParams.setMargins(0, 5, 0, 5);
            holder.itemView.setLayoutParams(layoutParams);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            super.onBindViewHolder(holder, position);
            // An empty entry is the add cell. Entries starting with "/" are local files decoded
            // with BitmapUtils.getFitSampleBitmap; all others are loaded by Glide.
            if (StringUtils.isEmpty(mlists.get(position))) {
                holder.iv.setImageResource(R.drawable.btn_mapadd_nor);
                holder.iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            } else {
                if (mlists.get(position).startsWith("/")) {
                    Bitmap mbitmap = BitmapUtils.getFitSampleBitmap(mlists.get(position), JUtils.dip2px(90), JUtils.dip2px(70));
                    holder.iv.setImageBitmap(mbitmap);
                    holder.iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                } else {
                    Glide.with(context).load(mlists.get(position)).into(holder.iv);
                    holder.iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
            }

            // The last item is the add cell, so it is the only one with no delete icon.
            if (position == mlists.size() - 1) {
                holder.ivDel.setVisibility(View.GONE);
            } else {
                holder.ivDel.setVisibility(View.VISIBLE);
            }
            //添加图片
            holder.iv.setOnClickListener(view -> {
                // Clicking the last cell adds images while imagesNum is below 10; clicking any
                // other cell asks whether to delete that image.
                if (mlists.size() - 1 == position) {
                    if (imagesNum >= 10) {
                        JUtils.Toast("最多添加9张图片");
                    } else {
                        AddImageDialog();
                    }
                } else {
                    //删除图片
                    showAlertDialog(false, "", "确定要删除此图片吗？", new String[]{"取消", "确定"}, new CustomAlertDialog.DialogButtonClickListener() {
                                @Override
                                public void neutralButtonClick() {
                                    // Only neutralButtonClick acts. It removes the path from
                                    // imagePaths by value and from mlists by position, then
                                    // recounts imagesNum.
                                    if (StringUtils.isEmpty(imagePaths)) {
                                        imagePaths = "";
                                    } else {
                                        // Arrays.asList returns a fixed-size list, so it is copied
                                        // into an ArrayList before remove, which drops only the
                                        // first matching path.
                                        List<String> pathList = new ArrayList<>(Arrays.asList(imagePaths.split(",")));
                                        pathList.remove(mlists.get(position));
                                        imagePaths = TextUtils.join(",", pathList);
                                    }
                                    mlists.remove(position);
                                    notifyDataSetChanged();
                                    imagesNum = mlists.size();
                                }

                                @Override
                                public void negativeButtonClick() {

                                }

                                @Override
                                public void positiveButtonClick() {

                                }
                            }
                    );
                }
            });
        }

        @Override
        public int getItemCount() {
            return mlists.size();
        }
    }

    /**
     * Appends a non-empty path to imagePaths, puts it first in albumcontent and replaces the grid
     * adapter, whose constructor updates imagesNum. An empty name changes nothing.
     */
    private void showImage(String fileName) {
        if (!StringUtils.isEmpty(fileName)) {
            if (StringUtils.isEmpty(imagePaths)) {
                imagePaths = fileName;
            } else {
                imagePaths = imagePaths + "," + fileName;
            }
        }
        if (!StringUtils.isEmpty(fileName)) {
            albumcontent.add(0, fileName);
            imageAdapter = new ImageAdapter(this, albumcontent);
            rvAddInvitationPic.setAdapter(imageAdapter);
        }

    }

    /**
     * Sends the photo to the system crop action under request 3, with 1, 1, 230, 230 passed to
     * BitmapUtils.putIntentValue.
     */
    private void crop(Uri output) {
        // 裁剪图片意图
        Intent intent = new Intent("com.android.camera.action.CROP");
        BitmapUtils.putIntentValue(output, intent, 1, 1, 230, 230);
        // 开启一个带有返回值的Activity，请求码为3
        startActivityForResult(intent, 3);
    }

    /**
     * Callback that RecyclerGridViewAdapter uses for taps on a tag's text, carrying the position
     * bound to that cell.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    /**
     * Grid of server tags shown in the popup. Selection state is kept in the activity's vector
     * rather than in the adapter.
     */
    public class RecyclerGridViewAdapter extends RecyclerView.Adapter<RecyclerGridViewAdapter.ViewHolder> {
        private List<PopTagEntity.DataBean> data;
        private LayoutInflater inf;
        private OnItemClickLitener mOnItemClickLitener;


        public RecyclerGridViewAdapter(Context context, List<PopTagEntity.DataBean> datas) {
            data = datas;
            inf = LayoutInflater.from(context);
        }

        public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
            this.mOnItemClickLitener = mOnItemClickLitener;
        }

        /**
         * 自定义recyclerView的点击事件  设置每个recyclerView对应的vector是否选中的
         *
         * @param position
         */
        public void changeState(int position) {
            // Deselecting removes "name " from tagStr and puts the rest back into the text field.
            // Selecting is refused once customNum reaches 3; otherwise it appends "name ".
            // Example: with tagStr "A B ", deselecting B makes it "A " before it is written to the
            // field. Writing the text fires afterTextChanged, which recomputes customNum.
            if (vector.elementAt(position)) {
                tagNum--;
                vector.setElementAt(false, position);
                tagStr = tagStr.replace(data.get(position).getCname() + " ", "");
                if (!StringUtils.isEmpty(tagStr)) {
                    et_tag_content.setText(tagStr);
                } else {
                    et_tag_content.setText("");
                }

            } else {
                if (customNum >= 3) {
                    JUtils.Toast("最多选择三个标签");
                } else {
                    vector.setElementAt(true, position);
                    tagNum++;
                    if (!StringUtils.isEmpty(tagStr)) {
                        tagStr = tagStr + data.get(position).getCname() + " ";
                    } else {
                        tagStr = data.get(position).getCname() + " ";
                    }
                    et_tag_content.setText(tagStr);
                }
            }
            // Redraws every cell so the changed background and text colour show.
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            View view = inf.inflate(R.layout.save_recycler_item, parent, false);
            final ViewHolder holder = new ViewHolder(view);
            // 点击整个条目时与点击标签文字相同，切换该标签的选中状态
            view.setOnClickListener(v -> {
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    changeState(pos);
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            if (holder == null)
                return;
            // Selected tags get the highlighted background and main colour; the others get the
            // plain style.
            if (vector.elementAt(position)) {
                holder.textView.setBackgroundResource(R.drawable.subscribe_item_bg_act_info);
                holder.textView.setTextColor(getResources().getColor(R.color.aha_main_color));
            } else {
                holder.textView.setBackgroundResource(R.drawable.subscribe_item_bg_mine03);
                holder.textView.setTextColor(getResources().getColor(R.color.text_color));
            }
            holder.textView.setText(data.get(position).getCname());  // 设置每个recyclerView的显示内容
            // 点击事件  自定义的监听
            if (mOnItemClickLitener != null) {
                // The listener captures the position bound here.
                holder.textView.setOnClickListener(v -> {
                    mOnItemClickLitener.onItemClick(holder.textView, position);
                });
            }
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            TextView textView;

            public ViewHolder(View view) {
                super(view);
                textView = view.findViewById(R.id.tv_item_money);
            }
        }
    }
}
