/*
 * Shows a fixed list of clubs, each with its crest drawable, its name and a year, with a back
 * button that returns to MainActivity. All entries are built in onCreate in display order and
 * handed to AdapterListClubesView, which renders each ItemListClubesView row in the ListView.
 * Nothing is loaded from the database or network, so changing the list means editing the entries
 * here.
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
import java.util.List;

public class CampeoesActivity extends Activity {

	/**
	 * Created once at the end of onCreate, after itens holds every entry.
	 */
	private AdapterListClubesView adapterListView;
	private ArrayList<ItemListClubesView> itens;
	private ListView listView;
	List<ItemListClubesView> partidas = new ArrayList<ItemListClubesView>();

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.campeoes);

		// The back button starts MainActivity instead of simply finishing this screen.
		Button btVoltar = (Button) findViewById(R.id.btnVoltar);
		btVoltar.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(CampeoesActivity.this
						.getApplicationContext(), MainActivity.class);
				// With FLAG_ACTIVITY_CLEAR_TOP, when MainActivity is already in the task, the
				// activities above it, this one included, are removed, so repeated round trips do
				// not pile up copies on the back stack.
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			}
		});

		listView = (ListView) findViewById(R.id.tela_consulta_listView);

		// The add order is the display order: 24 entries, one for each year from 2012 down to
		// 1989, with no year skipped.
		itens = new ArrayList<ItemListClubesView>();

		ItemListClubesView item = new ItemListClubesView(R.drawable.palmeiras,
				"Palmeiras", 2012);
		itens.add(item);

		ItemListClubesView item1 = new ItemListClubesView(R.drawable.vasco,
				"Vasco da Gama", 2011);
		itens.add(item1);

		ItemListClubesView item2 = new ItemListClubesView(R.drawable.santos,
				"Santos", 2010);
		itens.add(item2);

		ItemListClubesView item3 = new ItemListClubesView(
				R.drawable.corinthians, "Corinthians", 2009);
		itens.add(item3);

		ItemListClubesView item4 = new ItemListClubesView(R.drawable.sport,
				"Sport", 2008);
		itens.add(item4);

		ItemListClubesView item5 = new ItemListClubesView(
				R.drawable.fluminense, "Fluminense", 2007);
		itens.add(item5);

		ItemListClubesView item6 = new ItemListClubesView(R.drawable.flamengo,
				"Flamengo", 2006);
		itens.add(item6);

		ItemListClubesView item7 = new ItemListClubesView(R.drawable.paulista,
				"Paulista", 2005);
		itens.add(item7);

		ItemListClubesView item8 = new ItemListClubesView(
				R.drawable.santoandre, "Santo André", 2004);
		itens.add(item8);

		ItemListClubesView item9 = new ItemListClubesView(R.drawable.cruzeiro,
				"Cruzeiro", 2003);
		itens.add(item9);

		// One club may appear several times with the same crest drawable; Corinthians, for
		// example, is added for 2009, 2002 and 1995, each as its own row.
		ItemListClubesView item10 = new ItemListClubesView(
				R.drawable.corinthians, "Corinthians", 2002);
		itens.add(item10);

		ItemListClubesView item11 = new ItemListClubesView(R.drawable.gremio,
				"Grêmio", 2001);
		itens.add(item11);

		ItemListClubesView item12 = new ItemListClubesView(R.drawable.cruzeiro,
				"Cruzeiro", 2000);
		itens.add(item12);

		ItemListClubesView item13 = new ItemListClubesView(
				R.drawable.juventude, "Juventude", 1999);
		itens.add(item13);

		ItemListClubesView item14 = new ItemListClubesView(R.drawable.palmeiras,
				"Palmeiras", 1998);
		itens.add(item14);

		ItemListClubesView item15 = new ItemListClubesView(R.drawable.gremio,
				"Grêmio", 1997);
		itens.add(item15);

		ItemListClubesView item16 = new ItemListClubesView(R.drawable.cruzeiro,
				"Cruzeiro", 1996);
		itens.add(item16);

		ItemListClubesView item17 = new ItemListClubesView(
				R.drawable.corinthians, "Corinthians", 1995);
		itens.add(item17);

		ItemListClubesView item18 = new ItemListClubesView(R.drawable.gremio,
				"Grêmio", 1994);
		itens.add(item18);

		ItemListClubesView item19 = new ItemListClubesView(R.drawable.cruzeiro,
				"Cruzeiro", 1993);
		itens.add(item19);

		ItemListClubesView item20 = new ItemListClubesView(
				R.drawable.internacional, "Internacional", 1992);
		itens.add(item20);

		ItemListClubesView item21 = new ItemListClubesView(R.drawable.criciuma,
				"Criciúma", 1991);
		itens.add(item21);

		ItemListClubesView item22 = new ItemListClubesView(R.drawable.flamengo,
				"Flamengo", 1990);
		itens.add(item22);

		ItemListClubesView item23 = new ItemListClubesView(R.drawable.gremio,
				"Grêmio", 1989);
		itens.add(item23);

		// The list is complete before the adapter is created, so the adapter sees all 24 entries
		// from the first layout.
		adapterListView = new AdapterListClubesView(this, itens);
		listView.setAdapter(adapterListView);
		// A cache colour hint of 0 is transparent, which keeps the list background visible while
		// scrolling instead of a solid fill.
		listView.setCacheColorHint(0);
	}
}
