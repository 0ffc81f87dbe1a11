/*
 * Holds an amenity's id, display name and icon, all fixed at construction.
 */
package com.welderix.hoteldiana.modelosdb;

/**
 * One amenity of the rooms, with its icon.
 */
public class CaracteristicasModelo {
    private String id;
    private String nombre;
    /**
     * A drawable resource id, given as is to ImageView.setImageResource by the adapter.
     */
    private int imgRes;

    public CaracteristicasModelo(String id, String nombre, int imgRes) {
        this.id = id;
        this.nombre = nombre;
        this.imgRes = imgRes;
    }

    public String getNombre() {
        return nombre;
    }

    public int getImgRes() {
        return imgRes;
    }
}
