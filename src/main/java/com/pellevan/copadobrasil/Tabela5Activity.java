/*
 * Same match screen as Tabela1Activity, asking the service for this phase.
 */
package com.pellevan.copadobrasil;

/**
 * The matches of the phase Quartas.
 */
public class Tabela5Activity extends Tabela1Activity {

	@Override
	protected String fase() {
		return "Quartas";
	}
}
