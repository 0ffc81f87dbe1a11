package com.welderix.hoteldiana.utils;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewCompat;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small view helpers shared by the screens.
 */
public class UtilsHotelDiana {

    private static final UtilsHotelDiana ourInstance = new UtilsHotelDiana();

    public static UtilsHotelDiana getInstance() {
        return ourInstance;
    }

    /**
     * Elevation in dp, converted to pixels.
     */
    public void setSupportElevation(Context context, View view, int dp) {
        // e.g. 4 dp at density 2.0 becomes 8 px.
        ViewCompat.setElevation(view, dp * context.getResources().getDisplayMetrics().density);
    }

    public void showSnackBar(Activity activity, View view, String text, int duration) {
        Snackbar.make(view, text, duration).show();
    }

    /**
     * Now, as the booking date text of the history.
     */
    public static String currentDateTime() {
        // Day first, 24-hour clock, to the minute, in the device's default time zone.
        return new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(new Date());
    }
}
