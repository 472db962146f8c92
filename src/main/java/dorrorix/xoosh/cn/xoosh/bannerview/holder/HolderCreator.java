package dorrorix.xoosh.cn.xoosh.bannerview.holder;

/**
 * Makes a new page holder for each banner page.
 */
public interface HolderCreator<VH extends ViewHolder<?>> {
    VH createViewHolder();
}
