/*
 * Callback that passes a clicked view and its data item to a listener.
 */
package dorrorix.xoosh.cn.xoosh.mycustom;

import android.view.View;

public interface OnAdapterClickListener<T> {

    void onAdapterClick(View view, T data);
}
