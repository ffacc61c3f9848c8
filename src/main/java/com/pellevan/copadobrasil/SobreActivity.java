/*
 * Shows a static layout with a back button to MainActivity; subclasses reuse onCreate and change
 * only what layout() returns.
 */
package com.pellevan.copadobrasil;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * About the app: fixed texts in its layout and a Voltar button back to the menu.
 */
public class SobreActivity extends Activity {

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The only hook for subclasses: whatever layout() returns must also contain btnVoltar, or
		// the lookup below gives null and the listener call throws.
		setContentView(layout());

		Button btVoltar = (Button) findViewById(R.id.btnVoltar);
		btVoltar.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), MainActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			}
		});
	}

	/** The layout with the texts of this screen. */
	protected int layout() {
		return R.layout.sobre;
	}
}
