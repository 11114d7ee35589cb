/*
 * Runs one play session of the game. dibujar is called once per frame: it takes one second off the
 * timer every half second while unpaused, and it either applies a pending quarter-turn or lets
 * Pantalla move the board. It then paints the background, the board, the compass, the labels and
 * any open window, in that order. touch sends input first to the exit dialog, then to the end
 * windows, then to Pantalla, then to the compass corner. cargar must run before empezar,
 * nuevaPantalla or reiniciarTrasMuerte, because those read the compass bitmap from bitmaps.
 */
package com.selnovio.freeantattack;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.MotionEvent;

import com.selnovio.freeantattack.resources.Bitmaps;
import com.selnovio.freeantattack.resources.BitmapsDraw;
import com.selnovio.freeantattack.resources.Mapa;
import com.selnovio.freeantattack.resources.Preferencias;
import com.selnovio.freeantattack.resources.Rotulo;
import com.selnovio.freeantattack.resources.RotuloCabecera;
import com.selnovio.freeantattack.resources.RotuloTexto;
import com.selnovio.freeantattack.resources.Sonidos;
import com.selnovio.freeantattack.resources.VentanaInfo;
import com.selnovio.freeantattack.resources.VentanaSiNo;

public class Partida {
	
	private Bitmaps bitmaps;
	private Matrix matrix = new Matrix();
	private Rect rectanguloPantalla;
	
	/**
	 * Time of the last countdown tick, as currentTimeMillis cast to int; reanudar resets it after
	 * a pause.
	 */
	private int tiempo;
	
	private Paint paint = new Paint();
	private static Mapa mapa;
	private Sonidos sonidos;
	
	private RotuloCabecera rotuloPuntuacion;
	private RotuloCabecera rotuloSalvados;
	private RotuloTexto rotuloEmpezar;
	private Rotulo rotuloBombas;
	private Rotulo rotuloHeroe;
	private Rotulo rotuloRescatado;
	private Rotulo rotuloTiempo;
	private Rotulo rotuloScan;
	
	/**
	 * Rotation request set by touching the compass; the next dibujar clears it and applies it.
	 */
	private boolean rotar;
	/**
	 * Number of quarter turns applied, always in 0..3, used by Pantalla and for drawing the
	 * compass.
	 */
	private int rotacion;
	private Bitmap bitmapBrujula;
	
	private boolean pausado;
	/**
	 * Whether the start label may be shown while the game is paused.
	 */
	private boolean rotulo;
	
	private Preferencias preferencias;
	private Context context;
	
	private Pantalla pantalla;
	
	private final VentanaSiNo ventanaSiNo;
	private final VentanaInfo ventanaFin;
	private final VentanaInfo ventanaVictoria;
	
	/**
	 * Set during the delay after a win or loss so that touches cannot close the result window too
	 * early.
	 */
	private boolean deshabilitarPulsacion;
	private Handler handler = new Handler();

