package com.rentelin.carnaval.db.sesion;

/**
 * A session row as the server stores it under cal20, read with getValue(Sesion.class):
 * d the day (dd/MM/yyyy), h the hour, idAgr the band's id, f the phase, o the running order
 * (0 for the day's label row), s the session and cs the seeded-band mark. SesionDBHelper copies
 * each field into a SesionDB row.
 */
public class Sesion {
    String d;
    String h;
    String idAgr;
    Integer f;
    Integer o;
    Integer s;
    Integer cs;

    public Sesion() {
    }

    public String getD() {
        return d;
    }

    public String getH() {
        return h;
    }

    public String getIdAgr() {
        return idAgr;
    }

    public Integer getF() {
        return f;
    }

    public Integer getO() {
        return o;
    }

    public Integer getS() {
        return s;
    }

    public Integer getCs() {
        return cs;
    }
}
