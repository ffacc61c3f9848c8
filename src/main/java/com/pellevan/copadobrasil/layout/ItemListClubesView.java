/*
 * Immutable value set once in the constructor and read only by AdapterListClubesView, which passes
 * imagem to setImageResource, so it must be a drawable resource id.
 */
package com.pellevan.copadobrasil.layout;

/**
 * One row of a club list: crest drawable id, club name and a year.
 */
public class ItemListClubesView {
	private int imagem;
	private String nomeTime;
	private int ano;

	public ItemListClubesView(int imagem, String nomeTime, int ano) {
		this.imagem = imagem;
		this.nomeTime = nomeTime;
		this.ano = ano;
	}

	public int getImagem() {
		return imagem;
	}

	public String getNomeTime() {
		return nomeTime;
	}

	public int getAno() {
		return ano;
	}
}
