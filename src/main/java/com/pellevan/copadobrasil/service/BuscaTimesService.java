/*
 * Downloads the team list from torcida.php and returns it through the Messenger given in the
 * Intent. onHandleIntent fetches text with ConexaoHTML, scans it into RankingTimes records with
 * the same ';', '#' and '^' delimiters as the match services, then computes each team's
 * porcentagem from the summed counters. The result or the exception goes back in one Message with
 * RESULT_OK or RESULT_CANCELED. The request URL uses no Intent data.
 */
package com.pellevan.copadobrasil.service;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;

import com.pellevan.copadobrasil.model.RankingTimes;
import com.pellevan.copadobrasil.util.ConexaoHTML;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class BuscaTimesService extends IntentService {
	public static final String MESSENGER_EXTRA =
	    "com.pellevan.MESSENGER_EXTRA";	
	public static final String FASE_EXTRA =
		    "com.pellevan.FASE_EXTRA";	
	
	public BuscaTimesService() {
		super("BuscaTimesService");
	}
	
	@Override
	protected void onHandleIntent(Intent intent) {		
	List<RankingTimes> times = new ArrayList<RankingTimes>();
	  // Read before the try, so an Intent without extras throws here and sends no reply.
	  Messenger messenger = (Messenger) intent.getExtras().get(MESSENGER_EXTRA);
	  Message msg = Message.obtain();
	  	  
	  try{
		  ConexaoHTML conn = new ConexaoHTML("http://placares.example/campeonato/integr/torcida.php?campeonato=CopadoBrasil2013");
		  
		  String html = null;
		  try {
			  // A failed fetch leaves html null, so the first charAt throws and the reply is
			  // RESULT_CANCELED.
			  html = conn.execute("http://placares.example/campeonato/integr/torcida.php?campeonato=CopadoBrasil2013").get();

		  } catch (InterruptedException e1) {
			  e1.printStackTrace();
		  } catch (ExecutionException e1) {
			  e1.printStackTrace();
		  }
		  
		  // Campos separados por ';', times terminados por '#' e lista encerrada por '^'
		  StringBuffer sb = new StringBuffer();
		  // Seven fields per record: codigo, escudo, name, posicao, contador, campeaoVezes,
		  // viceVezes; posicao comes before contador in the feed.
		  int i = 0;
		  char ch = html.charAt(i);
		  
		  // Example: "3;e;Z;1;40;2;1#^" gives codigo 3, position 1, counter 40, 2 titles as
		  // campeao and 1 as vice.
		  RankingTimes time = new RankingTimes();
		    
		  // The next record starts right after each '#', and '^' must follow the last '#'
		  // directly.
		  while(ch != '^'){
			  while(ch != '#'){
				  time = new RankingTimes();
				  while(ch != ';'){					  
					  sb.append(ch);				
					  i++;
					  ch = html.charAt(i);
				  }						
				  time.setCodigo(Long.valueOf(sb.toString()));			
				  sb.delete(0, sb.length());		
				  ch = html.charAt(++i);				  
				  
				  while(ch != ';'){				  
					  sb.append(ch);				
					  i++;
					  ch = html.charAt(i);
				  }
				  time.setEscudoTime(sb.toString());
				  sb.delete(0, sb.length());
				  ch = html.charAt(++i);				  
				  
				  while(ch != ';'){				  
					  sb.append(ch);				
					  i++;
					  ch = html.charAt(i);
				  }
				  time.setNomeTime(sb.toString());
				  sb.delete(0, sb.length());
				  ch = html.charAt(++i);				  
				  
				  while(ch != ';'){				  
					  sb.append(ch);				
					  i++;
					  ch = html.charAt(i);
				  }
				  time.setPosicao(Integer.parseInt(sb.toString()));
				  sb.delete(0, sb.length());
				  ch = html.charAt(++i);				  
				  
				  while(ch != ';'){				  
					  sb.append(ch);				
					  i++;
					  ch = html.charAt(i);
				  }
				  time.setContador(Integer.parseInt(sb.toString()));
				  sb.delete(0, sb.length());
				  ch = html.charAt(++i);				  
				  
				  while(ch != ';'){				  
					  sb.append(ch);				
					  i++;
					  ch = html.charAt(i);
				  }
				  time.setCampeaoVezes(Integer.parseInt(sb.toString()));
				  sb.delete(0, sb.length());
				  ch = html.charAt(++i);				  
				  
				  while(ch != '#'){				  
					  sb.append(ch);				
					  i++;
					  ch = html.charAt(i);
				  }
				  // ch stays on '#', ending the inner loop; the outer i++ then skips it.
				  time.setViceVezes(Integer.parseInt(sb.toString()));
				  sb.delete(0, sb.length());
			  }
			  times.add(time);
			  i++;
			  ch = html.charAt(i);
		  }		  		  
		  
		  // Percentages need the total first, so the list is walked twice.
		  int soma = 0;
		  for(int i1 = 0; i1 < times.size(); i1++){
			  soma = soma + times.get(i1).getContador();
		  }
		  
		  // With an empty list or all counters at 0, every porcentagem stays 0 and no division by
		  // zero happens.
		  if(soma > 0){
			  for(int i1 = 0; i1 < times.size(); i1++){
				  // Multiplying before dividing truncates once: counters 40, 35 and 25 give 40, 35
				  // and 25, while 1, 1 and 1 give 33 each, for a total of 99.
				  times.get(i1).setPorcentagem((times.get(i1).getContador() * 100) / soma);
			  }
		  }
		  
		  msg.arg1 = Activity.RESULT_OK;
		  msg.obj = times;
	  
	  }catch(Exception e){
		  
		  // Any parse or fetch failure drops the whole list, including the percentages.
		  Log.e(getClass().getSimpleName(), "Falha de sincronização", e);
		  msg.arg1 = Activity.RESULT_CANCELED;
		  msg.obj = e;
	  }
	          
	  try{
		  	// RemoteException from a vanished handler is caught and only logged.
		  	messenger.send(msg);
	  }catch (Exception e){			
		  Log.w(getClass().getSimpleName(),
			        "Falha na sincronização de placares", e);
	  }
	  
	}
}
