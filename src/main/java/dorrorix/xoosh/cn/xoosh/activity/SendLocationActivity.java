/*
 * Shows a screen for sending a location. onCreate binds the views, sets the title and the send
 * label, and calls initLocation. Tapping send builds a static map image URL from the longitude and
 * latitude fields, puts the coordinates, the address and the URL into an Intent, returns it as the
 * result and finishes. Tapping the location text copies myLocation into it.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import dorrorix.xoosh.cn.xoosh.R;

public class SendLocationActivity extends BaseActivity {

    @InjectView(R.id.tv_top_name)
    TextView tvTopName;
    @InjectView(R.id.tv_top_right)
    TextView tvTopRight;
    @InjectView(R.id.tv_sendlocation)
    TextView tvSendlocation;
    private String myLocation;
    private double latitude;
    private double longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_location);
        ButterKnife.inject(this);
        tvTopName.setText("地址");
        tvTopRight.setText("发送");
        initLocation();
    }

    // No location source is wired up; the position fields keep their defaults.
    private void initLocation() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.iv_icon_left_back, R.id.tv_top_right, R.id.tv_sendlocation,
            R.id.iv_sendlocation_enlarge, R.id.iv_sendlocation_ensmall})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_icon_left_back:
                finish();
                break;
            case R.id.tv_top_right:
                // The URL puts longitude before latitude in both center and markers. With the
                // default fields it reads center=0.0,0.0.
                Uri uri = Uri.parse("http://api.map.baidu.com/staticimage?width=300&height=200&center="
                        + longitude + "," + latitude +
                        "&zoom=17&markers=" + longitude + "," + latitude + "&markerStyles=m,A");
                Intent intent = new Intent();
                intent.putExtra("latitude", latitude);
                intent.putExtra("longitude", longitude);
                intent.putExtra("address", myLocation);
                intent.putExtra("locuri", uri.toString());
                // Returns the result under code 101, with the map URL in locuri and myLocation in
                // address. With no location set, the address is null.
                setResult(101, intent);
                finish();
                break;
            case R.id.tv_sendlocation:
                // With myLocation still null, TextView.setText shows empty text.
                tvSendlocation.setText(myLocation);
                break;
            case R.id.iv_sendlocation_enlarge:
                break;
            case R.id.iv_sendlocation_ensmall:
                break;
        }
    }

}
