package com.rentelin.carnaval.db.band;

/**
 * A band as the server stores it under agr20 (year 0) and agrupacion (year 1), read with
 * getValue(Band.class). The short field names are the node's keys; the id is the node's key and
 * is set afterwards with setId. BandDBHelper copies each field into a BandDB row.
 */
public class Band {
    String id;
    String a;
    String n;
    String f;
    String s;
    long t;
    String mu;
    String d;
    String l;
    String p;
    String c;
    String mo;
    String vP;
    String vC;
    String vS;
    String vF;

    public Band() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getA() {
        return a;
    }

    public String getN() {
        return n;
    }

    public String getF() {
        return f;
    }

    public String getS() {
        return s;
    }

    public long getT() {
        return t;
    }

    public String getMu() {
        return mu;
    }

    public String getD() {
        return d;
    }

    public String getL() {
        return l;
    }

    public String getP() {
        return p;
    }

    public String getC() {
        return c;
    }

    public String getMo() {
        return mo;
    }

    public String getvP() {
        return vP;
    }

    public String getvC() {
        return vC;
    }

    public String getvS() {
        return vS;
    }

    public String getvF() {
        return vF;
    }
}
