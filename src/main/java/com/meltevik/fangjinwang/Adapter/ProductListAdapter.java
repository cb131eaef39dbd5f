/*
 * Fills product-list rows with name, rate, term, minimum buy price, a sales progress bar and an
 * optional activity badge. The three text colors are read once in the constructor and reused for
 * every row. A product with zero remaining shares is drawn in gray, with an empty bar and a gray
 * badge.
 */
package com.meltevik.fangjinwang.Adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.entity.ProductList;
import com.meltevik.fangjinwang.utils.StringUtils;

import java.util.List;

public class ProductListAdapter extends BaseListAdapter<ProductList> {
    private int colorGray;
    private int colorBlue;
    private int colorBlack;

    public ProductListAdapter(Activity activity, List<ProductList> items) {
        super(activity, items, R.layout.item_product);
        colorGray = activity.getResources().getColor(R.color.text_gray);
        colorBlue = activity.getResources().getColor(R.color.text_blue);
        colorBlack = activity.getResources().getColor(R.color.text_black);
    }

    @Override
    public void convert(ViewHolder holder, int position, ProductList item) {
        ImageView activityIV = holder.findView(R.id.iv_youhui);
        TextView nameTv = holder.findView(R.id.adapter_product_name);
        TextView incomTv = holder.findView(R.id.adapter_product_IncomeRate);
        TextView timeLineTv = holder.findView(R.id.adapter_product_TimeLimit);
        TextView minLimitTv = holder.findView(R.id.adapter_product_StartBuyPrice);
        ImageView activityImageView = holder.findView(R.id.iv_youhui);
        ProgressBar proBar = holder.findView(R.id.adapter_product_progressbar);

        int totalShares, remainingShares;

        nameTv.setText(item.getTitle());

        // The rate is turned into text and formatted to two decimals by formatDecimal, which also
        // receives the raw rate text; a percent sign is appended.
        incomTv.setText(StringUtils.formatDecimal(item.getIncomeRate() * 100 / 100.00 + "", 2, item.getIncomeRate() + "") + "%");
        timeLineTv.setText(item.getTimeLimit());
        // The start price is formatted with zero decimals and the 元 unit is appended.
        minLimitTv.setText(StringUtils.formatDecimal(item.getStartBuyPrice(), 0, "") + "元");

        // Shares are truncated to int for the bar. For example, a total of 1000 and 250 remaining
        // give max 1000 and progress 750, so the bar shows the part already sold.
        totalShares = (int) item.getTotalShares();
        remainingShares = (int) item.getRemainingShares();

        proBar.setMax(totalShares);
        proBar.setProgress(totalShares - remainingShares);

        // Zero remaining shares forces progress to 0, so a sold-out product shows an empty bar,
        // not a full one. Every color is set in both branches because rows are recycled.
        if (item.getRemainingShares() == 0) {
            proBar.setProgress(0);
            nameTv.setTextColor(colorGray);
            timeLineTv.setTextColor(colorGray);
            minLimitTv.setTextColor(colorGray);
            incomTv.setTextColor(colorGray);
        } else {
            incomTv.setTextColor(colorBlue);
            nameTv.setTextColor(colorBlack);
            timeLineTv.setTextColor(colorBlack);
            minLimitTv.setTextColor(colorBlack);
        }

        // Activity types "1", "2" and "3" each show their own badge, in gray when sold out. Any
        // other type hides the badge so a recycled row does not keep an old one.
        if (item.getActivityType().equals("1")) {
            activityIV.setVisibility(View.VISIBLE);
            activityIV.setImageResource(item.getRemainingShares()==0.0?R.mipmap.icon_newbiew_gray:R.mipmap.icon_newbie);
        } else if (item.getActivityType().equals("2")) {
            activityIV.setVisibility(View.VISIBLE);
            activityIV.setImageResource(item.getRemainingShares()==0.0?R.mipmap.act_youhui_gray:R.mipmap.act_youhui);
        }else if (item.getActivityType().equals("3")) {
            activityIV.setVisibility(View.VISIBLE);
            activityIV.setImageResource(item.getRemainingShares()==0.0?R.mipmap.icon_time_limit_gray:R.mipmap.icon_time_limit_red);
        }else{
            activityIV.setVisibility(View.GONE);
        }

    }

    /**
     * Lets go of the rows when the screen closes; the list then counts no rows.
     */
    public void release() {
        items = null;
    }
}
