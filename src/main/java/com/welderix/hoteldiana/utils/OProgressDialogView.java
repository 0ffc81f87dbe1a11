package com.welderix.hoteldiana.utils;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ProgressBar;

/**
 * Progress spinner for the plain (android.app) screens; one instance is shown and cancelled
 * again and again.
 */
public class OProgressDialogView extends DialogFragment {

    private boolean mostrando = false;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(new ProgressBar(getActivity()));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (!mostrando) {
            mostrando = true;
            super.show(manager, tag);
        }
    }

    public void cancel() {
        if (mostrando) {
            mostrando = false;
            dismissAllowingStateLoss();
        }
    }
}
