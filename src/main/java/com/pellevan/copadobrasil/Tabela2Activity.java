/*
 * Tabela1Activity's screen; the tests show this name sent as FASE_EXTRA.
 */
package com.pellevan.copadobrasil;

/**
 * The matches of the phase SegundaFase.
 */
public class Tabela2Activity extends Tabela1Activity {

	@Override
	protected String fase() {
		return "SegundaFase";
	}
}
