/*
 * Holds a single package-private long field, with no methods.
 */
package com.rentelin.carnaval.model;

public class UpdateTime {

    long t;
}
