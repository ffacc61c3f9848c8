/*
 * Each test builds an activity with Robolectric.setupActivity and then checks either the intent it
 * starts, read back through shadowOf, or the texts and crest images it shows. The helpers textos,
 * linha and linhas read list rows through the adapter rather than through the views already laid
 * out, so every item is checked. guardaFavorito must run before MainActivity is set up, and both
 * tests that build MainActivity call it first.
 */
package com.pellevan.copadobrasil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pellevan.copadobrasil.db.DatabaseHelper;
import com.pellevan.copadobrasil.model.RankingTimes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The screens that need no server: menu, ad, champions, clubs and both About screens. */
@RunWith(RobolectricTestRunner.class)
public class TelasTest {

	/**
	 * Writes one RankingTimes row (codigo 7) through the app's own DAO, so MainActivity starts
	 * with a team already stored in its database.
	 */
	static void guardaFavorito() throws Exception {
		RankingTimes time = new RankingTimes();
		time.setCodigo(7);
		time.setNomeTime("Vasco da Gama");
		new DatabaseHelper(RuntimeEnvironment.getApplication()).getRankingTimesDao().create(time);
	}

	/** Every text shown below view, rows of a list included. */
	static List<String> textos(View view) {
		// Walks depth-first: a view's own text comes before its children's, so a list row yields
		// its texts in layout order, such as club then year.
		List<String> textos = new ArrayList<String>();
		if (view instanceof TextView)
			textos.add(((TextView) view).getText().toString());
		// ListView is checked before ViewGroup because a ListView is itself a ViewGroup; the
		// else-if keeps its laid-out children from being counted again next to the adapter rows.
		if (view instanceof ListView) {
			ListView lista = (ListView) view;
			for (int i = 0; i < lista.getAdapter().getCount(); i++)
				textos.addAll(textos(lista.getAdapter().getView(i, null, lista)));
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				textos.addAll(textos(((ViewGroup) view).getChildAt(i)));
		}
		return textos;
	}

	/**
	 * Builds a fresh row for posicao on each call; two calls for the same position give two
	 * separate views.
	 */
	static View linha(Activity activity, int posicao) {
		ListView lista = (ListView) activity.findViewById(R.id.tela_consulta_listView);
		return lista.getAdapter().getView(posicao, null, lista);
	}

	static int linhas(Activity activity) {
		// Counts adapter items, not visible children, so the count does not depend on screen size.
		return ((ListView) activity.findViewById(R.id.tela_consulta_listView)).getAdapter().getCount();
	}