	public Partida(Rect rectanguloPantalla, Context context, Typeface fontTypeZxSpec, Typeface fontTypeVentanas, Typeface fontType, Preferencias preferencias) {
		this.rectanguloPantalla = rectanguloPantalla;
		this.preferencias = preferencias;
		this.context = context;
		
		// All three windows are centered on the screen, and their text size scales with its width;
		// for a width of 1080, the dialog gets 30 and the info windows get 16.
		ventanaSiNo = new VentanaSiNo(context, new Point((int)rectanguloPantalla.exactCenterX(), (int)rectanguloPantalla.exactCenterY()), rectanguloPantalla.width()/35, context.getResources().getString(R.string.salirseguro2), fontTypeVentanas, rectanguloPantalla);
		ventanaFin = new VentanaInfo(context, new Point((int)rectanguloPantalla.exactCenterX(), (int)rectanguloPantalla.exactCenterY()), rectanguloPantalla.width()/65, "2", fontType, rectanguloPantalla);
		ventanaVictoria = new VentanaInfo(context, new Point((int)rectanguloPantalla.exactCenterX(), (int)rectanguloPantalla.exactCenterY()), rectanguloPantalla.width()/65, "3", fontType, rectanguloPantalla);
		
		rotuloBombas = new Rotulo(preferencias, rectanguloPantalla, context, fontTypeZxSpec, 1);
		rotuloHeroe = new Rotulo(preferencias, rectanguloPantalla, context, fontTypeZxSpec, 2);
		rotuloRescatado = new Rotulo(preferencias, rectanguloPantalla, context, fontTypeZxSpec, 3);
		rotuloTiempo = new Rotulo(preferencias, rectanguloPantalla, context, fontTypeZxSpec, 4);
		rotuloScan = new Rotulo(preferencias, rectanguloPantalla, context, fontTypeZxSpec, 5);
		
		rotuloPuntuacion = new RotuloCabecera(rectanguloPantalla, context, fontTypeZxSpec, 1);
		rotuloSalvados = new RotuloCabecera(rectanguloPantalla, context, fontTypeZxSpec, 2);
		
		rotuloEmpezar = new RotuloTexto(rectanguloPantalla, context, fontTypeZxSpec, 1);
		
		pantalla = new Pantalla(rectanguloPantalla, context, fontTypeZxSpec, fontTypeVentanas, fontType, preferencias, this);
	}
	
	/**
	 * Resets only the per-life labels, so the remaining time, the score and the saved count carry
	 * over after a death.
	 */
	public void reiniciarTrasMuerte() {
		rotuloBombas.empezar(preferencias, context);
		rotuloHeroe.empezar(preferencias, context);
		rotuloRescatado.empezar(preferencias, context);
		rotuloScan.empezar(preferencias, context);
		
		rotacion = 0;
		pausado = true;
		rotar = false;
		deshabilitarPulsacion = false;
		
		ventanaFin.hide();
		ventanaVictoria.hide();
		
		bitmapBrujula = bitmaps.getBrujulaBitmaps().get(preferencias.getCuboSeleccionado());
		rotulo = true;
	}
	
	/**
	 * Also resets the time label, but leaves rotulo false, so the start label stays hidden until
	 * setRotulo or desPausarSinRotulo turns it back on.
	 */
	public void nuevaPantalla() {
		rotulo = false;
		
		rotuloTiempo.empezar(preferencias, context);
		rotuloBombas.empezar(preferencias, context);
		rotuloHeroe.empezar(preferencias, context);
		rotuloRescatado.empezar(preferencias, context);
		rotuloScan.empezar(preferencias, context);
		
		rotacion = 0;
		pausado = true;
		rotar = false;
		deshabilitarPulsacion = false;
		
		ventanaFin.hide();
		ventanaVictoria.hide();
		
		bitmapBrujula = bitmaps.getBrujulaBitmaps().get(preferencias.getCuboSeleccionado());
	}
	
	/**
	 * Full reset, including the score and saved headers, before Pantalla starts the game; rotulo
	 * is set only after that.
	 */
	public void empezar(BitmapsDraw bitmapsDraw) {
		rotuloBombas.empezar(preferencias, context);
		rotuloHeroe.empezar(preferencias, context);
		rotuloRescatado.empezar(preferencias, context);
		rotuloTiempo.empezar(preferencias, context);
		rotuloScan.empezar(preferencias, context);
		
		rotuloPuntuacion.empezar();
		rotuloSalvados.empezar();
		
		rotacion = 0;
		pausado = true;
		rotar = false;
		deshabilitarPulsacion = false;
		
		ventanaFin.hide();
		ventanaVictoria.hide();
		
		bitmapBrujula = bitmaps.getBrujulaBitmaps().get(preferencias.getCuboSeleccionado());
		
		pantalla.empezarPartida(bitmapsDraw);
		
		rotulo = true;
	}
	
