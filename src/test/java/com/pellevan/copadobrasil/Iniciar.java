/*
 * Runs the app headless once and saves what MainActivity shows after its fetches finish. Order
 * matters: the proxy must point at the server before the activity starts its services, and the
 * services must run before the screen is drawn, or the picture shows the loading state.
 */
package com.pellevan.copadobrasil;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start: Robolectric is the host. It starts the score server's stand-in, launches
 * MainActivity, the launcher, runs the services that it starts and writes a picture of its screen
 * to target/tela.png. Run with mvn test -Dtest=Iniciar.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Iniciar {

	@Test
	public void iniciar() throws Exception {
		Hospedeiro.iniciaServidor();
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		Hospedeiro.rodaServicos();
		View tela = main.getWindow().getDecorView();
		// The decor view was measured and laid out by setupActivity; a zero width or height would
		// make createBitmap throw.
		Bitmap imagem = Bitmap.createBitmap(tela.getWidth(), tela.getHeight(), Bitmap.Config.ARGB_8888);
		tela.draw(new Canvas(imagem));
		try (OutputStream out = new FileOutputStream("target/tela.png")) {
			imagem.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Tela de MainActivity em target/tela.png");
	}
}
