/*
 * Downloads the match list for one phase and returns it through a Messenger that comes with the
 * Intent. onHandleIntent runs on the IntentService worker thread: it fetches text with
 * ConexaoHTML, blocks on get() for the result, cuts the text into Partida objects with a
 * hand-written character scanner, and puts either the list with RESULT_OK or the exception with
 * RESULT_CANCELED into one Message. The caller must supply MESSENGER_EXTRA and FASE_EXTRA, and the
 * phase value is pasted into the query string unchanged.
 */
package com.pellevan.copadobrasil.service;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;

import com.pellevan.copadobrasil.model.Partida;
import com.pellevan.copadobrasil.util.ConexaoHTML;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class BuscaPartidas2Service extends IntentService {
	/**
	 * These are the same key strings used by BuscaPartidasService and BuscaTimesService.
	 */
	public static final String MESSENGER_EXTRA =
	    "com.pellevan.MESSENGER_EXTRA";	
	public static final String FASE_EXTRA =
		    "com.pellevan.FASE_EXTRA";	
	
	public BuscaPartidas2Service() {
		// Worker thread name; it is the same as the one BuscaPartidasService passes.
		super("BuscaPartidasService");
	}
	
	@Override
	protected void onHandleIntent(Intent intent) {		
	List<Partida> partidas = new ArrayList<Partida>();
	  // This runs before the try, so an Intent without extras throws here and no reply is sent.
	  Messenger messenger = (Messenger) intent.getExtras().get(MESSENGER_EXTRA);
	  // A single pooled Message is filled in whichever branch runs and is sent exactly once at the
	  // end.
	  Message msg = Message.obtain();
	  	  
	  try{
		  ConexaoHTML conn = new ConexaoHTML("http://placares.example/campeonato/integr/partidas3.php?campeonato=CopadoBrasil2013&etapa="+intent.getExtras().get(FASE_EXTRA));
		  
		  String html = null;
		  // If the fetch is interrupted or fails, html stays null, the first charAt below throws,
		  // and the outer catch reports RESULT_CANCELED.
		  try {
			  html = conn.execute("http://placares.example/campeonato/integr/partidas3.php?campeonato=CopadoBrasil2013&etapa="+intent.getExtras().get(FASE_EXTRA)).get();
		  } catch (InterruptedException e1) {
			  e1.printStackTrace();
		  } catch (ExecutionException e1) {
			  e1.printStackTrace();
		  }
		  
		  // Campos separados por ';', partidas terminadas por '#' e lista encerrada por '^'
		  StringBuffer sb = new StringBuffer();
		  // i always indexes ch; each field loop copies characters until its delimiter, and any
		  // charAt past the end of the text throws, which also ends in RESULT_CANCELED.
		  int i = 0;
		  char ch = html.charAt(i);
		  
		  // Trace: "7;a;X;2;b;Y;1;d;h;l;0;0#^" yields one Partida with codigo 7, escudo a, name X,
		  // score 2, then b, Y, 1, date d, time h, place l and penalties 0 and 0.
		  Partida partida = new Partida();
		    
		  // One pass per record: the next record must start right after its '#', and '^' must
		  // follow the last '#' directly.
		  while(ch != '^'){
			  // This runs once per record, because the last field stops on '#'; the Partida is
			  // added only after it exits.
			  while(ch != '#'){
				  partida = new Partida();
				  while(ch != ';'){				  
					  sb.append(ch);				
					  i++;
					  ch = html.charAt(i);
				  }			  
				  i++;
				  // An empty or non-numeric numeric field makes Long.valueOf or Integer.parseInt
				  // throw NumberFormatException, and the whole list is dropped; text fields may be
				  // empty.
				  partida.setCodigo(Long.valueOf(sb.toString()));			
				  sb.delete(0, sb.length());
		
				  // After i++ steps past the ';', ch is reloaded so it holds the first character
				  // of the next field.
				  ch = html.charAt(i);
				  while(ch != ';'){				  
					  sb.append(ch);				
					  i++;
					  ch = html.charAt(i);
				  }
				  i++;
				  partida.setEscudoTime1(sb.toString());
				  sb.delete(0, sb.length());
				  
				  ch = html.charAt(i);
				  while(ch != ';'){				  
					  sb.append(ch);				
					  i++;
					  ch = html.charAt(i);
				  }
				  i++;
				  partida.setNomeTime1(sb.toString());
				  sb.delete(0, sb.length());
				  
				  ch = html.charAt(i);
				  while(ch != ';'){				  
					  sb.append(ch);				
					  i++;
					  ch = html.charAt(i);
				  }
				  i++;
				  partida.setPlacarTime1(Integer.parseInt(sb.toString()));
				  sb.delete(0, sb.length());
				  
				  ch = html.charAt(i);
				  while(ch != ';'){				  
					  sb.append(ch);				
					  i++;
					  ch = html.charAt(i);
				  }
				  i++;
				  partida.setEscudoTime2(sb.toString());
				  sb.delete(0, sb.length());
				  
				  ch = html.charAt(i);
				  while(ch != ';'){				  
					  sb.append(ch);				
					  i++;
					  ch = html.charAt(i);
				  }
				  i++;
				  partida.setNomeTime2(sb.toString());
				  sb.delete(0, sb.length());
				  
				  ch = html.charAt(i);
				  while(ch != ';'){				  
					  sb.append(ch);				
					  i++;
					  ch = html.charAt(i);
				  }
				  i++;
				  partida.setPlacarTime2(Integer.parseInt(sb.toString()));
				  sb.delete(0, sb.length());
				  
				  ch = html.charAt(i);
				  while(ch != ';'){				  
					  sb.append(ch);				
					  i++;
					  ch = html.charAt(i);
				  }
				  i++;
				  partida.setDataJogo(sb.toString());
				  sb.delete(0, sb.length());
				  
				  ch = html.charAt(i);
				  while(ch != ';'){				  
					  sb.append(ch);				
					  i++;
					  ch = html.charAt(i);
				  }
				  i++;
				  partida.setHorarioJogo(sb.toString());
				  sb.delete(0, sb.length());
				  
				  ch = html.charAt(i);
				  while(ch != ';'){				  
					  sb.append(ch);				
					  i++;
					  ch = html.charAt(i);
				  }
				  i++;
				  partida.setLocalJogo(sb.toString());
				  sb.delete(0, sb.length());
				  
				  ch = html.charAt(i);
				  while(ch != ';'){				  
					  sb.append(ch);				
					  i++;
					  ch = html.charAt(i);
				  }
				  i++;
				  partida.setPlacarPenaltiTime1(Integer.parseInt(sb.toString()));
				  sb.delete(0, sb.length());
				  
				  ch = html.charAt(i);
				  while(ch != '#'){				  
					  sb.append(ch);				
					  i++;
					  ch = html.charAt(i);
				  }
				  // i is not advanced here: ch is still '#', which ends the inner loop, and the
				  // outer loop's i++ steps over it.
				  partida.setPlacarPenaltiTime2(Integer.parseInt(sb.toString()));
				  sb.delete(0, sb.length());
			  }
			  partidas.add(partida);
			  i++;
			  ch = html.charAt(i);
		  }
		  
		  msg.arg1 = Activity.RESULT_OK;
		  msg.obj = partidas;	  
	  }catch(Exception e){
		  
		  // Any exception from fetching or parsing discards the records parsed so far; the caller
		  // gets only the exception.
		  Log.e(getClass().getSimpleName(), "Falha de sincronização", e);
		  msg.arg1 = Activity.RESULT_CANCELED;
		  msg.obj = e;
	  }
	          
	  try{
		  	// Messenger.send throws RemoteException if the receiving handler no longer exists; the
		  	// reply is then only logged.
		  	messenger.send(msg);
	  }catch (Exception e){			
		  Log.w(getClass().getSimpleName(),
			        "Falha na sincronização de placares", e);
	  }
	  
	}
}
