/*
 * Holds one session as a plain data object: its phase, id, name, date and the bands in it, kept
 * both as a list of ids and as a list of objects. Several constructors fill different subsets of
 * these, and compareTo lets a list of sessions be sorted by date.
 */
package com.rentelin.carnaval.model;

import java.util.ArrayList;
import java.util.Date;

public class Sesion implements Comparable<Sesion>{
    String fase;
    String id;
    String nombre;
    /**
     * Both lists start empty, so a constructor that does not set them leaves them empty rather
     * than null; the setters and the five-argument constructor store the caller's list itself.
     */
    ArrayList<String> idAgrupaciones=new ArrayList<>();
    ArrayList<Agrupacion> agrupaciones=new ArrayList<>();
    Date fecha;


    public Sesion() {
    }

    public Sesion(String id) {
        this.id = id;
    }

    public Sesion(String id, String fase, ArrayList<String> idAgrupaciones, Date fecha,String nombre) {
        this.id = id;
        this.fase = fase;
        this.idAgrupaciones = idAgrupaciones;
        this.fecha = fecha;
        this.nombre = nombre;
    }

    public Sesion(String id, String fase, Date fecha,String nombre) {
        this.id = id;
        this.fase = fase;
        this.fecha = fecha;
        this.nombre = nombre;
    }

    public Sesion(String fase, ArrayList<Agrupacion> agrupaciones, Date fecha) {
        this.fase = fase;
        this.agrupaciones = agrupaciones;
        this.fecha = fecha;
    }

    public String getId() {
        return id;
    }

    public String getFase() {
        return fase;
    }

    public void setFase(String fase) {
        this.fase = fase;
    }

    public ArrayList<Agrupacion> getAgrupaciones() {
        return agrupaciones;
    }

    public void setAgrupaciones(ArrayList<Agrupacion> agrupaciones) {
        this.agrupaciones = agrupaciones;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public ArrayList<String> getIdAgrupaciones() {
        return idAgrupaciones;
    }

    public void setIdAgrupaciones(ArrayList<String> idAgrupaciones) {
        this.idAgrupaciones = idAgrupaciones;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    @Override
    public int compareTo(Sesion sesion) {
        // Puts earlier dates first; a null fecha on either this session or the argument throws
        // NullPointerException.
        return this.getFecha().compareTo(sesion.getFecha());
    }
}
