package com.welderix.hoteldiana.app;

import android.app.Application;

import com.welderix.hoteldiana.modelosdb.HistorialDB;
import com.welderix.hoteldiana.modelosdb.RealmDB;
import com.welderix.hoteldiana.modelosdb.ReservacionesModelo;

import java.util.concurrent.atomic.AtomicInteger;

import io.realm.Realm;

/**
 * Application: starts Realm and holds the booking in progress and the history id counter.
 */
public class HotelDiana extends Application {

    public static ReservacionesModelo reservacionesModelo;
    public static AtomicInteger historialId;

    @Override
    public void onCreate() {
        super.onCreate();
        // Realm.init must run before the history query below, since no Realm can be opened before
        // it.
        Realm.init(this);
        // Starts at the highest stored id, so a new booking never replaces a stored one.
        Number ultimoId = RealmDB.getInstance().getRealm().where(HistorialDB.class).max("id");
        // An empty history gives a null max, so the counter starts at 0; otherwise it starts at
        // the highest id, e.g. 7.
        historialId = new AtomicInteger(ultimoId == null ? 0 : ultimoId.intValue());
    }
}
