/*
 * Reads one HTTP GET body whole into a string.
 */
package com.pellevan.copadobrasil.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a page for ConexaoHTML.
 */
public class XMLParser {

	/** Body of an HTTP GET of url, read as UTF-8. */
	public String getXmlFromUrl(String url) throws IOException {
		HttpURLConnection conexao = (HttpURLConnection) new URL(url).openConnection();
		try {
			// getInputStream throws IOException for an error status or an unreachable host, so the
			// caller gets a failure rather than an error page.
			InputStream in = conexao.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;)
				out.write(buffer, 0, n);
			// Decoding only after all bytes are read keeps a multi-byte character split across two
			// reads intact.
			return out.toString("UTF-8");
		} finally {
			conexao.disconnect();
		}
	}
}
