/*
 * Builds a fixed club list in memory and shows it through AdapterListClubesView; nothing is
 * fetched or stored, so this screen needs neither network nor database. onCreate does all the work
 * in order: inflate the clubes layout, wire the back button, fill itens, then hand the list to the
 * adapter. The list is rebuilt from scratch on every onCreate, including after a rotation, and
 * savedInstanceState is never read.
 */
package com.pellevan.copadobrasil;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.pellevan.copadobrasil.layout.AdapterListClubesView;
import com.pellevan.copadobrasil.layout.ItemListClubesView;

import java.util.ArrayList;

/**
 * Shows the clubs from a fixed list built in code, one for each club crest, with the year each
 * club was founded.
 */
public class ClubesActivity extends Activity {

	/**
	 * Kept only so onCreate can wire it; after setAdapter the ListView holds it too.
	 */
	private AdapterListClubesView adapterListView;
	/**
	 * ArrayAdapter keeps this same list as its data, so changing entries here later changes the
	 * rows, and notifyDataSetChanged must then be called on the adapter.
	 */
	private ArrayList<ItemListClubesView> itens;
	private ListView listView;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The Activity base requires this call; an onCreate override that skips it makes the
		// framework throw SuperNotCalledException.
		super.onCreate(savedInstanceState);
		// Must come before every findViewById below: until a layout is set, each lookup returns
		// null and the next call on it throws.
		setContentView(R.layout.clubes);

