package com.welderix.hoteldiana.utils;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ProgressBar;

/**
 * Progress spinner for the plain (android.app) screens; one instance is shown and cancelled
 * again and again.
 */
public class OProgressDialogView extends DialogFragment {

    /**
     * Stops a second show() from adding the fragment twice, and makes a cancel() without a show a
     * no-op.
     */
    private boolean mostrando = false;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return crearDialogo(getActivity());
    }

    /**
     * The spinner on a clear window, shared with OProgressDialogViewV4.
     */
    static Dialog crearDialogo(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        // The window background is clear, so only the spinner shows over the screen.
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
            // Does not throw when state was already saved, e.g. when an answer arrives while the
            // screen is in the background.
            dismissAllowingStateLoss();
        }
    }
}
