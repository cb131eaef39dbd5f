// Stand-in for com.baoyz.swipemenulistview.SwipeMenuListView of the baoyz SwipeMenuListView library (not served
// by any registry): a ListView whose row, swiped to the left, shows at its right end the menu that the
// SwipeMenuCreator fills for it. A tap on an item goes to the OnMenuItemClickListener (row position, menu, item
// index) and closes the menu unless the listener returns true; the next touch on the list closes it too.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

public class SwipeMenuListView extends ListView {

    private SwipeMenuCreator menuCreator;
    private final int touchSlop;
    private float downX, downY;
    private int downPosition = INVALID_POSITION;
    private boolean swiped;
    private PopupWindow menuWindow;
    private OnMenuItemClickListener onMenuItemClickListener;

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                closeMenu();
                downX = ev.getX();
                downY = ev.getY();
                downPosition = pointToPosition((int) downX, (int) downY);
                swiped = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (!swiped && menuCreator != null && downPosition != INVALID_POSITION && -dx > touchSlop
                        && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    swiped = true;
                    // The menu opens at once in a PopupWindow laid over the row's right end, and
                    // the row stays still. The library slides the row's content aside as the
                    // finger moves, which uncovers the menu behind it.
                    openMenu(downPosition, getChildAt(downPosition - getFirstVisiblePosition()));
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                break;
        }
        return swiped || super.onTouchEvent(ev);
    }

    private void openMenu(final int position, View row) {
        final SwipeMenu menu = new SwipeMenu(getContext());
        // A new menu is built and filled each time one opens. The library builds a row's menu
        // once, when it makes that row's view.
        menuCreator.create(menu);
        LinearLayout items = new LinearLayout(getContext());
        int width = 0;
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            final int index = i;
            View view = menu.getMenuItems().get(i).createView();
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onMenuItemClickListener == null || !onMenuItemClickListener.onMenuItemClick(position, menu, index)) {
                        closeMenu();
                    }
                }
            });
            items.addView(view);
            width += view.getLayoutParams().width;
        }
        menuWindow = new PopupWindow(items, width, row.getHeight());
        menuWindow.showAsDropDown(row, row.getWidth() - width, -row.getHeight());
    }

    private void closeMenu() {
        if (menuWindow != null) {
            menuWindow.dismiss();
            menuWindow = null;
        }
    }
}
