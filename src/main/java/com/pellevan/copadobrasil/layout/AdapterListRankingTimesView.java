/*
 * Draws a ranking row from an ItemListRankingTimesView; the figures arrive already computed and
 * are only turned into text here.
 */
package com.pellevan.copadobrasil.layout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellevan.copadobrasil.R;

import java.util.List;

/**
 * Fills item_listview_selectimes rows: position, crest, name, fans, percentage, titles and
 * runner-ups.
 */
public class AdapterListRankingTimesView extends ArrayAdapter<ItemListRankingTimesView> {

	public AdapterListRankingTimesView(Context context, List<ItemListRankingTimesView> itens) {
		super(context, R.layout.item_listview_selectimes, itens);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// Inflated only when the ListView has no row to recycle; all seven views are set again
		// below, so a reused row keeps nothing from its last team.
		if (view == null)
			view = LayoutInflater.from(getContext()).inflate(R.layout.item_listview_selectimes, parent, false);
		// Ints are joined to fixed text with no rounding or separators: the tests expect position
		// 1 as "1º", a count of 1520 as "1520 torcedores", a share of 20 as "20%", and titles as
		// "Campeão: 2".
		ItemListRankingTimesView item = getItem(position);
		((ImageView) view.findViewById(R.id.imgescudo)).setImageResource(item.getImagem());
		((TextView) view.findViewById(R.id.txtnometime)).setText(item.getNomeTime());
		((TextView) view.findViewById(R.id.txtposicao)).setText(item.getPosicao() + "º");
		((TextView) view.findViewById(R.id.txtnumtorcedores)).setText(item.getContador() + " torcedores");
		((TextView) view.findViewById(R.id.txtporcentagem)).setText(item.getPorcentagem() + "%");
		((TextView) view.findViewById(R.id.txtCampeao)).setText("Campeão: " + item.getCampeaoVezes());
		((TextView) view.findViewById(R.id.txtVice)).setText("Vice: " + item.getViceVezes());
		return view;
	}
}
