package com.welderix.hoteldiana;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/** Test helpers: the backend stand-in's JVM, waiting on the main looper, the texts on screen. */
public final class Apoyo {

    private static Process backend;

    private Apoyo() {
    }

    /** Starts stubs/backend once for this test JVM, in its own JVM; it stops when the JVM ends. */
    public static synchronized void iniciarBackend() throws Exception {
        // Only the first call starts it. synchronized so two callers cannot start two processes.
        if (backend != null) {
            return;
        }
        File fuente = new File(System.getProperty("backend.source"));
        // The test JVM's own java launcher runs the source file directly. It is passed the
        // keystore and the source's folder.
        backend = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", fuente.getPath(),
                System.getProperty("backend.keystore"), fuente.getParent())
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        String linea = new BufferedReader(new InputStreamReader(backend.getInputStream(), StandardCharsets.UTF_8)).readLine();
        if (!"READY".equals(linea)) {
            throw new IllegalStateException("the backend stand-in did not start: " + linea);
        }
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try {
                // Closing its input lets it end by itself; if it is still running after 10 s it is
                // destroyed.
                backend.getOutputStream().close();
                if (!backend.waitFor(10, TimeUnit.SECONDS)) {
                    backend.destroy();
                }
            } catch (Exception e) {
                backend.destroy();
            }
        }));
    }

    /** Runs what the main looper has due now (spinner selections, snackbars). */
    public static void esperarUnMomento() {
        // idle() runs only what is due now; it does not move the looper clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The backend stand-in's answer to a GET of this URL. */
    public static String leer(String url) throws Exception {
        // The stream is closed even when the read fails.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Idles the paused main looper until the condition holds (network answers come in meanwhile). */
    public static void esperar(BooleanSupplier condicion) throws InterruptedException {
        // The 20 s deadline is in real time, not looper time.
        long limite = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        while (!condicion.getAsBoolean()) {
            if (System.nanoTime() > limite) {
                throw new AssertionError("condition not met within 20 s");
            }
            // the clock moves on with real time, so delayed messages (Picasso's batches) come due
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            // The real sleep gives background threads time to post their results to the looper.
            Thread.sleep(10);
        }
        // A last idle runs whatever is due once the condition holds.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets a sliding view (the drawer) move to its end: Robolectric draws no frames, so this does. */
    public static void deslizar(View view) {
        // 40 steps of 20 ms move the clock 800 ms, with a computeScroll before each step.
        for (int i = 0; i < 40; i++) {
            view.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** A phone app that takes ACTION_CALL for tel: numbers, as on a device with a dialer. */
    public static void instalarMarcador() throws Exception {
        ComponentName marcador = new ComponentName("com.android.phone", "com.android.phone.Marcador");
        IntentFilter filtro = new IntentFilter(Intent.ACTION_CALL);
        filtro.addCategory(Intent.CATEGORY_DEFAULT);
        filtro.addDataScheme("tel");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // The activity is added only once, so repeated calls do not register it twice.
        pm.addActivityIfNotPresent(marcador);
        pm.addIntentFilterForActivity(marcador, filtro);
    }

    /** Every text in the view tree, in order. */
    public static List<String> textos(View view) {
        List<String> textos = new ArrayList<>();
        // Depth-first, each parent before its children, so the list follows the order of the view
        // tree.
        if (view instanceof TextView) {
            textos.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                textos.addAll(textos(((ViewGroup) view).getChildAt(i)));
            }
        }
        return textos;
    }

    /** The text of the snackbar on screen, or null. */
    public static String snackbar(Activity activity) {
        // Idles first so that a snackbar posted just before is on screen.
        shadowOf(Looper.getMainLooper()).idle();
        TextView texto = activity.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        // Null when no snackbar is showing.
        return texto == null ? null : texto.getText().toString();
    }
}
