package com.rentelin.carnaval.model;

import java.util.Comparator;

/**
 * A band inside a session of the old calendar ("sesionList"), read by CalendarFragment. The id is
 * the node's key and is set afterwards with setId; o is its place in the session's running order.
 */
public class Agrupacion {
    String id;
    int o;

    public Agrupacion() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getO() {
        return o;
    }

    /**
     * Sorts by running order, lowest first.
     */
    public static Comparator<Agrupacion> OrdenComparator = new Comparator<Agrupacion>() {
        @Override
        public int compare(Agrupacion a1, Agrupacion a2) {
            return Integer.compare(a1.getO(), a2.getO());
        }
    };
}
