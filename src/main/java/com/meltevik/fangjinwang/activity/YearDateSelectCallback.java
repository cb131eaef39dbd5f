/*
 * When a year and month are picked, it closes the dialog, splits the date into the year and month
 * labels, stores it with hyphens as currentDate and reloads the totals, which in turn reload the
 * list.
 */
package com.meltevik.fangjinwang.activity;

import com.meltevik.fangjinwang.widget.YearDateDialog;

class YearDateSelectCallback implements YearDateDialog.YearDateDismissCallback {
    final MyBillAct activity;

    YearDateSelectCallback(MyBillAct activity) {
        this.activity = activity;
    }

    @Override
    public void finish(String date) {
        this.activity.yearDialog.dismiss();
        // The first five characters go to the year label and the rest to the month label. A string
        // shorter than five characters throws. Because both "年" and "月" become "-", a string that
        // ends with "月" leaves a trailing hyphen in currentDate.
        this.activity.yearText.setText(date.substring(0, 5));
        this.activity.monthText.setText(date.substring(5, date.length()));
        this.activity.currentDate = date.replace("年", "-").replace("月", "-");
        this.activity.pageIndex = 1;
        this.activity.billDataList.clear();
        this.activity.loadTotalBill();
    }
}