	public void dibujar(Canvas canvas) {
		
		if (!pausado) {
			// Ticks at most once per frame; with tiempo at 1000, the next tick comes when the
			// clock reaches 1500.
			if (((int) System.currentTimeMillis() - 500) >= tiempo) {
				rotuloTiempo.restar();
				tiempo = (int) System.currentTimeMillis();
				// Clamps the shown time at zero, then ends the game as a defeat.
				if (rotuloTiempo.getValor() <= 0) {
					rotuloTiempo.setValor(0);
					reiniciarDerrota();
				}
			}
		}
		
		// A frame that rotates does not also move the board.
		if (rotar) {
			rotar = false;
			rotar();
		} else {
			if (!pausado) {
				pantalla.mover(rotacion, rotuloScan, rotuloBombas, rotuloSalvados, rotuloPuntuacion, rotuloTiempo, rotuloHeroe, rotuloRescatado);
			}
		}
		
		// PINTAR FONDO
		if (preferencias.getCuboSeleccionado() == 0) {
			paint.setColor(Color.WHITE);
		} else {
			paint.setColor(Color.rgb(160, 255, 160));
		}
		
		canvas.drawRect(rectanguloPantalla, paint);
		
		pantalla.dibujar(canvas, rotacion);
	
		// DIBUJAR BRUJULA
		dibujarBrujula(canvas);
		
		rotuloPuntuacion.dibujar(canvas);
		rotuloSalvados.dibujar(canvas);
		rotuloBombas.dibujar(canvas);
		
		rotuloHeroe.dibujar(canvas);
		rotuloRescatado.dibujar(canvas);
		rotuloTiempo.dibujar(canvas);
		rotuloScan.dibujar(canvas);
		
		// The start label appears only while paused, with no window open (including Pantalla's
		// own) and rotulo enabled.
		if (pausado) {
			if (!ventanaSiNo.isVisible()) {
				if (!ventanaFin.isVisible() && !ventanaVictoria.isVisible()) {
					if (!pantalla.mostrandoVentana() && rotulo) {
						rotuloEmpezar.dibujar(canvas);
					}
				}
			}
		}
		
		// The on-screen controls are hidden whenever any window is open.
		if (!ventanaFin.isVisible() && !ventanaVictoria.isVisible() && !ventanaSiNo.isVisible() && !pantalla.mostrandoVentana()) {
			pantalla.mostrarMandos();
		} else {
			pantalla.ocultarMandos();
		}
		// Drawn before the windows so that they cover it; the exit dialog is drawn last, on top of
		// everything.
		pantalla.dibujarEncima(canvas, rotuloBombas);
		
		if (ventanaFin.isVisible()) {
			ventanaFin.draw(canvas);
		}
		if (ventanaVictoria.isVisible()) {
			ventanaVictoria.draw(canvas);
		}
		if (ventanaSiNo.isVisible()) {
			ventanaSiNo.draw(canvas);
		}
		
	}
	
	private void dibujarBrujula(Canvas canvas) {
		if (rotar) {
			paint.setAlpha(100);
		}else{
			paint.setAlpha(255);
		}
		
		// Puts the compass in the top-right corner, then turns it about its own center; a 100x100
		// bitmap on a 1080-wide screen is placed at x=980 and turns around (1030,50) by
		// rotacion*90 degrees.
		matrix.setTranslate(rectanguloPantalla.width() - bitmapBrujula.getWidth() , 0);
		matrix.postRotate(rotacion * 90, rectanguloPantalla.width() - (bitmapBrujula.getWidth()/2), bitmapBrujula.getHeight()/2);
		canvas.drawBitmap(bitmapBrujula, matrix, paint);
	}
	
