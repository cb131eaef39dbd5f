/*
 * Action-sheet handler for the audit photos. Type "CardIdImage" starts the ID card photo flow and
 * any other type starts the bank photo flow, both with the stored index; which sheet item was
 * tapped is ignored.
 */
package com.meltevik.fangjinwang.activity;

import com.meltevik.fangjinwang.widget.ActionSheetDialog;

class ImageSheetClickListener implements ActionSheetDialog.OnSheetItemClickListener {
	final AuditActivity activity;
	final String type;
	final int index;

	ImageSheetClickListener(AuditActivity activity, String type, int index) {
		this.activity = activity;
		this.type = type;
		this.index = index;
	}

	@Override
	public void onClick(int which) {
		if (type.equals("CardIdImage")) {
			activity.takeCardIdPhoto("CardIdImage", index);
		} else {
			activity.takeBankPhoto("BankImage", index);
		}
	}
}
