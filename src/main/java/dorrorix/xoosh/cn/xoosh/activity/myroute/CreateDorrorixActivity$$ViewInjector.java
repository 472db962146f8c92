/*
 * Binds the views of the route-stop editing screen to the fields of CreateDorrorixActivity and
 * sends their taps back to it. inject looks up each id in the source through the Finder, casts the
 * result to the field's declared type and stores it. For the tappable views it also installs a
 * listener that hands the clicked View to the activity's single onViewClicked handler, which tells
 * them apart by id. reset clears the same fields again, and the activity calls inject right after
 * setContentView, so every id must exist in that inflated layout.
 */
package dorrorix.xoosh.cn.xoosh.activity.myroute;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.mycustom.MyRecyclerView;

/**
 * ButterKnife view binder for CreateDorrorixActivity, reached through ButterKnife.inject. Every id is
 * required: the description string names the field or method in the error raised when the layout
 * lacks it.
 */
public class CreateDorrorixActivity$$ViewInjector
{
    /**
     * source is the object the Finder searches for each id. A missing id fails here during binding
     * rather than later as a null field. Each cast must match the widget class in the layout, or
     * binding fails at that line.
     */
    public static void inject(ButterKnife.Finder finder, final CreateDorrorixActivity target, Object source)
    {
        // Reused holder for views that need both a field and a click listener, so the one lookup
        // serves the cast for the field and then receives the listener.
        View view;
        target.llCreateDorrorix = (LinearLayout)finder.findRequiredView(source, R.id.ll_create_dorrorix, "field 'llCreateDorrorix'");
        target.tvTopName = (TextView)finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
        // All tappable views forward to the same onViewClicked(View). A new tappable view also
        // needs a case for its id in that method's switch, or its taps do nothing.
        view = finder.findRequiredView(source, R.id.tv_top_right, "field 'tvTopRight' and method 'onViewClicked'");
        target.tvTopRight = (TextView) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_create_dorrorix_confirm, "field 'tvCreateDorrorixConfirm' and method 'onViewClicked'");
        target.tvCreateDorrorixConfirm = (TextView) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_create_guide, "field 'ivCreateGuide' and method 'onViewClicked'");
        target.ivCreateGuide = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        // rvPic is the app's own MyRecyclerView. The activity later gives it a horizontal
        // LinearLayoutManager and the picture adapter.
        target.rvPic = (MyRecyclerView)finder.findRequiredView(source, R.id.rv_pic, "field 'rvPic'");
        target.llCreateTime = (LinearLayout)finder.findRequiredView(source, R.id.ll_create_time, "field 'llCreateTime'");
        view = finder.findRequiredView(source, R.id.tv_creat_time, "field 'tvCreatTime' and method 'onViewClicked'");
        target.tvCreatTime = (TextView) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        target.tvCreatAddressName = (TextView)finder.findRequiredView(source, R.id.tv_creat_address_name, "field 'tvCreatAddressName'");
        view = finder.findRequiredView(source, R.id.tv_create_type1, "field 'tvCreatType1' and method 'onViewClicked'");
        target.tvCreatType1 = (TextView) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_create_type2, "field 'tvCreatType2' and method 'onViewClicked'");
        target.tvCreatType2 = (TextView) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_create_type3, "field 'tvCreatType3' and method 'onViewClicked'");
        target.tvCreatType3 = (TextView) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_create_type4, "field 'tvCreatType4' and method 'onViewClicked'");
        target.tvCreatType4 = (TextView) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        target.tvCreateMoneyContent = (TextView)finder.findRequiredView(source, R.id.tv_create_money_content, "field 'tvCreateMoneyContent'");
        target.etCreatMoney = (EditText)finder.findRequiredView(source, R.id.et_creat_money, "field 'etCreatMoney'");
        target.llCreateMoney = (LinearLayout)finder.findRequiredView(source, R.id.ll_create_money, "field 'llCreateMoney'");
        // tvCreatAddress is declared as an EditText despite its prefix, so the view with this id
        // must be an EditText for the cast to succeed.
        target.tvCreatAddress = (EditText)finder.findRequiredView(source, R.id.tv_creat_address, "field 'tvCreatAddress'");
        view = finder.findRequiredView(source, R.id.tv_create_address_detail, "field 'tvCreateAddressDetail' and method 'onViewClicked'");
        target.tvCreateAddressDetail = (TextView) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        target.etCreatPhone = (EditText)finder.findRequiredView(source, R.id.et_creat_phone, "field 'etCreatPhone'");
        target.llCreatePhone = (LinearLayout)finder.findRequiredView(source, R.id.ll_create_phone, "field 'llCreatePhone'");
        target.etCreatDescribe = (EditText)finder.findRequiredView(source, R.id.et_creat_describe, "field 'etCreatDescribe'");
        target.etCreatExp = (EditText)finder.findRequiredView(source, R.id.et_creat_exp, "field 'etCreatExp'");
        target.tvDescribeName = (TextView)finder.findRequiredView(source, R.id.tv_describe_name, "field 'tvDescribeName'");
        // These four are held as plain View, so any widget type fits. The activity only toggles
        // their visibility per category.
        target.viewCreate01 = finder.findRequiredView(source, R.id.view_create_01, "field 'viewCreate01'");
        target.viewCreate02 = finder.findRequiredView(source, R.id.view_create_02, "field 'viewCreate02'");
        target.viewCreate03 = finder.findRequiredView(source, R.id.view_create_03, "field 'viewCreate03'");
        target.viewCreateTime = finder.findRequiredView(source, R.id.view_create_time, "field 'viewCreateTime'");
        // The back icon gets a listener but no field, so reset has nothing to clear for it.
        finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'")
                .setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        target.onViewClicked(v);
                    }
                });
    }

    /**
     * Nulls every field that inject assigned, so the activity stops referring to the views. The
     * click listeners set in inject stay on the views themselves.
     */
    public static void reset(CreateDorrorixActivity target)
    {
        target.llCreateDorrorix = null;
        target.tvTopName = null;
        target.tvTopRight = null;
        target.tvCreateDorrorixConfirm = null;
        target.ivCreateGuide = null;
        target.rvPic = null;
        target.llCreateTime = null;
        target.tvCreatTime = null;
        target.tvCreatAddressName = null;
        target.tvCreatType1 = null;
        target.tvCreatType2 = null;
        target.tvCreatType3 = null;
        target.tvCreatType4 = null;
        target.tvCreateMoneyContent = null;
        target.etCreatMoney = null;
        target.llCreateMoney = null;
        target.tvCreatAddress = null;
        target.tvCreateAddressDetail = null;
        target.etCreatPhone = null;
        target.llCreatePhone = null;
        target.etCreatDescribe = null;
        target.etCreatExp = null;
        target.tvDescribeName = null;
        target.viewCreate01 = null;
        target.viewCreate02 = null;
        target.viewCreate03 = null;
        target.viewCreateTime = null;
    }
}
