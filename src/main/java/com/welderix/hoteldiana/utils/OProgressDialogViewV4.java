package com.welderix.hoteldiana.utils;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.widget.ProgressBar;

/**
 * Progress spinner for the support-library screens; one instance is shown and cancelled again and
 * again.
 */
public class OProgressDialogViewV4 extends DialogFragment {

    private boolean mostrando = false;

    @NonNull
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
