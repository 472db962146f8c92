/*
 * Screen for writing a comment on a route. It can tag the comment with server-supplied mark items
 * and attach up to six pictures from the gallery or the camera. onCreate binds views, shows a wait
 * dialog and loads the mark items; the grid click toggles an item's highlight and its cid in
 * commentdata. Picked pictures flow through onActivityResult into showImage, which appends them to
 * imagePaths and to the front of albumcontent, then rebuilds the picture adapter. On send,
 * onViewClicked turns imagePaths into the album string and submitComment posts everything. The
 * screen closes only when the server answers with code 1000.
 */
package dorrorix.xoosh.cn.xoosh.activity.myroute;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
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
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.entity.MarkListEntity;
import dorrorix.xoosh.cn.xoosh.entity.RouteCommentEntity;
import dorrorix.xoosh.cn.xoosh.mycustom.MyGrideview;
import dorrorix.xoosh.cn.xoosh.mycustom.MyRecyclerView;
import dorrorix.xoosh.cn.xoosh.recyclerview.BaseImageAdapter;
import dorrorix.xoosh.cn.xoosh.utils.Base64;
import dorrorix.xoosh.cn.xoosh.utils.BitmapUtils;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;
import dorrorix.xoosh.cn.xoosh.widget.CustomAlertDialog;

import okhttp3.Call;

