/*
 * Holds one stored band per row, read back by screens such as AgrupacionActivity through
 * BandDBHelper.getBandFromID. Rows of both seasons share one table, so BandListFragment asks for
 * bands by year and modalidad. On a managed instance, reads and writes go through the Realm proxy,
 * so setters on a stored row must run inside a write transaction.
 */
package com.rentelin.carnaval.db.band;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm model for the band table. Both years share it, told apart by year (0 = COAC 2020,
 * 1 = COAC 2019). Its fields must stay identical to the columns BandDBRealmProxy creates, so
 * adding, removing or retyping a field needs a new migration step.
 */
public class BandDB extends RealmObject {

    /**
     * The band's node key on the server, unique per row.
     */
    @PrimaryKey
    private String id;
    /**
     * In a new unmanaged instance the String fields start as null, and the int, long and boolean
     * ones as 0 and false, until a setter runs.
     */
    private String autor;
    private String curiosidad;
    private String director;
    private String fase;
    private String localidad;
    private String modalidad;
    private String musica;
    private String nombre;
    private String pasado;
    /**
     * An unset sesion reads as 0, not null, because the column is a primitive int.
     */
    private int sesion;
    /**
     * A long of milliseconds by its name; an unset value reads as 0, which can't be told apart
     * from a real 0.
     */
    private long timeMillisProxSesion;
    private String videoPreliminar;
    private String videoCuartos;
    private String videoSemifinal;
    private String videoFinal;
    /**
     * Must be 0 or 1, the same numbers CoacMainFragment's spinner positions and
     * AgrupacionActivity's FavoritesHelper calls use.
     */
    private int year;
    /**
     * AgrupacionActivity and BandListFragment keep favourites through FavoritesHelper, keyed by id
     * and year, and do not use this column.
     */
    private boolean fav;

    /**
     * Realm builds instances through this no-argument constructor, so it must stay.
     */
    public BandDB() {
    }

    public String getId() {
        return id;
    }

    /**
     * id is the primary key, so two rows with the same id can't both be stored.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getAutor() {
        return autor;
    }

    public void setAutor(String autor) {
        this.autor = autor;
    }

    public String getCuriosidad() {
        return curiosidad;
    }

    public void setCuriosidad(String curiosidad) {
        this.curiosidad = curiosidad;
    }

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public String getFase() {
        return fase;
    }

    public void setFase(String fase) {
        this.fase = fase;
    }

    public String getLocalidad() {
        return localidad;
    }

    public void setLocalidad(String localidad) {
        this.localidad = localidad;
    }

    public String getModalidad() {
        return modalidad;
    }

    public void setModalidad(String modalidad) {
        this.modalidad = modalidad;
    }

    public String getMusica() {
        return musica;
    }

    public void setMusica(String musica) {
        this.musica = musica;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getPasado() {
        return pasado;
    }

    public void setPasado(String pasado) {
        this.pasado = pasado;
    }

    public int getSesion() {
        return sesion;
    }

    public void setSesion(int sesion) {
        this.sesion = sesion;
    }

    public long getTimeMillisProxSesion() {
        return timeMillisProxSesion;
    }

    public void setTimeMillisProxSesion(long timeMillisProxSesion) {
        this.timeMillisProxSesion = timeMillisProxSesion;
    }

    public String getVideoPreliminar() {
        return videoPreliminar;
    }

    public void setVideoPreliminar(String videoPreliminar) {
        this.videoPreliminar = videoPreliminar;
    }

    public String getVideoCuartos() {
        return videoCuartos;
    }

    public void setVideoCuartos(String videoCuartos) {
        this.videoCuartos = videoCuartos;
    }

    public String getVideoSemifinal() {
        return videoSemifinal;
    }

    public void setVideoSemifinal(String videoSemifinal) {
        this.videoSemifinal = videoSemifinal;
    }

    public String getVideoFinal() {
        return videoFinal;
    }

    public void setVideoFinal(String videoFinal) {
        this.videoFinal = videoFinal;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public boolean isFav() {
        return fav;
    }

    public void setFav(boolean fav) {
        this.fav = fav;
    }
}
