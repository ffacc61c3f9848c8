/*
 * Tabela1Activity's screen; the tests show this name sent as FASE_EXTRA.
 */
package com.pellevan.copadobrasil;

/**
 * The matches of the phase Semifinal.
 */
public class Tabela6Activity extends Tabela1Activity {

	@Override
	protected String fase() {
		return "Semifinal";
	}
}
