/*
 * Screen for adding a leader comment to an order. onCreate reads the order id and starts initData,
 * which fetches the activity details and a list of labels the user can toggle in a grid. A rating
 * bar sets a score, and an image strip lets the user add photos from the album or camera, with
 * crop. All of these feed submit, which uploads the chosen labels, score, text and pictures. The
 * image list, the image count and the upload file map are shared between the activity and
 * ImageAdapter, which rebuilds them each time the adapter is recreated.
 */
package dorrorix.xoosh.cn.xoosh.activity.myactivity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.entity.BaseEntity;
import dorrorix.xoosh.cn.xoosh.entity.CommentEntity;
import dorrorix.xoosh.cn.xoosh.mycustom.MyGrideview;
import dorrorix.xoosh.cn.xoosh.mycustom.MyRatingBar;
import dorrorix.xoosh.cn.xoosh.mycustom.MyRecyclerView;
import dorrorix.xoosh.cn.xoosh.recyclerview.BaseImageAdapter;
import dorrorix.xoosh.cn.xoosh.utils.BitmapUtils;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;
import dorrorix.xoosh.cn.xoosh.widget.CustomAlertDialog;

import okhttp3.Call;

//领队点评
public class LeaderCommentActivity extends BaseActivity {

    /**
     * Package-private so the injector can assign them; they stay null until ButterKnife.inject
     * runs in onCreate.
     */
    TextView tvTopName;
    TextView tvTopRight;
    TextView tvCommentTitle;
    TextView tvCommentDate1;
    TextView tvCommentTime1;
    TextView tvCommentDays;
    TextView tvCommentDate2;
    TextView tvCommentTime2;
    MyRatingBar rbCommentRatingbar;
    MyGrideview gvComments;
    EditText etActivityCommentContent;

    MyRecyclerView rvActivityCommentPic;

    private String orderId;
    /**
     * Activity id from the detail response, sent as captionId; it stays null if initData has not
     * succeeded.
     */
    private String aboutId;
    /**
     * Comma-terminated list of selected label ids, e.g. "5,7,"; empty or null means no label is
     * picked and submit is refused.
     */
    private String commentId;
    private CommentEntity.DataBean.LabelBean commentModel;
    private ComentAdapter mCommentAdapter;
    /**
     * Sent as-is when the rating bar is never touched.
     */
    private String score = "1";

    /**
     * Comma-joined paths of added images, appended in the order they arrive.
     */
    String imagePaths;
    /**
     * Size of the image list including the trailing add placeholder, so 7 means six real pictures.
     */
    int imagesNum;
    private ImageAdapter imageAdapter;
    /**
     * Holds image paths with the empty-string add button always last.
     */
    private List<String> albumcontent = new ArrayList<>();

