package com.rentelin.carnaval.model;

/**
 * One participation in the draw, pushed by SorteoFragment under "listaEmail": the email, the uid
 * of the user who sent it and the date it was sent.
 */
public class SorteoEmail {
    String email;
    String uid;
    String date;

    public SorteoEmail() {
    }

    public SorteoEmail(String email, String uid, String date) {
        this.email = email;
        this.uid = uid;
        this.date = date;
    }
}
