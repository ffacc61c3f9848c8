/*
 * Immutable value for one match row, filled once through the constructor and read field by field
 * by AdapterListView2.
 */
package com.pellevan.copadobrasil.layout;

/**
 * One row of a match table: both crests as drawable ids, names, scores, penalty scores, date,
 * time and venue.
 */
public class ItemListView2 {
	private int imagemTime1;
	private String nomeTime1;
	private int placarTime1;
	private int imagemTime2;
	private String nomeTime2;
	private int placarTime2;
	/**
	 * Date and time are kept as ready-made text and shown exactly as given.
	 */
	private String dataJogo;
	private String horarioJogo;
	private String localJogo;
	/**
	 * Set even when there was no shoot-out; the adapter then shows the value, 0 in the tests, in
	 * parentheses.
	 */
	private int placarPenaltiTime1;
	private int placarPenaltiTime2;

	/**
	 * Order is team 1, team 2, date, time, venue, then both penalty scores last; each team takes
	 * image, name, score, so swapping two ints of the same type still compiles.
	 */
	public ItemListView2(int imagemTime1, String nomeTime1, int placarTime1,
			int imagemTime2, String nomeTime2, int placarTime2,
			String dataJogo, String horarioJogo, String localJogo,
			int placarPenaltiTime1, int placarPenaltiTime2) {
		this.imagemTime1 = imagemTime1;
		this.nomeTime1 = nomeTime1;
		this.placarTime1 = placarTime1;
		this.imagemTime2 = imagemTime2;
		this.nomeTime2 = nomeTime2;
		this.placarTime2 = placarTime2;
		this.dataJogo = dataJogo;
		this.horarioJogo = horarioJogo;
		this.localJogo = localJogo;
		this.placarPenaltiTime1 = placarPenaltiTime1;
		this.placarPenaltiTime2 = placarPenaltiTime2;
	}

	public int getImagemTime1() {
		return imagemTime1;
	}

	public String getNomeTime1() {
		return nomeTime1;
	}

	public int getPlacarTime1() {
		return placarTime1;
	}

	public int getImagemTime2() {
		return imagemTime2;
	}

	public String getNomeTime2() {
		return nomeTime2;
	}

	public int getPlacarTime2() {
		return placarTime2;
	}

	public String getDataJogo() {
		return dataJogo;
	}

	public String getHorarioJogo() {
		return horarioJogo;
	}

	public String getLocalJogo() {
		return localJogo;
	}

	public int getPlacarPenaltiTime1() {
		return placarPenaltiTime1;
	}

	public int getPlacarPenaltiTime2() {
		return placarPenaltiTime2;
	}
}
