/*
 * Shows one protocol document chosen by the "protocolId" intent extra. onCreate inflates the
 * layout, binds views, tints the status bar and shows a wait dialog before initData() posts the id
 * to the server. The callback dismisses the dialog on both error and response. When the parsed
 * JSON has code 1000, the caption becomes the title and the HTML content fills the text view with
 * tappable links.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.entity.ProtocolEntity;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;

import okhttp3.Call;

public class ProtocolActivity extends BaseActivity {


    TextView tvTopName;
    WebView protocolWebview;
    SwipeRefreshLayout swipeContainer;
    TextView tvProtocolContent;
    private String id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
        // Must follow setContentView, because the injector looks each id up in the inflated
        // layout.
        ButterKnife.inject(this);
        NoticeManageUtils.setStatusBarColor(this,getResources().getColor(R.color.bg_login_text));

        showWaitDialog();
        // Read before initData(), because the request sends this value as its "id" parameter.
        id=getIntent().getStringExtra("protocolId");

        initData();
    }

    private void initData() {
        OkHttpUtils.post()
                .url("https://api.travelapp.example/phone.php?m=protocol&a=view")
                .addParams("id",id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissDialog();

                        // Gson returns null for an empty response body, which the check below
                        // handles by leaving the screen unchanged.
                        ProtocolEntity protocolEntity = new Gson().fromJson(response,ProtocolEntity.class);

                        if (protocolEntity==null){
                            return;
                        }

                        // Any code other than 1000 leaves the title and content as they were.
                        if (protocolEntity.code==1000){
                            tvTopName.setText(protocolEntity.getData().getCaption());
                            tvProtocolContent.setText(Html.fromHtml(protocolEntity.getData().getContent()));
                            tvProtocolContent.setClickable(true);
                            // LinkMovementMethod lets taps on links in the Html.fromHtml spans be
                            // followed instead of being ignored.
                            tvProtocolContent.setMovementMethod(LinkMovementMethod.getInstance());

                        }




                    }
                });
    }


    /**
     * Called by the injector's listener on the back icon.
     */
    public void onViewClicked() {
        finish();
    }
}
