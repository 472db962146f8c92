/*
 * Shows a splash overlay inside supview that removes itself once a banner request settles.
 * Construction inflates the layout, binds its views and posts the request. A reply with code 1000
 * is saved, its first item's picture goes into the image, a skip countdown starts, and removal
 * follows after four seconds. Failed requests and unparsable replies remove the overlay at once;
 * empty replies or other codes remove it after one second. All removal goes through start, which
 * cancels the countdown before detaching.
 */
package dorrorix.xoosh.cn.xoosh.mycustom;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.MainActivity;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoWebview;
import dorrorix.xoosh.cn.xoosh.entity.WellcomeEntity;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

import okhttp3.Call;

public class WelcomeView extends RelativeLayout {
    ImageView ivWelcome;
    TextView tvWelcomeSkip;
    RelativeLayout rlWelcome;
    MainActivity context;
    private RelativeLayout supview;
    private CountDownTimer countDownTimer;
    private WellcomeEntity entity;

    public WelcomeView(MainActivity context, RelativeLayout supview) {
        super(context);
        this.context = context;
        this.supview = supview;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        initView();
        initData();
    }

    private void initView() {
        // Passing this as root attaches welcome_headview's contents directly to this layout, so
        // the injection below finds the ids in it.
        View view = View.inflate(getContext(), R.layout.welcome_headview, this);
        ButterKnife.inject(this, view);
    }

    private void initData() {
        OkHttpUtils
                .post()
                .url("https://api.travel.example/phone.php?m=default&a=banner")
                .addParams("sortid", "2")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        start();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            parseData(response);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            start();
                        }
                    }
                });
    }

    private void parseData(String response) {
        // An empty reply leaves entity null, so the else branch removes the overlay after one
        // second.
        if (!StringUtils.isEmpty(response)) {
            entity = new Gson().fromJson(response, WellcomeEntity.class);
        }
        if (entity != null && entity.code == 1000) {
            // Only a code-1000 reply is stored, as raw response text under welcomeInfo.
            SPManager.getInstance().saveData("welcomeInfo", response);
            if (entity.getData() != null && entity.getData().size() > 0) {
                String pic = entity.getData().get(0).getPic();
                tvWelcomeSkip.setVisibility(View.VISIBLE);
                // Caches the decoded image on disk and shows it without animation; the target
                // ignores a null drawable.
                RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate();
                Glide.with(context).load(pic).apply(options).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        if (resource != null) {
                            ivWelcome.setImageDrawable(resource);
                        }
                    }
                });
            }
            // Removal at four seconds ends the five-second countdown early, because start cancels
            // it.
            new Handler().postDelayed(() -> start(), 4 * 1000);
            countDownTimer = new CountDownTimer(5 * 1000, 1 * 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Shows whole seconds left: 4987 ms gives 4987 / 1000 = 4, and % 60 keeps 4,
                    // so the label starts with 4.
                    tvWelcomeSkip.setText(millisUntilFinished / 1000 % 60 + " 跳过");
                }

                @Override
                public void onFinish() {
                    tvWelcomeSkip.setText(" 跳过");
                }
            }.start();
        } else {
            new Handler().postDelayed(() -> start(), 1000);
        }
    }

    private void start() {
        // Cancelling first stops ticks from rewriting the label once the view is detached.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Detaches whatever MainActivity holds in welcomeView from supview.
        supview.removeView(context.welcomeView);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_welcome:
                // The image click does nothing until a parsed reply has at least one item; it then
                // opens that first item's link in OnekeyGoWebview as the webUrl extra and removes
                // the overlay a second later.
                if (entity != null && entity.getData() != null && entity.getData().size() > 0) {
                    Intent intent = new Intent(context, OnekeyGoWebview.class);
                    intent.putExtra("webUrl", entity.getData().get(0).getLinkurl());
                    context.startActivity(intent);
                    new Handler().postDelayed(() -> start(), 1000);
                }
                break;
            case R.id.tv_welcome_skip:
                start();
                break;
        }
    }
}