public class AddCommentActivity extends BaseActivity {
    /**
     * Size of albumcontent, including the trailing empty add slot, so 1 means no pictures and 7
     * means six. The ImageAdapter constructor and the delete callback reset it.
     */
    int imagesNum =1;
    TextView tvTopNameText;
    TextView tvTopRightText;
    MyGrideview gvAddRouteComments;
    /**
     * Request parameters for the create call, refilled on every send.
     */
    private Map<String, String> map = new HashMap<>();
    private ComentAdapter adapter;
    EditText etAddCommentContent;
    /**
     * Entries shown in the picture grid. The last entry is always the empty add-slot placeholder,
     * and new pictures go in at index 0, so the newest is shown first.
     */
    private List<String> albumcontent =new ArrayList<>();
    /**
     * Comma-terminated list of selected mark cids, e.g. "3,7,". submitComment strips the last
     * comma before sending.
     */
    private String commentdata = "";
    MyRecyclerView rvAddCommentPic;
    private String routeId;
    /**
     * Album sent to the server: each picture is either a URL or a base64 JPEG data string, joined
     * with "####".
     */
    private String des_albumcontent = "";
    private ImageAdapter imageAdapter;
    /**
     * Comma-joined picture paths or URLs in the order they were added, oldest first, which is the
     * reverse of albumcontent.
     */
    String imagePaths;
    /**
     * Camera output file URI. It is set before the camera is started and read again when the crop
     * result (request 3) arrives.
     */
    private Uri imageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_route_comment);
        ButterKnife.inject(this);
        NoticeManageUtils.setStatusBarColor(this, getResources().getColor(R.color.bg_login_text));
        // Dismissed in initData's onResponse once the mark items arrive.
        showWaitDialog();
        routeId = getIntent().getStringExtra("routeId");
        tvTopNameText.setText("发评论");
        tvTopRightText.setText("发送");
        rvAddCommentPic.setLayoutManager(new GridLayoutManager(this, 4));
        // Seeds the add slot before any picture can be added, which keeps the placeholder last in
        // the list.
        initgvPic();
        initData();
        // Toggling example: commentdata "" becomes "3," after clicking cid 3, then "3,7," after
        // cid 7. Clicking 3 again removes "3," and leaves "7,". changeState keeps the highlight in
        // step with this string.
        gvAddRouteComments.setOnItemClickListener((adapterView, view, i, l) -> {
            ComentAdapter adapter = (ComentAdapter) adapterView.getAdapter();
            MarkListEntity.DataBean.MarkScoreBean item = adapter.getItem(i);
            this.adapter.changeState(i);
            if (!StringUtils.isEmpty(commentdata)) {
                if (commentdata.contains(item.getCid() + "")) {
                    commentdata = commentdata.replace(item.getCid() + ",", "");
                } else {
                    commentdata += item.getCid() + ",";
                }
            } else {
                commentdata = item.getCid() + ",";
            }
        });

    }

    private void initgvPic() {
        // The empty string is the add-button slot that ImageAdapter draws with the add icon.
        albumcontent.add("");
        imageAdapter = new ImageAdapter(this, albumcontent);
        rvAddCommentPic.setAdapter(imageAdapter);
    }

    private void initData() {
        // Fetches the mark items for this route (sortId 2, captionId routeId) with the saved
        // token.
        OkHttpUtils.post().url("https://api.service.example/phone.php?m=comment&a=getMarkScore")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("sortId", "2")
                .addParams("captionId", routeId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                dismissDialog();
                MarkListEntity entity = new Gson().fromJson(response, MarkListEntity.class);
                // Code 1000 is success; any other code or a null entity leaves the grid and
                // adapter untouched.
                if (entity != null && entity.code == 1000) {
                    // The item grid is shown only when the user has not marked yet (isUserMarked
                    // 0).
                    if ((entity.getData().getIsUserMarked() == 0)) {
                        gvAddRouteComments.setVisibility(View.VISIBLE);
                    } else {
                        gvAddRouteComments.setVisibility(View.GONE);
                    }

                    if (entity.getData().getMarkScore() != null) {
                        List<MarkListEntity.DataBean.MarkScoreBean> markScore = entity.getData().getMarkScore();
                        adapter = new ComentAdapter(AddCommentActivity.this, markScore);
                        gvAddRouteComments.setAdapter(adapter);
                    }
                }
            }
        });
    }

    /**
     * Receives clicks from both views wired in the view injector: the back icon closes the screen
     * and the send text validates, then submits.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_icon_left_back:
                finish();
                break;
            case R.id.tv_top_right_text:
                if (StringUtils.isEmpty(etAddCommentContent.getText().toString())) {
                    JUtils.Toast("评论不能为空！");
                } else {
                    // rebuilt on every send so a retry does not repeat images
                    des_albumcontent = "";
                    if (!StringUtils.isEmpty(imagePaths)) {
                        for (int i = 0; i < imagePaths.split(",").length; i++) {
                            // Empty parts of imagePaths, e.g. the "" of "a,,c", are skipped.
                            if (!StringUtils.isEmpty(imagePaths.split(",")[i])) {
                                // Parts starting with "http" are already remote and are sent as
                                // is; every other part is treated as a local file and encoded
                                // inline.
                                if (imagePaths.split(",")[i].startsWith("http")) {
                                    if (StringUtils.isEmpty(des_albumcontent)) {
                                        des_albumcontent = imagePaths.split(",")[i];
                                    } else {
                                        des_albumcontent += "####" + imagePaths.split(",")[i];
                                    }
                                } else {
                                    if (StringUtils.isEmpty(des_albumcontent)) {
                                        // getSmallBitmap and Bitmap2Bytes produce the bytes for
                                        // the local file, which are Base64-encoded behind a JPEG
                                        // data-URI header.
                                        des_albumcontent = "data:image/jpeg;base64," + new String(Base64.encode(Bitmap2Bytes(getSmallBitmap(imagePaths.split(",")[i], JUtils.getScreenWidth() - 10, 245))));
                                    } else {
                                        des_albumcontent += "####" + "data:image/jpeg;base64," + new String(Base64.encode(Bitmap2Bytes(getSmallBitmap(imagePaths.split(",")[i], JUtils.getScreenWidth() - 10, 245))));
                                    }
                                }
                            }
                        }
                    }
                    // The dialog is dismissed in submitComment's onResponse.
                    showWaitDialog();
                    submitComment();
                }
                break;
        }
    }

    private void submitComment() {
        // Disabling the send text blocks a second submission while this request is in flight; both
        // callbacks turn it back on.
        tvTopRightText.setClickable(false);
        map.put("token", SPManager.getInstance().getSaveStringData("token", ""));
        map.put("sortId", "2");
        map.put("captionId", routeId);
        map.put("caption", "");
        map.put("content", etAddCommentContent.getText().toString());
        map.put("reuid", "");
        if (StringUtils.isEmpty(commentdata)) {
            map.put("commentdata", "");
        } else {
            // Drops the trailing comma: "3,7," is sent as "3,7".
            map.put("commentdata", commentdata.substring(0, commentdata.length() - 1));
        }
        map.put("album", des_albumcontent);
        OkHttpUtils.post().url("https://api.service.example/phone.php?m=comment&a=create").params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                tvTopRightText.setClickable(true);
            }

            @Override
            public void onResponse(String response, int id) {
                tvTopRightText.setClickable(true);
                dismissDialog();
                RouteCommentEntity entity = new Gson().fromJson(response, RouteCommentEntity.class);
                // The server's message is always shown; the screen closes only on code 1000, so on
                // failure the user can edit and send again.
                JUtils.Toast(entity.msg);
                if (entity.code == 1000) {
                    finish();
                }
            }
        });
    }

    /**
     * Grid adapter for mark items. vector holds one selection flag per item, at the same index,
     * all false at the start.
     */
    class ComentAdapter extends BaseAdapter {
        private Vector<Boolean> vector = new Vector<>();
        private Context context;
        private List<MarkListEntity.DataBean.MarkScoreBean> mlist;

        public ComentAdapter(Context context, List<MarkListEntity.DataBean.MarkScoreBean> mlist) {
            this.context = context;
            this.mlist = mlist;
            for (int i = 0; i < this.mlist.size(); i++) {
                vector.add(false);
            }
        }

        @Override
        public int getCount() {
            return mlist.size();
        }

        @Override
        public MarkListEntity.DataBean.MarkScoreBean getItem(int i) {
            return mlist.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder = new ViewHolder();
            MarkListEntity.DataBean.MarkScoreBean item = getItem(i);
            View view1 = LayoutInflater.from(context).inflate(R.layout.item_route_info_coment, null);
            holder.ll_item_comment = (LinearLayout) view1.findViewById(R.id.ll_item_comment);
            holder.tv_item_comment = (TextView) view1.findViewById(R.id.tv_item_comment);
            holder.tv_item_comment.setText(item.getCname() + " " + item.getCommentNum());
            if (vector.get(i)) {//如果是选中状态就将布局标注为选中
                holder.ll_item_comment.setBackgroundResource(R.drawable.subscribe_item_bg_comment_checked);
                holder.tv_item_comment.setTextColor(getResources().getColor(R.color.aha_main_color));
            } else {
                //如果是停止状态就重置布局
                holder.ll_item_comment.setBackgroundResource(R.drawable.subscribe_item_bg_comnet_uncheck);
                holder.tv_item_comment.setTextColor(getResources().getColor(R.color.text_color));
            }
            return view1;
        }

        /**
         * Flips the flag at pos, and notifyDataSetChanged redraws every row with the new colours.
         */
        public void changeState(int pos) {
            if (vector.get(pos)) {
                vector.setElementAt(false, pos);
            } else {
                vector.setElementAt(true, pos);
            }
            notifyDataSetChanged();
        }

        class ViewHolder {
            private TextView tv_item_comment;
            private LinearLayout ll_item_comment;
        }
    }

    /**
     * Adapter for the picture grid over albumcontent.
     */
    class ImageAdapter extends BaseImageAdapter<ImageAdapter.MyViewHolder> {
        List<String> mlists;

        public ImageAdapter(Context context, List<String> lists) {
            super(context);
            this.mlists = lists;
           // Writes the outer imagesNum, so every new adapter (showImage builds one per added
           // picture) recounts the pictures.
           imagesNum = lists.size();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.item_grid_create, parent, false);
            // Square cells at a quarter of the screen width minus 70dp. For example, a 1080px
            // screen with dip2px(70) = 210 gives (1080 − 210) / 4 = 217px; integer division drops
            // the remainder.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    (JUtils.getScreenWidth() - JUtils.dip2px(70)) / 4, (JUtils.getScreenWidth() - JUtils.dip2px(70)) / 4);
            params.setMargins(0, 5, 0, 5);
            view.setLayoutParams(params);
            MyViewHolder viewHolder = new MyViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            // Empty entries show the add icon; entries starting with "/" are local files decoded
            // at a reduced sample size; anything else is loaded by Glide as a URL.
            if (StringUtils.isEmpty(mlists.get(position))) {
                holder.iv.setImageResource(R.drawable.btn_mapadd_nor);
                holder.iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            } else if(mlists.get(position).startsWith("/")){
                Bitmap fitSampleBitmap =BitmapUtils.getFitSampleBitmap(mlists.get(position), JUtils.dip2px(90), JUtils.dip2px(70));
                holder.iv.setImageBitmap(fitSampleBitmap);
                holder.iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }else{
                String url=mlists.get(position);
                Glide.with(context)
                        .load(url)
                        .into(holder.iv);
                holder.iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            // The last entry is the add slot, so its delete badge is hidden.
            if (position == mlists.size() - 1) {
                holder.ivDel.setVisibility(View.GONE);
            } else {
                holder.ivDel.setVisibility(View.VISIBLE);
            }
            holder.iv.setOnClickListener(view -> {
                if ((mlists.size() - 1) == position) {
                    // imagesNum 7 means six pictures plus the slot, so the picker is refused at
                    // that point.
                    if (imagesNum>=7) {
                        JUtils.Toast("最多添加6张图片");
                    } else {
                       AddImageDialog();
                    }
                } else {
                    showAlertDialog(false, "", "确定要删除此图片吗？", new String[]{"取消", "确定"}, new CustomAlertDialog.DialogButtonClickListener() {
                        @Override
                        public void positiveButtonClick() {

                        }

                        @Override
                        public void negativeButtonClick() {

                        }

                        @Override
                        public void neutralButtonClick() {
                            // Removal happens in the neutral-button callback of the confirm
                            // dialog.
                            if (StringUtils.isEmpty(imagePaths)) {
                                imagePaths = "";
                            } else {
                                // the list shows the newest image first, so remove by path rather than
                                // index, one entry only, so a picture picked twice keeps its other copy
                                List<String> pathList = new ArrayList<>(Arrays.asList(imagePaths.split(",")));
                                pathList.remove(mlists.get(position));
                                imagePaths = TextUtils.join(",", pathList);
                            }
                            // Removes the tapped entry from the shown list, then imagesNum is
                            // recounted so the six-picture limit sees the smaller count.
                            mlists.remove(position);
                            notifyDataSetChanged();
                            imagesNum=mlists.size();
                        }
                    });
                }
            });
        }

        @Override
        public int getItemCount() {
            return mlists.size();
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
    }

    /**
     * Offers two sources: the gallery picker (request 125) and the camera (request 2).
     */
    private void AddImageDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("添加图片");
        builder.setCancelable(true);
        builder.setItems(new String[]{"本地相册选择", "手机相机添加"},
                (dialoginterface, i) -> {
                    switch (i) {
                        case 0: {
                            dialoginterface.dismiss();
                            Intent intent = new Intent(AddCommentActivity.this, ImagesSelectorActivity.class);
                            // max number of images to be selected
                            intent.putExtra("selector_max_image_number", 6-imagesNum+1);
                            intent.putExtra("selector_min_image_size", 10000);
                            // show camera or not
                            intent.putExtra("selector_show_camera", false);
                            startActivityForResult(intent, 125);
                            break;
                        }
                        case 1: {
                            dialoginterface.dismiss();
                            // The capture file is deleted and recreated so the camera writes into
                            // an empty file. request 2 later reads the same fixed name.
                            File cameraout = new File(Environment.getExternalStorageDirectory(), "photo_capture.jpg");
                            try {
                                if (cameraout.exists()) {
                                    cameraout.delete();
                                }
                                cameraout.createNewFile();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            imageUri = Uri.fromFile(cameraout);
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                            startActivityForResult(intent, 2);
                            break;
                        }
                    }
                }
        );
        builder.create().show();
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 125) {
            ArrayList<String> images = data.getStringArrayListExtra("selector_results");
            // The whole batch is rejected if it would overflow: imagesNum 3 plus 5 picks gives 8 >
            // 7 and is refused, while 3 plus 4 gives 7, i.e. six pictures, and is accepted.
            if ((imagesNum+images.size())>7){
                JUtils.Toast("最多添加6张图片");
                return;
            }
            for (int i=0;i<images.size();i++){
                showImage(images.get(i));
            }
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                    // The captured file lives on external storage, so cropping goes ahead only
                    // when that storage is mounted.
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        File tempFile = new File(Environment.getExternalStorageDirectory(), "photo_capture.jpg");
                        crop(Uri.fromFile(tempFile));
                    } else {
                        JUtils.Toast("未找到存储卡，无法存储照片！");
                    }
                    break;
            }
        }
        // This branch checks only that data is non-null, not the result code. It then reads the
        // image back through imageUri rather than from data.
        if (requestCode == 3) {
            if (data != null) {
                try {
                    Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver()
                            .openInputStream(imageUri));
                    // The decoded bitmap is saved under a millisecond timestamp name, and that
                    // path is what showImage adds to the grid.
                    String imagePath = JUtils.saveBitmap(bitmap, System.currentTimeMillis() + ".jpg");
                    if (imagesNum > 7) {
                        JUtils.Toast("最多添加6张图片");
                    } else {
                            showImage(imagePath);
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Empty paths are ignored. Otherwise the path is appended to imagePaths and placed at the
     * front of albumcontent, and a new adapter is set, which also refreshes imagesNum.
     */
    private void showImage(String imagePath) {
        if (!StringUtils.isEmpty(imagePath)) {
            if (StringUtils.isEmpty(imagePaths)) {
                imagePaths = imagePath;
            } else {
                imagePaths = imagePaths + "," + imagePath;
            }
            albumcontent.add(0, imagePath);
            imageAdapter = new ImageAdapter(this, albumcontent);
            rvAddCommentPic.setAdapter(imageAdapter);
        }
    }

    /**
     * 裁剪
     *
     * @param uri
     */
    private void crop(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        // The two 1 values and the two 245 values are passed to BitmapUtils.putIntentValue
        // together with the source uri.
        BitmapUtils.putIntentValue(uri, intent, 1, 1, 245, 245);
        // The cropped result comes back to onActivityResult under request code 3.
        startActivityForResult(intent, 3);
    }
}
