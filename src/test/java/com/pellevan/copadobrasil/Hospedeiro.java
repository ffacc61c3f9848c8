/*
 * Lets tests run the local score server and route the app's HTTP to it through JVM proxy
 * properties. Robolectric only records started services, so rodaServicos must follow any activity
 * start; it runs each service on the test thread, then drains the main looper.
 */
package com.pellevan.copadobrasil;

import static org.robolectric.Shadows.shadowOf;

import android.app.IntentService;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.file.Path;

import placar.ServidorPlacar;

/** The host's part, for the tests and the start: the score server's stand-in and the services. */
class Hospedeiro {

	/** Starts the stand-in on a free port and points the HTTP proxy setting at it. */
	static ServidorPlacar iniciaServidor() throws IOException {
		ServidorPlacar servidor = new ServidorPlacar(Path.of("stubs/placar/placar.txt"));
		// Port 0 lets iniciar bind a free port; the port it returns is where the proxy is pointed.
		apontaProxy(servidor.iniciar(0));
		return servidor;
	}

	static void apontaProxy(int porta) {
		// HttpURLConnection reads these properties, so every plain HTTP request, whatever its
		// host, goes to this local port.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(porta));
	}

	/** Runs each service that the app started, then delivers their replies on the main looper. */
	static void rodaServicos() throws Exception {
		Method onHandleIntent = IntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
		// onHandleIntent is protected, hence the reflective call.
		onHandleIntent.setAccessible(true);
		Intent intent;
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			Class<? extends Service> classe = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Service.class);
			// Handled synchronously, so a service it starts joins the queue this loop is draining.
			onHandleIntent.invoke(Robolectric.buildService(classe, intent).create().get(), intent);
		}
		// Replies the services posted to the main thread run only here.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
