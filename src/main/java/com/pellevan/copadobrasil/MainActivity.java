/*
 * Start-up screen that branches on whether a favourite team is already stored in the local
 * RankingTimes table. When a row exists, it shows a menu whose buttons open the other screens.
 * Otherwise it shows a list of teams fetched by BuscaTimesService, which replies through a
 * Messenger wrapping HandlerSincronizacao; that handler is kept in InstanciaStatus across rotation
 * and reattached in onCreate. Choosing a team stores it, reports it to a remote counter and
 * restarts this activity, which then finds the row and shows the menu. An interstitial ad is
 * loaded in both branches and shown as soon as it arrives.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.pellevan.copadobrasil.db.DatabaseHelper;
import com.pellevan.copadobrasil.layout.AdapterListRankingTimesView;
import com.pellevan.copadobrasil.layout.ItemListRankingTimesView;
import com.pellevan.copadobrasil.model.RankingTimes;
import com.pellevan.copadobrasil.service.BuscaTimesService;
import com.pellevan.copadobrasil.util.ConexaoHTML;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity implements AdListener, DialogInterface.OnCancelListener{

    /**
     * Non-null only while a fetch started by this screen has not answered; the handler sets it
     * back to null.
     */
    private InstanciaStatus status                                  = null;    
    private AdapterListRankingTimesView adapterListView;
    private ArrayList<ItemListRankingTimesView> itens;
    private RankingTimes itemSelecionado;    
    private ListView listView;
    /**
     * Static so the static handler can dismiss whichever dialog the current activity instance
     * opened.
     */
    public static ProgressDialog dialog                             = null;
    private InterstitialAd interstitial;    
    List<RankingTimes> times                                        = new ArrayList<RankingTimes>();    
    private List<RankingTimes> timesSelecionados;
    /**
     * Set only by leTimeSelecionado, which must run before onCreate picks a layout.
     */
    private boolean timeJaSelecionado										= false;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Must come before the branch below, because it fills timeJaSelecionado.
		leTimeSelecionado();
		
		// A stored favourite means the menu layout; no stored row, or a failed query, leads to the
		// team-choice layout in the else branch.
		if (timeJaSelecionado){
		
		setContentView(R.layout.activity_main);

		Button btSobre = (Button) findViewById(R.id.btnsobre);
		btSobre.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(MainActivity.this.getApplicationContext(),
						SobreActivity.class);
				startActivity(i);
			}
		});
		
		Button btCopadoBrasil = (Button) findViewById(R.id.btncopadobrasil);
		btCopadoBrasil.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(MainActivity.this.getApplicationContext(),
						CopadoBrasilActivity.class);
				startActivity(i);
			}
		});
		
		Button btRanking = (Button) findViewById(R.id.btntorcidometro);
		btRanking.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(MainActivity.this.getApplicationContext(),
						RankingActivity.class);
				startActivity(i);
			}
		});
		
		Button btJogos1 = (Button) findViewById(R.id.btnjogos1);
		btJogos1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(MainActivity.this.getApplicationContext(),
						Tabela1Activity.class);
				startActivity(i);
			}
		});

		Button btJogos2 = (Button) findViewById(R.id.btnjogos2);
		btJogos2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(MainActivity.this.getApplicationContext(),
						Tabela2Activity.class);
				startActivity(i);
			}
		});
		
		Button btJogos3 = (Button) findViewById(R.id.btnjogos3);
		btJogos3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(MainActivity.this.getApplicationContext(),
						Tabela3Activity.class);
				startActivity(i);
			}
		});

		Button btJogos4 = (Button) findViewById(R.id.btnjogos4);
		btJogos4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(MainActivity.this.getApplicationContext(),
						Tabela4Activity.class);
				startActivity(i);
			}
		});
		
		Button btJogos5 = (Button) findViewById(R.id.btnjogos5);
		btJogos5.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(MainActivity.this.getApplicationContext(),
						Tabela5Activity.class);
						startActivity(i);
			}
		});
		
		Button btJogos6 = (Button) findViewById(R.id.btnjogos6);
		btJogos6.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(MainActivity.this.getApplicationContext(),
						Tabela6Activity.class);
						startActivity(i);
			}
		});
		
		Button btJogos7 = (Button) findViewById(R.id.btnjogos7);
		btJogos7.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(MainActivity.this.getApplicationContext(),
						Tabela7Activity.class);
						startActivity(i);
			}
		});		

		Button btCampeoes = (Button) findViewById(R.id.btncampeoes);
		btCampeoes.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(MainActivity.this.getApplicationContext(),
						CampeoesActivity.class);
						startActivity(i);
			}
		});	
		
		Button btClubes = (Button) findViewById(R.id.btnclubes);
		btClubes.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(MainActivity.this.getApplicationContext(),
						ClubesActivity.class);
				startActivity(i);
			}
		});			
		
		}else{
			
		setContentView(R.layout.timefavorito);
		listView = (ListView) findViewById(R.id.tela_consulta_listView);
		// Starts empty; montarListaJogos appends one row per team once the service answers.
		itens = new ArrayList<ItemListRankingTimesView>();

			// A fetch still running when the screen was rotated carries on here, with its dialog.
			status = (InstanciaStatus) getLastNonConfigurationInstance();
			if (status != null) {
				status.handler.anexar(this);
				dialog = ProgressDialog.show(this, getString(R.string.aguarde),
						getString(R.string.atualizando), true, true, this);
			} else if (conectado()) {

				// The dialog is indeterminate and cancelable, with this activity as its cancel
				// listener, so the back key routes to onCancel.
				dialog = ProgressDialog.show(this, getString(R.string.aguarde),
						getString(R.string.atualizando), true, true, this);
				status = new InstanciaStatus();
				status.handler = new HandlerSincronizacao(this);

				// The service gets the Messenger under MESSENGER_EXTRA; replies reach the handler
				// on the main thread, where it was created.
				Intent i = new Intent(this, BuscaTimesService.class);
				i.putExtra(BuscaTimesService.MESSENGER_EXTRA, new Messenger(
						status.handler));
				startService(i);

			} else {
				// No running fetch and no connection: the list stays empty and only the failure
				// toast is shown.
				Toast.makeText(this, getString(R.string.falha_atualizacao),
						Toast.LENGTH_SHORT).show();
			}
		}
		
		// Create the interstitial.
		interstitial = new InterstitialAd(this, "YOUR_AD_UNIT_ID");

		// Create ad request.
		AdRequest adRequest = new AdRequest();

		// Begin loading your interstitial.
		interstitial.loadAd(adRequest);

		// Set Ad Listener to use the callbacks below
		interstitial.setAdListener(this);
		
	}

	/**
	 * Stops any further loading once the ad screen is closed.
	 */
	public void onDismissScreen(Ad ad) {
		if (ad != null)
			ad.stopLoading();
	}

	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
	}

	public void onLeaveApplication(Ad ad) {}

	public void onPresentScreen(Ad ad) {}

	/**
	 * Shows the ad only when the received ad is this activity's interstitial.
	 */
	public void onReceiveAd(Ad ad) {
		if (ad == interstitial && interstitial != null) {
			interstitial.show();
		}
	}		
	
	/**
	 * The handler is detached so it no longer references the activity being destroyed; onCreate
	 * attaches it to the new one. The returned status is null when no fetch is running.
	 */
	public Object onRetainNonConfigurationInstance() {            
		if (status != null && status.handler != null) status.handler.desanexar();
		
		return(status);        
	}	
	
	@Override
	protected void onDestroy() {
		// The dialog's window goes with this activity.
		if (dialog != null)
			dialog.dismiss();
		super.onDestroy();
	}
	
	/**
	 * Shared by the cancel path and by the handler when the service reports RESULT_CANCELED.
	 */
	private void atirarErro() {
        Toast.makeText(this, getString(R.string.falha_atualizacao),
        		Toast.LENGTH_SHORT).show();
    }
	
	/**
	 * Only closes the dialog and reports failure; the service is not stopped here.
	 */
	public void onCancel(DialogInterface arg0) {
		dialog.dismiss();
    	
    	atirarErro();
	}
	
	/**
	 * Static, so it holds no hidden reference to an activity; the activity is set and cleared only
	 * through anexar and desanexar.
	 */
	static private class HandlerSincronizacao extends Handler {
		private MainActivity activity = null;

		HandlerSincronizacao(MainActivity activity) {
			anexar(activity);
		}

		void anexar(MainActivity activity) {
			this.activity = activity;            
		}

		void desanexar() {
			activity = null;            
		}

		@Override
		public void handleMessage(Message msg) {
			dialog.dismiss();
			// The fetch is over, so a rotation from now on starts a new one.
			activity.status = null;

			// On RESULT_OK, obj holds a List of RankingTimes. Any other arg1 than these two only
			// closes the dialog.
			if (msg.arg1 == Activity.RESULT_CANCELED)
				activity.atirarErro();
			else if (msg.arg1 == Activity.RESULT_OK) 
				activity.montarListaJogos((List<RankingTimes>)msg.obj);
		}
	}
	
	private static class InstanciaStatus {
		HandlerSincronizacao handler = null;
	}	
	
	/**
	 * Builds one list row per team, resolving each crest by resource name. With a null type,
	 * getIdentifier needs the name to carry its type, so a value such as drawable/santos resolves
	 * within this package, while an unknown name yields 0.
	 */
	public void montarListaJogos(List<RankingTimes> times){			
		
		this.times = times;
		
		for (int i=0;i<times.size();i++){
			
			String uri1 = times.get(i).getEscudoTime();
			int imageTime = getResources().getIdentifier(uri1, null, getPackageName());
			
			ItemListRankingTimesView item = new ItemListRankingTimesView(
					times.get(i).getCodigo(),
					times.get(i).getNomeTime(), 
					imageTime,
					times.get(i).getContador(),
					times.get(i).getPorcentagem(),
					times.get(i).getPosicao(),
					times.get(i).getCampeaoVezes(),
					times.get(i).getViceVezes()
					);
			itens.add(item);
			
		}
		
		adapterListView = new AdapterListRankingTimesView(this, itens);
		listView.setAdapter(adapterListView);
		listView.setCacheColorHint(0);
		

		// Tapping a row makes that team the favourite: it shows a toast, stores the team, notifies
		// the counter and restarts this activity.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> myAdapter, View myView,
					int myItemInt, long mylng) {

				ItemListRankingTimesView item = (ItemListRankingTimesView) adapterListView
						.getItem(myItemInt);					
								
				Toast.makeText(
						MainActivity.this,
						MainActivity.this.getString(R.string.timefavorito) + " "
								+ item.getNomeTime(),
								Toast.LENGTH_SHORT).show();      
				
				// Only the code and the name are copied; the other fields keep their defaults in
				// the stored row.
				RankingTimes time = new RankingTimes();
				time.setCodigo(item.getCodigo());
				time.setNomeTime(item.getNomeTime());
				
				try {						
					DatabaseHelper dataHelper = new DatabaseHelper(getApplicationContext());                  
					Dao<RankingTimes, Long> dao = dataHelper.getRankingTimesDao();
					// Inserting this row is what makes leTimeSelecionado return true on the next
					// start. When the insert fails, the error is only printed, and the restart
					// below shows the choice list again.
					dao.create(time);					
				} catch (Exception e) {
					System.out.println("Erro na inserção no banco: ");
					e.printStackTrace();
				}
				
				
				// Registers the chosen team with the remote counter for this championship. The
				// request runs in the background, and the restart below does not wait for it.
				// Failures are only printed.
				ConexaoHTML conn = new ConexaoHTML(
						"http://placar.example/campeonato/integr/cadtorcida.php?campeonato=CopadoBrasil2013&time="
						+ time.getCodigo());

				conn.execute(
						"http://placar.example/campeonato/integr/cadtorcida.php?campeonato=CopadoBrasil2013&time="
						+ time.getCodigo());
				
				// CLEAR_TOP finishes this instance and creates a new one, whose onCreate finds the
				// stored row and shows the menu.
				Intent i = new Intent(MainActivity.this.getApplicationContext(),
						MainActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				
			}
		});
		
	}
	
	
	/**
	 * Reads every stored favourite, ordered by codigo descending (false means descending). One or
	 * more rows set timeJaSelecionado to true; an exception leaves the list empty, which yields
	 * false.
	 */
	public void leTimeSelecionado(){
		
		timesSelecionados = new ArrayList<RankingTimes>();
		try {					
				
				DatabaseHelper dataHelper = new DatabaseHelper(MainActivity.this);                  
				Dao<RankingTimes, Long> dao = dataHelper.getRankingTimesDao();
				
				QueryBuilder<RankingTimes, Long> qb = dao.queryBuilder().orderBy("codigo", false);
				qb.prepare();
				timesSelecionados = qb.query();
				
			} catch (Exception e) {
				System.out.println("Erro de busca ao banco: ");
				e.printStackTrace();
			}
		
		if (timesSelecionados.size()<1){
			timeJaSelecionado=false;
		}else{			
			timeJaSelecionado=true;
		}
		
	}	
	
	/**
	 * Returns true only when an active network exists and reports both available and connected; no
	 * active network or any exception gives false.
	 */
	public boolean conectado() {
		boolean lblnRet;
		try {
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			if(cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable()
					&& cm.getActiveNetworkInfo().isConnected()){
				lblnRet = true;
			}else{
				lblnRet = false;
			}
		} catch (Exception e) {
			lblnRet = false;
			e.printStackTrace();
		}
		return lblnRet;
	}
}
