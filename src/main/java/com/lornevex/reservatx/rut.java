/*
 * Static helpers for an Android app, used without creating instances: text trimming and parsing,
 * date formatting, connectivity checks, tones, vibration, toasts and dialogs, DOM lookups, and a
 * point-in-polygon test for map coordinates. Most helpers catch their own exceptions and return an
 * empty string, zero, false or null in place of throwing. The XML readers work as a chain:
 * texto_a_xml builds a Document, the xml_valor_hijo overloads locate an element, and
 * xml_element_valor or xml_nodo_valor read its text. containsLocation relies on wrap, intersects
 * and the tangent and Mercator helpers below it. The one piece of shared state is the lazily
 * created ToneGenerator used by every sound method.
 */
package com.lornevex.reservatx;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Vibrator;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;

import java.io.StringReader;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class rut {

	public static void teclado_ocultar(Context lactividad,int campo) {
		// no hace nada
	}

	/**
	 * The flag is set on the activity's window, so it only keeps the screen on while that window
	 * is showing.
	 */
	public static void setKeepScreenOn(Activity actividad,boolean encendida) {
	    if (encendida) {
	    	actividad.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	    } else {
	    	actividad.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	    }
	}
	/**
	 * Reads FLAG_DEBUGGABLE from this app's own ApplicationInfo; if the package lookup fails, the
	 * result stays false.
	 */
	public static boolean soyelide(Context contexto) {
		//true  la aplicación es depurable
		//false no es depurable
		boolean devolver;
		devolver=false;
		  PackageManager pm = contexto.getPackageManager();

		  try {
		    ApplicationInfo appinfo = pm.getApplicationInfo(contexto.getPackageName(), 0);
		    if ((appinfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
		      devolver=true;
		    } else {
		      devolver=false;
		    }
		  } catch (PackageManager.NameNotFoundException e) {
		  }

		return devolver;
	}	
	/**
	 * URL_SAFE swaps '+' and '/' for '-' and '_', but padding and the trailing line break are
	 * kept, since neither NO_PADDING nor NO_WRAP is passed; e.g. "hi" gives "aGk=\n". Bytes come
	 * from the platform default charset, and null input ends in the catch and returns "".
	 */
	public static String tobase64(String tobase) {
    String encodedString ="";

    try {
        byte[] byteData = Base64.encode(tobase.getBytes(), Base64.URL_SAFE);
        encodedString=new String(byteData);
    } catch (Exception e) {
    }	
		
	return encodedString;
	}
	public static boolean hay_conectividad(Context contexto) {
		// si falla la consulta se supone que hay conectividad
		boolean rr,insegura,haywifi,haymovil;
		rr=false; haywifi=false; haymovil=false;
		insegura=false;
		
		try {
		    	  ConnectivityManager connectivitymanager = ((ConnectivityManager)contexto.getSystemService(Context.CONNECTIVITY_SERVICE));
		          NetworkInfo[] networkInfo = connectivitymanager.getAllNetworkInfo();
		          // Only networks whose type name is WIFI or MOBILE count; any other type is
		          // ignored even when connected.
		          for (NetworkInfo ni: networkInfo) {
		              if (ni.getTypeName().equalsIgnoreCase("WIFI"))
		                  if (ni.isConnected())
		                      haywifi = true;
		              if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
		                  if (ni.isConnected())
		                	  haymovil = true;
		              }
		          if (insegura)
		          	rr=haywifi;
		          else 
		          	if ((haywifi)||(haymovil))
		        	  rr=true;  

		}
		catch (Exception e) {
			rr=true;
		}
	return rr;
	}
	public static ValueAnimator anima(View objeto) {
		int colorbajo,colorarriba;
		int duracion =0;
		
		colorbajo=Color.rgb(0,153,0);
		colorarriba=Color.rgb(0,255,0);
		duracion=750;
		
		// ObjectAnimator drives the view's setBackgroundColor, going from colorbajo to colorarriba
		// over 750 ms and back, forever, until the returned animator is cancelled.
		ValueAnimator colorAnim = ObjectAnimator.ofInt(
				objeto, 
	             "backgroundColor", 
	             colorbajo, 
	             colorarriba
	    );
	        colorAnim.setDuration(duracion);
	        // Without ArgbEvaluator the packed ARGB ints would be interpolated as plain integers,
	        // which mixes channels and flickers through unrelated colours.
	        colorAnim.setEvaluator(new ArgbEvaluator());
	        colorAnim.setRepeatCount(ValueAnimator.INFINITE);
	        colorAnim.setRepeatMode(ValueAnimator.REVERSE);
	        colorAnim.start();
	        
	    return colorAnim;	    
	}
	/**
	 * Same endless reversing background pulse as the overload above, with caller-supplied colours
	 * and duration in milliseconds; it starts at once and the caller must keep the result to
	 * cancel it.
	 */
	public static ValueAnimator anima(View objeto,int colorbajo,int colorarriba, int duracion) {
		ValueAnimator colorAnim = ObjectAnimator.ofInt(
				objeto, 
	             "backgroundColor", 
	             colorbajo, 
	             colorarriba
	    );
	        colorAnim.setDuration(duracion);
	        colorAnim.setEvaluator(new ArgbEvaluator());
	        colorAnim.setRepeatCount(ValueAnimator.INFINITE);
	        colorAnim.setRepeatMode(ValueAnimator.REVERSE);
	        colorAnim.start();
	        
	    return colorAnim;	    
	}	
	/**
	 * Returns true for null, "" and strings made only of whitespace; e.g. "  " gives true and " a
	 * " gives false.
	 */
	public static boolean texto_vacio(String Cadena) {
		boolean vacio=true;
		try {
			if (Cadena!=null)
				if (!Cadena.equals(null))
					if (!Cadena.equals(""))
						if (Cadena.length() != 0)		
							if ((Cadena.trim()).length() != 0)		
								vacio=false;
			}
		catch (Exception e) {
		}	
	return vacio;
	}
	public String serv_xml() {
	String salida="";

	return salida;
	}
	/**
	 * Accepts a decimal comma: "3,5" becomes "3.5" and returns 3.5. Blank or unparseable input
	 * returns 0.
	 */
	public static  double todouble(String aconvertir) {
		String tra1;
		double numero;
		numero=0;
		if (!rut.texto_vacio(aconvertir))  {
			try { 
			tra1=aconvertir.replace(",","."); 
			numero=Double.valueOf(tra1); 
			}
			catch (Exception e) {
		    }
		}
	return numero;
	}		
    /**
     * The mask is a DecimalFormat pattern, e.g. 7 with "000" gives "007"; an invalid pattern
     * yields "".
     */
    public static String tostring(int numero, String mascara) {
	   // formatea el numero con la mascara de DecimalFormat
	   String s = "";
	   try {
	      DecimalFormat formatter = new DecimalFormat(mascara);
	      s = formatter.format(numero);
	      
	   } catch (Exception e) {
	   }
	   return s;
    }
	/**
	 * Formats the current time moved by massegs seconds (negative goes back) with a
	 * SimpleDateFormat pattern; a bad pattern yields "".
	 */
	public static String ahora (String mascara, int massegs) {
	    String s="";
	    try {
	    	Calendar c = Calendar.getInstance();
	    	if (massegs!=0) c.add(Calendar.SECOND, massegs);
		    SimpleDateFormat  sdf = new SimpleDateFormat(mascara);
	 	    s = sdf.format(c.getTime());
    	} catch (Exception e) {
	    }
	    return s;
	}
	public static Date ahora() {
		// devuelve la fecha actual
		Date s=null;
		try {
			Calendar c = Calendar.getInstance();
			s = c.getTime();
		} catch (Exception e) {}
		return s;
	}	
	/**
	 * Each timestamp is cut to whole minutes before subtracting, so the result counts minute
	 * boundaries crossed: 10:00:59 to 10:01:00 gives 1, while 10:00:00 to 10:00:59 gives 0. A null
	 * argument gives 0, and reversed order gives a negative value.
	 */
	public static int feccha_dif_minutos(Date fecha_anterior,Date fecha_posterior) {
		 long dif;
		 int minutos;
		 minutos=0;
	     if ((fecha_anterior!=null)&&(fecha_posterior!=null))
	     {
		     dif = (fecha_posterior.getTime() / 60000) - (fecha_anterior.getTime() / 60000);
		     minutos=(int) dif;
	     }
	     return minutos;
	}
	public static String fecha_hoy() {
		// devuelve la fecha actual en formato dd/MM/yy
	    return (ahora("dd/MM/yy",0));
	}
	public static String fecha_hoy_masdias(String mascara,int masdias) {
    	// devuelve la fecha actual con la mascara indicada; masdias es el numero de dias que hemos de añadir 
    	// si queremos una fecha futura, cuando queramos hoy pondremos un 0
	    String s="";
	    try {
	    	Calendar c = Calendar.getInstance();
		    c.add(Calendar.DATE, masdias);
		    SimpleDateFormat  sdf = new SimpleDateFormat(mascara);
	 	    s = sdf.format(c.getTime());
    	} catch (Exception e) {
	    }
	    return s;
	}
	public static String fecha_tostring(Date fecha,String mascara) {
	    String s="";
	    try {
		    SimpleDateFormat  formatter = new SimpleDateFormat(mascara);
		    s = formatter.format(fecha);
    	} catch (Exception e) {
	    }
	    return s;
		
	}
	/**
	 * Parses and reformats with the same pattern, so the text comes back normalised;
	 * SimpleDateFormat is lenient by default, so "32/01/24" with "dd/MM/yy" becomes "01/02/24".
	 * Text that fails to parse gives "".
	 */
	public static String texto_to_fecha(String lafecha,String mascara) {
		String s="";
		try {

			SimpleDateFormat  sdf = new SimpleDateFormat(mascara);
			Date date = sdf.parse(lafecha);
		    s = sdf.format(date);
		} catch (Exception e) {
    	}
		return s;
	}
	/**
	 * Last cuantos characters, capped at the length: "abcdef",3 gives "def"; "ab",5 gives "ab".
	 * Blank text or a negative count gives "".
	 */
	public static String texto_right(String texto,int cuantos) {
		int cuan;
		String sal;
		cuan=cuantos;
		sal="";
		if (texto_vacio(texto)) sal="";
		else
			try {
		    	if (texto.length()<cuantos) cuan=texto.length();
		    	sal=texto.substring( texto.length() - cuan );
			}
			catch (Exception ex) {
				sal="";
			}
	return sal;
	}	
	/**
	 * First cuantos characters, capped at the length: "abcdef",2 gives "ab". Blank text or a
	 * negative count gives "".
	 */
	public static String texto_left(String texto,int cuantos) {
		int cuan;
		String sal;
		cuan=cuantos;
		sal="";
		if (texto_vacio(texto)) sal="";
		else
			try {
			if (texto.length()<cuantos) cuan=texto.length();
			sal=texto.substring(0 ,cuan);
			}
			catch (Exception ex) {
				sal="";
			}
	return sal;
	}
	/**
	 * Returns the entry at zero-based index posdevolver of a string-array resource; walking the
	 * array means an out-of-range index gives "" rather than an exception.
	 */
	public static String string_array(Activity lactividad, int que_array,int posdevolver) {
		int cual=0;
		String salida="";
		Resources res = lactividad.getResources();
		 String[] elementos = res.getStringArray(que_array);
		  for (String mensaje : elementos){
			 if (cual==posdevolver){
			  	salida=mensaje;
			  	break;  
			  }
			  cual++;
		  }
		return salida;
	}
	/**
	 * A mobile or Wi-Fi network that is CONNECTING is treated as online too. A device without one
	 * of these radios gets a null NetworkInfo, whose null state matches nothing.
	 */
	public static boolean isInternetOn(Context contexto) {

		  ConnectivityManager connec =  (ConnectivityManager) contexto.getSystemService(Context.CONNECTIVITY_SERVICE);
		  boolean devolver;

		     devolver=false;
		  NetworkInfo red_movil = connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE), red_wifi = connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		  NetworkInfo.State movil = red_movil == null ? null : red_movil.getState();
		  NetworkInfo.State wifi = red_wifi == null ? null : red_wifi.getState();

		// Check for network connections
		      if ( movil == android.net.NetworkInfo.State.CONNECTED ||
		  movil == android.net.NetworkInfo.State.CONNECTING ||
		  wifi == android.net.NetworkInfo.State.CONNECTING ||
		  wifi == android.net.NetworkInfo.State.CONNECTED ) {
		  devolver=true;
		      }else if (
		        movil == android.net.NetworkInfo.State.DISCONNECTED ||
		        wifi == android.net.NetworkInfo.State.DISCONNECTED  ) {
		      }
		   
		return devolver;
	}	
	/**
	 * Created on first use and then reused by every call to sonido_haz; it plays on the DTMF
	 * stream at maximum volume.
	 */
	private static ToneGenerator tg;
	public static void  sonido_haz(int tipo){
		// -1 marks a slot with no tone; each tipo fills one or two slots, and a tipo outside 0 to
		// 5 plays nothing.
		int son1=-1,son2=-1, son3=-1;
	  	 switch (tipo) {
         case 0: //ERROR
       	  son1=ToneGenerator.TONE_PROP_BEEP2; son2=ToneGenerator.TONE_PROP_BEEP;
         	  break;
        case 1: //INFO
       	  son1=ToneGenerator.TONE_PROP_BEEP2;
         	  break;
        case 2: //LLAVE LIBRE
       	  son1=ToneGenerator.TONE_PROP_PROMPT;
         	  break;
        case 3: //LLAVE COGIDA
       	  son1=ToneGenerator.TONE_CDMA_ABBR_ALERT;
         	  break;
        case 4:
       	  son1=ToneGenerator.TONE_CDMA_ANSWER;
       	  break;
         case 5:
       	  son1=ToneGenerator.TONE_PROP_BEEP2;
       	  break;
         default:
		  }	 

	  	     if (tg==null) tg = new ToneGenerator(AudioManager.STREAM_DTMF, ToneGenerator.MAX_VOLUME);
			if (son1!=-1) tg.startTone(son1);
			if (son2!=-1)  tg.startTone(son2);
			if (son3!=-1)  tg.startTone(son3);
	   }
	public static void  sonido_error(){sonido_haz(0);}
	public static void  sonido_info(){sonido_haz(1);}
	public static void  sonido_libre(){sonido_haz(2);}
	public static void  sonido_ocupado(){sonido_haz(3);}
	public static void  sonido_servicio(){}
	public static void vibra(Context contexto,int tiempo){
		Vibrator v = (Vibrator) contexto.getSystemService(Context.VIBRATOR_SERVICE);
		v.vibrate(tiempo);
	}	
	/**
	 * Default vibration of 300 ms.
	 */
	public static void vibra(Context contexto){vibra(contexto,300);};
	
	/**
	 * Shows a short toast such as "guardar<>timeout<"; if building that toast throws, a second
	 * toast reports the exception message.
	 */
	public static void  saca_error(Context lactividad,String funcion,String error){
		String elerror;
		
		try {
			elerror=(funcion+"<>"+error+"<");
			Toast.makeText(lactividad,elerror,Toast.LENGTH_SHORT).show();  
			}
			catch (Exception e) {
				Toast.makeText(lactividad,"SACA_ERROR error:"+e.getMessage(),Toast.LENGTH_SHORT).show();    
			}
	}
	/**
	 * Zero-based: "a;b;c" with ";" and 1 gives "b". Empty tokens are skipped by StringTokenizer,
	 * and an index past the last token gives "".
	 */
	public static  String texto_parse(String eltexto,String separador,int posdevolver) {
		String salida="";
		try {
		StringTokenizer tokens = new StringTokenizer(eltexto, separador);
		if (tokens.countTokens()>=posdevolver)   {
			int i;
			for (i=0;i<posdevolver;i++)  tokens.nextToken();
			salida=tokens.nextToken();
			}
		}
		catch (Exception e){}
		return salida;
		}

	/////////////////XML

	public static Document texto_a_xml(String eltexto) {
		Document document = null;
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		DocumentBuilder builder;
		try  
		{  
		    builder = factory.newDocumentBuilder();  
		} catch (ParserConfigurationException e) {
		    return document;
		}  
		InputSource is = new InputSource(new StringReader(eltexto));
		try {
		    document = builder.parse(is);
		} catch (Exception e ) {
		      e.getLocalizedMessage();
		}
	return document;		
		}
			
	/**
	 * Visits every element named padre, searched anywhere under the root with an exact tag match,
	 * then checks its direct element children by trimmed, case-insensitive name; the first hit in
	 * document order wins. E.g. <r><fila><Nombre>Ana</Nombre></fila></r>, "fila", "nombre" gives
	 * "Ana".
	 */
	public static String xml_valor_hijo(Document eldoc, String padre, String hijo_buscar) {
		String valor="";
		NodeList posiciones = null;
		Element posicion;
		NodeList posicion_parte;
		Element parte;
		String camponom;
		String tra2;
		int i,j; 
		
		try {
		    tra2=hijo_buscar.trim().toUpperCase();
		    posiciones = eldoc.getDocumentElement().getElementsByTagName(padre); 
			for(i = 0 ; i < posiciones.getLength() ; i++) {
					posicion = (Element)posiciones.item(i);
					posicion_parte = posicion.getChildNodes(); 
					for(j = 0; j < posicion_parte.getLength() ; j++) {      
						if (!(posicion_parte.item(j) instanceof Element)) continue;
						parte = (Element) posicion_parte.item(j);
						camponom=xml_element_nombre(parte).trim().toUpperCase();
						if (camponom.equals(tra2))  {
							valor=xml_element_valor(parte);
							return valor;
						}	
						
		                }
			 }

			}	
			catch (Exception e ) {
			}
	return valor;		
		}	
	
	/**
	 * Takes only the first element with this exact tag anywhere under the root; a missing tag
	 * gives "".
	 */
	public static String xml_valor_hijo(Document eldoc,String elemento) {
		Element posicion;
		String valor="";
		NodeList posiciones = null;

		try {
			posiciones = eldoc.getDocumentElement().getElementsByTagName(elemento);
			if (0 < posiciones.getLength()) {
				posicion = (Element)posiciones.item(0);
				valor=xml_element_valor(posicion);        
	         }
			else valor="";
			}
		catch (Exception e ) {

			}
		return valor;
	}

	/**
	 * This overload has no try block, so a null argument reaches the caller as an exception.
	 */
	public static String xml_valor_hijo(Node nodopadre, String hijo_buscar) {
		// Looks two levels down: element children of nodopadre, then their element children,
		// matched by trimmed, case-insensitive name; the first hit returns its text.
		String valor="";
		NodeList posiciones = null;
		Element posicion;
		NodeList posicion_parte;
		Element parte;
		String camponom;
		String tra2;
		int i,j; 
		
		    tra2=hijo_buscar.trim().toUpperCase();
		    posiciones = nodopadre.getChildNodes();
			for(i = 0 ; i < posiciones.getLength() ; i++) {
					if (!(posiciones.item(i) instanceof Element)) continue;
					posicion = (Element)posiciones.item(i);
					posicion_parte = posicion.getChildNodes(); 
					for(j = 0; j < posicion_parte.getLength() ; j++) {      
						if (!(posicion_parte.item(j) instanceof Element)) continue;
						parte = (Element) posicion_parte.item(j);
						camponom=xml_element_nombre(parte).trim().toUpperCase();
						if (camponom.equals(tra2))  {
							valor=xml_element_valor(parte);
							return valor;
						}	
						
		                }
			 }

	return valor;		
		}	
	/**
	 * Reads only the first child: <a>x</a> gives "x", but <a><b/>x</a> gives "" because the first
	 * child is an element. A comment or CDATA first child is also CharacterData, so its text is
	 * returned.
	 */
	public static String xml_element_valor(Element e) {
		Node child = e.getFirstChild();
        if( child instanceof CharacterData ) {
        	CharacterData cd = (CharacterData) child;
        	return cd.getData();
        }
        return "";
    }
	public static String xml_element_nombre(Element e) {
	    String valor="";
	    try {
	    	valor=e.getNodeName();
		}
	catch (Exception e1) {		
	}

	    return valor;
	}

	/**
	 * Unlike xml_element_valor, this skips leading non-text children and returns the first
	 * TEXT_NODE; CDATA sections have another node type and are not matched. Null or childless
	 * nodes give "".
	 */
	public static String xml_nodo_valor(Node elem) {
		if ((elem == null) || (!elem.hasChildNodes())) {
			return "";
		}
		for (Node child = elem.getFirstChild(); child != null;
				child = child.getNextSibling()) {
			if (child.getNodeType() == Node.TEXT_NODE) {
				return child.getNodeValue();
			}
		}
		return "";
	}

	public static String xml_reg_campo_valor(Node registro, String campo) {
		NodeList campos;
		String camponom;
		String tra2;
		int i;
		tra2 = campo.trim().toUpperCase();
		campos = registro.getChildNodes();
		for (i = 0; i < campos.getLength(); i++) {
			// Every child is compared, text nodes included (their name is "#text"), so only
			// element names are expected to match a real field name.
			camponom = campos.item(i).getNodeName().trim().toUpperCase();
			if (camponom.equals(tra2)) {
				return xml_nodo_valor(campos.item(i));
			}
		}
		return "";
	}

	/**
	 * Compares each item's toString, trimmed and case-insensitive, and returns the first matching
	 * index or -1; with posicionar it also selects that item. texto must not be null.
	 */
	public static int  spinner_posicion(Spinner elspinner,String texto,boolean posicionar) {
		String abuscar,tra1;
		int cont,seleccion;
		
		seleccion=-1;
		cont=0;
		abuscar=texto.trim().toUpperCase();
		while (cont < elspinner.getCount()) {
              tra1=elspinner.getItemAtPosition(cont).toString().trim().toUpperCase();
              if (tra1.equals(abuscar)) {
            	  if (posicionar) elspinner.setSelection(cont);
            	  seleccion=cont;
                  break;
              }
              cont++;
		}
		return seleccion;
	}
	
	/**
	 * Inflates R.layout.aviso_toast and writes the message into its txtmensaje view; the toast is
	 * shown for the long duration, centred vertically.
	 */
	public static void aviso(Context lactividad,String mensaje) {
	    	Toast toast = new Toast(lactividad);
	    	LayoutInflater inflador = (LayoutInflater) lactividad.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View lavista = inflador.inflate(R.layout.aviso_toast, null);
	    	TextView txtMsg = lavista.findViewById(R.id.txtmensaje);
		    
		    txtMsg.setText(mensaje);
		    toast.setGravity(Gravity.CENTER_VERTICAL,0,0);
		    toast.setDuration(Toast.LENGTH_LONG);
		    toast.setView(lavista);
		    
		    toast.show();
	}	
	/**
	 * The dialog cannot be cancelled, so only its buttons close it; both listeners are empty, so a
	 * click just dismisses it. A negative button labelled "Cancelar" is added only when boton2 is
	 * not blank.
	 */
	public static void aviso(Context lactividad,String titulo,String mensaje,String boton1,String boton2) {

		AlertDialog.Builder dialogo1 = new AlertDialog.Builder(lactividad);
	    dialogo1.setTitle(titulo);
	    dialogo1.setMessage(mensaje);
	    dialogo1.setCancelable(false);
	    dialogo1.setInverseBackgroundForced(true);
	    dialogo1.setPositiveButton(boton1, new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialogo1, int id) {
	        }
	    });
		    if (!rut.texto_vacio(boton2)) dialogo1.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialogo1, int id) {
		        }
		    }); 
	    dialogo1.show();

	}
	
	/**
	 * Ray-casting test: from the point, a ray runs south to the pole, and crossings with each edge
	 * are counted; an odd count means inside. The edge loop starts at the last vertex, so the
	 * polygon is closed implicitly, and geodesic selects great-circle rather than rhumb-line
	 * edges. An empty list gives false.
	 */
	public static boolean containsLocation(LatLng point, List<LatLng> polygon, boolean geodesic) {
        final int size = polygon.size();
        if (size == 0) {
            return false;
        }

        double lat3 = Math.toRadians(point.latitude);
        double lng3 = Math.toRadians(point.longitude);
        LatLng prev = polygon.get(size - 1);
        double lat1 = Math.toRadians(prev.latitude);
        double lng1 = Math.toRadians(prev.longitude);
        int nIntersect = 0;
        for (LatLng point2 : polygon) {
            // Longitudes are measured relative to the edge's start vertex, so intersects always
            // sees that vertex at longitude 0.
            double dLng3 = wrap(lng3 - lng1, -Math.PI, Math.PI);
            // Special case: point equal to vertex is inside.
            if (lat3 == lat1 && dLng3 == 0) {
                return true;
            }
            double lat2 = Math.toRadians(point2.latitude);
            double lng2 = Math.toRadians(point2.longitude);

            // Offset longitudes by -lng1.
            if (intersects(lat1, lat2, wrap(lng2 - lng1, -Math.PI, Math.PI), lat3, dLng3,
                    geodesic)) {
                ++nIntersect;
            }
            lat1 = lat2;
            lng1 = lng2;
        }
        return (nIntersect & 1) != 0;
    }	
	/**
	 * Maps n into [min, max) by periodic shift: wrap(4, -π, π) computes mod(4+π, 2π) − π = 4 − 2π
	 * ≈ −2.283.
	 */
	static double wrap(double n, double min, double max) {
        return (n >= min && n < max) ? n : (mod(n - min, max - min) + min);
    }
    /**
     * Java % keeps the dividend's sign, so m is added and % applied again to make the result
     * non-negative for positive m: mod(-1, 5) gives (-1 + 5) % 5 = 4.
     */
    static double mod(double x, double m) {
        return ((x % m) + m) % m;
    }
	/**
	 * Arguments are relative to the edge start at longitude 0; returns true when the southward ray
	 * from (lat3, lng3) crosses the edge ending at (lat2, lng2), that is when the point lies at or
	 * above the edge at lng3.
	 */
	private static boolean intersects(
	double lat1, double lat2, double lng2, double lat3, double lng3, boolean geodesic) {
		// Both ends on the same side of lng3.
		if ((lng3 >= 0 && lng3 >= lng2) || (lng3 < 0 && lng3 < lng2)) {
			return false;
		}
		// Point is at the South Pole.
		if (lat3 <= -Math.PI / 2) {
			return false;
		}
		// A segment end is at a pole.
		if (lat1 <= -Math.PI / 2 || lat2 <= -Math.PI / 2 || lat1 >= Math.PI / 2
		|| lat2 >= Math.PI / 2) {
		return false;
		}
		// An edge end at longitude -π or below is treated as not crossing.
		if (lng2 <= -Math.PI) {
			return false;
		}
		// Latitude at lng3 on the straight line through the two ends in plain lat-lng coordinates;
		// it serves as a trig-free shortcut before the exact comparison.
		double linearLat = (lat1 * (lng2 - lng3) + lat2 * lng3) / lng2;
		// Northern hemisphere and point under lat-lng line.
		if (lat1 >= 0 && lat2 >= 0 && lat3 < linearLat) {
			return false;
		}
		// Southern hemisphere and point above lat-lng line.
		if (lat1 <= 0 && lat2 <= 0 && lat3 >= linearLat) {
			return true;
		}
		// North Pole.
		if (lat3 >= Math.PI / 2) {
			// A point at the North Pole is above every edge whose longitude span covers it.
			return true;
		}
		// Compare lat3 with latitude on the GC/Rhumb segment corresponding to
		// lng3.
		// Compare through a strictly-increasing function (tan() or mercator())
		// as
		// convenient.
		return geodesic ? Math.tan(lat3) >= tanLatGC(lat1, lat2, lng2, lng3) :
		mercator(lat3) >= mercatorLatRhumb(lat1, lat2, lng2, lng3);
	}
	/**
	 * Tangent of the great-circle latitude at lng3, found by weighting the ends' tangents with the
	 * sines of the longitude gaps; dividing by sin(lng2) normalises the weights.
	 */
	private static double tanLatGC(double lat1, double lat2, double lng2, double lng3) {
		return (Math.tan(lat1) * Math.sin(lng2 - lng3) + Math.tan(lat2) * Math.sin(lng3)) /
		Math.sin(lng2);
	}
	/**
	 * Mercator projection of latitude, ln(tan(lat/2 + π/4)); lat 0 maps to ln 1 = 0, and it rises
	 * strictly between the poles, so comparing projected values keeps the order of latitudes.
	 */
	static double mercator(double lat) {
		return Math.log(Math.tan(lat * 0.5 + Math.PI / 4));
	}
	/**
	 * A rhumb line is straight in Mercator space, so its projected latitude at lng3 is linear
	 * interpolation of the ends' projected latitudes by longitude.
	 */
	private static double mercatorLatRhumb(double lat1, double lat2, double lng2, double lng3) {
		return (mercator(lat1) * (lng2 - lng3) + mercator(lat2) * lng3) / lng2;
	}	    

}
