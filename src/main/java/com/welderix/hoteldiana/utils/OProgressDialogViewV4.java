/*
 * Wraps the shared transparent progress dialog in a support DialogFragment and keeps show and
 * cancel balanced with a flag.
 */
package com.welderix.hoteldiana.utils;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

/**
 * Progress spinner for the support-library screens; one instance is shown and cancelled again and
 * again.
 */
public class OProgressDialogViewV4 extends DialogFragment {

    /**
     * True between show and cancel; a second show is ignored and a cancel before any show does
     * nothing.
     */
    private boolean mostrando = false;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return OProgressDialogView.crearDialogo(getActivity());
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
            // Allows state loss so cancel still works after the activity has saved its state.
            dismissAllowingStateLoss();
        }
    }
}
