/*
 * Immutable row value filled once by its constructor and read by AdapterListRankingTimesView,
 * which shows every field except codigo.
 */
package com.pellevan.copadobrasil.layout;

/**
 * One row of the team list: the team's crest as a drawable id and its ranking figures.
 */
public class ItemListRankingTimesView {
	/**
	 * Carried with the row but never displayed by the adapter.
	 */
	private long codigo;
	private String nomeTime;
	private int imagem;
	private int contador;
	/**
	 * A whole number; the ranking test expects a share of 1520 out of 7275 fans to arrive here as
	 * 20, truncated.
	 */
	private int porcentagem;
	private int posicao;
	private int campeaoVezes;
	private int viceVezes;

	public ItemListRankingTimesView(long codigo, String nomeTime, int imagem,
			int contador, int porcentagem, int posicao, int campeaoVezes,
			int viceVezes) {
		this.codigo = codigo;
		this.nomeTime = nomeTime;
		this.imagem = imagem;
		this.contador = contador;
		this.porcentagem = porcentagem;
		this.posicao = posicao;
		this.campeaoVezes = campeaoVezes;
		this.viceVezes = viceVezes;
	}

	public long getCodigo() {
		return codigo;
	}

	public String getNomeTime() {
		return nomeTime;
	}

	public int getImagem() {
		return imagem;
	}

	public int getContador() {
		return contador;
	}

	public int getPorcentagem() {
		return porcentagem;
	}

	public int getPosicao() {
		return posicao;
	}

	public int getCampeaoVezes() {
		return campeaoVezes;
	}

	public int getViceVezes() {
		return viceVezes;
	}
}
