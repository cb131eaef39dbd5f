/*
 * An EditText that accepts digits only and masks them as a password; setPasswordLength caps how
 * many can be entered.
 */
package com.app.library.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 密码输入框: a digit password field of a fixed length.
 */
public class PasswordInputView extends EditText {

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    }

    public void setPasswordLength(int length) {
        // Replaces every filter on the field, including a maximum length set in XML.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }
}