	/**
	 * The result goes back to onTouchEvent; returning false for a down event stops the rest of
	 * that gesture from arriving.
	 */
	public boolean touch(MotionEvent event) {
		if (ventanaSiNo.isVisible()) {
			// Confirming the exit stops the sounds and restarts through Juego.reiniciar.
			if (ventanaSiNo.pulsado(event)) {
				sonidos.pausarSonidos();
				Juego.reiniciar();
				ventanaSiNo.hide();
				return false;
			} else if (!ventanaSiNo.dentro(event)){
				ventanaSiNo.hide();
				return false;
			} else {
				return true;
			}
		} else {
			if (deshabilitarPulsacion) {
				return false;
			}
			
			// Once the delay is over, any touch closes a result window and restarts.
			if (ventanaFin.isVisible()) {
				ventanaFin.hide();
				Juego.reiniciar();
				return false;
			}
			
			if (ventanaVictoria.isVisible()) {
				ventanaVictoria.hide();
				Juego.reiniciar();
				return false;
			}
			
			// If Pantalla rejects the touch, it is dropped; otherwise the compass corner is
			// checked.
			if (pantalla.pulsar(event, rotuloBombas)) {
				// ROTAR
				if (!rotar) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						// The hit box is the compass size plus one pixel; for a 100x100 compass on
						// a 1080-wide screen, it needs x > 979 and y < 101.
						if (event.getX() > (rectanguloPantalla.width() - (bitmaps.getBrujulaBitmaps().get(preferencias.getCuboSeleccionado()).getWidth()+1)) &&
								event.getY() < (bitmaps.getBrujulaBitmaps().get(preferencias.getCuboSeleccionado()).getHeight()+1)) {
							rotar = true;
							return false;
						}
					} 
				}
			} else {
				return false;
			}
		}
		return true;
	}

	
	/**
	 * The map goes only to Pantalla; the victory window gets the medal bitmap.
	 */
	public void cargar(Bitmaps bitmaps, Sonidos sonidos, Mapa mapa) {
		this.bitmaps = bitmaps;
		this.sonidos = sonidos;
		pantalla.cargar(bitmaps, sonidos, mapa);
		
		ventanaVictoria.setBitmaps(bitmaps.getMedalla());
		
	}
	
	public void pausar() {
		pausado = true;
	}
	
	/**
	 * Pauses and also hides the start label; it pairs with desPausarSinRotulo, which resumes
	 * without the start sound.
	 */
	public void pausarSinRotulo() {
		pausado = true;
		rotulo = false;
	}
	
	public void desPausarSinRotulo() {
		rotulo = true;
		pausado = false;
	}
	
	public void desPausar() {
		sonidos.playInicio1();
		pausado = false;
	}
	
	/**
	 * Restarts the tick clock so that time spent paused is not counted.
	 */
	public void reanudar() {
		tiempo = (int) System.currentTimeMillis();
		pantalla.reanudar();
	}

	/**
	 * Back only pauses and asks for confirmation while Pantalla itself is not paused.
	 */
	public void keyBack() {
		if (!pantalla.isPausado()) {
			pausar();
			ventanaSiNo.show();
		}
	}

	private void rotar() {
		// Wraps 3 back to 0 and has Pantalla turn the board as well.
		rotacion = (rotacion + 1) % 4;
		pantalla.rotar();
	}
	
    private void reiniciarDerrota() {
    	pantalla.finalizarPartida();
    	// Touches stay blocked for 20*168 = 3360 ms while the result window shows; that same delay
    	// is also passed to the window.
    	int tiempoEspera = 20 * 168;
    	sonidos.playFin();
    	deshabilitarPulsacion = true;
    	ventanaFin.show(rotuloSalvados.getValor(), rotuloPuntuacion.getValor(), tiempoEspera);
    	pausado = true;
    	
    	handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
					deshabilitarPulsacion = false;
				}
			}, tiempoEspera);
    }
    
    public void reiniciarVictoria() {
    	pantalla.finalizarPartida();
    	int tiempoEspera = 20 * 168;
    	sonidos.playVictoria();
    	deshabilitarPulsacion = true;
    	ventanaVictoria.show(rotuloPuntuacion.getValor(), tiempoEspera);
    	pausado = true;
    	
    	handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
					// Shows the medal only after the delay, at the moment touches are allowed
					// again.
					ventanaVictoria.mostrarMedalla();
					deshabilitarPulsacion = false;
				}
			}, tiempoEspera);
    	
    	
    }

	public boolean isPausado() {
		return pausado;
	}

	public Rotulo getRotuloScan() {
		return rotuloScan;
	}

	public void setRotulo(boolean rotulo) {
		this.rotulo = rotulo;
	}
	
}
