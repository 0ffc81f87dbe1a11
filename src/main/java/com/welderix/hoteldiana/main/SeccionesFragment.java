/*
 * Builds the home list of sections as a vertical RecyclerView and opens an activity for the tapped
 * section. onViewCreated fills the list of section models and attaches a SeccionesAdapter over it.
 * It also supplies a callback that switches on the section name to pick the activity class.
 * Neither the numeric ids nor the tap position play a part in that choice.
 */
package com.welderix.hoteldiana.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welderix.hoteldiana.R;
import com.welderix.hoteldiana.modelosdb.ModeloSecciones;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class SeccionesFragment extends Fragment {

    private RecyclerView rvSecciones;
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Passed to the adapter, which keeps and reads this same list, so its contents and order are
     * what the rows show.
     */
    private List<ModeloSecciones> listaSecciones = new ArrayList<>();

    public SeccionesFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates; lookups, list and adapter are set up in onViewCreated once this view
        // exists.
        return inflater.inflate(R.layout.fragment_secciones, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The second argument must match a case label in the click switch exactly, or the tap
        // opens nothing. The list is emptied first, as the view may be created again with the
        // same fragment instance.
        listaSecciones.clear();
        // Rows follow the order of these calls, so Salas y salones shows before Promociones even
        // though its id is 5 and that of Promociones is 4.
        listaSecciones.add(new ModeloSecciones(1, "Reservaciones", R.mipmap.principal_ejecutiva_suite_king_));
        listaSecciones.add(new ModeloSecciones(2, "Habitaciones", R.mipmap.categoria_habitaciones_));
        listaSecciones.add(new ModeloSecciones(3, "Bar y Restaurante", R.mipmap.categora_bar_rest_));
        listaSecciones.add(new ModeloSecciones(5, "Salas y salones", R.mipmap.sala_central_));
        listaSecciones.add(new ModeloSecciones(4, "Promociones", R.mipmap.categoria_promociones_));

        rvSecciones=(RecyclerView)view.findViewById(R.id.rvSecciones);
        // Vertical and not reversed, so the first entry added appears at the top.
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvSecciones.setLayoutManager(mLayoutManager);
        adapter=new SeccionesAdapter(getActivity(), R.layout.adapter_secciones, listaSecciones, new SeccionesAdapter.OnItemClick() {
            @Override
            public void click(String value, int position) {
                // Each matching case starts a new activity with the host activity as context; this
                // fragment's activity stays beneath it.
                switch (value){
                    case "Reservaciones":
                        startActivity(new Intent(getActivity(), Reservaciones.class));
                        break;
                    case "Habitaciones":
                        startActivity(new Intent(getActivity(), Habitaciones.class));
                        break;
                    case "Bar y Restaurante":
                        startActivity(new Intent(getActivity(), BarRestaurante.class));
                        break;
                    case "Promociones":
                        startActivity(new Intent(getActivity(), Promociones.class));
                        break;
                    case "Salas y salones":
                        startActivity(new Intent(getActivity(), SalasSalones.class));
                        break;
                }
            }
        });
        rvSecciones.setAdapter(adapter);
    }
}
