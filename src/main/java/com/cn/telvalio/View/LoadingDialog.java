package com.cn.telvalio.View;

import android.content.Context;

import com.cn.telvalio.view.ProDialog;

/** The other version's busy dialog: the current version's ProDialog with its loading message. */
public class LoadingDialog extends ProDialog {

    public LoadingDialog(Context context) {
        // The message is fixed; callers pass only a context.
        super(context, "加载中...");
    }
}
