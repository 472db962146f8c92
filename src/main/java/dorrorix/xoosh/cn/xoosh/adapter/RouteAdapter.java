/*
 * Fills a ListView with free-line routes, turning each FreelineBean into a row. A row shows a
 * large picture, the caption, a summary, the author, a click count, the start city with the trip
 * length, and the price. getView reuses rows through a MyHolder stored in the view tag and rebinds
 * every field for each bean. For authenticated routes, descString puts an inline image before the
 * caption and Html.fromHtml renders it, while getImageGetterInstance turns that image back into a
 * scaled Drawable. A click on the row layout opens OnekeyGoWebview on the route's page by id.
 */
package dorrorix.xoosh.cn.xoosh.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.onekeygo.OnekeyGoWebview;
import dorrorix.xoosh.cn.xoosh.entity.RouteEntity;
import dorrorix.xoosh.cn.xoosh.interfaces.ImageOptions;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;

/**
 * The defaultoptions used in getView come from the implemented ImageOptions interface.
 */
public class RouteAdapter extends BaseAdapter implements ImageOptions {
    private List<RouteEntity.DataBean.FreelineBean> mlists = new ArrayList<RouteEntity.DataBean.FreelineBean>();
    private Context mcontext;


    /**
     * The caller's list replaces the initial ArrayList and is shared, not copied. A null list
     * makes getCount throw.
     */
    public RouteAdapter(Context mcontext, List<RouteEntity.DataBean.FreelineBean> mlists) {
        this.mlists.clear();
        this.mcontext = mcontext;
        this.mlists = mlists;
    }

    @Override
    public int getCount() {
        return mlists.size();
    }

    @Override
    public Object getItem(int position) {
        return mlists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final RouteEntity.DataBean.FreelineBean bean = mlists.get(position);
        MyHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.item_my_route_new, null);
            holder = new MyHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MyHolder) convertView.getTag();
        }
        // The scale is set on every bind, widening the picture by 20% about its pivot. Setting it
        // again on a recycled row that already has it changes nothing.
        holder.ivMyRouteNew.setScaleX(1.2f);
        ImageLoader.getInstance().displayImage(bean.getBigpic(), holder.ivMyRouteNew,defaultoptions);
        // Only isAuthent 1 gets the icon. In that case the caption is parsed as HTML, so any
        // markup or entities in it are interpreted rather than shown literally.
        if(bean.getIsAuthent()==1){
            holder.tvMyRouteTitleNew.setText(Html.fromHtml(descString(bean.getCaption()),getImageGetterInstance(),null));
        }else{
            holder.tvMyRouteTitleNew.setText(bean.getCaption());
        }
        holder.tvMyRouteContentNew.setText(bean.getLinkmark());
        // Concatenating with an empty string turns a null nickname into the text null. If
        // getClick_num returns an int, the same prefix stops setText from treating it as a string
        // resource id.
        holder.tvMyRouteAuthorNew.setText(""+bean.getNickname());
        holder.tvMyRouteViewNew.setText("" + bean.getClick_num());
        holder.tvMyRouteAddNew.setText(bean.getStartCity() + "出发 | " + bean.getTotalDay() + "天");
        // getIsfree must not return null, since equals is called on it. The value "0" shows free,
        // and any other value shows price_down with a yen sign.
        if (bean.getIsfree().equals("0")) {
            holder.tvMyRoutePriceNew.setText("免费");
        } else {
            holder.tvMyRoutePriceNew.setText("¥" + JUtils.formatDouble(bean.getPrice_down()));
        }
        // A new listener replaces the previous one on each bind. It captures this bean, so the
        // page opened matches the row's current route.
        holder.llItemMyRouteNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, OnekeyGoWebview.class);
                intent.putExtra("webUrl", "http://wx.routebook.example/wechat.php?m=line&a=view&id=" + bean.getId());
                mcontext.startActivity(intent);
            }
        });
        return convertView;
    }


    class MyHolder {

        @InjectView(R.id.tv_my_route_title_new)
        TextView tvMyRouteTitleNew;
        @InjectView(R.id.tv_my_route_content_new)
        TextView tvMyRouteContentNew;
        @InjectView(R.id.iv_my_route_new)
        ImageView ivMyRouteNew;
        @InjectView(R.id.tv_my_route_add_new)
        TextView tvMyRouteAddNew;
        @InjectView(R.id.tv_my_route_author_new)
        TextView tvMyRouteAuthorNew;
        @InjectView(R.id.tv_my_route_view_new)
        TextView tvMyRouteViewNew;
        @InjectView(R.id.tv_my_route_price_new)
        TextView tvMyRoutePriceNew;
        @InjectView(R.id.ll_item_my_route_new)
        LinearLayout llItemMyRouteNew;

        MyHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }
    /**
     * Returns a fresh ImageGetter on each call. Html.fromHtml hands getDrawable each img src,
     * which here must be a decimal resource id, or parseInt throws NumberFormatException.
     */
    private Html.ImageGetter getImageGetterInstance() {

        Html.ImageGetter imgGetter = new Html.ImageGetter() {

            @SuppressWarnings("deprecation")
            @Override
            public Drawable getDrawable(String source) {
                int id = Integer.parseInt(source);
                // The icon is given a height of 45 px, and its width keeps the drawable's aspect
                // ratio. For example, a 90x30 drawable gives 90/30 * 45 = 135 px wide.
                int fontH = 45;
                Drawable d = mcontext.getResources().getDrawable(id);
                int height = fontH;
                int width = (int) ((float) d.getIntrinsicWidth() / d.getIntrinsicHeight() * fontH);

                // A very narrow drawable can truncate to 0, e.g. 1x100 gives 0.45, which casts to
                // 0. In that case the drawable's own intrinsic width is used instead.
                if (width == 0) {
                    width = d.getIntrinsicWidth();
                }

                // 设置图片显示的尺寸(宽*高)
                d.setBounds(0, 0, width, height);
                return d;
            }
        };

        return imgGetter;
    }

    /**
     * Produces text like "<img src='ID'/> Caption", where ID is the drawable's number. The
     * trailing space keeps the icon apart from the caption's first character.
     */
    private String descString(String title) {

        // 以资源 id 作为 img 的 src，由 ImageGetter 解析
        String img = "<img src='" + R.drawable.img_src_7f020170 + "'/> ";

        return img + title;
    }
}
