/*
 * Binds the views of ActPublishInfoActivity's layout to that activity's fields and sends their
 * clicks to its onViewClicked method. inject goes through a fixed list of ids. For each id it asks
 * the Finder for the view inside source and casts it into the matching target field. For clickable
 * ids it also attaches a listener that passes the clicked view to target.onViewClicked, so one
 * switch on the view id handles every click. reset sets the same fields back to null. inject has
 * to run after the layout is in place and before any field is read.
 */
package dorrorix.xoosh.cn.xoosh.activity.myactivity;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.richeditor.RichEditor;

/**
 * Holds only static methods that write the activity's fields directly, so those fields must be
 * visible from this package rather than private.
 */
public class ActPublishInfoActivity$$ViewInjector {
    /**
     * finder decides how an id is looked up in source, which may be an activity or a view, and
     * target receives the results. target is final because every anonymous listener below captures
     * it.
     */
    public static void inject(final ButterKnife.Finder finder, final dorrorix.xoosh.cn.xoosh.activity.myactivity.ActPublishInfoActivity target, Object source) {
        // One local is reused for every lookup, and each block reassigns it before the cast and
        // the listener use it.
        View view;
        // findRequiredView fails instead of returning null when the id is absent. Its description
        // string names the field and method that need the view, for that failure. The cast that
        // follows throws ClassCastException if the layout puts a different widget type under this
        // id.
        view = finder.findRequiredView(source, R.id.tv_act_publish_review, "field 'tvActPublishReview' and method 'onViewClicked'");
        target.tvActPublishReview = (TextView) view;
        // Every listener in this method has the same body. The id of the view passed in is
        // therefore the only thing onViewClicked can use to tell the buttons apart.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                    ) {
                        // Passes the clicked view itself, so onViewClicked gets the object whose
                        // getId() it switches on.
                        target.onViewClicked(p0);
                    }
                });
        // The right-hand title button serves as next, publish and close, depending on the step the
        // activity is in when it is pressed.
        view = finder.findRequiredView(source, R.id.tv_act_publish_right, "field 'tvActPublishRight' and method 'onViewClicked'");
        target.tvActPublishRight = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        // The six step labels get fields only. The activity restyles them when the step changes
        // and never receives clicks from them.
        view = finder.findRequiredView(source, R.id.tv_act_publish_step1, "field 'tvActPublishStep1'");
        target.tvActPublishStep1 = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_act_publish_step11, "field 'tvActPublishStep11'");
        target.tvActPublishStep11 = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_act_publish_step2, "field 'tvActPublishStep2'");
        target.tvActPublishStep2 = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_act_publish_step21, "field 'tvActPublishStep21'");
        target.tvActPublishStep21 = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_act_publish_step3, "field 'tvActPublishStep3'");
        target.tvActPublishStep3 = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_act_publish_step31, "field 'tvActPublishStep31'");
        target.tvActPublishStep31 = (TextView) view;
        // flActPublishPics holds the picture pager and llActPublishPics is the clickable empty
        // state. The activity shows one of the two and hides the other.
        view = finder.findRequiredView(source, R.id.fl_act_publish_pics, "field 'flActPublishPics'");
        target.flActPublishPics = (FrameLayout) view;
        // A click on the empty picture area reaches the same handler as the add button and opens
        // the image source dialog.
        view = finder.findRequiredView(source, R.id.ll_act_publish_pics, "field 'llActPublishPics' and method 'onViewClicked'");
        target.llActPublishPics = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        // The pager gets no listener here. The activity adds its own page-change listener after
        // inject returns.
        view = finder.findRequiredView(source, R.id.vp_act_publish_pics, "field 'vpActPublishPics'");
        target.vpActPublishPics = (ViewPager) view;
        // Field only: onCreate attaches a TextWatcher to this input, which needs this assignment
        // to be done first.
        view = finder.findRequiredView(source, R.id.et_act_publish_title, "field 'etActPublishTitle'");
        target.etActPublishTitle = (EditText) view;
        // The clear icon next to the title is clickable, but the activity shows it only while the
        // title has text.
        view = finder.findRequiredView(source, R.id.iv_act_publish_title, "field 'ivActPublishTitle' and method 'onViewClicked'");
        target.ivActPublishTitle = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        // The start and end labels are clickable and open the date picker. The picker writes the
        // chosen dates back into these same labels.
        view = finder.findRequiredView(source, R.id.tv_act_publish_start, "field 'tvActPublishStart' and method 'onViewClicked'");
        target.tvActPublishStart = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_act_publish_end, "field 'tvActPublishEnd' and method 'onViewClicked'");
        target.tvActPublishEnd = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        // The four fee inputs are plain fields with no listeners. Validation reads their text when
        // a step button is pressed.
        view = finder.findRequiredView(source, R.id.et_act_publish_fee_car, "field 'etActPublishFeeCar'");
        target.etActPublishFeeCar = (EditText) view;
        view = finder.findRequiredView(source, R.id.et_act_publish_fee_client, "field 'etActPublishFeeClient'");
        target.etActPublishFeeClient = (EditText) view;
        view = finder.findRequiredView(source, R.id.et_act_publish_fee_child1, "field 'etActPublishFeeChild1'");
        target.etActPublishFeeChild1 = (EditText) view;
        view = finder.findRequiredView(source, R.id.et_act_publish_fee_child2, "field 'etActPublishFeeChild2'");
        target.etActPublishFeeChild2 = (EditText) view;
        // svActPublish01, llActPublish02 and llActPublish03 are the three step pages whose
        // visibility the activity swaps. llActPublish01 is used only to reach the root view.
        view = finder.findRequiredView(source, R.id.sv_act_publish01, "field 'svActPublish01'");
        target.svActPublish01 = (ScrollView) view;
        view = finder.findRequiredView(source, R.id.ll_act_publish01, "field 'llActPublish01'");
        target.llActPublish01 = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.et_act_publish_content, "field 'etActPublishContent'");
        // The description editor is cast to the project's RichEditor class, so the layout must
        // declare that class under this id.
        target.etActPublishContent = (RichEditor) view;
        // These three containers belong to the editor toolbar. The activity toggles their
        // visibility but never listens to them.
        view = finder.findRequiredView(source, R.id.ll_layout_font, "field 'll_layout_font'");
        target.ll_layout_font = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_layout_add, "field 'll_layout_add'");
        target.ll_layout_add = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.rl_layout_editor, "field 'rl_layout_editor'");
        target.rl_layout_editor = (RelativeLayout) view;
        // The agreement text is clickable, and the activity also recolours part of its text in
        // onCreate.
        view = finder.findRequiredView(source, R.id.tv_act_publish_xieyi, "field 'tvActPublishXieyi' and method 'onViewClicked'");
        target.tvActPublishXieyi = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_act_publish02, "field 'llActPublish02'");
        // Cast to FrameLayout to match the field's declared type. Any other widget class under
        // this id would fail the cast.
        target.llActPublish02 = (FrameLayout) view;
        view = finder.findRequiredView(source, R.id.ll_act_publish03, "field 'llActPublish03'");
        target.llActPublish03 = (LinearLayout) view;
        // The seven formatting icons from here to the third heading each get a field and a
        // listener, because the activity swaps their images on each click.
        view = finder.findRequiredView(source, R.id.action_bold, "field 'actionBold' and method 'onViewClicked'");
        target.actionBold = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.action_italic, "field 'actionItalic' and method 'onViewClicked'");
        target.actionItalic = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.action_red, "field 'actionRed' and method 'onViewClicked'");
        target.actionRed = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.action_black, "field 'actionBlack' and method 'onViewClicked'");
        target.actionBlack = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.action_heading1, "field 'actionHeading1' and method 'onViewClicked'");
        target.actionHeading1 = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.action_heading2, "field 'actionHeading2' and method 'onViewClicked'");
        target.actionHeading2 = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.action_heading3, "field 'actionHeading3' and method 'onViewClicked'");
        target.actionHeading3 = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        // From here on the ids get only a listener and no field. The activity can reach these
        // views only through the view passed to onViewClicked.
        view = finder.findRequiredView(source, R.id.iv_act_publish_back, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        // The preview button lives on the final page and is reached only after a successful
        // publish has supplied an id.
        view = finder.findRequiredView(source, R.id.btn_act_publish_view, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_act_publish_replace, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_act_publish_del, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_act_publish_add, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        // The remaining toolbar buttons act on the editor without changing their own icon, so no
        // field is kept for them.
        view = finder.findRequiredView(source, R.id.action_undo, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.action_redo, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.action_font, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.action_add, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.action_image, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.action_link, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.action_split, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
    }

    /**
     * Clears all 35 fields that inject set, so the activity holds no references to its views after
     * this call. The click listeners stay attached to the views and still refer to target.
     */
    public static void reset(dorrorix.xoosh.cn.xoosh.activity.myactivity.ActPublishInfoActivity target) {
        target.tvActPublishReview = null;
        target.tvActPublishRight = null;
        target.tvActPublishStep1 = null;
        target.tvActPublishStep11 = null;
        target.tvActPublishStep2 = null;
        target.tvActPublishStep21 = null;
        target.tvActPublishStep3 = null;
        target.tvActPublishStep31 = null;
        target.flActPublishPics = null;
        target.llActPublishPics = null;
        target.vpActPublishPics = null;
        target.etActPublishTitle = null;
        target.ivActPublishTitle = null;
        target.tvActPublishStart = null;
        target.tvActPublishEnd = null;
        target.etActPublishFeeCar = null;
        target.etActPublishFeeClient = null;
        target.etActPublishFeeChild1 = null;
        target.etActPublishFeeChild2 = null;
        target.svActPublish01 = null;
        target.llActPublish01 = null;
        target.etActPublishContent = null;
        target.ll_layout_font = null;
        target.ll_layout_add = null;
        target.rl_layout_editor = null;
        target.tvActPublishXieyi = null;
        target.llActPublish02 = null;
        target.llActPublish03 = null;
        target.actionBold = null;
        target.actionItalic = null;
        target.actionRed = null;
        target.actionBlack = null;
        target.actionHeading1 = null;
        target.actionHeading2 = null;
        target.actionHeading3 = null;
    }
}
