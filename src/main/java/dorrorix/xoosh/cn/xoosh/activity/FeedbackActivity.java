package dorrorix.xoosh.cn.xoosh.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity {
    @InjectView(R.id.tv_top_name)
    TextView tvTopName;
    @InjectView(R.id.tv_top_right)
    TextView tvTopRight;
    @InjectView(R.id.et_feedback_idea)
    EditText etFeedbackIdea;
    @InjectView(R.id.et_feedback_tel)
    EditText etFeedbackTel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.inject(this);
        NoticeManageUtils.setStatusBarColor(activity,getResources().getColor(R.color.bg_login_text));
        tvTopName.setText("意见反馈");
        tvTopRight.setText("发送");
    }

    /**
     * The back arrow and the send text both route here, and the clicked view's id picks the
     * action.
     */
    @OnClick({R.id.iv_icon_left_back, R.id.tv_top_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_icon_left_back:
                finish();
                break;
            case R.id.tv_top_right:
                // Only the idea text is checked before sending; an empty phone field still passes.
                if(StringUtils.isEmpty(etFeedbackIdea.getText().toString())){
                    JUtils.Toast("意见不能为空！");
                }else {
                    submit();
                }
                break;
        }
    }

    private void submit() {

    }
}