    private static final int ACTION_PICK = 0;// 从相册中选择
    private static final int ACTION_IMAGE_CAPTURE = 1;// 从相机获取
    private static final int INTENT_REQUEST_CROPIMAGE = 3;// 截图
    /**
     * Camera output file, later reread after cropping.
     */
    private Uri imageUri;//获取图片的路径
    /**
     * Files to upload, keyed by local path, so adding the same path twice uploads it once.
     */
    private Map<String, File> picFiles = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_comment);
        // Must follow setContentView, otherwise the view lookups find nothing.
        ButterKnife.inject(this);
        NoticeManageUtils.setStatusBarColor(this, getResources().getColor(R.color.bg_login_text));

        tvTopName.setText("添加点评");
        tvTopRight.setVisibility(View.VISIBLE);
        tvTopRight.setText("确定");

        // Read before initData, which posts it.
        orderId = getIntent().getStringExtra("orderid");
        initData();
        // Tapping a label flips its highlight and toggles its id in commentId. Starting empty,
        // tapping id 5 gives "5,", then tapping 7 gives "5,7,", and tapping 5 again removes "5,"
        // to leave "7,".
        gvComments.setOnItemClickListener((parent, view, position, id) -> {
            commentModel = ((ComentAdapter) parent.getAdapter()).getItem(position);
            mCommentAdapter.changeState(position);

            if (!StringUtils.isEmpty(commentId)) {
                if (commentId.contains(commentModel.getCid() + "")) {
                    commentId = commentId.replace(commentModel.getCid() + ",", "");
                } else {
                    commentId = commentId + commentModel.getCid() + ",";
                }
            } else {
                commentId = commentModel.getCid() + ",";
            }
        });

        // Overwrites the default score with the string form of the new rating.
        rbCommentRatingbar.setOnRatingChangeListener(rating -> score = rating + "");

        // Four columns, matching the quarter-width tiles ImageAdapter creates.
        rvActivityCommentPic.setLayoutManager(new GridLayoutManager(this, 4));
        // Seeds the placeholder so the strip first shows only the add button.
        initGridView();

    }

    /**
     * Fetches the activity details and labels for the order. On success it fills the header texts
     * and installs a fresh ComentAdapter; on any other code or an error nothing changes, so the
     * label grid stays empty.
     */
    private void initData() {
        OkHttpUtils.post()
                .url("https://api.travelapp.example/phone.php?m=myorder&a=activityComment")
                .addParams("orderId", orderId)
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                CommentEntity entity = new Gson().fromJson(response, CommentEntity.class);
                if (entity != null && entity.code == 1000) {
                    // Kept for submit; the header fields below are only display.
                    aboutId = entity.getData().getActInfo().getId();
                    //路线（活动名称）
                    tvCommentTitle.setText(entity.getData().getActInfo().getCaption());
                    tvCommentDate1.setText(entity.getData().getActInfo().getStarttime());
                    tvCommentDate2.setText(entity.getData().getActInfo().getEndtime());
                    tvCommentDays.setText("共" + entity.getData().getActInfo().getTotalday() + "天");
                    //动态设置点评等级
                    mCommentAdapter = new ComentAdapter(LeaderCommentActivity.this, entity.getData().getLabel());
                    gvComments.setAdapter(mCommentAdapter);
                    mCommentAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Adds the empty entry that onBindViewHolder renders as the add button.
     */
    private void initGridView() {
        albumcontent.add("");

        imageAdapter = new ImageAdapter(this, albumcontent);
        rvActivityCommentPic.setAdapter(imageAdapter);
    }

    /**
     * Other view ids match no case and do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_top_right:
                // At least one label must be selected before the text is checked, and both must be
                // present to submit.
                if (!StringUtils.isEmpty(commentId)) {
                    if (StringUtils.isEmpty(etActivityCommentContent.getText().toString())) {
                        JUtils.Toast("评论内容不能为空！");
                    } else {
                        submit();
                    }
                } else {
                    JUtils.Toast("请至少评论一条！");
                }
                break;
            case R.id.iv_icon_left_back:
                finish();
                break;
        }
    }

    /**
     * Posts the comment with the current files, score, label list and text. The wait dialog is
     * dismissed on both error and response; the server message is always shown, but the screen
     * only closes on code 1000.
     */
    private void submit() {
        showWaitDialog();
        PostFormBuilder builder = OkHttpUtils.post()
                .url("https://api.travelapp.example/phone.php?m=comment&a=create");
        // Uploads whatever picFiles holds at this moment, which is filled as image tiles are
        // bound.
        builder.files("pic", picFiles);
        builder.addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("sortId", "1")
                .addParams("captionId", aboutId)
                .addParams("orderId", orderId)
                .addParams("score", score)
                .addParams("markId", commentId)
                .addParams("content", etActivityCommentContent.getText().toString())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                dismissDialog();
                BaseEntity entity = new Gson().fromJson(response, BaseEntity.class);
                JUtils.Toast(entity.msg);
                if (entity.code == 1000) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Album picker result. The count check includes the placeholder: with imagesNum 3 (two
        // pictures), up to four more pass (3 + 4 = 7), while five are all rejected.
        if (resultCode == RESULT_OK && requestCode == 125) {
            ArrayList<String> results = data
                    .getStringArrayListExtra("selector_results");
            if (imagesNum + results.size() > 7) {
                JUtils.Toast("最多添加6张图片");
                return;
            }
            for (String path : results) {
                showImage(path);
            }
        }
        // Camera result: the photo was written to the fixed external file, which is then sent to
        // crop.
        if (resultCode == RESULT_OK && requestCode == 2) {//表示执行相机
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                /**
                 * 裁剪图片,裁剪后的图片自动保存在imageUri
                 */
                crop(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "travelapp.jpg")));
            } else {
                JUtils.Toast("未找到存储卡，无法存储照片！");
            }

        }
        // Crop result: rereads imageUri, saves it under a timestamp name and adds it if there is
        // room.
        if (requestCode == INTENT_REQUEST_CROPIMAGE && data != null) {
            try {
                String fileName = System.currentTimeMillis() + ".jpg";
                Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(imageUri));
                String filePath = JUtils.saveBitmap(bitmap, fileName);
                if (imagesNum > 7) {
                    JUtils.Toast("最多添加6张图片");
                } else {
                    showImage(filePath);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Ignores empty paths. New paths go to the front, so the add placeholder stays last; the
     * adapter is then recreated, which resets imagesNum and clears picFiles.
     */
    private void showImage(String path) {
        if (!StringUtils.isEmpty(path)) {
            if (StringUtils.isEmpty(imagePaths)) {
                imagePaths = path;
            } else {
                imagePaths += "," + path;
            }
            albumcontent.add(0, path);
            imageAdapter = new ImageAdapter(this, albumcontent);
            rvActivityCommentPic.setAdapter(imageAdapter);
        }
    }

    /**
     * 图片裁剪
     *
     * @param uri
     */
    private void crop(Uri uri) {
        // 裁剪图片意图
        Intent intent = new Intent("com.android.camera.action.CROP");
        // Requests a 1:1 crop at 230 by 230 output through the BitmapUtils helper.
        BitmapUtils.putIntentValue(uri, intent, 1, 1, 230, 230);
        // 开启一个带有返回值的Activity，请求码为INTENT_REQUEST_CROPIMAGE
        startActivityForResult(intent, INTENT_REQUEST_CROPIMAGE);
    }

    /**
     * Offers album or camera. The item order in the array matches ACTION_PICK (0) and
     * ACTION_IMAGE_CAPTURE (1), which the switch compares against which.
     */
    private void AddImageDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("添加图片");
        builder.setCancelable(true);
        String[] string = new String[]{"本地相册选择", "手机相机添加"};
        builder.setItems(string, (dialog, which) -> {
            switch (which) {
                case ACTION_PICK:
                    dialog.dismiss();
                    /**
                     * 以下是选择多张图片
                     */
                    Intent it = new Intent(LeaderCommentActivity.this, ImagesSelectorActivity.class);
                    // max number of images to be selected
                    it.putExtra("selector_max_image_number", 6 - imagesNum + 1);
                    // min size of image which will be shown; to filter tiny images (mainly icons)
                    it.putExtra("selector_min_image_size", 10000);
                    // show camera or not
                    it.putExtra("selector_show_camera", false);
                    // The picker limit is 6 - imagesNum + 1; with imagesNum 1 (only the
                    // placeholder) up to six may be picked, and with 4 up to three.
                    startActivityForResult(it, 125);

                    break;
                case ACTION_IMAGE_CAPTURE:
                    dialog.dismiss();
                    /**
                     * 以下是利用手机照相机拍照获取Bitmap过程
                     */
                    File file = new File(Environment.getExternalStorageDirectory(), "travelapp.jpg");

                    // Deleting first gives the camera an empty file at the same path each time.
                    try {
                        if (file.exists()) {
                            file.delete();
                        }
                        file.createNewFile();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Stored so the crop result can read the same file.
                    imageUri = Uri.fromFile(file);
                    // 启动intent开启意图开启拍照程序
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, imageUri);
                    startActivityForResult(intent, 2);
                    break;

            }
        });
        Dialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 等级
     */
    class ComentAdapter extends BaseAdapter {
        private List<CommentEntity.DataBean.LabelBean> mlist;
        private Context context;
        /**
         * One flag per label, index-aligned with mlist, all false at first.
         */
        private Vector<Boolean> vector = new Vector<Boolean>(); // 定义一个向量作为选中与不选中项的容器

        public ComentAdapter(Context context, List<CommentEntity.DataBean.LabelBean> list) {
            this.context = context;
            this.mlist = list;
            // 默认都为未选中
            for (int i = 0; i < mlist.size(); i++) {
                vector.add(false);
            }
        }

        @Override
        public int getCount() {
            return mlist.size();
        }

        @Override
        public CommentEntity.DataBean.LabelBean getItem(int position) {
            return mlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Each call inflates a new row and paints it from the matching flag in vector.
            ViewHolder holder = new ViewHolder();
            CommentEntity.DataBean.LabelBean model = getItem(position);
            View view = LayoutInflater.from(context).inflate(R.layout.item_route_info_coment, null);
            holder.ll_item_comment = (LinearLayout) view.findViewById(R.id.ll_item_comment);
            holder.tv_item_comment = (TextView) view.findViewById(R.id.tv_item_comment);
            holder.tv_item_comment.setText(model.getCname());
            if (vector.get(position)) {
                holder.ll_item_comment.setBackgroundResource(R.drawable.subscribe_item_bg_comment_checked); // 设置选中效果
                holder.tv_item_comment.setTextColor(getResources().getColor(R.color.aha_main_color));
            } else {
                holder.ll_item_comment.setBackgroundResource(R.drawable.subscribe_item_bg_comnet_uncheck);
                holder.tv_item_comment.setTextColor(getResources().getColor(R.color.text_color));
            }
            return view;
        }

        class ViewHolder {
            private LinearLayout ll_item_comment;
            private TextView tv_item_comment;
        }

        // 定义一个改变选择状态的方法
        public void changeState(int position) {
            // Flips one flag and redraws, so the highlight and the id string toggled in onCreate
            // stay in step.
            if (vector.get(position)) {
                vector.setElementAt(false, position); // 重新设置已被选项
            } else {
                vector.setElementAt(true, position);// 设置已选中项
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Shows the image list as square tiles, with the last entry acting as the add button. It
     * shares imagesNum, picFiles and imagePaths with the activity.
     */
    class ImageAdapter extends BaseImageAdapter<ImageAdapter.MyViewHolder> {
        List<String> mlists;

        public ImageAdapter(Context context, List<String> paths) {
            super(context);
            mlists = paths;
            // Counts the placeholder too, which is why the limits compare against 7.
            imagesNum = paths.size();
            // Emptied here and refilled during binding, so picFiles holds only local paths that
            // have been bound since this adapter was created.
            picFiles.clear();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.item_grid_create, parent, false);
            // Square side is a quarter of the screen width after subtracting dip2px(70). For
            // example, a 1080 width with a 210 result gives 870 / 4 = 217 by integer division.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    (JUtils.getScreenWidth() - JUtils.dip2px(70)) / 4,
                    (JUtils.getScreenWidth() - JUtils.dip2px(70)) / 4
            );
            layoutParams.setMargins(0, 5, 0, 5);
            view.setLayoutParams(layoutParams);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            super.onBindViewHolder(holder, position);
            // An empty entry draws the add icon, a path starting with "/" is decoded from local
            // storage, and anything else is loaded through Glide.
            if (StringUtils.isEmpty(mlists.get(position))) {
                holder.iv.setImageResource(R.drawable.btn_mapadd_nor);
                holder.iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            } else if (mlists.get(position).startsWith("/")) {
                // Decodes a sampled bitmap fitted to the requested size rather than the full
                // image.
                Bitmap bitmap = BitmapUtils.getFitSampleBitmap(
                        mlists.get(position),
                        JUtils.dip2px(90),
                        JUtils.dip2px(70)
                );
                holder.iv.setImageBitmap(bitmap);
                holder.iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Only local files are registered for upload; entries loaded by Glide are never
                // added.
                picFiles.put(mlists.get(position), new File(mlists.get(position)));
            } else {
                Glide.with(context).load(mlists.get(position)).into(holder.iv);
                holder.iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            // Hides the delete icon on the placeholder only.
            if (position == mlists.size() - 1) {
                holder.ivDel.setVisibility(View.GONE);
            } else {
                holder.ivDel.setVisibility(View.VISIBLE);
            }

            // The last tile opens the add dialog unless six pictures are already present. Any
            // other tile asks for confirmation and removes its entry on the neutral button.
            holder.iv.setOnClickListener(v -> {
                if (mlists.size() - 1 == position) {
                    if (imagesNum >= 7) {
                        JUtils.Toast("最多添加6张图片");
                    } else {
                        AddImageDialog();
                    }
                } else {
                    showAlertDialog(false, "", "确定要删除此图片吗？", new String[]{"取消", "确定"},
                            new CustomAlertDialog.DialogButtonClickListener() {
                                @Override
                                public void positiveButtonClick() {
                                }

                                @Override
                                public void neutralButtonClick() {
                                    if (StringUtils.isEmpty(imagePaths)) {
                                        imagePaths = "";
                                    } else {
                                        imagePaths = imagePaths.replace(imagePaths.split(",")[position], "");
                                    }
                                    mlists.remove(position);
                                    notifyDataSetChanged();
                                    // Recounted after removal so the add limit frees a slot.
                                    imagesNum = mlists.size();
                                }

                                @Override
                                public void negativeButtonClick() {

                                }
                            });
                }
            });
        }

        @Override
        public int getItemCount() {
            return mlists.size();
        }

        /**
         * Holds the picture view and the delete icon from the tile layout.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView iv, ivDel;

            public MyViewHolder(View view) {
                super(view);
                iv = (ImageView) view.findViewById(R.id.iv_grid_create);
                ivDel = (ImageView) view.findViewById(R.id.iv_grid_create_del);
            }
        }
    }


}
