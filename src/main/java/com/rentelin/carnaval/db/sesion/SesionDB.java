/*
 * Realm model for the SesionDB table; its field names and types match those the migration creates
 * at version 0. The boxed Integer fields can hold null. SesionDBHelper fills rows through the
 * setters, and reads them back by id or by "dia", ordered by "orden".
 */
package com.rentelin.carnaval.db.sesion;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class SesionDB extends RealmObject {

    /**
     * SesionDBHelper assigns this as the largest existing id plus one, starting at 0 on an empty
     * table.
     */
    @PrimaryKey
    private Integer id;
    private String idAgr;
    private String dia;
    private String hora;
    private Integer fase;
    private Integer orden;
    private Integer sesion;
    private Integer cabezaSerie;

    /**
     * Realm needs a public no-argument constructor to build model objects.
     */
    public SesionDB() {
    }

    public SesionDB(Integer id, String idAgr, String dia, String hora, Integer fase, Integer orden, Integer sesion, Integer cabezaSerie) {
        this.id = id;
        this.idAgr = idAgr;
        this.dia = dia;
        this.hora = hora;
        this.fase = fase;
        this.orden = orden;
        this.sesion = sesion;
        this.cabezaSerie = cabezaSerie;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getIdAgr() {
        return idAgr;
    }

    public void setIdAgr(String idAgr) {
        this.idAgr = idAgr;
    }

    public String getDia() {
        return dia;
    }

    public void setDia(String dia) {
        this.dia = dia;
    }

    public String getHora() {
        return hora;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }

    public Integer getFase() {
        return fase;
    }

    public void setFase(Integer fase) {
        this.fase = fase;
    }

    public Integer getOrden() {
        return orden;
    }

    public void setOrden(Integer orden) {
        this.orden = orden;
    }

    public Integer getSesion() {
        return sesion;
    }

    public void setSesion(Integer sesion) {
        this.sesion = sesion;
    }

    public Integer getCabezaSerie() {
        return cabezaSerie;
    }

    public void setCabezaSerie(Integer cabezaSerie) {
        this.cabezaSerie = cabezaSerie;
    }
}
