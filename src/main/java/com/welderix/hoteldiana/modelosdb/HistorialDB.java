/*
 * Persists one history entry in Realm: an int key plus folio, fecha, check-in, check-out and
 * nombre, all stored as Strings without any parsing.
 */
package com.welderix.hoteldiana.modelosdb;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class HistorialDB extends RealmObject
{
    /**
     * Realm keeps id unique within the HistorialDB table: creating a second object with an
     * existing id fails, while an insert-or-update call replaces the stored entry.
     */
    @PrimaryKey
    private int id;
    private String folio;
    private String fecha;
    private String checkin;// Check In
    private String checkout;// Check Out

    private String nombre;

    /**
     * Realm needs this public no-argument constructor to build instances when reading results;
     * removing it breaks queries on this class.
     */
    public HistorialDB() {
    }

    public HistorialDB(int id, String folio, String fecha, String checkin, String checkout, String nombre) {
        this.id = id;
        this.folio = folio;
        this.fecha = fecha;
        this.checkin = checkin;
        this.checkout = checkout;
        this.nombre = nombre;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFolio() {
        return folio;
    }

    public void setFolio(String folio) {
        this.folio = folio;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getCheckin() {
        return checkin;
    }

    public void setCheckin(String checkin) {
        this.checkin = checkin;
    }

    public String getCheckout() {
        return checkout;
    }

    public void setCheckout(String checkout) {
        this.checkout = checkout;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

}
