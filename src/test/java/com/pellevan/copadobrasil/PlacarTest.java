/*
 * Drives the fetching screens end to end under Robolectric, against either the scripted
 * ServidorPlacar or a one-off HttpServer with a fixed reply. Each test opens an activity, runs its
 * services through Hospedeiro, then checks rows, toasts, dialogs and started intents. Both servers
 * are reached only through the proxy properties, so whichever set them last gets every request.
 */
package com.pellevan.copadobrasil;

import static com.pellevan.copadobrasil.TelasTest.linha;
import static com.pellevan.copadobrasil.TelasTest.linhas;
import static com.pellevan.copadobrasil.TelasTest.textos;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;

import com.pellevan.copadobrasil.db.DatabaseHelper;
import com.pellevan.copadobrasil.model.RankingTimes;
import com.pellevan.copadobrasil.service.BuscaPartidasService;
import com.pellevan.copadobrasil.util.XMLParser;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import placar.ServidorPlacar;

/** The jobs that fetch from the score server: favourite team, Torcidômetro, match tables. */
@RunWith(RobolectricTestRunner.class)
public class PlacarTest {
	/**
	 * Started by the tests that need scripted data; null in tests that use only a fixed reply.
	 */
	private ServidorPlacar servidor;
	private HttpServer fixo;

	@After
	public void para() {
		// Also run at the start of responde, so at most one fixed server is ever live.
		if (servidor != null)
			servidor.parar();
		if (fixo != null)
			fixo.stop(0);
	}

	/** A server that answers every request with corpo. */
	private void respondeSempre(String corpo) throws Exception {
		responde(troca -> {
			// The content length must be the UTF-8 byte count, not the character count: an
			// accented letter such as á takes two bytes.
			byte[] bytes = corpo.getBytes(StandardCharsets.UTF_8);
			troca.sendResponseHeaders(200, bytes.length);
			troca.getResponseBody().write(bytes);
			troca.close();
		});
	}

	private void responde(HttpHandler handler) throws Exception {
		para();
		// Port 0 binds a free port and backlog 0 takes the system default; the context on "/"
		// answers every path.
		fixo = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		fixo.createContext("/", handler);
		fixo.start();
		// Pointing the proxy here routes every app request to this server whatever its URL,
		// replacing any earlier target.
		Hospedeiro.apontaProxy(fixo.getAddress().getPort());
	}

	private static <T extends Activity> T abre(Class<T> classe) throws Exception {
		// setupActivity runs create, start and resume, so the services the activity starts are
		// queued but not run; rodaServicos then runs them and delivers their replies.
		T activity = Robolectric.setupActivity(classe);
		Hospedeiro.rodaServicos();
		return activity;
	}

