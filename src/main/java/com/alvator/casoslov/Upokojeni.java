package com.alvator.casoslov;

/**
 * A name in the list for the departed.
 */
public class Upokojeni extends Zivi {
    public Upokojeni(int id, String ime) {
        super(id, ime);
    }
}
