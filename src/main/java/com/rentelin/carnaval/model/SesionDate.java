/*
 * Carries eleven long values as one object, with a getter and setter for each and no logic of its
 * own.
 */
package com.rentelin.carnaval.model;

public class SesionDate {
    long sc;
    long sc2;
    long fc;
    long fc2;
    long pi;
    long pf;
    long ci;
    long cf;
    long si;
    long sf;
    long f;



    /**
     * Leaves every field at 0 until its setter is called.
     */
    public SesionDate() {
    }

    /**
     * Parameters map one-to-one, in declaration order, onto the fields of the same names, so
     * swapping two arguments of this all-long signature still compiles and stores them in the
     * wrong fields.
     */
    public SesionDate(long sc, long sc2, long fc, long fc2, long pi, long pf, long ci, long cf, long si, long sf, long f) {
        this.sc = sc;
        this.sc2 = sc2;
        this.fc = fc;
        this.fc2 = fc2;
        this.pi = pi;
        this.pf = pf;
        this.ci = ci;
        this.cf = cf;
        this.si = si;
        this.sf = sf;
        this.f = f;
    }

    /**
     * Each getter returns the stored value unchanged; nothing is computed or checked, so negative
     * or inconsistent values are kept as given.
     */
    public long getSc() {
        return sc;
    }

    public void setSc(long sc) {
        this.sc = sc;
    }

    public long getSc2() {
        return sc2;
    }

    public void setSc2(long sc2) {
        this.sc2 = sc2;
    }

    public long getFc() {
        return fc;
    }

    public void setFc(long fc) {
        this.fc = fc;
    }

    public long getFc2() {
        return fc2;
    }

    public void setFc2(long fc2) {
        this.fc2 = fc2;
    }

    public long getPi() {
        return pi;
    }

    public void setPi(long pi) {
        this.pi = pi;
    }

    public long getPf() {
        return pf;
    }

    public void setPf(long pf) {
        this.pf = pf;
    }

    public long getCi() {
        return ci;
    }

    public void setCi(long ci) {
        this.ci = ci;
    }

    public long getCf() {
        return cf;
    }

    public void setCf(long cf) {
        this.cf = cf;
    }

    public long getSi() {
        return si;
    }

    public void setSi(long si) {
        this.si = si;
    }

    public long getSf() {
        return sf;
    }

    public void setSf(long sf) {
        this.sf = sf;
    }

    public long getF() {
        return f;
    }

    public void setF(long f) {
        this.f = f;
    }
}
