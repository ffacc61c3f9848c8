/*
 * Downloads one phase's match list, parses it into Partida objects and replies through the
 * Messenger in the Intent. The steps in onHandleIntent are the same as in BuscaPartidas2Service:
 * fetch through ConexaoHTML, block on get(), scan the text by delimiters, then send RESULT_OK with
 * the list or RESULT_CANCELED with the exception. It steps past each ';' with a pre-increment
 * inside charAt, and the resulting index is the same.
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

public class BuscaPartidasService extends IntentService {
	public static final String MESSENGER_EXTRA =
	    "com.pellevan.MESSENGER_EXTRA";	
	public static final String FASE_EXTRA =
		    "com.pellevan.FASE_EXTRA";	
	
	public BuscaPartidasService() {
		// Thread name handed to IntentService for its worker thread.
		super("BuscaPartidasService");
	}
	
	@Override
	protected void onHandleIntent(Intent intent) {		
	List<Partida> partidas = new ArrayList<Partida>();
	  // Read before the try, so missing extras throw here and the caller never gets a reply.
	  Messenger messenger = (Messenger) intent.getExtras().get(MESSENGER_EXTRA);
	  Message msg = Message.obtain();
	  	  
	  try{
		  ConexaoHTML conn = new ConexaoHTML("http://placares.example/campeonato/integr/partidas3.php?campeonato=CopadoBrasil2013&etapa="+intent.getExtras().get(FASE_EXTRA));
		  
		  String html = null;
		  try {
			  // A failed or interrupted fetch leaves html null; the charAt below then throws and
			  // the reply becomes RESULT_CANCELED.
			  html = conn.execute("http://placares.example/campeonato/integr/partidas3.php?campeonato=CopadoBrasil2013&etapa="+intent.getExtras().get(FASE_EXTRA)).get();
		  } catch (InterruptedException e1) {
			  e1.printStackTrace();
		  } catch (ExecutionException e1) {
			  e1.printStackTrace();
		  }
		  
		  // Campos separados por ';', partidas terminadas por '#' e lista encerrada por '^'
		  StringBuffer sb = new StringBuffer();
		  // Twelve fields per record in this order: codigo, escudo and name of side 1, score 1,
		  // escudo and name of side 2, score 2, date, time, place, penalties 1 and penalties 2.
		  int i = 0;
		  char ch = html.charAt(i);
		  
		  // Example: "5;a;X;3;b;Y;3;d;h;l;4;2#^" gives codigo 5, a 3 to 3 score and penalties 4 to
		  // 2, and the list holds that one match.
		  Partida partida = new Partida();
		    
		  // Each pass consumes one record and its '#'; the text must end with '^' straight after
		  // the last '#', or charAt runs past the end.
		  while(ch != '^'){
			  // Leaves only when the last field stops on '#', so each pass builds exactly one
			  // Partida.
			  while(ch != '#'){
				  partida = new Partida();
				  while(ch != ';'){
					  sb.append(ch);				
					  i++;
					  ch = html.charAt(i);
				  }						
				  // Throws NumberFormatException on an empty or non-numeric code, which sends
				  // RESULT_CANCELED for the whole list.
				  partida.setCodigo(Long.valueOf(sb.toString()));			
				  sb.delete(0, sb.length());		
				  // ++i moves past the ';' before reading, so ch starts the next field.
				  ch = html.charAt(++i);
				  
				  while(ch != ';'){				  
					  sb.append(ch);				
					  i++;
					  ch = html.charAt(i);
				  }
				  partida.setEscudoTime1(sb.toString());
				  sb.delete(0, sb.length());
				  ch = html.charAt(++i);
				  
				  while(ch != ';'){				  
					  sb.append(ch);				
					  i++;
					  ch = html.charAt(i);
				  }
				  partida.setNomeTime1(sb.toString());
				  sb.delete(0, sb.length());
				  ch = html.charAt(++i);
				  
				  while(ch != ';'){				  
					  sb.append(ch);				
					  i++;
					  ch = html.charAt(i);
				  }
				  partida.setPlacarTime1(Integer.parseInt(sb.toString()));
				  sb.delete(0, sb.length());
				  ch = html.charAt(++i);
				  
				  while(ch != ';'){				  
					  sb.append(ch);				
					  i++;
					  ch = html.charAt(i);
				  }
				  partida.setEscudoTime2(sb.toString());
				  sb.delete(0, sb.length());
				  ch = html.charAt(++i);
				  
				  while(ch != ';'){				  
					  sb.append(ch);				
					  i++;
					  ch = html.charAt(i);
				  }
				  partida.setNomeTime2(sb.toString());
				  sb.delete(0, sb.length());
				  ch = html.charAt(++i);
				  
				  while(ch != ';'){				  
					  sb.append(ch);				
					  i++;
					  ch = html.charAt(i);
				  }
				  partida.setPlacarTime2(Integer.parseInt(sb.toString()));
				  sb.delete(0, sb.length());
				  ch = html.charAt(++i);
				  
				  while(ch != ';'){				  
					  sb.append(ch);				
					  i++;
					  ch = html.charAt(i);
				  }
				  partida.setDataJogo(sb.toString());
				  sb.delete(0, sb.length());
				  ch = html.charAt(++i);
				  
				  while(ch != ';'){				  
					  sb.append(ch);				
					  i++;
					  ch = html.charAt(i);
				  }
				  partida.setHorarioJogo(sb.toString());
				  sb.delete(0, sb.length());
				  ch = html.charAt(++i);
				  
				  while(ch != ';'){				  
					  sb.append(ch);				
					  i++;
					  ch = html.charAt(i);
				  }
				  partida.setLocalJogo(sb.toString());
				  sb.delete(0, sb.length());
				  ch = html.charAt(++i);
				  
				  while(ch != ';'){				  
					  sb.append(ch);				
					  i++;
					  ch = html.charAt(i);
				  }
				  partida.setPlacarPenaltiTime1(Integer.parseInt(sb.toString()));
				  sb.delete(0, sb.length());
				  ch = html.charAt(++i);
				  
				  while(ch != '#'){				  
					  sb.append(ch);				
					  i++;
					  ch = html.charAt(i);
				  }
				  // ch is left on '#', so the inner loop ends; the outer loop's i++ skips the '#'.
				  partida.setPlacarPenaltiTime2(Integer.parseInt(sb.toString()));
				  sb.delete(0, sb.length());
			  }
			  // Only added once every field has parsed, so a record with a bad field is never
			  // half-added.
			  partidas.add(partida);
			  i++;
			  ch = html.charAt(i);
		  }
		  
		  // Set only when the scan reached '^'.
		  msg.arg1 = Activity.RESULT_OK;
		  msg.obj = partidas;
	  
	  }catch(Exception e){
		  
		  // Any exception from fetch or parse replaces the result; records parsed before it are
		  // lost.
		  Log.e(getClass().getSimpleName(), "Falha de sincronização", e);
		  msg.arg1 = Activity.RESULT_CANCELED;
		  msg.obj = e;
	  }
	          
	  try{
		  	// If the target handler is gone, send throws RemoteException, which is only logged.
		  	messenger.send(msg);
	  }catch (Exception e){			
		  Log.w(getClass().getSimpleName(),
			        "Falha na sincronização de placares", e);
	  }
	  
	}
}
