/*
 * Runs a QR scanning screen on ZBarView. The camera starts and scanning begins in onStart, and the
 * camera stops in onStop. The top-right "album" button lets the user pick one picture, and that
 * picture is decoded instead. Each decoded text arrives at onScanQRCodeSuccess, which posts it
 * with the saved token. When the server's action is "redirectTo", the screen opens the returned
 * URL and this activity is finished.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.google.gson.Gson;
import com.zfdang.multiple_images_selector.ImagesSelectorActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.entity.ScanEntity;
import dorrorix.xoosh.cn.xoosh.utils.JActivityManager;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;

import okhttp3.Call;

public class ScanActivity extends BaseActivity implements QRCodeView.Delegate {

    TextView tvTopName;
    ZBarView zbarview;
    TextView tvTopRight;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        ButterKnife.inject(this);


        tvTopName.setText("扫一扫");
        tvTopRight.setVisibility(View.VISIBLE);
        tvTopRight.setText("相册");
        // Routes decode results, camera errors and brightness changes to this activity's Delegate
        // methods.
        zbarview.setDelegate(this);



    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        // Releases the scanner before the activity is torn down.
        zbarview.onDestroy();
        super.onDestroy();

    }


    /**
     * Both header clicks arrive here, so the view id decides between closing the screen and
     * opening the album.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_icon_left_back:
                finish();
                break;

            case R.id.tv_top_right:

                //打开手机相册
                Intent intent = new Intent(ScanActivity.this, ImagesSelectorActivity.class);
                // 最大图片选择数量
                int mMaxNumber = 1;
                // Limited to one picture, so onActivityResult can read only index 0.
                intent.putExtra("selector_max_image_number", mMaxNumber);
                intent.putExtra("selector_show_camera", false);
                // This request code is checked again in onActivityResult.
                startActivityForResult(intent, 0x007d);

                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        zbarview.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
        zbarview.showScanRect(); // 显示扫描框
        zbarview.startSpot(); // 开始识别
    }

    @Override
    protected void onStop() {
        zbarview.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        zbarview.showScanRect();


        // A cancelled pick or another request code decodes nothing.
        if (resultCode == RESULT_OK && requestCode == 0x007d) {
            // Get the result list of select image paths
            ArrayList<String> paths = data.getStringArrayListExtra("selector_results");
            String picturePath = paths.get(0);
            // Decodes the picked file, and a result comes back through onScanQRCodeSuccess just as
            // a camera scan does.
            zbarview.decodeQRCode(picturePath);

        }

    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        upLoadService(result);
        // Vibrates right away, without waiting for the upload response.
        vibrate();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // 这里是通过修改提示文案来展示环境是否过暗的状态
        String tipText = zbarview.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            // The contains check keeps repeated dark callbacks from appending the warning twice.
            if (!tipText.contains(ambientBrightnessTip)) {
                zbarview.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                // Cuts at the warning's start, so "Scan the code" plus the warning goes back to
                // "Scan the code".
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                zbarview.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        JUtils.Toast("打开相机出错!");
    }


    private String getValueByName(String url, String name) {
        String result = "";
        int index = url.indexOf("?");
        String temp = url.substring(index + 1);
        String[] keyPair = temp.split("&");
        for (String str : keyPair) {
            if (str.contains(name)) {

                result = str.replace(name + "=", "");
                break;

            }
        }
        return result;
    }

    //上传二维码扫一扫
    private void upLoadService(String content) {
        // The token falls back to "" when none has been saved.
        OkHttpUtils.post()
                .url("https://api.travelapp.example/phone.php?m=camera&a=index")
                .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
                .addParams("content", content)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissDialog();
                        JUtils.Toast("网络请求失败，请重试!");
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        dismissDialog();

                        ScanEntity scanEntity = new Gson().fromJson(response, ScanEntity.class);
                        // Every action other than "redirectTo" is ignored.
                        if ("redirectTo".equals(scanEntity.getData().getAction())) {
                            // 跳转
                            toWebview(ScanActivity.this, scanEntity.getData().getUrl());
                            // Closes the scanner by class through the activity manager after the
                            // web view is opened.
                            JActivityManager.getInstance().finishActivity(ScanActivity.class);
                        }

                    }
                });
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds as feedback for a successful scan.
        vibrator.vibrate(200);
    }
}
