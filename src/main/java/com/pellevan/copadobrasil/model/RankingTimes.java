/*
 * ORMLite row type for the table timePreferido, holding one team's name, escudo string, a counter,
 * that counter's share of all counters as a whole percent, a position, and the tallies
 * campeaoVezes and viceVezes. BuscaTimesService fills instances from the feed through the setters
 * and then computes porcentagem itself, since the feed carries no such field.
 */
package com.pellevan.copadobrasil.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "timePreferido")
public class RankingTimes {

	/**
	 * ORMLite builds objects through a no-argument constructor when it reads rows, so this one has
	 * to stay.
	 */
	public RankingTimes(){
		
	}
	
	public RankingTimes(String nomeTime, String escudoTime, int contador,
			int porcentagem, int posicao, int campeaoVezes, int viceVezes) {		
		this.nomeTime = nomeTime;
		this.escudoTime = escudoTime;
		this.contador = contador;
		this.porcentagem = porcentagem;
		this.posicao = posicao;
		this.campeaoVezes = campeaoVezes;
		this.viceVezes = viceVezes;
	}

	public int getCampeaoVezes() {
		return campeaoVezes;
	}

	public void setCampeaoVezes(int campeaoVezes) {
		this.campeaoVezes = campeaoVezes;
	}

	public int getViceVezes() {
		return viceVezes;
	}

	public void setViceVezes(int viceVezes) {
		this.viceVezes = viceVezes;
	}

	public int getPosicao() {
		return posicao;
	}

	public void setPosicao(int posicao) {
		this.posicao = posicao;
	}

	public long getCodigo() {
		return codigo;
	}

	public void setCodigo(long codigo) {
		this.codigo = codigo;
	}

	/**
	 * With no columnName given, each annotated field maps to a column named after the field, so
	 * renaming a field renames its column.
	 */
	@DatabaseField
	private long codigo;
	@DatabaseField
	private String nomeTime;
	@DatabaseField
	private String escudoTime;
	@DatabaseField
	private int contador;	
	/**
	 * Whole percent computed by integer division in BuscaTimesService, so the values of one list
	 * can add up to less than 100.
	 */
	@DatabaseField
	private int porcentagem;
	@DatabaseField
	private int posicao;
	@DatabaseField
	private int campeaoVezes;
	@DatabaseField
	private int viceVezes;
	
	public String getNomeTime() {
		return nomeTime;
	}
	public void setNomeTime(String nomeTime) {
		this.nomeTime = nomeTime;
	}
	public String getEscudoTime() {
		return escudoTime;
	}
	public void setEscudoTime(String escudoTime) {
		this.escudoTime = escudoTime;
	}
	public int getContador() {
		return contador;
	}
	public void setContador(int contador) {
		this.contador = contador;
	}
	public int getPorcentagem() {
		return porcentagem;
	}
	public void setPorcentagem(int porcentagem) {
		this.porcentagem = porcentagem;
	}	
}
