/*
 * Shows one image with a caption as a single page. getinstance packs the image resource id and the
 * name into the argument Bundle under "img" and "nombre", and onViewCreated reads them back. Pages
 * must therefore be made through getinstance, because the plain constructor leaves no arguments to
 * read.
 */
package com.welderix.hoteldiana.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welderix.hoteldiana.R;
import com.welderix.hoteldiana.utils.TypeFaceChanger;

public class ImagePageFragment extends Fragment {
    private ImageView ivPage;
    private TextView txtNombre;

    public static ImagePageFragment getinstance(int imageResource, String nombre){

        Bundle b = new Bundle();
        b.putInt("img", imageResource);
        b.putString("nombre", nombre);
        ImagePageFragment f = new ImagePageFragment();
        f.setArguments(b);

        return f;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_image_page, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Applies the font changer to the whole host activity, not only to this fragment's view,
        // each time a page view is created.
        TypeFaceChanger.create().setActivity(getActivity()).change();

        ivPage = (ImageView) view.findViewById(R.id.ivPage);
        ivPage.setImageResource(getArguments().getInt("img"));
        txtNombre = (TextView) view.findViewById(R.id.txtNombre);
        txtNombre.setText(getArguments().getString("nombre"));
    }

}
