package com.rentelin.carnaval.model;

/**
 * The "entradas" node read by TicketFragment: t the title, c the text and l the link to buy the
 * tickets (empty when there is none).
 */
public class Entradas {
    String t;
    String c;
    String l;

    public Entradas() {
    }

    public String getT() {
        return t;
    }

    public String getC() {
        return c;
    }

    public String getL() {
        return l;
    }
}
