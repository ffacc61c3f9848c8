/*
 * Shows a ranking of teams that a background service fetches. onCreate either reattaches to a
 * fetch kept over a configuration change, or, when a network is up, shows a cancellable progress
 * dialog and starts BuscaTimesService with a Messenger wrapping HandlerSincronizacao. The
 * handler's message closes the dialog, clears the retained status, and either shows a failure
 * toast or turns the delivered RankingTimes list into list rows. InstanciaStatus is what passes
 * from one instance to the next: the handler is detached before the hand-over and reattached in
 * the new onCreate.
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

import com.google.ads.InterstitialAd;
import com.pellevan.copadobrasil.layout.AdapterListRankingTimesView;
import com.pellevan.copadobrasil.layout.ItemListRankingTimesView;
import com.pellevan.copadobrasil.model.RankingTimes;
import com.pellevan.copadobrasil.service.BuscaTimesService;

import java.util.ArrayList;
import java.util.List;

public class RankingActivity extends Activity implements DialogInterface.OnCancelListener {
	private ListView listView;
	private ArrayList<ItemListRankingTimesView> itens;
	private AdapterListRankingTimesView adapterListView;
	private InstanciaStatus status = null;
	private InterstitialAd interstitial;// google
	List<RankingTimes> times = new ArrayList<RankingTimes>();
	/**
	 * Static so the static handler can close it through the class; each onCreate that starts or
	 * resumes a fetch replaces it with a new dialog.
	 */
	public static ProgressDialog dialog = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ranking);

		Button btVoltar = (Button) findViewById(R.id.btnVoltar);
		btVoltar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(),
						MainActivity.class);
				// With CLEAR_TOP, an existing MainActivity in the back stack is brought forward
				// and the activities above it, this one included, are finished.
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			}
		});

		listView = (ListView) findViewById(R.id.tela_consulta_listView);
		itens = new ArrayList<ItemListRankingTimesView>();
		// A fetch still running when the screen was rotated carries on here, with its dialog.
		status = (InstanciaStatus) getLastNonConfigurationInstance();
		if (status != null) {
			status.handler.anexar(this);
			// Indeterminate and cancelable, with this activity as cancel listener, so backing out
			// of the dialog lands in onCancel.
			dialog = ProgressDialog.show(this, getString(R.string.aguarde),
					getString(R.string.atualizando), true, true, this);
		} else if (conectado()) {
			dialog = ProgressDialog.show(this, getString(R.string.aguarde),
					getString(R.string.atualizando), true, true, this);
			status = new InstanciaStatus();
			status.handler = new HandlerSincronizacao(this);
			Intent i = new Intent(this, BuscaTimesService.class);
			// The Messenger lets the service post its result to the handler, which runs on the
			// main thread that created it.
			i.putExtra(BuscaTimesService.MESSENGER_EXTRA,
					new Messenger(status.handler));
			startService(i);
		} else {
			Toast.makeText(this, getString(R.string.falha_atualizacao),
					Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public Object onRetainNonConfigurationInstance() {
		// Detaching before the hand-over keeps the handler from reaching this instance while it is
		// being destroyed.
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
		// Only the dialog is closed and failure reported; status is left as it is, so the handler
		// still gets the service's reply.
		dialog.dismiss();
		atirarErro();
	}

	/**
	 * Static, so it holds no hidden reference to an activity; the one it updates is set only
	 * through anexar and desanexar.
	 */
	private static class HandlerSincronizacao extends Handler {
		private RankingActivity activity = null;

		HandlerSincronizacao(RankingActivity activity) {
			anexar(activity);
		}

		void anexar(RankingActivity activity) {
			this.activity = activity;
		}

		void desanexar() {
			this.activity = null;
		}

		@Override
		public void handleMessage(Message msg) {
			RankingActivity.dialog.dismiss();
			// The fetch is over, so a rotation from now on starts a new one.
			activity.status = null;
			// arg1 carries the result code; any other value just closes the dialog.
			if (msg.arg1 == Activity.RESULT_CANCELED) {
				activity.atirarErro();
			} else if (msg.arg1 == Activity.RESULT_OK) {
				// obj is cast unchecked to the list of teams.
				activity.montarListaJogos((List<RankingTimes>) msg.obj);
			}
		}
	}

	private static class InstanciaStatus {
		HandlerSincronizacao handler = null;
	}

	public void montarListaJogos(List<RankingTimes> times) {
		this.times = times;

		String uri1;
		int imageTime = 0;

		for (int i = 0; i < times.size(); i++) {
			uri1 = times.get(i).getEscudoTime();// "@drawable/internacioal";
			// defType is null, so the crest name must carry its resource type; 0 comes back when
			// nothing matches.
			imageTime = getResources().getIdentifier(uri1, null,
					getPackageName());

			ItemListRankingTimesView item = new ItemListRankingTimesView(
					times.get(i).getCodigo(), times.get(i).getNomeTime(),
					imageTime, times.get(i).getContador(),
					times.get(i).getPorcentagem(), times.get(i)
							.getPosicao(), times.get(i)
							.getCampeaoVezes(), times.get(i)
							.getViceVezes());

			// Rows are appended to itens, which onCreate created empty.
			itens.add(item);
		}

		adapterListView = new AdapterListRankingTimesView(this, itens);
		listView.setAdapter(adapterListView);
		// A transparent cache hint lets the list's background show while it scrolls.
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
