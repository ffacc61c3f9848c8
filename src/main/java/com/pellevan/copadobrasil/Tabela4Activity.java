/*
 * Tabela1Activity's screen; only the phase name requested differs here.
 */
package com.pellevan.copadobrasil;

/**
 * The matches of the phase Oitavas.
 */
public class Tabela4Activity extends Tabela1Activity {

	@Override
	protected String fase() {
		return "Oitavas";
	}
}
