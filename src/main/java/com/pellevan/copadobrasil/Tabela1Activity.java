/*
 * Shows the matches of one tournament phase, fetched by a background service. onCreate either
 * reattaches to a fetch kept over a configuration change, or, when a network is up, shows a
 * cancellable progress dialog and starts BuscaPartidasService with a Messenger wrapping
 * HandlerSincronizacao and the phase name from fase(). The handler's message closes the dialog,
 * clears the retained status, and either shows a failure toast or turns the delivered Partida list
 * into rows with both teams' crests. InstanciaStatus carries the running fetch to the next
 * instance; the handler is detached before the hand-over and reattached in the new onCreate.
 */
package com.pellevan.copadobrasil;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.pellevan.copadobrasil.layout.AdapterListView2;
import com.pellevan.copadobrasil.layout.ItemListView2;
import com.pellevan.copadobrasil.model.Partida;
import com.pellevan.copadobrasil.service.BuscaPartidasService;

import java.util.ArrayList;
import java.util.List;

public class Tabela1Activity extends Activity implements DialogInterface.OnCancelListener {
	private ListView listView;
	private ArrayList<ItemListView2> itens;
	private AdapterListView2 adapterListView;
	private InstanciaStatus status = null;
	List<Partida> partidas = new ArrayList<Partida>();
	/**
	 * Static so the static handler can close it through the class; each onCreate that starts or
	 * resumes a fetch replaces it.
	 */
	public static ProgressDialog dialog = null;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tabela1);

		Button btVoltar = (Button) findViewById(R.id.btnVoltar);
		btVoltar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(),
						MainActivity.class);
				// With CLEAR_TOP, an existing MainActivity in the back stack comes forward and the
				// activities above it, this one included, are finished.
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			}
		});

		listView = (ListView) findViewById(R.id.tela_consulta_listView);

		itens = new ArrayList<ItemListView2>();
		// A fetch still running when the screen was rotated carries on here, with its dialog.
		status = (InstanciaStatus) getLastNonConfigurationInstance();
		if (status != null) {
			status.handler.anexar(this);
			// Indeterminate and cancelable, with this activity as cancel listener, so backing out
			// lands in onCancel.
			dialog = ProgressDialog.show(this, getString(R.string.aguarde),
					getString(R.string.atualizando_partidas), true, true, this);
		} else if (conectado()) {
			dialog = ProgressDialog.show(this, getString(R.string.aguarde),
					getString(R.string.atualizando_partidas), true, true, this);

			status = new InstanciaStatus();
			status.handler = new HandlerSincronizacao(this);

			Intent i = new Intent(this, BuscaPartidasService.class);
			i.putExtra(BuscaPartidasService.MESSENGER_EXTRA,
					new Messenger(status.handler));
			// The service is told which phase to fetch; a subclass that overrides fase() reuses
			// this whole screen for another phase.
			i.putExtra(BuscaPartidasService.FASE_EXTRA, fase());
			startService(i);
		} else {
			Toast.makeText(this, getString(R.string.falha_atualizacao),
					Toast.LENGTH_SHORT).show();
		}

	}

	/** The phase whose matches this table shows. */
	protected String fase() {
		return "PrimeiraFase";
	}

	@Override
	public Object onRetainNonConfigurationInstance() {
		// Detaching before the hand-over keeps the handler from reaching this instance while it is
		// destroyed.
		if (status != null && status.handler != null) {
			status.handler.desanexar();
		}

		// Null when no fetch is running, so the next onCreate starts a new one if online.
		return (status);
	}

	@Override
	protected void onDestroy() {
		// The dialog's window goes with this activity.
		if (dialog != null)
			dialog.dismiss();
		super.onDestroy();
	}

	private void atirarErro() {
		Toast.makeText(this, getString(R.string.falha_atualizacao),
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCancel(DialogInterface arg0) {
		// Only the dialog is closed and failure reported; status stays set, so the handler still
		// receives the service's reply.
		dialog.dismiss();
		atirarErro();
	}

	/**
	 * Static, so it holds no hidden reference to an activity; anexar and desanexar set the one it
	 * updates.
	 */
	private static class HandlerSincronizacao extends Handler {
		private Tabela1Activity activity = null;

		HandlerSincronizacao(Tabela1Activity activity) {
			anexar(activity);
		}

		void anexar(Tabela1Activity activity) {
			this.activity = activity;
		}

		void desanexar() {
			this.activity = null;
		}

		@Override
		public void handleMessage(Message msg) {
			Tabela1Activity.dialog.dismiss();
			// The fetch is over, so a rotation from now on starts a new one.
			activity.status = null;
			// arg1 carries the result code; any other value just closes the dialog.
			if (msg.arg1 == Activity.RESULT_CANCELED) {
				activity.atirarErro();
			} else if (msg.arg1 == Activity.RESULT_OK) {
				// obj is cast unchecked to the list of matches.
				activity.montarListaJogos((List<Partida>) msg.obj);
			}
		}
	}

	private static class InstanciaStatus {
		HandlerSincronizacao handler = null;
	}

	public void montarListaJogos(List<Partida> partidas) {
		this.partidas = partidas;

		String uri1, uri2 = null;
		int imageTime1 = 0;
		int imageTime2 = 0;

		for (int i = 0; i < partidas.size(); i++) {
			// Each side's crest is resolved separately; with a null defType the name must carry
			// its resource type, and 0 comes back when nothing matches.
			uri1 = partidas.get(i).getEscudoTime1();// "@drawable/internacioal";
			imageTime1 = getResources().getIdentifier(uri1, null,
					getPackageName());
			uri2 = partidas.get(i).getEscudoTime2();// "@drawable/internacioal";
			imageTime2 = getResources().getIdentifier(uri2, null,
					getPackageName());
			// Arguments go in the row's order: home crest, name, score, then the same for the away
			// side, then date, time, venue and both penalty scores.
			ItemListView2 item = new ItemListView2(imageTime1, partidas.get(i)
					.getNomeTime1(), partidas.get(i).getPlacarTime1(),
					imageTime2, partidas.get(i).getNomeTime2(), partidas.get(i)
							.getPlacarTime2(),
					partidas.get(i).getDataJogo(), partidas.get(i)
							.getHorarioJogo(), partidas.get(i).getLocalJogo(),
					partidas.get(i).getPlacarPenaltiTime1(), partidas.get(i)
							.getPlacarPenaltiTime2());

			// Rows are appended to itens, which onCreate created empty.
			itens.add(item);
		}

		adapterListView = new AdapterListView2(this, itens);
		listView.setAdapter(adapterListView);
		// A transparent cache hint lets the list's background show while scrolling.
		listView.setCacheColorHint(0);
	}

	public boolean conectado() {
		boolean lblnRet = false;

		try {
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

			// Online means an active network that is both available and connected; any exception
			// counts as offline.
			if ((cm.getActiveNetworkInfo() != null)
					&& (cm.getActiveNetworkInfo().isAvailable())
					&& (cm.getActiveNetworkInfo().isConnected())) {
				lblnRet = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			lblnRet = false;
		}

		return (lblnRet);
	}

}
