/*
 * Binds PaySuccessActivity's three text fields to views found by id. It also sends clicks on the
 * back icon and the two result buttons to the activity's onViewClicked handler. reset nulls the
 * fields again.
 */
package dorrorix.xoosh.cn.xoosh.activity.hotelReserve;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;

public class PaySuccessActivity$$ViewInjector
{
    /**
     * findRequiredView puts the description string in the error it raises when an id is missing
     * from the source, so each of these ids must exist in the layout.
     */
    public static void inject(ButterKnife.Finder finder, final PaySuccessActivity target, Object source)
    {
        target.tvTopName = (TextView) finder.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName'");
        target.tvPaySuccessContent = (TextView) finder.findRequiredView(source, R.id.tv_pay_success_content, "field 'tvPaySuccessContent'");
        target.tvPaySuccessMoney = (TextView) finder.findRequiredView(source, R.id.tv_pay_success_money, "field 'tvPaySuccessMoney'");
        View view;
        view = finder.findRequiredView(source, R.id.iv_icon_left_back, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        // The two buttons get listeners only and no fields, which is why reset clears just the
        // three text views.
        view = finder.findRequiredView(source, R.id.btn_paysuccess_review, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_paysuccess_return, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onViewClicked(v);
            }
        });
    }

    public static void reset(PaySuccessActivity target)
    {
        target.tvTopName = null;
        target.tvPaySuccessContent = null;
        target.tvPaySuccessMoney = null;
    }
}
