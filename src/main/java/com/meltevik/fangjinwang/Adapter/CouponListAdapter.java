/*
 * Binds one AbleCouponList per row: the value with a sign chosen by ticketType, the purchase range
 * in words, and the end date. state is fixed at construction and makes every row either a gray
 * history row or a red usable one.
 */
package com.meltevik.fangjinwang.Adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.entity.AbleCouponList;

import java.util.List;

/**
 * Coupons of one type in adapter_listview_ticket rows: value, purchase limit and end date. State 1
 * marks history rows (used or expired), shown gray with their status; other states are usable
 * coupons. The row's checkbox is for choosing a coupon at purchase, so it is hidden here.
 */
public class CouponListAdapter extends BaseListAdapter<AbleCouponList> {

    private int state;
    private int ticketType;//1:现金券  其他:加息券

    public CouponListAdapter(Activity activity, List<AbleCouponList> items, int state, int ticketType) {
        super(activity, items, R.layout.adapter_listview_ticket);
        this.state = state;
        this.ticketType = ticketType;
    }

    public void setTicketType(int ticketType) {
        this.ticketType = ticketType;
        // Rebinds the shown rows so the sign changes at once.
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder holder, int position, AbleCouponList item) {
        TextView valueTv = holder.findView(R.id.tv_jiage);
        TextView limitTv = holder.findView(R.id.tv_name);
        TextView timeTv = holder.findView(R.id.tv_qixian);
        // The row's inner layout is clickable; turned off so a tap reaches the list's item click.
        holder.findView(R.id.ll_problem).setClickable(false);
        holder.findView(R.id.chb_1).setVisibility(View.GONE);

        // E.g. a value of 5 shows "￥5" for a cash coupon and "5%" for an interest coupon.
        valueTv.setText(ticketType == 1 ? "￥" + item.getCouponValue() : item.getCouponValue() + "%");
        valueTv.setTextColor(activity.getResources().getColor(state == 1 ? R.color.text_gray : R.color.text_red));

        // -1 on either bound means that side is unlimited.
        int min = item.getMinBuyPrice();
        // Truncated to an int before the comparisons and the text.
        int max = (int) item.getMaxBuyPrice();
        // E.g. 100 and 5000 give "100～5000元可用", -1 and 5000 give "5000元以下可用", and 100 and -1 give
        // "满100元可用".
        if (min == -1 && max == -1) {
            limitTv.setText("使用无限制");
        } else if (min != -1 && max != -1) {
            limitTv.setText(min + "～" + max + "元可用");
        } else if (min == -1) {
            limitTv.setText(max + "元以下可用");
        } else {
            limitTv.setText("满" + min + "元可用");
        }

        // The end time comes as yyyy-MM-ddTHH:mm:ss; its first 10 characters are the date.
        String end = item.getUseEndTime() == null ? "" : item.getUseEndTime().substring(0, Math.min(10, item.getUseEndTime().length()));
        if (state == 1) {
            // In history rows, status "1" reads as used; any other status reads as expired.
            timeTv.setText(("1".equals(item.getStatus()) ? "已使用 " : "已过期 ") + end);
        } else {
            timeTv.setText(end + "到期");
        }
    }
}
