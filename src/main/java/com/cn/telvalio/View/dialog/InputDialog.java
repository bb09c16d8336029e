/*
 * Inflates dialog_input and forwards each button tap to a single OnInputListener. The listener
 * reads the typed text through getInputText and decides whether to dismiss, since neither button
 * closes the dialog itself.
 */
package com.cn.telvalio.View.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.cn.telvalio.R;

/** A dialog with one text field and confirm / cancel buttons, which it reports to its listener. */
public class InputDialog extends Dialog {

    public interface OnInputListener {
        void onConfirm();

        void onCancel();
    }

    private final EditText input;
    private OnInputListener listener;

    public InputDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_input);
        input = (EditText) findViewById(R.id.input_text);
        findViewById(R.id.input_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener has no default, so setOnInputListener must run before the dialog is
                // shown.
                listener.onConfirm();
            }
        });
        findViewById(R.id.input_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel();
            }
        });
    }

    public void setOnInputListener(OnInputListener listener) {
        this.listener = listener;
    }

    public String getInputText() {
        // Returns the text at the moment of the call, so read it inside onConfirm.
        return input.getText().toString();
    }
}
