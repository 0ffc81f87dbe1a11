/*
 * Starts the app as the launcher would, after Apoyo.iniciarBackend: it builds a MAIN/LAUNCHER
 * intent limited to this package, asks the package manager which activity answers it, loads that
 * class by name and runs it through Robolectric's full lifecycle. It then prints the activity and
 * application class names and the texts found under flContainer.
 */
package com.welderix.hoteldiana;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (README): launches the manifest's launcher activity as Android would, against
 * the backend stand-in, and prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ArranqueApp {

    @Test
    public void iniciar() throws Exception {
        Apoyo.iniciarBackend();
        Context context = RuntimeEnvironment.getApplication();
        Intent lanzador = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        // resolveActivity returns null when no activity in this package answers the launcher
        // intent, and the next line would then throw a NullPointerException.
        ResolveInfo info = context.getPackageManager().resolveActivity(lanzador, 0);
        Class<? extends Activity> clase = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(clase, lanzador).setup().get();
        Apoyo.esperar(() -> true);
        System.out.println("Started " + info.activityInfo.name + " with " + activity.getApplication().getClass().getName());
        System.out.println("Home screen: " + Apoyo.textos(activity.findViewById(R.id.flContainer)));
    }
}
