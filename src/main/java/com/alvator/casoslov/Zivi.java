package com.alvator.casoslov;

/**
 * A name in the list for the living.
 */
public class Zivi {
    private final int id;
    private final String ime;

    public Zivi(int id, String ime) {
        this.id = id;
        this.ime = ime;
    }

    public int getId() {
        return id;
    }

    public String getIme() {
        return ime;
    }
}
