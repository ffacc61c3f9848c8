/*
 * Mutable holder for one match: two sides, each with a name string, an escudo string and an
 * integer score, plus date, time and place kept as raw strings and one penalty score per side. The
 * parsing services build it with the no-argument constructor and fill it through the setters in
 * feed order, then pass whole lists on in a Message. No value is validated or converted here, so
 * whatever text the feed carried is stored as is.
 */
package com.pellevan.copadobrasil.model;

public class Partida {
	/**
	 * Left at 0 by both constructors; only setCodigo gives it a value, which the parsers take from
	 * the first field of each feed record.
	 */
	private long codigo;
	private String nomeTime1;
	private String escudoTime1;
	private int placarTime1;
	private String nomeTime2;
	private String escudoTime2;
	private int placarTime2;
	/**
	 * Date and time stay as unparsed text, so sorting or comparing matches by them needs parsing
	 * first.
	 */
	private String dataJogo;
	private String horarioJogo;
	private String localJogo;	
	/**
	 * Both penalty scores default to 0; the parsers always set them, so a record with no shootout
	 * must still carry numeric values for them.
	 */
	private int placarPenaltiTime1;
	private int placarPenaltiTime2;
	
	/**
	 * Leaves every int at 0 and every String null; the services rely on this and set fields one at
	 * a time.
	 */
	public Partida(){
		
	}
	
	/**
	 * Sets every field except codigo, which stays 0 until setCodigo is called.
	 */
	public Partida(String nomeTime1, String escudoTime1, int placarTime1,
			String nomeTime2, String escudoTime2, int placarTime2,
			String dataJogo, String horarioJogo, String localJogo,
			int placarPenaltiTime1, int placarPenaltiTime2) {
		this.nomeTime1 = nomeTime1;
		this.escudoTime1 = escudoTime1;
		this.placarTime1 = placarTime1;
		this.nomeTime2 = nomeTime2;
		this.escudoTime2 = escudoTime2;
		this.placarTime2 = placarTime2;
		this.dataJogo = dataJogo;
		this.horarioJogo = horarioJogo;
		this.localJogo = localJogo;
		this.placarPenaltiTime1 = placarPenaltiTime1;
		this.placarPenaltiTime2 = placarPenaltiTime2;
	}

	public long getCodigo() {
		return codigo;
	}

	public void setCodigo(long codigo) {
		this.codigo = codigo;
	}

	public String getLocalJogo() {
		return localJogo;
	}
	
	public void setLocalJogo(String localJogo) {
		this.localJogo = localJogo;
	}
	
	public String getNomeTime1() {
		return nomeTime1;
	}
	public void setNomeTime1(String nomeTime1) {
		this.nomeTime1 = nomeTime1;
	}
	public String getEscudoTime1() {
		return escudoTime1;
	}
	public void setEscudoTime1(String escudoTime1) {
		this.escudoTime1 = escudoTime1;
	}
	public int getPlacarTime1() {
		return placarTime1;
	}
	public void setPlacarTime1(int placarTime1) {
		this.placarTime1 = placarTime1;
	}
	public String getNomeTime2() {
		return nomeTime2;
	}
	public void setNomeTime2(String nomeTime2) {
		this.nomeTime2 = nomeTime2;
	}
	public String getEscudoTime2() {
		return escudoTime2;
	}
	public void setEscudoTime2(String escudoTime2) {
		this.escudoTime2 = escudoTime2;
	}
	public int getPlacarTime2() {
		return placarTime2;
	}
	public void setPlacarTime2(int placarTime2) {
		this.placarTime2 = placarTime2;
	}
	public String getDataJogo() {
		return dataJogo;
	}
	public void setDataJogo(String dataJogo) {
		this.dataJogo = dataJogo;
	}
	public String getHorarioJogo() {
		return horarioJogo;
	}
	public void setHorarioJogo(String horarioJogo) {
		this.horarioJogo = horarioJogo;
	}
	public int getPlacarPenaltiTime1() {
		return placarPenaltiTime1;
	}
	public void setPlacarPenaltiTime1(int placarPenaltiTime1) {
		this.placarPenaltiTime1 = placarPenaltiTime1;
	}
	public int getPlacarPenaltiTime2() {
		return placarPenaltiTime2;
	}
	public void setPlacarPenaltiTime2(int placarPenaltiTime2) {
		this.placarPenaltiTime2 = placarPenaltiTime2;
	}	
	
}
