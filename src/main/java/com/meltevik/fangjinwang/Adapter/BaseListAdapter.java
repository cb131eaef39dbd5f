/*
 * Generic base for ListView adapters that hold a list of items and one row layout id. getView asks
 * ViewHolder for a recycled or freshly inflated row, then calls convert. By default convert passes
 * the call to bindView and then to bindItem, so a subclass can override whichever hook it likes.
 * The held list is shared state: setItems swaps in a shallow copy, while setData, addItems and
 * clearItems change it in place, and each of these calls notifyDataSetChanged so the list redraws.
 */
package com.meltevik.fangjinwang.Adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meltevik.fangjinwang.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * listview adapter简化类
 */
public abstract  class BaseListAdapter<T> extends BaseAdapter {

    protected Activity activity;
    protected List<T> items;
    private int layoutId;

    public BaseListAdapter(Activity activity, List<T> items, int layoutId) {
        this.activity = activity;
        this.items = items;
        this.layoutId = layoutId;
    }

    public List<T> getItems(){
        return items;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView is not asked for a row and its unguarded
        // items.get is not reached.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ViewHolder.get inflates a new row when convertView is null and otherwise returns the
        // holder kept in the recycled row's tag, so each inflated row looks up its child views at
        // most once.
        ViewHolder viewHolder = ViewHolder.get(activity, convertView, parent, layoutId, position);
        convert(viewHolder, position, items.get(position));

        return viewHolder.getRootView();
    }


    /**
     * Takes only an ArrayList so it can be cloned; the adapter then holds its own shallow copy and
     * does not see later changes to the caller's list. A null argument is ignored and no refresh
     * happens.
     */
    public void setItems(ArrayList<T> items) {
        if (items != null){
            this.items = (List<T>) items.clone();
            notifyDataSetChanged();
        }
    }

    /**
     * Appends in place to the held list; a null or empty list leaves both the list and the view
     * untouched.
     */
    public void addItems(List<T> list) {
        if (list != null && list.size() != 0) {
            this.items.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void clearItems() {
        if (items != null) {
            this.items.clear();
        }
        // The refresh runs even when the list is null, unlike addItems and setItems.
        notifyDataSetChanged();
    }

    /**
     * Refills the held list in place, so a caller that shares it sees the new rows too.
     */
    public void setData(List<T> list) {
        // When the held list itself is passed in, the clear is skipped, because clearing would
        // empty source and target alike and the copy would leave no rows; the view is refreshed
        // either way.
        if (list != items) {
            items.clear();
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * setList, addAll, clearData and clear are aliases that forward to setData, addItems and
     * clearItems.
     */
    public void setList(List<T> list) {
        setData(list);
    }

    public void addAll(List<T> list) {
        addItems(list);
    }

    public void clearData() {
        clearItems();
    }

    public void clear() {
        clearItems();
    }

    /**
     * Fills one row. Subclasses override convert, bindView or bindItem: each one hands on to the
     * next.
     */
    public void convert(ViewHolder viewHolder, int position, T item) {
        bindView(viewHolder, position, item);
    }

    public void bindView(ViewHolder viewHolder, int position, T item) {
        bindItem(viewHolder, position, item);
    }

    public void bindItem(ViewHolder viewHolder, int position, T item) {
    }

    /**
     * 按字段名在R.id中查找同名id，并把对应控件赋给该字段
     */
    protected void bindViewFields(View view, Object object) {
        // Only fields declared on the object's own class are visited, not inherited ones. Each
        // field name must match an R.id constant: a field named adapter_bill_title receives
        // view.findViewById(R.id.adapter_bill_title). Names with no such id are logged and
        // skipped, and the loop goes on.
        Field[] fields = object.getClass().getDeclaredFields();
        Field field;
        for (int i = 0; i < fields.length; i++) {
            field = fields[i];
            field.setAccessible(true);
            try {
                Field idField = R.id.class.getField(field.getName());
                field.set(object, view.findViewById(idField.getInt(null)));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }

        }
    }


    static class Placeholder {
    }

}
