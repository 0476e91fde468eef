/*
 * Robolectric unit tests for the static helpers in rut, with each test driving one group of them
 * through the Android framework shadows: screen and debug flags, connectivity, colour animation,
 * text, number and date formatting, XML lookup, spinner selection, tones, vibration, toasts,
 * dialogs and point-in-polygon checks. Every test builds its own views and activities, so tests
 * share no state beyond the application context. Assertions read results back from shadow
 * recorders such as ShadowToast, ShadowToneGenerator and ShadowAlertDialog, so each rut call must
 * come before its check.
 */
package com.lornevex.reservatx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.ToneGenerator;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowToneGenerator;
import org.robolectric.util.ReflectionHelpers;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

@RunWith(RobolectricTestRunner.class)
public class rutTest {

	/**
	 * One application context shared by the tests that need no activity; tests that need a window
	 * or themed views call actividad() instead.
	 */
	private final Context contexto = RuntimeEnvironment.getApplication();

	/**
	 * Builds a fresh activity taken through its lifecycle by setup(), so it has a window whose
	 * layout flags can be read and can host dialogs.
	 */
	private Activity actividad() {
		return Robolectric.buildActivity(Activity.class).setup().get();
	}

	@Test
	public void pantalla_encendida() {
		Activity actividad = actividad();
		rut.setKeepScreenOn(actividad, true);
		assertTrue((actividad.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		rut.setKeepScreenOn(actividad, false);
		assertEquals(0, actividad.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Test
	public void depurable() throws Exception {
		// Edits the package manager's own ApplicationInfo for this package, so soyelide sees the
		// flag flip without a reinstall.
		ApplicationInfo info = shadowOf(contexto.getPackageManager()).getInternalMutablePackageInfo(contexto.getPackageName()).applicationInfo;
		info.flags |= ApplicationInfo.FLAG_DEBUGGABLE;
		assertTrue(rut.soyelide(contexto));
		info.flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
		assertFalse(rut.soyelide(contexto));
	}

	@Test
	public void base64() {
		// The expected text uses '_' for the index-63 character, which means the URL-safe
		// alphabet, and ends with a line break; null input gives an empty string.
		assertEquals("Pz8_\n", rut.tobase64("???"));
		assertEquals("", rut.tobase64(null));
	}

	@Test
	public void conectividad() {
		ConnectivityManager cm = (ConnectivityManager) contexto.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		NetworkInfo movil = ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED);
		// Gives the shadowed infos the type names WIFI and MOBILE, which newInstance does not fill
		// in.
		ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
		ReflectionHelpers.setField(movil, "mTypeName", "MOBILE");
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, movil);
		assertTrue(rut.hay_conectividad(contexto));
		assertTrue(rut.isInternetOn(contexto));

		// Second case: only mobile is connected, and both checks still report a network.
		shadowOf(wifi).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
		shadowOf(movil).setConnectionStatus(NetworkInfo.State.CONNECTED);
		assertTrue(rut.hay_conectividad(contexto));
		assertTrue(rut.isInternetOn(contexto));

		shadowOf(movil).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
		assertFalse(rut.hay_conectividad(contexto));
		assertFalse(rut.isInternetOn(contexto));

		// With no mobile info at all and wifi connected again, isInternetOn must cope with a null
		// entry and still return true.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(wifi).setConnectionStatus(NetworkInfo.State.CONNECTED);
		assertTrue(rut.isInternetOn(contexto));
	}

	@Test
	public void parpadeo() {
		View vista = new View(contexto);
		// The one-argument form blinks the background between two greens every 750 ms, reversing
		// forever; playtime 0 and 750 land exactly on the start and end colours.
		ValueAnimator animador = rut.anima(vista);
		assertTrue(animador.isRunning());
		assertEquals(750, animador.getDuration());
		assertEquals(ValueAnimator.REVERSE, animador.getRepeatMode());
		assertEquals(ValueAnimator.INFINITE, shadowOf(animador).getActualRepeatCount());
		animador.setCurrentPlayTime(0);
		assertEquals(Color.rgb(0, 153, 0), ((ColorDrawable) vista.getBackground()).getColor());
		animador.setCurrentPlayTime(750);
		assertEquals(Color.rgb(0, 255, 0), ((ColorDrawable) vista.getBackground()).getColor());
		animador.cancel();

		// The overload takes its start colour, end colour and duration from the caller; at
		// playtime 100 the background reaches the end colour.
		ValueAnimator otro = rut.anima(vista, Color.RED, Color.BLUE, 100);
		assertEquals(100, otro.getDuration());
		otro.setCurrentPlayTime(100);
		assertEquals(Color.BLUE, ((ColorDrawable) vista.getBackground()).getColor());
	}

	@Test
	public void cortar_texto() {
		assertTrue(rut.texto_vacio(null));
		assertTrue(rut.texto_vacio(" \t"));
		assertFalse(rut.texto_vacio("a"));
		assertEquals("AB", rut.texto_left("ABCDE", 2));
		assertEquals("DE", rut.texto_right("ABCDE", 2));
		// Asking for more characters than the text holds returns the whole text rather than
		// failing.
		assertEquals("AB", rut.texto_right("AB", 5));
	}

	@Test
	public void campo_de_texto() {
		assertEquals("b", rut.texto_parse("a;b;c", ";", 1));
		// Field indices are zero-based, so 1 selects "b"; index 3 is past the last field and gives
		// an empty string.
		assertEquals("", rut.texto_parse("a;b;c", ";", 3));
	}

	@Test
	public void numeros() {
		// A comma is read as the decimal separator, and text that is not a number gives 0 rather
		// than throwing.
		assertEquals(3.5, rut.todouble("3,5"), 0);
		assertEquals(0, rut.todouble("tres"), 0);
		assertEquals("0042", rut.tostring(42, "0000"));
		// A pattern with two decimal points is invalid, and the helper answers with an empty
		// string.
		assertEquals("", rut.tostring(42, "0.0.0"));
	}

	@Test
	public void fechas() throws Exception {
		SimpleDateFormat dia = new SimpleDateFormat("yyyy-MM-dd");
		Calendar manana = Calendar.getInstance();
		manana.add(Calendar.DATE, 1);
		assertEquals(dia.format(new Date()), rut.ahora("yyyy-MM-dd", 0));
		assertEquals(new SimpleDateFormat("dd/MM/yy").format(new Date()), rut.fecha_hoy());
		assertEquals(dia.format(manana.getTime()), rut.fecha_hoy_masdias("yyyy-MM-dd", 1));
		// The second argument of ahora is an offset in seconds, so 86400 moves the date forward by
		// one day.
		assertEquals(dia.format(manana.getTime()), rut.ahora("yyyy-MM-dd", 86400));
		assertTrue(Math.abs(rut.ahora().getTime() - System.currentTimeMillis()) < 5000);
		assertEquals("2024-03-09", rut.fecha_tostring(dia.parse("2024-03-09"), "yyyy-MM-dd"));

		// Parsing is lenient: day 32 of January rolls over to 1 February. Text that cannot be
		// parsed gives an empty string.
		assertEquals("01/02/24", rut.texto_to_fecha("32/01/24", "dd/MM/yy"));
		assertEquals("", rut.texto_to_fecha("mañana", "dd/MM/yy"));

		SimpleDateFormat hora = new SimpleDateFormat("HH:mm:ss");
		// The difference counts minute boundaries, not elapsed time: one second across 10:01
		// counts as 1, while 59 seconds inside one minute counts as 0. A null date gives 0.
		assertEquals(1, rut.feccha_dif_minutos(hora.parse("10:00:59"), hora.parse("10:01:00")));
		assertEquals(0, rut.feccha_dif_minutos(hora.parse("10:00:00"), hora.parse("10:00:59")));
		assertEquals(0, rut.feccha_dif_minutos(null, new Date()));
	}

	@Test
	public void elemento_de_array() {
		Activity actividad = actividad();
		String[] tipos = actividad.getResources().getStringArray(android.R.array.emailAddressTypes);
		assertEquals(tipos[1], rut.string_array(actividad, android.R.array.emailAddressTypes, 1));
		// An index equal to the array length is out of range and yields an empty string instead of
		// an exception.
		assertEquals("", rut.string_array(actividad, android.R.array.emailAddressTypes, tipos.length));
	}

	@Test
	public void sonidos() {
		rut.sonido_error();
		assertEquals(Arrays.asList(ToneGenerator.TONE_PROP_BEEP2, ToneGenerator.TONE_PROP_BEEP), tonos());
		// The recorded tones are cleared so the second check sees only what sonido_ocupado plays.
		ShadowToneGenerator.reset();
		rut.sonido_ocupado();
		assertEquals(Collections.singletonList(ToneGenerator.TONE_CDMA_ABBR_ALERT), tonos());
	}

	/**
	 * Reduces the tones played so far to their type constants, in play order.
	 */
	private static List<Integer> tonos() {
		return ShadowToneGenerator.getPlayedTones().stream().map(ShadowToneGenerator.Tone::type).collect(java.util.stream.Collectors.toList());
	}

	@Test
	public void vibrar() {
		Vibrator vibrador = (Vibrator) contexto.getSystemService(Context.VIBRATOR_SERVICE);
		rut.vibra(contexto);
		assertTrue(shadowOf(vibrador).isVibrating());
		// The vibrator shadow must report a 300 ms vibration still running.
		assertEquals(300, shadowOf(vibrador).getMilliseconds());
	}

	@Test
	public void error() {
		rut.saca_error(contexto, "guardar", "sin red");
		// The toast text joins the action and the cause with the markers shown and is short-lived.
		assertEquals("guardar<>sin red<", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
	}

	@Test
	public void xml() {
		Document doc = rut.texto_a_xml("<r><reg><nombre>Ana</nombre><edad>30</edad></reg></r>");
		Element reg = (Element) doc.getElementsByTagName("reg").item(0);
		// Tag names are matched after trimming and without regard to case, so " NOMBRE " finds
		// nombre. The two-argument form searches the whole document or below a given element.
		assertEquals("Ana", rut.xml_valor_hijo(doc, "reg", " NOMBRE "));
		assertEquals("30", rut.xml_valor_hijo(doc, "edad"));
		assertEquals("30", rut.xml_valor_hijo(doc.getDocumentElement(), "edad"));
		assertEquals("reg", rut.xml_element_nombre(reg));
		assertEquals("Ana", rut.xml_element_valor((Element) reg.getFirstChild()));
		assertEquals("Ana", rut.xml_nodo_valor(reg.getFirstChild()));
		assertEquals("30", rut.xml_reg_campo_valor(reg, " edad "));

		// A missing child gives an empty string, while malformed XML makes texto_a_xml return
		// null.
		assertEquals("", rut.xml_reg_campo_valor(reg, "apellido"));
		assertEquals("", rut.xml_valor_hijo(doc, "reg", "apellido"));
		assertNull(rut.texto_a_xml("<r><reg></r>"));

		// Indented XML adds whitespace text nodes between elements, and the lookups must skip
		// them.
		Document sangrado = rut.texto_a_xml("<r>\n <reg>\n  <nombre>Ana</nombre>\n </reg>\n</r>");
		assertEquals("Ana", rut.xml_valor_hijo(sangrado, "reg", "nombre"));
		assertEquals("Ana", rut.xml_valor_hijo(sangrado.getDocumentElement(), "nombre"));
	}

	@Test
	public void posicion_en_spinner() {
		Spinner spinner = new Spinner(actividad());
		spinner.setAdapter(new ArrayAdapter<>(contexto, android.R.layout.simple_spinner_item, new String[] {"Madrid", " Sevilla "}));
		// Items are compared trimmed and without regard to case. Passing true also selects the
		// match, false only reports it, and no match gives -1.
		assertEquals(1, rut.spinner_posicion(spinner, "sevilla", true));
		assertEquals(1, spinner.getSelectedItemPosition());
		assertEquals(0, rut.spinner_posicion(spinner, "MADRID", false));
		assertEquals(1, spinner.getSelectedItemPosition());
		assertEquals(-1, rut.spinner_posicion(spinner, "Bilbao", true));
	}

	@Test
	public void aviso_toast() {
		rut.aviso(contexto, "Reserva guardada");
		Toast toast = ShadowToast.getLatestToast();
		assertEquals(Toast.LENGTH_LONG, toast.getDuration());
		assertEquals(Gravity.CENTER_VERTICAL, toast.getGravity());
		// The toast uses a custom layout: its text is read from the txtmensaje view, with long
		// duration and vertical centring.
		assertEquals("Reserva guardada", ((TextView) toast.getView().findViewById(R.id.txtmensaje)).getText().toString());
	}

	@Test
	public void aviso_dialogo() {
		rut.aviso(actividad(), "Reserva", "¿Guardar?", "Sí", "No");
		AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Reserva", shadowOf(dialogo).getTitle());
		assertEquals("¿Guardar?", shadowOf(dialogo).getMessage());
		assertFalse(shadowOf(dialogo).isCancelable());
		assertEquals("Sí", dialogo.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		// The negative button shows "Cancelar" even though "No" was passed, and the dialog cannot
		// be dismissed by cancelling.
		assertEquals("Cancelar", dialogo.getButton(AlertDialog.BUTTON_NEGATIVE).getText());

		rut.aviso(actividad(), "Reserva", "¿Guardar?", "Sí", " ");
		// A blank negative label hides that button entirely.
		assertEquals(View.GONE, ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
	}

	@Test
	public void punto_en_poligono() {
		List<LatLng> cuadrado = Arrays.asList(new LatLng(40, -4), new LatLng(41, -4), new LatLng(41, -3), new LatLng(40, -3));
		assertTrue(rut.containsLocation(new LatLng(40.5, -3.5), cuadrado, true));
		assertFalse(rut.containsLocation(new LatLng(42, -3.5), cuadrado, true));
		// An empty polygon never contains a point.
		assertFalse(rut.containsLocation(new LatLng(40.5, -3.5), Collections.<LatLng>emptyList(), true));

		// This square straddles the 180° meridian; longitude 175 falls inside it and 160 falls
		// outside.
		List<LatLng> antimeridiano = Arrays.asList(new LatLng(-10, 170), new LatLng(10, 170), new LatLng(10, -170), new LatLng(-10, -170));
		assertTrue(rut.containsLocation(new LatLng(0, 175), antimeridiano, true));
		assertFalse(rut.containsLocation(new LatLng(0, 160), antimeridiano, true));

		List<LatLng> cuadrilatero = Arrays.asList(new LatLng(0, -10), new LatLng(60, -10), new LatLng(60, 10), new LatLng(0, 10));
		// The top edge lies at latitude 60. As a great-circle arc it bows toward the pole, so
		// latitude 60.2 falls inside when the third argument is true. As a rhumb line it stays at
		// 60, so the same point falls outside when it is false.
		assertTrue(rut.containsLocation(new LatLng(60.2, 0), cuadrilatero, true));
		assertFalse(rut.containsLocation(new LatLng(60.2, 0), cuadrilatero, false));
	}
}
