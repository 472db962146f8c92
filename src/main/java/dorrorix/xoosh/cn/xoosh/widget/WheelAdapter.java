/*
 * Interface for wheel data: an item by index, a count, and an index lookup.
 */
package dorrorix.xoosh.cn.xoosh.widget;

public interface WheelAdapter<T> {

	T getItem(int index);
	
	int getItemsCount();

	int indexOf(T obj);
}
