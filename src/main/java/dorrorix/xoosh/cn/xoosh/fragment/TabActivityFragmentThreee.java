package dorrorix.xoosh.cn.xoosh.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.mycustom.MyViewPager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

/**
 * Third tab of an activity's detail page (须知): the activity's attention notes and its prompt.
 * ActivityInfo hands both in one argument "attention", joined as "attention,prompt".
 */
public class TabActivityFragmentThreee extends Fragment {
    private String attention;
    private String prompt;
    private MyViewPager mvp;

    //无参数构造方法，反射Fragment时使用
    public TabActivityFragmentThreee() {
    }

    /**
     * Keeps the pager so onCreateView can register this tab's view at position 2.
     */
    public TabActivityFragmentThreee(MyViewPager vp) {
        mvp = vp;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            // Split at the first comma only, so a comma inside the prompt stays in it.
            String[] parts = mBundle.getString("attention", "").split(",", 2);
            attention = parts[0];
            prompt = parts.length > 1 ? parts[1] : "";
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.item_tab_act_fragment03, container, false);
        TextView tvAttention = (TextView) mView.findViewById(R.id.tv_tab_fragment_attention);
        TextView tvPrompt = (TextView) mView.findViewById(R.id.tv_tab_fragment_prompt);
        if (mvp != null) {
            mvp.setObjectForPosition(mView, 2);
        }
        // Texts may come wrapped in <p> tags, as the fee texts of the second tab do.
        if (!StringUtils.isEmpty(attention)) {
            tvAttention.setText(attention.replace("<p>", "").replace("</p>", ""));
        }
        if (!StringUtils.isEmpty(prompt)) {
            tvPrompt.setText(prompt.replace("<p>", "").replace("</p>", ""));
        }
        return mView;
    }
}
