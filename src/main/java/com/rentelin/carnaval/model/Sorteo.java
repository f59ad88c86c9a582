/*
 * Holds seven String values with a getter and setter for each and nothing else.
 */
package com.rentelin.carnaval.model;

/**
 * With no constructor declared, every field starts null, and a getter returns null until its
 * setter has run; setters accept null and empty strings alike.
 */
public class Sorteo {
    String t;
    String t2;
    String t3;
    String im;
    String tyc;
    String b;
    String bt;

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }

    public String getT2() {
        return t2;
    }

    public void setT2(String t2) {
        this.t2 = t2;
    }

    public String getTyc() {
        return tyc;
    }

    public void setTyc(String tyc) {
        this.tyc = tyc;
    }

    public String getT3() {
        return t3;
    }

    public void setT3(String t3) {
        this.t3 = t3;
    }

    public String getB() {
        return b;
    }

    public void setB(String b) {
        this.b = b;
    }

    public String getBt() {
        return bt;
    }

    public void setBt(String bt) {
        this.bt = bt;
    }

    public String getIm() {
        return im;
    }

    public void setIm(String im) {
        this.im = im;
    }
}
