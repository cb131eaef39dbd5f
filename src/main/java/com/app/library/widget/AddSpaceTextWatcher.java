/*
 * Reformats the EditText after every change: all spaces are stripped, the characters are regrouped
 * by the current SpaceType, and the text is replaced only when it differs, with the caret put back
 * after the same character. The constructor installs the length filter and registers the watcher,
 * so no other setup is needed. setSpaceType reformats the present text at once.
 */
package com.app.library.widget;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Groups what is typed into an EditText with spaces (bank card: 4 4 4 4 ..., ID card: 6 4 4 4)
 * and shows the grouped number, larger, in a shadow TextView above the field. The field's text
 * keeps the spaces, so readers strip them.
 */
public class AddSpaceTextWatcher implements TextWatcher {

    public enum SpaceType {
        IDCardNumberType, bankCardNumberType
    }

    private final EditText editText;
    private final TextView shadowView;
    private SpaceType spaceType = SpaceType.bankCardNumberType;
    private boolean formatting;

    /**
     * maxLength counts the spaces too (e.g. 23 for 19 card digits).
     */
    public AddSpaceTextWatcher(EditText editText, TextView shadowView, int maxLength) {
        this.editText = editText;
        this.shadowView = shadowView;
        // setFilters replaces any filters the field already had.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        editText.addTextChangedListener(this);
    }

    public void setSpaceType(SpaceType spaceType) {
        this.spaceType = spaceType;
        afterTextChanged(editText.getText());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The replace below fires this watcher again; the flag makes that nested call return at
        // once.
        if (formatting) {
            return;
        }
        String text = s.toString();
        String formatted = format(text.replace(" ", ""));
        if (!formatted.equals(text)) {
            // The caret stays after the same count of non-space characters.
            int cursor = Selection.getSelectionEnd(s);
            // E.g. typing a fifth digit gives "12345" with the caret at 5, so chars is 5; once the
            // text becomes "1234 5", the loop walks past five non-spaces and sets the caret at 6.
            // With no selection, the count covers at least every character, so the caret goes to
            // the end.
            int chars = cursor < 0 ? text.length() : text.substring(0, cursor).replace(" ", "").length();
            formatting = true;
            s.replace(0, s.length(), formatted);
            formatting = false;
            int pos = 0;
            while (pos < s.length() && chars > 0) {
                if (s.charAt(pos++) != ' ') {
                    chars--;
                }
            }
            Selection.setSelection(s, pos);
        }
        if (shadowView != null) {
            shadowView.setText(s.toString());
            // The shadow is hidden while the field is empty.
            shadowView.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    private String format(String raw) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < raw.length(); i++) {
            // A space goes before digit 4, 8, 12 ... (bank card) or 6, 10, 14 (ID card).
            boolean gap = spaceType == SpaceType.IDCardNumberType
                    ? i >= 6 && (i - 6) % 4 == 0
                    : i > 0 && i % 4 == 0;
            // E.g. "1234567890" becomes "1234 5678 90" as a bank card, while 18 characters typed
            // as an ID card become groups of 6, 4, 4 and 4.
            if (gap) {
                sb.append(' ');
            }
            sb.append(raw.charAt(i));
        }
        return sb.toString();
    }
}
