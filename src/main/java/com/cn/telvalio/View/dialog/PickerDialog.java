/*
 * Wraps a NumberPicker whose values run from 0 to options.length − 1 and display the option
 * strings, so each value is an index into options. Callers track the choice through
 * setOnValueChangeListener and handle confirm and cancel themselves, because neither button
 * dismisses the dialog.
 */
package com.cn.telvalio.View.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.cn.telvalio.R;

/** A dialog with a wheel of options (NumberPicker, value = option index) and confirm / cancel buttons. */
public class PickerDialog extends Dialog {
    private final NumberPicker picker;

    public PickerDialog(Context context, boolean cancelable, String title, String[] options) {
        super(context);
        setContentView(R.layout.dialog_picker);
        setCancelable(cancelable);
        setTitle(title);
        picker = (NumberPicker) findViewById(R.id.picker);
        picker.setMinValue(0);
        // options needs at least one entry; for example, three options give values 0 to 2.
        picker.setMaxValue(options.length - 1);
        picker.setDisplayedValues(options);
    }

    public void setOnConfirmListener(View.OnClickListener listener) {
        findViewById(R.id.picker_confirm).setOnClickListener(listener);
    }

    public void setOnCancelListener(View.OnClickListener listener) {
        findViewById(R.id.picker_cancel).setOnClickListener(listener);
    }

    public void setOnValueChangeListener(NumberPicker.OnValueChangeListener listener) {
        picker.setOnValueChangedListener(listener);
    }
}
