/*
 * Builds a bottom popup with wheels and reports the chosen text to a CusWheelListener. The
 * four-argument constructor makes a two-wheel popup from hdata and sdata, preset to the current
 * hour and minute. The three-argument constructor makes a one-wheel popup from mdata. onChanged
 * keeps the selected text in fields. Confirm dismisses the popup and passes that text on, and
 * cancel only dismisses. showPW displays whichever popup the constructor built.
 */
package dorrorix.xoosh.cn.xoosh.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.util.Calendar;

import dorrorix.xoosh.cn.xoosh.R;

public class MyWheel implements OnWheelChangedListener {
    private WheelView wlpA, wlpB;
    private WheelView wlpmA;
    private String[] hdata;
    private String[] sdata;
    private String[] mdata;
    private Context context;
    private Context mcontext;
    private PopupWindow wheelpPPW;
    private PopupWindow wheelmPPW;
    private CusWheelListener tListener;
    private CusWheelListener mListener;

    private int hours;
    private int minute;

    private String mStr;
    private String myhours;
    private String myminute;

    /**
     * hours and minute must be read before initpView, since setUpTimeWheels indexes hdata[hours]
     * and sdata[minute]; at 14:37 it picks hdata[14] and sdata[37], so hdata needs 24 entries and
     * sdata 60.
     */
    public MyWheel(Context context, String[] hdata, String[] sdata, CusWheelListener listener) {
        this.context = context;
        this.hdata = hdata;
        this.sdata = sdata;
        this.tListener = listener;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        hours = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        initpView();
    }


    /**
     * This mode leaves context, hdata, sdata, wlpA, wlpB and wheelpPPW null, so only the wlpmA
     * branch of onChanged and the second check in showPW can apply.
     */
    public MyWheel(Context context, String[] mdata, CusWheelListener listener) {
        this.mcontext = context;
        this.mdata = mdata;
        this.mListener = listener;
        initmView();
    }

    private void initmView() {
        LayoutInflater inflater = LayoutInflater.from(mcontext);
        View view = inflater.inflate(R.layout.dialog_assist_common, null);
        wheelmPPW = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.findViewById(R.id.btn_mconfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wheelmPPW.dismiss();
                // Until the wheel reports a change, this sends the first entry of mdata.
                mListener.setText(mStr);
            }
        });
        view.findViewById(R.id.btn_mcancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wheelmPPW.dismiss();
            }
        });

        // The wheel must be found before the listener is added and before setUpListWheel, which
        // sets its adapter.
        wlpmA = (WheelView) view.findViewById(R.id.wl_ppw_common_m);

        // 添加选中监听器
        wlpmA.addChangingListener(this);

        setUpListWheel();

        // The popup does not take focus; a non-null background with outside touches enabled lets a
        // tap outside dismiss it.
        wheelmPPW.setFocusable(false);
        wheelmPPW.setBackgroundDrawable(new BitmapDrawable());
        wheelmPPW.setOutsideTouchable(true);
    }

    private void setUpListWheel() {
        ArrayWheelAdapter<String> aA = new ArrayWheelAdapter<String>(mcontext, mdata);
        wlpmA.setViewAdapter(aA);
        wlpmA.setVisibleItems(7);
        // With an empty mdata the wheel has nothing to select, so confirm sends "0".
        mStr = mdata.length > 0 ? mdata[0] : "0";
    }

    private void initpView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_assist_common_timestyle, null);
        wheelpPPW = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wheelpPPW.dismiss();
                // Before any change, the parts are the array text for the current hour and minute.
                tListener.setText(myhours + ":" + myminute);
            }
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wheelpPPW.dismiss();
            }
        });

        // Both wheels must be assigned before setUpTimeWheels sets their adapters.
        wlpA = (WheelView) view.findViewById(R.id.wl_ppw_common_A);
        wlpB = (WheelView) view.findViewById(R.id.wl_ppw_common_B);

        // 添加选中监听器
        wlpA.addChangingListener(this);
        wlpB.addChangingListener(this);

        setUpTimeWheels();

        wheelpPPW.setFocusable(false);
        wheelpPPW.setBackgroundDrawable(new BitmapDrawable());
        wheelpPPW.setOutsideTouchable(true);

        // The wheels are positioned only after their adapters are set; myhours and myminute
        // already hold the text for these positions.
        wlpA.setCurrentItem(hours);
        wlpB.setCurrentItem(minute);
    }

    private void setUpTimeWheels() {
        ArrayWheelAdapter<String> aA = new ArrayWheelAdapter<String>(context, hdata);
        ArrayWheelAdapter<String> aB = new ArrayWheelAdapter<String>(context, sdata);
        wlpA.setViewAdapter(aA);
        wlpB.setViewAdapter(aB);
        wlpA.setVisibleItems(7);
        wlpB.setVisibleItems(7);
        myhours = hdata[hours];
        myminute = sdata[minute];
    }

    /**
     * Each constructor builds only one popup, so at most one of these calls runs; v serves as the
     * anchor view, with the popup pinned to the bottom at zero offset.
     */
    public void showPW(View v) {
        if (wheelpPPW != null) {
            wheelpPPW.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        }
        if (wheelmPPW != null) {
            wheelmPPW.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // The wheel is matched by reference, and the text is read through getCurrentItem, not
        // newValue. Wheels of the mode that was not built are null and never equal the reporting
        // wheel.
        if (wheel == wlpA) {
            // 获取小时
            myhours = hdata[wlpA.getCurrentItem()];
        } else if (wheel == wlpB) {
            // 获取分钟
            myminute = sdata[wlpB.getCurrentItem()];
        }else if (wheel == wlpmA){
            // 获取选中项
            mStr = mdata[wlpmA.getCurrentItem()];
        }
    }
}
