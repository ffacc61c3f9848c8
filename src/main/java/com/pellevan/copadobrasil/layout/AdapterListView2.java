/*
 * Turns a match item into one row of images and text by plain string joining; no field is hidden,
 * and nothing is formatted by locale.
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
 * Fills item_listview2 rows: both crests and names, scores, penalty scores, date and time, venue.
 */
public class AdapterListView2 extends ArrayAdapter<ItemListView2> {

	public AdapterListView2(Context context, List<ItemListView2> itens) {
		super(context, R.layout.item_listview2, itens);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// Inflated only when no recycled row is offered; all nine views are set again below, so a
		// reused row keeps nothing from its last match.
		if (view == null)
			view = LayoutInflater.from(getContext()).inflate(R.layout.item_listview2, parent, false);
		// Penalty scores are always shown in parentheses, so a match without a shoot-out shows (0)
		// for both sides, as the first-phase test expects; the pairing reads "A x B" and date and
		// time are joined by one space.
		ItemListView2 item = getItem(position);
		((ImageView) view.findViewById(R.id.imgescudo1)).setImageResource(item.getImagemTime1());
		((ImageView) view.findViewById(R.id.imgescudo2)).setImageResource(item.getImagemTime2());
		((TextView) view.findViewById(R.id.nomesRivais)).setText(item.getNomeTime1() + " x " + item.getNomeTime2());
		((TextView) view.findViewById(R.id.txtplacar1)).setText(String.valueOf(item.getPlacarTime1()));
		((TextView) view.findViewById(R.id.txtplacar2)).setText(String.valueOf(item.getPlacarTime2()));
		((TextView) view.findViewById(R.id.txtPlacarPenalti1)).setText("(" + item.getPlacarPenaltiTime1() + ")");
		((TextView) view.findViewById(R.id.txtPlacarPenalti2)).setText("(" + item.getPlacarPenaltiTime2() + ")");
		((TextView) view.findViewById(R.id.dataHoraJogo)).setText(item.getDataJogo() + " " + item.getHorarioJogo());
		((TextView) view.findViewById(R.id.localJogo)).setText(item.getLocalJogo());
		return view;
	}
}
