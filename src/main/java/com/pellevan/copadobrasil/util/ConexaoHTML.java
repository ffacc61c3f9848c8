package com.pellevan.copadobrasil.util;

import android.content.Context;
import android.os.AsyncTask;

import java.net.URL;

/**
 * Downloads the URL given to execute(); getConteudo() holds the result only after onPostExecute.
 */
public class ConexaoHTML extends AsyncTask<String, Integer, String> {

	private String html;
	private String conteudo;
	private String urlSite;
	private Context context;

	public ConexaoHTML(String urlSite) {
		this.urlSite = urlSite;
	}

	/** Antes de iniciar a execução da tarefa **/
	@Override
	protected void onPreExecute() {
		// Pode-se usar alguma coisa para que o aplicativo aguarde o término da
		// execução, como um diálogo de progresso, por exemplo.
	}

	/** Durante a execução **/
	@Override
	protected String doInBackground(String... parametros) {
		try {
			// Valida a URL antes de baixar o conteúdo
			new URL(parametros[0]);
			XMLParser parser = new XMLParser();

			setConteudo(parser.getXmlFromUrl(parametros[0]));

			conteudo = getConteudo();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// On any failure, such as no argument or a malformed URL, conteudo keeps its earlier
		// value, null if never set.
		return conteudo;
	}

	/** Progresso da execução **/

	@Override
	protected void onProgressUpdate(Integer... valores) {

	}

	/** Depois de finalizar a execução **/

	@Override
	protected void onPostExecute(String resultado) {

		// Runs on the UI thread once the download ends.
		setConteudo(resultado);
	}

	/** Quando a tarefa é cancelada **/

	@Override
	protected void onCancelled() {

	}

	public String getConteudo() {
		return conteudo;
	}

	public void setConteudo(String conteudo) {
		this.conteudo = conteudo;
	}
}