	@Test
	public void menuOpensEachScreen() throws Exception {
		guardaFavorito();
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		// botoes and telas are parallel arrays: clicking botoes[i] must start telas[i], so both
		// must keep the same order and length.
		int[] botoes = { R.id.btncopadobrasil, R.id.btntorcidometro, R.id.btnjogos1, R.id.btnjogos2,
				R.id.btnjogos3, R.id.btnjogos4, R.id.btnjogos5, R.id.btnjogos6, R.id.btnjogos7,
				R.id.btncampeoes, R.id.btnclubes, R.id.btnsobre };
		Class<?>[] telas = { CopadoBrasilActivity.class, RankingActivity.class, Tabela1Activity.class,
				Tabela2Activity.class, Tabela3Activity.class, Tabela4Activity.class, Tabela5Activity.class,
				Tabela6Activity.class, Tabela7Activity.class, CampeoesActivity.class, ClubesActivity.class,
				SobreActivity.class };
		for (int i = 0; i < botoes.length; i++) {
			main.findViewById(botoes[i]).performClick();
			// getNextStartedActivity takes the oldest intent off the queue, so each click is
			// matched to its own intent; a button that starts nothing gives null and fails here.
			assertEquals(telas[i].getName(),
					shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void interstitialIsShownOnceReceived() throws Exception {
		guardaFavorito();
		Robolectric.setupActivity(MainActivity.class);
		// Only the stub's show() logs under this tag, so exactly one entry means the received ad
		// was shown once, not zero or twice.
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
	}

	@Test
	public void campeoesListsTheChampionsFrom2012To1989() {
		CampeoesActivity activity = Robolectric.setupActivity(CampeoesActivity.class);
		// 24 rows is every year from 2012 down to 1989 inclusive (2012 - 1989 + 1); row 0 is the
		// newest, row 23 the oldest.
		assertEquals(24, linhas(activity));
		assertEquals(List.of("Palmeiras", "2012"), textos(linha(activity, 0)));
		assertEquals(List.of("Grêmio", "1989"), textos(linha(activity, 23)));
		for (int i = 0; i < 24; i++)
			assertNotNull(((ImageView) linha(activity, i).findViewById(R.id.imgescudo)).getDrawable());
	}

	@Test
	public void clubesHasOneRowForEachClubCrest() throws Exception {
		Set<Integer> escudos = new HashSet<Integer>();
		// Every drawable field counts as a crest unless its name matches this list of backgrounds,
		// buttons and menu images; for example clubes_pressed and fundo_x are skipped. A new
		// drawable that is not a crest must be added to the pattern, or this test fails.
		for (Field campo : R.drawable.class.getFields())
			if (!campo.getName().matches("bola|botao_.*|fundo.*|ic_launcher|indefinido|logo.*|ouro|prata|torcedores"
					+ "|(campeoes|clubes|copadobrasil|jogos|sobre|torcidometro)(_pressed)?"))
				escudos.add(campo.getInt(null));

		ClubesActivity activity = Robolectric.setupActivity(ClubesActivity.class);
		Set<Integer> mostrados = new HashSet<Integer>();
		for (int i = 0; i < linhas(activity); i++) {
			ImageView escudo = (ImageView) linha(activity, i).findViewById(R.id.imgescudo);
			assertNotNull(escudo.getDrawable());
			// getCreatedFromResId maps the shown drawable back to its resource id, so it can be
			// compared with the ids collected from R.drawable.
			mostrados.add(shadowOf(escudo.getDrawable()).getCreatedFromResId());
			List<String> textos = textos(linha(activity, i));
			assertFalse(textos.get(0).isEmpty());
			// The second text must be a year from 1800 to 2019: 1[89]\d\d covers 1800 to 1999 and
			// 20[01]\d covers 2000 to 2019.
			assertTrue(textos.get(1).matches("1[89]\\d\\d|20[01]\\d"));
		}
		// Together these two checks mean every crest appears and none twice: a duplicate would
		// leave mostrados smaller than the row count, which already equals escudos.size().
		assertEquals(escudos.size(), linhas(activity));
		assertEquals(escudos, mostrados);
	}

	@Test
	public void aboutScreensShowTheirTextsAndGoBack() {
		Class<?>[] telas = { SobreActivity.class, CopadoBrasilActivity.class };
		// textos[t] holds the string ids that telas[t] must show, so the two arrays are matched by
		// index.
		int[][] textos = { { R.string.sobreAplicativo1, R.string.sobreAplicativo2, R.string.sobreAplicativo3 },
				{ R.string.sobrecopadobrasil1, R.string.sobrecopadobrasil2, R.string.sobrecopadobrasil3 } };
		for (int t = 0; t < telas.length; t++) {
			Activity activity = Robolectric.setupActivity(telas[t].asSubclass(Activity.class));
			// Reading from the decor view covers the whole window, whatever layout holds the
			// texts.
			List<String> mostrados = textos(activity.getWindow().getDecorView());
			for (int texto : textos[t])
				assertTrue(mostrados.contains(activity.getString(texto)));

			activity.findViewById(R.id.btnVoltar).performClick();
			Intent volta = shadowOf(activity).getNextStartedActivity();
			assertEquals(MainActivity.class.getName(), volta.getComponent().getClassName());
			// The flags are compared for equality, not as a mask, so any extra flag on the return
			// intent fails the test.
			assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, volta.getFlags());
		}
	}
}
