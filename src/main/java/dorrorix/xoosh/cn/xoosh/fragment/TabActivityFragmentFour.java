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
 * Fourth tab of an activity's detail page (声明): the activity's statement, from the argument
 * "statement" that ActivityInfo sets.
 */
public class TabActivityFragmentFour extends Fragment {
    private String statement;
    private MyViewPager mvp;

    //无参数构造方法，反射Fragment时使用
    public TabActivityFragmentFour() {
    }

    /**
     * Keeps the pager so onCreateView can register this tab's view at position 3.
     */
    public TabActivityFragmentFour(MyViewPager vp) {
        mvp = vp;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            statement = mBundle.getString("statement");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.item_tab_act_fragment04, container, false);
        TextView tvStatement = (TextView) mView.findViewById(R.id.tv_tab_fragment_statement);
        if (mvp != null) {
            mvp.setObjectForPosition(mView, 3);
        }
        // Texts may come wrapped in <p> tags, as the fee texts of the second tab do.
        if (!StringUtils.isEmpty(statement)) {
            tvStatement.setText(statement.replace("<p>", "").replace("</p>", ""));
        }
        return mView;
    }
}
