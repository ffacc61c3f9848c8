// Stand-in for the score server (placares.example, placar.example), which can't be had here: plain
// Java on the JDK's HTTP server. It serves the three pages that the app reads from its data file,
// placar.txt beside it, and keeps the fan counters while it runs. The app reaches it through the
// HTTP proxy setting (http.proxyHost=127.0.0.1, http.proxyPort=its port).
// Alone: java stubs/placar/ServidorPlacar.java [port [data file]]
package placar;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServidorPlacar {
	private String campeonato;
	/** codigo;escudoTime;nomeTime;contador;campeaoVezes;viceVezes */
	private final List<String[]> times = new ArrayList<String[]>();
	/** etapa;codigo;...;placarPenaltiTime2, in the order of partidas3.php */
	private final List<String[]> partidas = new ArrayList<String[]>();
	private HttpServer servidor;

	public ServidorPlacar(Path dados) throws IOException {
		for (String linha : Files.readAllLines(dados, StandardCharsets.UTF_8)) {
			String[] campos = linha.split(";");
			String[] resto = Arrays.copyOfRange(campos, 1, campos.length);
			if (campos[0].equals("C"))
				campeonato = resto[0];
			else if (campos[0].equals("T"))
				times.add(resto);
			else if (campos[0].equals("P"))
				partidas.add(resto);
		}
	}

	/** Listens on 127.0.0.1 at porta (0 for a free one) and gives the port. */
	public int iniciar(int porta) throws IOException {
		servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", porta), 0);
		servidor.createContext("/campeonato/integr/", this::responder);
		servidor.start();
		return servidor.getAddress().getPort();
	}

	public void parar() {
		servidor.stop(0);
	}

	private synchronized void responder(HttpExchange troca) throws IOException {
		Map<String, String> parametros = new HashMap<String, String>();
		String query = troca.getRequestURI().getRawQuery();
		for (String par : query == null ? new String[0] : query.split("&")) {
			int igual = par.indexOf('=');
			if (igual > 0)
				parametros.put(par.substring(0, igual),
						URLDecoder.decode(par.substring(igual + 1), StandardCharsets.UTF_8));
		}
		String pagina = troca.getRequestURI().getPath().substring("/campeonato/integr/".length());
		if (!pagina.matches("torcida\\.php|cadtorcida\\.php|partidas3\\.php")) {
			troca.sendResponseHeaders(404, -1);
			troca.close();
			return;
		}
		StringBuilder resposta = new StringBuilder();
		if (!campeonato.equals(parametros.get("campeonato"))) {
			// An unknown championship has nothing: just the end mark.
		} else if (pagina.equals("torcida.php")) {
			List<String[]> ranking = new ArrayList<String[]>(times);
			ranking.sort((a, b) -> Integer.parseInt(b[3]) - Integer.parseInt(a[3]));
			for (int i = 0; i < ranking.size(); i++) {
				String[] t = ranking.get(i);
				resposta.append(String.join(";", t[0], t[1], t[2], String.valueOf(i + 1), t[3], t[4], t[5]))
						.append('#');
			}
		} else if (pagina.equals("cadtorcida.php")) {
			for (String[] t : times)
				if (t[0].equals(parametros.get("time")))
					t[3] = String.valueOf(Integer.parseInt(t[3]) + 1);
		} else {
			for (String[] p : partidas)
				if (p[0].equals(parametros.get("etapa")))
					resposta.append(String.join(";", Arrays.copyOfRange(p, 1, p.length))).append('#');
		}
		byte[] corpo = resposta.append('^').toString().getBytes(StandardCharsets.UTF_8);
		troca.sendResponseHeaders(200, corpo.length);
		try (OutputStream out = troca.getResponseBody()) {
			out.write(corpo);
		}
	}

	public static void main(String[] args) throws IOException {
		int porta = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		Path dados = Path.of(args.length > 1 ? args[1] : "stubs/placar/placar.txt");
		porta = new ServidorPlacar(dados).iniciar(porta);
		System.out.println("ServidorPlacar em 127.0.0.1:" + porta);
	}
}