	private static void assertFalha(Activity activity) {
		assertEquals(activity.getString(R.string.falha_atualizacao), ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
	}

	@Test
	public void pickerStoresTheFavouriteCountsTheFanAndShowsTheMenu() throws Exception {
		servidor = Hospedeiro.iniciaServidor();
		MainActivity main = abre(MainActivity.class);
		assertEquals(12, linhas(main));
		assertEquals("Flamengo", textos(linha(main, 0)).get(1));
		assertNotNull(((ImageView) linha(main, 0).findViewById(R.id.imgescudo)).getDrawable());

		ListView lista = (ListView) main.findViewById(R.id.tela_consulta_listView);
		// Same path as a tap: the list's item-click listener gets the row view, position and id,
		// here the last of the twelve rows.
		lista.performItemClick(linha(main, 11), 11, 11);

		assertEquals("Time favorito: Goiás", ShadowToast.getTextOfLatestToast());
		List<RankingTimes> guardados = new DatabaseHelper(main).getRankingTimesDao().queryForAll();
		assertEquals(1, guardados.size());
		assertEquals(12, guardados.get(0).getCodigo());
		assertEquals("Goiás", guardados.get(0).getNomeTime());
		// The fan is counted in the background; a task queued after that one ends after it.
		FutureTask<Void> depois = new FutureTask<>(() -> null);
		AsyncTask.SERIAL_EXECUTOR.execute(depois);
		depois.get();
		// The server's fan list is read back over the same proxy to check that the registration
		// reached it.
		assertTrue(new XMLParser().getXmlFromUrl(
				"http://placares.example/campeonato/integr/torcida.php?campeonato=CopadoBrasil2013")
				.contains(";Goiás;12;96;"));
		// Picking a favourite restarts MainActivity; a fresh one then shows the menu's btnsobre
		// button.
		Intent reinicio = shadowOf(main).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), reinicio.getComponent().getClassName());
		assertNotNull(Robolectric.setupActivity(MainActivity.class).findViewById(R.id.btnsobre));
	}

	@Test
	public void pickingATeamDoesNotWaitForTheServer() throws Exception {
		servidor = Hospedeiro.iniciaServidor();
		MainActivity main = abre(MainActivity.class);
		// The server holds the fan's registration until the test lets it go, or for 10 s.
		CountDownLatch solta = new CountDownLatch(1);
		BlockingQueue<Boolean> soltoPeloTeste = new LinkedBlockingQueue<>();
		// The handler blocks a server thread, not the test: it records TRUE if the latch was
		// released, FALSE if the 10 s wait ran out.
		responde(troca -> {
			try {
				soltoPeloTeste.add(solta.await(10, TimeUnit.SECONDS));
			} catch (InterruptedException e) {
				throw new IOException(e);
			}
			troca.sendResponseHeaders(200, -1);
			troca.close();
		});

		((ListView) main.findViewById(R.id.tela_consulta_listView)).performItemClick(linha(main, 0), 0, 0);
		// Reached only if performItemClick returned while the server still held the request; had
		// the click waited for the reply, the handler would time out first and the queue would
		// hold FALSE.
		solta.countDown();
		assertEquals(Boolean.TRUE, soltoPeloTeste.poll(20, TimeUnit.SECONDS));
		assertNotNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void aRotationWhileLoadingHandsTheReplyToTheNewScreen() throws Exception {
		servidor = Hospedeiro.iniciaServidor();
		// Each screen is recreated right after setup, before any service has run, so the reply
		// must reach the new instance, which shows the loading dialog until then.
		Class<?>[] telas = { MainActivity.class, RankingActivity.class, Tabela1Activity.class };
		// Expected rows per screen: twelve teams for the menu and the ranking, three matches for
		// the first phase.
		int[] linhas = { 12, 12, 3 };
		for (int i = 0; i < telas.length; i++) {
			ActivityController<? extends Activity> tela = Robolectric
					.buildActivity(telas[i].asSubclass(Activity.class)).setup().recreate();
			assertTrue(ShadowDialog.getLatestDialog().isShowing());
			Hospedeiro.rodaServicos();
			assertEquals(linhas[i], linhas(tela.get()));
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
			// Once the list is in, a rotation fetches it again.
			tela.recreate();
			Hospedeiro.rodaServicos();
			assertEquals(linhas[i], linhas(tela.get()));
		}
	}

	@Test
	public void rankingShowsEachTeamsShareOfTheFans() throws Exception {
		servidor = Hospedeiro.iniciaServidor();
		RankingActivity ranking = abre(RankingActivity.class);
		// 1520 × 100 / 7275 = 20.9, shown as 20%: the share is truncated, not rounded.
		assertEquals(12, linhas(ranking));
		// 1520 of 7275 fans.
		assertEquals(List.of("1º", "Flamengo", "1520 torcedores", "20%", "Campeão: 2", "Vice: 3"),
				textos(linha(ranking, 0)));
		assertEquals("1%", textos(linha(ranking, 11)).get(3));

		ranking.findViewById(R.id.btnVoltar).performClick();
		assertEquals(MainActivity.class.getName(),
				shadowOf(ranking).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void tabela1ShowsTheMatchesOfTheFirstPhase() throws Exception {
		servidor = Hospedeiro.iniciaServidor();
		Tabela1Activity tabela = abre(Tabela1Activity.class);
		assertEquals(3, linhas(tabela));
		// The expected order follows textos over the row layout: the pairing, each side's penalty
		// score in parentheses around the two scores, date with time, then the venue.
		assertEquals(List.of("Luziânia x Vasco da Gama", "(0)", "0", "2", "(0)", "03/04/2013 21:50", "Serejão"),
				textos(linha(tabela, 0)));
		assertNotNull(((ImageView) linha(tabela, 0).findViewById(R.id.imgescudo1)).getDrawable());
		assertNotNull(((ImageView) linha(tabela, 0).findViewById(R.id.imgescudo2)).getDrawable());

		tabela.findViewById(R.id.btnVoltar).performClick();
		assertEquals(MainActivity.class.getName(),
				shadowOf(tabela).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void eachTableAsksForItsOwnPhase() {
		Class<?>[] tabelas = { Tabela2Activity.class, Tabela3Activity.class, Tabela4Activity.class,
				Tabela5Activity.class, Tabela6Activity.class, Tabela7Activity.class };
		String[] fases = { "SegundaFase", "TerceiraFase", "Oitavas", "Quartas", "Semifinal", "Final" };
		for (int i = 0; i < tabelas.length; i++) {
			// Only setup runs here, with no rodaServicos or server, so the services are recorded
			// but never executed.
			Robolectric.setupActivity(tabelas[i].asSubclass(Activity.class));
			// getNextStartedService removes the intent it returns, so each pass sees only the
			// service its own screen started.
			Intent servico = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
			assertEquals(BuscaPartidasService.class.getName(), servico.getComponent().getClassName());
			assertEquals(fases[i], servico.getStringExtra(BuscaPartidasService.FASE_EXTRA));
		}
	}

	@Test
	public void offlineStartsNoServiceAndShowsTheToast() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is how Robolectric reports no connection.
		shadowOf(cm).setActiveNetworkInfo(null);
		Class<?>[] telas = { MainActivity.class, RankingActivity.class, Tabela1Activity.class };
		for (Class<?> tela : telas) {
			assertFalha(Robolectric.setupActivity(tela.asSubclass(Activity.class)));
			assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
		}
	}

	@Test
	public void aFailedFetchOrACancelledWaitShowsTheToast() throws Exception {
		// No server answers: the download gives nothing and the services cancel.
		Hospedeiro.apontaProxy(1);
		Class<?>[] telas = { MainActivity.class, RankingActivity.class, Tabela1Activity.class };
		for (Class<?> tela : telas) {
			Activity activity = abre(tela.asSubclass(Activity.class));
			assertFalha(activity);
			assertEquals(0, ((ListView) activity.findViewById(R.id.tela_consulta_listView)).getCount());
		}

		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		// dialog is a static field, so this cancels the loading dialog of the MainActivity just
		// set up, whose services were never run.
		MainActivity.dialog.cancel();
		// Cancel callbacks are posted to the main looper; idle runs them before the toast is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalha(main);
	}

	@Test
	public void rankingPercentagesAreTruncatedAndZeroWithoutFans() throws Exception {
		// Three teams with one fan each: 1 × 100 / 3 = 33.3, so every row shows 33%.
		respondeSempre("1;drawable/bahia;Bahia;1;1;0;0#2;drawable/sport;Sport;2;1;1;1#3;drawable/goias;Goiás;3;1;0;1#^");
		RankingActivity ranking = abre(RankingActivity.class);
		for (int i = 0; i < 3; i++)
			assertEquals("33%", textos(linha(ranking, i)).get(3));

		// With no fans at all the share is 0%, not a division-by-zero failure.
		respondeSempre("1;drawable/bahia;Bahia;1;0;0;0#2;drawable/sport;Sport;2;0;1;1#^");
		ranking = abre(RankingActivity.class);
		assertEquals("0%", textos(linha(ranking, 0)).get(3));
	}

	@Test
	public void aNonNumericFieldCancelsTheWholeList() throws Exception {
		// One bad number in the second record makes the whole list fail, so not even the valid
		// first record is shown.
		respondeSempre("1;drawable/bahia;Bahia;1;10;0;0#2;drawable/sport;Sport;2;muitos;1;1#^");
		RankingActivity ranking = abre(RankingActivity.class);
		assertFalha(ranking);
		assertEquals(0, ((ListView) ranking.findViewById(R.id.tela_consulta_listView)).getCount());

		// The same rule holds for match records: a non-numeric score empties the table.
		respondeSempre("101;drawable/bahia;Bahia;um;drawable/sport;Sport;0;01/05/2013;16:00;Fonte Nova;0;0#^");
		Tabela1Activity tabela = abre(Tabela1Activity.class);
		assertFalha(tabela);
		assertEquals(0, ((ListView) tabela.findViewById(R.id.tela_consulta_listView)).getCount());
	}
}
