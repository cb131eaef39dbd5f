/*
 * Fills rows of buy or redeem records for a current product. The mode is fixed by the type string
 * given to the constructor.
 */
package com.meltevik.fangjinwang.Adapter;

import android.app.Activity;
import android.widget.TextView;

import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.entity.GetMyBuyCurrentProductList;

import java.util.List;

public class RecordAdapter extends BaseListAdapter<GetMyBuyCurrentProductList> {
    /**
     * Only the value "redeem" selects redeem amounts and times; any other string selects buy
     * amounts and times. It must not be null, since equals is called on it.
     */
    private String type;

    public RecordAdapter(Activity activity, List<GetMyBuyCurrentProductList> items,String type) {
        super(activity, items, R.layout.adapter_record);

        this.type=type;
    }

    @Override
    public void convert(ViewHolder holder, int position, GetMyBuyCurrentProductList item) {
        TextView moneyTv = holder.findView(R.id.adapter_record_money);
        TextView timeTv = holder.findView(R.id.adapter_record_time);
        TextView moneyNameTv = holder.findView(R.id.adapter_record_money_name);
        TextView timeNameTv = holder.findView(R.id.adapter_record_time_name);

        if (type.equals("redeem")){
            moneyTv.setText(item.getRedeemSharesStr());
            timeTv.setText(item.getRedeemTimeStr());
            moneyNameTv.setText("赎回金额(元)");
            timeNameTv.setText("到账时间(元)");
        }else{
            moneyTv.setText(item.getBuySharesStr());
            // Keeps only the first ten characters of the buy time; a shorter text throws
            // StringIndexOutOfBoundsException.
            timeTv.setText(item.getBuyTimeStr().substring(0,10));
            moneyNameTv.setText("投资金额(元)");
            timeNameTv.setText("购买时间(元)");
        }
    }
}
