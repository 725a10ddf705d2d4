package com.alvator.casoslov;

/**
 * A departed person's screen.
 */
public class PregledPodatakaoupokojenom extends PregledPodatakaozivom {
}
