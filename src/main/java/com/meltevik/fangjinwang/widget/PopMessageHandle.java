/*
 * Builds a focusable popup menu with two actions, mark read and delete, that post
 * SetReadedMessageEvent or DeleteReadedMessageEvent on the default EventBus to whatever
 * subscribers are registered. The popup is created once in the constructor and reused by
 * showAsDropDown and dismiss. Every dismissal, including one from a touch outside it, is reported
 * to the PopuBackListener.
 */
package com.meltevik.fangjinwang.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.event.DeleteReadedMessageEvent;
import com.meltevik.fangjinwang.event.SetReadedMessageEvent;

import org.greenrobot.eventbus.EventBus;

public class PopMessageHandle implements View.OnClickListener {
    private PopupWindow popupWindow;
    private Context context;
    private TextView tv_had_read, tv_del_message;
    private EventBus eventBus;

    public PopMessageHandle(Context context, final PopuBackListener listener) {
        this.context = context;
        eventBus = EventBus.getDefault();
        View popupView = LayoutInflater.from(context).inflate(R.layout.pop_handle_message, null);
        tv_had_read = (TextView) popupView.findViewById(R.id.tv_had_read);
        tv_del_message = (TextView) popupView.findViewById(R.id.tv_del_message);
        tv_had_read.setOnClickListener(this);
        tv_del_message.setOnClickListener(this);
        // Width comes from the pop_width dimension, and height wraps the inflated content.
        popupWindow = new PopupWindow(popupView, context.getResources().getDimensionPixelSize(R.dimen.pop_width), ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set so that outside touches can dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                listener.dismiss();
            }
        });
    }

    public void showAsDropDown(View v) {
        // Anchors the popup below v with no horizontal shift and a vertical offset equal to the
        // activity_horizontal_margin dimension.
        popupWindow.showAsDropDown(v, 0, context.getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin));
        // Alpha runs from 0 to 255, so 200 leaves the background about 78% opaque. getBackground
        // is non-null here because the constructor set one.
        popupWindow.getBackground().setAlpha(200);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_had_read:
                // Tapping an action posts its event but leaves the popup open, so the caller
                // closes it through dismiss.
                eventBus.post(new SetReadedMessageEvent());
                break;
            case R.id.tv_del_message:
                eventBus.post(new DeleteReadedMessageEvent());
                break;
        }
    }

    public interface PopuBackListener {
        void dismiss();
    }
}
