/*
 * Builds the whole sheet in code. The constructor lays out a rounded white box for the items and a
 * separate cancel row below it, then docks the window at full width to the bottom. addSheetItem
 * appends to the box, puts a one-pixel divider before every item after the first, and wraps each
 * listener so the sheet is dismissed first. The box's child count is the only record of how many
 * items exist, and item numbering depends on it.
 */
package com.meltevik.fangjinwang.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltevik.fangjinwang.R;

/**
 * A sheet of choices at the bottom of the screen with a cancel row under them. Items are added
 * in order with addSheetItem; tapping one dismisses the sheet and calls its listener with the
 * item's 1-based place in the sheet.
 */
public class ActionSheetDialog extends Dialog {

    /**
     * Receives the item's 1-based place among the items, not counting the dividers or the cancel
     * row.
     */
    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    /**
     * Blue is the only color, and addSheetItem falls back to it when given null.
     */
    public enum SheetItemColor {
        Blue(0xFF037BFF);

        /**
         * An ARGB value passed straight to setTextColor.
         */
        private final int color;

        SheetItemColor(int color) {
            this.color = color;
        }
    }

    private final LinearLayout itemsLayout;
    /**
     * 48 dp in pixels, used for both the item rows and the cancel row.
     */
    private final int itemHeight;

    public ActionSheetDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        float density = context.getResources().getDisplayMetrics().density;
        // The casts truncate: at density 2.75, 48 dp gives 132 px and 8 dp gives 22 px.
        itemHeight = (int) (48 * density);
        int margin = (int) (8 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // No top padding; the sides and the bottom get the margin.
        root.setPadding(margin, 0, margin, margin);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        // Each view gets its own drawable, because a drawable's bounds are set by the view it is
        // attached to.
        itemsLayout.setBackground(roundedWhite(margin));
        root.addView(itemsLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The cancel row sits outside itemsLayout, so it never affects item numbering.
        TextView cancel = createItem("取消", 0xFF333333);
        cancel.setBackground(roundedWhite(margin));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only dismisses; no listener is told about the cancel.
                dismiss();
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
        lp.topMargin = margin;
        root.addView(cancel, lp);
        setContentView(root);

        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // MATCH_PARENT makes the window span the screen width, leaving the root padding as the
        // side inset.
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Touching outside the sheet dismisses it, just like the cancel row.
        setCanceledOnTouchOutside(true);
    }

    private static GradientDrawable roundedWhite(float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(0xFFFFFFFF);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    private TextView createItem(String text, int color) {
        TextView item = new TextView(getContext());
        item.setText(text);
        item.setTextSize(18);
        item.setTextColor(color);
        item.setGravity(Gravity.CENTER);
        return item;
    }

    /**
     * The sheet is built in the constructor; this only returns it, for chaining.
     */
    public ActionSheetDialog builder() {
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, final OnSheetItemClickListener listener) {
        // Items and dividers alternate, so n children hold (n + 1) / 2 items.
        final int which = (itemsLayout.getChildCount() + 1) / 2 + 1;
        // Trace: the first call sees 0 children and gets 1 with no divider. The second sees 1
        // child, gets (1 + 1) / 2 + 1 = 2 and adds a divider first. The third sees 3 children and
        // gets 3.
        if (which > 1) {
            View divider = new View(getContext());
            divider.setBackgroundColor(0xFFDDDDDD);
            itemsLayout.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        TextView item = createItem(text, (color != null ? color : SheetItemColor.Blue).color);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed even when the listener is null.
                dismiss();
                if (listener != null) {
                    listener.onClick(which);
                }
            }
        });
        // Rows have the fixed itemHeight rather than wrapping their text.
        itemsLayout.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        return this;
    }
}
