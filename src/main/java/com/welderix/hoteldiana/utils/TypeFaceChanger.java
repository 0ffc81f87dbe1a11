/*
 * Applies fonts from assets to every TextView, Button and EditText in an activity's layout,
 * choosing each font from the view's tag. Callers chain create().setActivity(activity).change().
 * change loads the font path array, walks the tree from the content root and then clears the
 * activity, so each run needs setActivity again. A view whose font cannot be set is skipped with a
 * printed stack trace, and the walk goes on. The static getType does the same tag lookup given
 * only a Context.
 */
package com.welderix.hoteldiana.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.welderix.hoteldiana.R;

public class TypeFaceChanger
{

    /*El Tag (etiqueta) de cada vista es el índice de su TypeFace en R.array.typeface */

    private static TypeFaceChanger ourInstance = new TypeFaceChanger();
    private String[] typeface;
    private Activity activity;

    public static TypeFaceChanger create() {
        return ourInstance;
    }

    private Activity getActivity() {
        return activity;
    }

    /**
     * Returns the shared instance; the activity reference is released when change() ends.
     */
    public TypeFaceChanger setActivity(Activity activity) {
        this.activity = activity;
        return ourInstance;
    }

    private View getView() throws NullPointerException
    {
        // android.R.id.content holds the layout passed to setContentView; its first child is the
        // root the walk starts from.
        return ((ViewGroup) getActivity().findViewById(android.R.id.content)).getChildAt(0);

    }

    public void change() throws NullPointerException
    {
        // With no activity set, the call logs an error and changes nothing.
        if (getActivity() == null) {
            Log.e("TypeFaceChanger", "El Activity no puede ser null");
        } else {
            typeface = getActivity().getResources().getStringArray(R.array.typeface);
            loadtTypeface(getView());
            activity = null;

        }

    }

    private void loadtTypeface(View view)
    {

        // EditText and Button both extend TextView, so they are tested first; all three branches
        // do the same work.
        if (view instanceof EditText) {
            try {
                EditText vista = ((EditText) view);
                // A null tag throws here and the outer catch skips this view; an empty tag falls
                // back to index 0 below.
                String tag = vista.getTag().toString();
                int style = 0;
                try {
                    // The current style, such as bold or italic, is kept; a view with no typeface
                    // set falls back to style 0.
                    style = vista.getTypeface().getStyle();
                } catch (NullPointerException n) {
                    n.printStackTrace();
                }
                if (TextUtils.isEmpty(tag)) {
                    tag = String.valueOf(0);
                }
                vista.setTypeface(getType(tag), style);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view instanceof Button) {
            try {
                Button vista = ((Button) view);
                String tag = vista.getTag().toString();
                int style = 0;
                try {
                    style = vista.getTypeface().getStyle();
                } catch (NullPointerException n) {
                    n.printStackTrace();
                }
                if (TextUtils.isEmpty(tag)) {
                    tag = String.valueOf(0);
                }
                vista.setTypeface(getType(tag), style);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view instanceof TextView) {
            try {
                TextView vista = ((TextView) view);
                String tag = vista.getTag().toString();
                int style = 0;
                try {
                    style = vista.getTypeface().getStyle();
                } catch (NullPointerException n) {
                    n.printStackTrace();
                }
                if (TextUtils.isEmpty(tag)) {
                    tag = String.valueOf(0);
                }
                vista.setTypeface(getType(tag), style);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // This test is separate from the chain above, so every ViewGroup's children are visited
        // depth first, whatever happened to the parent.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                loadtTypeface(innerView);
            }
        }


    }

    private Typeface getType(String tag) {
        // A non-numeric tag throws NumberFormatException and an index past the array throws
        // ArrayIndexOutOfBoundsException; loadtTypeface catches both. For tag "2" the font path is
        // the third entry of R.array.typeface.
        int type = Integer.parseInt(tag);
        return Typeface.createFromAsset(getActivity().getAssets(), typeface[type]);

    }

    public static Typeface getType(String tag, Context context)
    {
        int type = Integer.parseInt(tag);
        String[] typeface = context.getResources().getStringArray(R.array.typeface);
        return Typeface.createFromAsset(context.getAssets(), typeface[type]);
    }

}
