/*
 * Holds two edition key strings as instance fields, so reading them needs an instance.
 */
package com.rentelin.carnaval;

public class Constants {

    public final String COAC_2020 = "COAC_2020";
    public final String COAC_2019 = "COAC_2019";

    public Constants() {
    }
}
