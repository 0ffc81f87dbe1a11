/*
 * Lists the saved history entries from Realm and shows an empty-state label when there are none.
 * Going back, by the back key or the back icon, opens MainActivity in a fresh task instead of
 * returning to the previous screen.
 */
package com.welderix.hoteldiana.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welderix.hoteldiana.R;
import com.welderix.hoteldiana.modelosdb.HistorialDB;
import com.welderix.hoteldiana.modelosdb.RealmDB;
import com.welderix.hoteldiana.utils.TypeFaceChanger;

import java.util.List;

public class Folios extends AppCompatActivity implements View.OnClickListener{

    RecyclerView rvHistorial;
    RecyclerView.LayoutManager manager;
    RecyclerView.Adapter adapter;

    ImageView ivVolver;
    TextView txtSinElementos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folios);
        TypeFaceChanger.create().setActivity(this).change();

        rvHistorial = (RecyclerView)findViewById(R.id.rvHistorial);
        ivVolver = (ImageView)findViewById(R.id.ivVolver);
        txtSinElementos=(TextView)findViewById(R.id.txtSinElementos);

        manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvHistorial.setLayoutManager(manager);
        // historial() also sets the empty label's visibility, so txtSinElementos must already be
        // looked up, as it is above.
        adapter = new FoliosAdapter(this,historial(),R.layout.adapter_folio);
        rvHistorial.setAdapter(adapter);

        ivVolver.setOnClickListener(this);

    }
    private List<HistorialDB> historial(){
        // Reads every HistorialDB record with no filter and hands the result straight to the
        // adapter.
        List<HistorialDB> listaHistorial = RealmDB.getInstance().getRealm().where(HistorialDB.class).findAll();
        if(listaHistorial.size()<=0){
            txtSinElementos.setVisibility(View.VISIBLE);
        }else txtSinElementos.setVisibility(View.GONE);
        return listaHistorial;
    }
    @Override
    public void onBackPressed() {
        Intent i = new Intent(this,MainActivity.class);
        // NEW_TASK together with CLEAR_TASK clears the current task so that MainActivity becomes
        // its only activity; finish() then ends this screen as well.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.ivVolver:
                onBackPressed();
                break;
        }
    }
}
