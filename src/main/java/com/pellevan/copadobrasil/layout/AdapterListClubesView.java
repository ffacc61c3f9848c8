/*
 * Turns each ItemListClubesView into one row; the ListView calls getView for each visible
 * position, offering a recycled row when it has one.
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
 * Fills item_listview_clubes rows: crest, club name and year.
 */
public class AdapterListClubesView extends ArrayAdapter<ItemListClubesView> {

	public AdapterListClubesView(Context context, List<ItemListClubesView> itens) {
		super(context, R.layout.item_listview_clubes, itens);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A recycled row is reused as offered, and every field is set again below, so nothing from
		// the club previously in that row stays visible; attachToRoot is false because the
		// ListView adds the row itself.
		if (view == null)
			view = LayoutInflater.from(getContext()).inflate(R.layout.item_listview_clubes, parent, false);
		ItemListClubesView item = getItem(position);
		((ImageView) view.findViewById(R.id.imgescudo)).setImageResource(item.getImagem());
		((TextView) view.findViewById(R.id.txtnometime)).setText(item.getNomeTime());
		((TextView) view.findViewById(R.id.txtano)).setText(String.valueOf(item.getAno()));
		return view;
	}
}
