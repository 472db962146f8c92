/*
 * Serves a fixed array to a wheel by position: an index outside the array yields null, and indexOf
 * searches the array from the start using equals.
 */
package dorrorix.xoosh.cn.xoosh.widget;

import android.content.Context;

/**
 * Wheel items taken from an array, shown with their toString().
 */
public class ArrayWheelAdapter<T> implements WheelAdapter<T> {
    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.items = items;
    }

    @Override
    public T getItem(int index) {
        if (index >= 0 && index < items.length) {
            return items[index];
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public int indexOf(T obj) {
        for (int i = 0; i < items.length; i++) {
            // A null entry matches only a null argument, and the first match wins, so a duplicated
            // value always reports its lowest index.
            if (items[i] == null ? obj == null : items[i].equals(obj)) {
                return i;
            }
        }
        return -1;
    }
}