		// R.layout.clubes must contain btnVoltar; otherwise the lookup gives null and
		// setOnClickListener throws.
		Button btVoltar = (Button) findViewById(R.id.btnVoltar);
		btVoltar.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The application context is enough because startActivity is still called on this
				// activity, so no new-task flag is needed.
				Intent i = new Intent(ClubesActivity.this
						.getApplicationContext(), MainActivity.class);
				// With CLEAR_TOP, if MainActivity is already in the task, the activities above it,
				// this one included, are finished, so going back and forth does not pile up
				// screens.
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			}
		});

		// The same view id is used by the menu, ranking and table screens in the tests; it must
		// exist in R.layout.clubes.
		listView = (ListView) findViewById(R.id.tela_consulta_listView);

		// Entries follow the alphabetical order of their drawable names, not of their labels, and
		// the list shows them exactly in this order since nothing sorts them; an entry whose label
		// starts with another letter still sits by its drawable name.
		itens = new ArrayList<ItemListClubesView>();
		// Each entry is drawable id, label, founding year; a missing drawable fails at compile
		// time through R, and the adapter shows the int year as its plain digits via
		// String.valueOf.
		itens.add(new ItemListClubesView(R.drawable.abc, "ABC", 1915));
		itens.add(new ItemListClubesView(R.drawable.aguiademaraba, "Águia de Marabá", 1982));
		itens.add(new ItemListClubesView(R.drawable.aguianegra, "Águia Negra", 1971));
		itens.add(new ItemListClubesView(R.drawable.americamg, "América-MG", 1912));
		itens.add(new ItemListClubesView(R.drawable.americarn, "América-RN", 1915));
		itens.add(new ItemListClubesView(R.drawable.aracruz, "Aracruz", 2003));
		itens.add(new ItemListClubesView(R.drawable.arapongas, "Arapongas", 1974));
		itens.add(new ItemListClubesView(R.drawable.asa, "ASA", 1952));
		itens.add(new ItemListClubesView(R.drawable.atleticogo, "Atlético-GO", 1937));
		itens.add(new ItemListClubesView(R.drawable.atleticomg, "Atlético-MG", 1908));
		itens.add(new ItemListClubesView(R.drawable.atleticopr, "Atlético-PR", 1924));
		itens.add(new ItemListClubesView(R.drawable.avai, "Avaí", 1923));
		itens.add(new ItemListClubesView(R.drawable.bahia, "Bahia", 1931));
		itens.add(new ItemListClubesView(R.drawable.bangu, "Bangu", 1904));
		itens.add(new ItemListClubesView(R.drawable.barras, "Barras", 2004));
		itens.add(new ItemListClubesView(R.drawable.barueri, "Grêmio Barueri", 1989));
		itens.add(new ItemListClubesView(R.drawable.betim, "Betim", 1998));
		itens.add(new ItemListClubesView(R.drawable.boaesporte, "Boa Esporte", 1947));
		itens.add(new ItemListClubesView(R.drawable.botafogo, "Botafogo", 1904));
		itens.add(new ItemListClubesView(R.drawable.bragantino, "Bragantino", 1928));
		itens.add(new ItemListClubesView(R.drawable.brasildepelotas, "Brasil de Pelotas", 1911));
		itens.add(new ItemListClubesView(R.drawable.cameta, "Cametá", 2007));
		itens.add(new ItemListClubesView(R.drawable.campinense, "Campinense", 1915));
		itens.add(new ItemListClubesView(R.drawable.caxias, "Caxias", 1935));
		itens.add(new ItemListClubesView(R.drawable.ceara, "Ceará", 1914));
		itens.add(new ItemListClubesView(R.drawable.ceilandia, "Ceilândia", 1979));
		itens.add(new ItemListClubesView(R.drawable.cianorte, "Cianorte", 2002));
		itens.add(new ItemListClubesView(R.drawable.confianca, "Confiança", 1936));
		itens.add(new ItemListClubesView(R.drawable.corinthians, "Corinthians", 1910));
		itens.add(new ItemListClubesView(R.drawable.coritiba, "Coritiba", 1909));
		itens.add(new ItemListClubesView(R.drawable.crac, "CRAC", 1931));
		itens.add(new ItemListClubesView(R.drawable.crb, "CRB", 1912));
		itens.add(new ItemListClubesView(R.drawable.criciuma, "Criciúma", 1947));
		itens.add(new ItemListClubesView(R.drawable.cruzeiro, "Cruzeiro", 1921));
		itens.add(new ItemListClubesView(R.drawable.csa, "CSA", 1913));
		itens.add(new ItemListClubesView(R.drawable.csp, "CSP", 1961));
		itens.add(new ItemListClubesView(R.drawable.fast, "Fast", 1930));
		itens.add(new ItemListClubesView(R.drawable.figueirense, "Figueirense", 1921));
		itens.add(new ItemListClubesView(R.drawable.flamengo, "Flamengo", 1895));
		itens.add(new ItemListClubesView(R.drawable.flamengopi, "Flamengo-PI", 1937));
		itens.add(new ItemListClubesView(R.drawable.fluminense, "Fluminense", 1902));
		itens.add(new ItemListClubesView(R.drawable.fortaleza, "Fortaleza", 1918));
		itens.add(new ItemListClubesView(R.drawable.goias, "Goiás", 1943));
		itens.add(new ItemListClubesView(R.drawable.gremio, "Grêmio", 1903));
		itens.add(new ItemListClubesView(R.drawable.guarani, "Guarani", 1911));
		itens.add(new ItemListClubesView(R.drawable.guaranijuazeiro, "Guarani de Juazeiro", 1941));
		itens.add(new ItemListClubesView(R.drawable.gurupi, "Gurupi", 1988));
		itens.add(new ItemListClubesView(R.drawable.internacional, "Internacional", 1909));
		itens.add(new ItemListClubesView(R.drawable.itabaiana, "Itabaiana", 1938));
		itens.add(new ItemListClubesView(R.drawable.jiparana, "Ji-Paraná", 1991));
		itens.add(new ItemListClubesView(R.drawable.joinville, "Joinville", 1976));
		itens.add(new ItemListClubesView(R.drawable.juventude, "Juventude", 1913));
		itens.add(new ItemListClubesView(R.drawable.luverdense, "Luverdense", 2004));
		itens.add(new ItemListClubesView(R.drawable.luziania, "Luziânia", 1926));
		itens.add(new ItemListClubesView(R.drawable.maranhao, "Maranhão", 1932));
		itens.add(new ItemListClubesView(R.drawable.mixto, "Mixto", 1934));
		itens.add(new ItemListClubesView(R.drawable.nacional, "Nacional", 1913));
		itens.add(new ItemListClubesView(R.drawable.nautico, "Náutico", 1901));
		itens.add(new ItemListClubesView(R.drawable.naviraiense, "Naviraiense", 1988));
		itens.add(new ItemListClubesView(R.drawable.noroeste, "Noroeste", 1910));
		itens.add(new ItemListClubesView(R.drawable.oratorio, "Oratório", 1969));
		itens.add(new ItemListClubesView(R.drawable.palmeiras, "Palmeiras", 1914));
		itens.add(new ItemListClubesView(R.drawable.parana, "Paraná", 1989));
		itens.add(new ItemListClubesView(R.drawable.parnahyba, "Parnahyba", 1913));
		itens.add(new ItemListClubesView(R.drawable.paulista, "Paulista", 1909));
		itens.add(new ItemListClubesView(R.drawable.paysandu, "Paysandu", 1914));
		itens.add(new ItemListClubesView(R.drawable.pontepreta, "Ponte Preta", 1900));
		itens.add(new ItemListClubesView(R.drawable.portuguesa, "Portuguesa", 1920));
		itens.add(new ItemListClubesView(R.drawable.remo, "Remo", 1905));
		itens.add(new ItemListClubesView(R.drawable.resende, "Resende", 1909));
		itens.add(new ItemListClubesView(R.drawable.riobranco, "Rio Branco", 1919));
		itens.add(new ItemListClubesView(R.drawable.salgueiro, "Salgueiro", 1972));
		itens.add(new ItemListClubesView(R.drawable.sampaiocorrea, "Sampaio Corrêa", 1923));
		itens.add(new ItemListClubesView(R.drawable.santacruz, "Santa Cruz", 1914));
		itens.add(new ItemListClubesView(R.drawable.santoandre, "Santo André", 1967));
		itens.add(new ItemListClubesView(R.drawable.santos, "Santos", 1912));
		itens.add(new ItemListClubesView(R.drawable.saobernardo, "São Bernardo", 2004));
		itens.add(new ItemListClubesView(R.drawable.saocaetano, "São Caetano", 1989));
		itens.add(new ItemListClubesView(R.drawable.saoraimundo, "São Raimundo", 1918));
		itens.add(new ItemListClubesView(R.drawable.sobradinho, "Sobradinho", 1975));
		itens.add(new ItemListClubesView(R.drawable.sport, "Sport", 1905));
		itens.add(new ItemListClubesView(R.drawable.tupi, "Tupi", 1912));
		itens.add(new ItemListClubesView(R.drawable.vasco, "Vasco da Gama", 1898));
		itens.add(new ItemListClubesView(R.drawable.veranopolis, "Veranópolis", 1992));
		itens.add(new ItemListClubesView(R.drawable.vitoria, "Vitória", 1899));
		itens.add(new ItemListClubesView(R.drawable.vitoriadaconquista, "Vitória da Conquista", 2005));
		itens.add(new ItemListClubesView(R.drawable.voltaredonda, "Volta Redonda", 1976));

		// The adapter is set only after the list is complete, so the ListView sees every entry at
		// once; rows are built lazily by getView as they scroll into view.
		adapterListView = new AdapterListClubesView(this, itens);
		listView.setAdapter(adapterListView);
		// 0 is a transparent cache hint, which stops the ListView painting a solid colour behind
		// rows while scrolling, so the layout's background shows through.
		listView.setCacheColorHint(0);
	}
}
