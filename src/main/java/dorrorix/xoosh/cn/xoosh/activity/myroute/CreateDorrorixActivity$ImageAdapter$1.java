package dorrorix.xoosh.cn.xoosh.activity.myroute;

import dorrorix.xoosh.cn.xoosh.utils.StringUtils;
import dorrorix.xoosh.cn.xoosh.widget.CustomAlertDialog;

/**
 * Delete-confirm handler for one picture, created per bound position.
 */
class CreateDorrorixActivity$ImageAdapter$1 implements CustomAlertDialog.DialogButtonClickListener
{
    private final CreateDorrorixActivity activity;
    private final CreateDorrorixActivity.ImageAdapter adapter;
    private final int position;

    CreateDorrorixActivity$ImageAdapter$1(CreateDorrorixActivity activity, CreateDorrorixActivity.ImageAdapter adapter, int position)
    {
        this.activity = activity;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void negativeButtonClick() {}

    /**
     * Runs on the confirm button; the other two callbacks do nothing.
     */
    @Override
    public void neutralButtonClick()
    {
        // Removing the path text can leave an empty segment, which the confirm handler skips.
        if (StringUtils.isEmpty(activity.imagePaths)) {
            activity.imagePaths = "";
        } else {
            // 按图片路径删除，避免删除后索引与路径串错位
            activity.imagePaths = activity.imagePaths.replace(adapter.mlists.get(this.position), "");
        }
        adapter.mlists.remove(this.position);
        adapter.notifyDataSetChanged();
        // Keeps imagesNum equal to the list size, add cell included, as the adapter constructor
        // does.
        activity.imagesNum = adapter.mlists.size();
    }

    @Override
    public void positiveButtonClick() {}
}
