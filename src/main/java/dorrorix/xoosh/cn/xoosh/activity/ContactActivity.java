/*
 * Shows the user's saved travellers in a swipe list and lets them be deleted, edited, added or
 * picked. Each onResume posts the saved token to the getlist endpoint, parses the reply with Gson
 * and replaces linkLists, which ContactAdapter reads directly. A swipe shows one delete item;
 * confirming it posts the row's id and, on code 1000, relaunches this screen from a copy of its
 * intent. Tapping a row either returns that traveller as result 111 or opens AddEnrollActivity,
 * depending on insurenceType.
 */
package dorrorix.xoosh.cn.xoosh.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.BaseSwipListAdapter;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.myactivity.AddEnrollActivity;
import dorrorix.xoosh.cn.xoosh.entity.BaseEntity;
import dorrorix.xoosh.cn.xoosh.entity.ContactEntity;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.NoticeManageUtils;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;
import dorrorix.xoosh.cn.xoosh.widget.CustomAlertDialog;

import okhttp3.Call;

public class ContactActivity extends BaseActivity {
  SwipeMenuListView rvContactList;
  /**
   * Shared backing list: initData refills it, the adapter renders it, and deleContactById uses
   * list positions as indexes into it.
   */
  private List<ContactEntity.DataBean.MylinkmanBean> linkLists =
      new ArrayList<ContactEntity.DataBean.MylinkmanBean>();
  private ContactAdapter adapter;
  /**
   * Read from the launching intent and defaults to 0 when absent. Only values 1 or 2 make a row
   * tap return the traveller to the caller.
   */
  private int insurenceType;
  TextView tvContactEmpty;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_contact);
    ButterKnife.inject(this);
    NoticeManageUtils.setStatusBarColor(this, getResources().getColor(R.color.bg_login_text));
    // Every callback path in initData dismisses this dialog, whether error, success or failure
    // code.
    showWaitDialog();
    insurenceType = getIntent().getIntExtra("insurenceType", 0);
    adapter = new ContactAdapter(this);
    rvContactList.setAdapter(adapter);
    // The creator adds a single item, so the click listener below only needs to handle menu index
    // 0.
    SwipeMenuCreator creator = menu -> {
      // create "delete" item
      SwipeMenuItem deleteItem = new SwipeMenuItem(this);
      // set item background
      deleteItem.setBackground(new ColorDrawable(getResources().getColor(R.color.bg_login_text)));
      // set item width
      deleteItem.setWidth(JUtils.dip2px(100));
      deleteItem.setIcon(R.drawable.ic_delete);
      // add to menu
      menu.addMenuItem(deleteItem);
    };
    rvContactList.setMenuCreator(creator);
    // position is the swiped row's index in linkLists; index is the tapped menu item, here always
    // the delete item.
    rvContactList.setOnMenuItemClickListener((position, menu, index) -> {
      switch (index) {
        case 0:
          String tilte = "";
          String content = "确定要删除此出行人吗？";
          String[] button = { "取消", "确定" };
          // Only neutralButtonClick starts the delete; the negative and positive callbacks do
          // nothing.
          showAlertDialog(false, tilte, content, button,
              new CustomAlertDialog.DialogButtonClickListener() {
                @Override public void neutralButtonClick() {
                  deleContactById(position);
                }

                @Override public void negativeButtonClick() {
                }

                @Override public void positiveButtonClick() {
                }
              });
          break;
      }
      return false;
    });
  }

  /**
   * 删除某个item
   */
  void deleContactById(int position) {
    // Sends the token and the row's id to the delete endpoint. position must still index linkLists
    // when the dialog is confirmed, or get throws.
    OkHttpUtils.post()
        .url("https://api.tripservice.example/phone.php?m=mylinkman&a=del")
        .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
        .addParams("id", linkLists.get(position).getId())
        .build()
        .execute(new StringCallback() {
          @Override public void onError(Call call, Exception e, int id) {
          }

          @Override public void onResponse(String response, int id) {
            BaseEntity entity = new Gson().fromJson(response, BaseEntity.class);
            if (entity.code == 1000) {
              JUtils.Toast("删除成功！");
              // A success relaunches this activity from a copy of its own intent, so extras such
              // as insurenceType carry over and the new instance loads a fresh list.
              Intent restart = new Intent(getIntent());
              // FLAG_ACTIVITY_FORWARD_RESULT passes this activity's result target to the new
              // instance, so a traveller picked there still reaches the original caller.
              restart.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
              startActivity(restart);
              ContactActivity.this.finish();
            } else {
              JUtils.Toast(entity.msg);
            }
          }
        });
  }

  @Override protected void onResume() {
    super.onResume();
    // The list is fetched on every resume, so changes made in AddEnrollActivity appear when the
    // user comes back.
    initData();
  }

  private void initData() {
    OkHttpUtils.post()
        .url("https://api.tripservice.example/phone.php?m=mylinkman&a=getlist")
        .addParams("token", SPManager.getInstance().getSaveStringData("token", ""))
        .build()
        .execute(new StringCallback() {
          @Override public void onError(Call call, Exception e, int id) {
            dismissDialog();
            JUtils.Toast(e.getMessage());
          }

          @Override public void onResponse(String response, int id) {
            ContactEntity entity = new Gson().fromJson(response, ContactEntity.class);
            // Code 1000 marks success. Any other code, or a null parse, falls to the toast branch.
            if (entity != null && entity.code == 1000) {
              dismissDialog();
              // Clearing first makes each load replace the list instead of appending to it.
              linkLists.clear();
              // 出行人不为空
              if (entity.getData().getMylinkman() != null) {
                rvContactList.setVisibility(View.VISIBLE);
                tvContactEmpty.setVisibility(View.GONE);
                linkLists.addAll(entity.getData().getMylinkman());
                adapter.notifyDataSetChanged();
              } else {  // 出行人为空
                rvContactList.setVisibility(View.GONE);
                tvContactEmpty.setVisibility(View.VISIBLE);
              }
            } else {
              dismissDialog();
              // Shows the server message, or passes null when parsing gave no entity.
              JUtils.Toast(entity != null ? entity.msg : null);
            }
          }
        });
  }

  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_contact_back:
        finish();
        break;
      case R.id.tv_contact_add:
        Intent i = new Intent(ContactActivity.this, AddEnrollActivity.class);
        // The add button sends "show" as "0" with no contactId, unlike a row tap, which also sends
        // the traveller's id.
        i.putExtra("show", "0");
        startActivity(i);

        break;
    }
  }

  /**
   * Reads the outer linkLists directly, so notifyDataSetChanged after changing that list is enough
   * to redraw.
   */
  public class ContactAdapter extends BaseSwipListAdapter {
    private final Context mContext;

    ContactAdapter(Context context) {
      this.mContext = context;
    }

    @Override public int getCount() {
      return linkLists.size();
    }

    @Override public Object getItem(int position) {
      return linkLists.get(position);
    }

    @Override public long getItemId(int position) {
      // Item ids are just positions, so they do not stay tied to a traveller when the list
      // changes.
      return position;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
      ContactEntity.DataBean.MylinkmanBean bean = linkLists.get(position);
      ViewHolder viewHolder;
      // A new row view is inflated only when none is recycled. The holder is kept in the view's
      // tag so a reused row skips the view lookups.
      if (convertView == null) {
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_contact, null);
        viewHolder = new ViewHolder(convertView);
        convertView.setTag(viewHolder);
      } else {
        viewHolder = (ViewHolder) convertView.getTag();
      }
      viewHolder.tvContactName.setText(bean.getLinkman());

      // Identity codes 1, 2 and 3 map to labels; any other value clears the text.
      if ("1".equals(bean.getIdentity())) {
        viewHolder.tvContactIden.setText("个人");
      } else if ("2".equals(bean.getIdentity())) {
        viewHolder.tvContactIden.setText("车主");
      } else if ("3".equals(bean.getIdentity())) {
        viewHolder.tvContactIden.setText("儿童");
      } else {
        viewHolder.tvContactIden.setText("");
      }

      // An empty mobile shows no number at all.
      if (!StringUtils.isEmpty(bean.getMobile())) {
        // A non-empty mobile number is shown after going through JUtils.StringHide, never in its
        // raw form.
        viewHolder.tvContactPhone.setText(JUtils.StringHide(bean.getMobile()));
      } else {
        viewHolder.tvContactPhone.setText("");
      }

      // The listener is reset on every bind so a recycled row's lambda captures the bean now
      // shown, not the one from an earlier position.
      convertView.setOnClickListener(view -> {

        // The single | evaluates both comparisons, but for booleans it gives the same result as
        // ||.
        if (insurenceType == 1 | insurenceType == 2) {  // 携带所选出行人返回
          Intent i = new Intent();
          i.putExtra("contact", bean);
          // Result code 111 with the "contact" extra is what the caller receives for the picked
          // traveller.
          setResult(111, i);
          finish();
        } else {
          Intent i = new Intent(ContactActivity.this, AddEnrollActivity.class);
          i.putExtra("show", "0");
          i.putExtra("contactId", bean.getId());
          // carcode is added only when present, so the editor sees no extra when the plate is
          // empty.
          if (!StringUtils.isEmpty(bean.getCarcode())) {  // 车牌号不为空时携带车牌号
            i.putExtra("carcode", bean.getCarcode());
          }
          startActivity(i);
        }
      });
      return convertView;
    }

    /**
     * Holds one row's three TextViews; the constructor fills them from the row's view through
     * ButterKnife.
     */
    class ViewHolder {
      TextView tvContactName;
      TextView tvContactIden;
      TextView tvContactPhone;

      ViewHolder(View view) {
        ButterKnife.inject(this, view);
      }
    }
  }
}
