/*
 * Bottom-anchored dialog with two LoopView wheels for choosing a year and a month. The label lists
 * are built in onCreate: years from 2016 to 2027, and months 1 to 12. The wheels start at the
 * first year and at the current month. Confirm passes the two selected labels, joined, to the
 * registered callback; cancel just dismisses.
 */
package com.meltevik.fangjinwang.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.app.library.widget.LoopView.LoopView;
import com.app.library.widget.LoopView.OnItemSelectedListener;
import com.app.library.widget.TitleBar;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.application.BaseActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 弹出的 年份-月份选择选择器
 */

public class YearDateDialog extends Dialog implements View.OnClickListener{

	/**
	 * Year labels; a wheel's selected index is used directly as an index into this list.
	 */
	private List<String> YList = new ArrayList<String>();
	private List<String> MList = new ArrayList<String>();

	private LoopView mYear;
	private LoopView mMonth;

	private YearDateDismissCallback onCallBack;
	
	private BaseActivity activity;
	public void setOnCallBack(YearDateDismissCallback onCallBack) {
		this.onCallBack = onCallBack;
	}

	public YearDateDialog(BaseActivity activity) {
		super(activity, R.style.ActionSheetDialogStyle);
		this.activity = activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_year_dialog, null, false);
		mYear = (LoopView) contentView.findViewById(R.id.dialog_year_year);
		mMonth = (LoopView) contentView.findViewById(R.id.dialog_year_momth);
		TitleBar titleBar = (TitleBar)contentView.findViewById(R.id.app_title);

		titleBar.setLeftText("取消",this);
		titleBar.setRightText("确定",this);
		final int month = Calendar.getInstance().get(Calendar.MONTH) + 1;

		mYear.setListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(int index) {
			}
		});

		// Twelve passes give years 2016 to 2027 and months 1 to 12, both lists of size 12.
		for (int i=0; i<12; i++) {
			YList.add(2016+i + "年");
			MList.add(i+1 + "月" );
		}

		mYear.setItems(YList);
		mYear.setTextSize(24);
		mYear.setInitPosition(0);

		mMonth.setItems(MList);
		mMonth.setTextSize(24);
		// Calendar.MONTH counts from 0, which matches the list index: in March it returns 2,
		// selecting "3月".
		mMonth.setInitPosition(Calendar.getInstance().get(Calendar.MONTH));

		setContentView(contentView);

		/*对话框样式适配*/
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams p = dialogWindow.getAttributes();
		// Full width plus bottom gravity makes the dialog sit like a sheet across the bottom of
		// the screen.
		p.width = WindowManager.LayoutParams.MATCH_PARENT;
		dialogWindow.setAttributes(p);
		dialogWindow.setGravity(Gravity.BOTTOM|Gravity.CENTER);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Cancel closes the dialog without calling the callback.
			case R.id.tv_back:
				dismiss();
				break;
			case R.id.tv_right:
				if (onCallBack != null){
					// Selections at index 0 and 2 give "2016年3月". The dialog is not dismissed
					// here, so closing it is left to the callback or the user.
					onCallBack.finish(YList.get(mYear.getSelectedItem()) + MList.get(mMonth.getSelectedItem()));
				}
				break;
		}
	}

	public interface YearDateDismissCallback{
		void finish(String date);
	}
}
