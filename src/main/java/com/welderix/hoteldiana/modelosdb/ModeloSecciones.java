package com.welderix.hoteldiana.modelosdb;

/**
 * One section of the home screen, with its image.
 */
public class ModeloSecciones {
    private int id;
    private String nombre;
    /**
     * A drawable resource id.
     */
    private int imgRes;

    public ModeloSecciones(int id, String nombre, int imgRes) {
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
