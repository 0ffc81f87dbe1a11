/*
 * Stand-in for Unity's AR player activity: Unity isn't rebuilt here, so this is a plain screen
 * that says where the augmented-reality view would be.
 */
package com.welderix.hoteldiana;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class UnityPlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView txtRA = new TextView(this);
        txtRA.setGravity(Gravity.CENTER);
        txtRA.setText("Realidad aumentada\n(Unity no está incluido en esta compilación)");
        setContentView(txtRA);
    }
}
