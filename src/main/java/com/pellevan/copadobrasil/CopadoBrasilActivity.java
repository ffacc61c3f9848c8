/*
 * Same screen and back button as SobreActivity, only inflating a different layout.
 */
package com.pellevan.copadobrasil;

/**
 * About the cup: SobreActivity with the texts of the copadobrasil layout.
 */
public class CopadoBrasilActivity extends SobreActivity {

	@Override
	protected int layout() {
		return R.layout.copadobrasil;
	}
}
