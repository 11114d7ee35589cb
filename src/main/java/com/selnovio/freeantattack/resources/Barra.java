/*
 * Draws a vertical shot-strength gauge near the lower right of the screen and turns it into a shot
 * power. Each dibujar call arms the gauge and posts a 300 ms Handler task, with at most one
 * pending at a time. That task steps fuerza through 0, 1, 2, 3 and back to 0 while the gauge stays
 * armed. disparar() consumes the armed state, stores the current level for getFuerza and restarts
 * the cycle at 0, so callers should read getFuerza only after disparar returns true.
 */
package com.selnovio.freeantattack.resources;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;

public class Barra {
	
	private Paint paint;
	/**
	 * Set by every draw and cleared by a shot; disparar() only reports a shot while it is true.
	 */
	private boolean disparar;
	/**
	 * Current level, 0 to 3, advanced by the delayed task and reset to 0 on each shot.
	 */
	private int fuerza;
	private float altura;
	/**
	 * True while an increment task is pending, so repeated draws within 300 ms post only one task.
	 */
	private boolean sumando;
	/**
	 * Handler() with no Looper binds to the constructing thread's Looper, so the increment task
	 * runs on that thread.
	 */
	private Handler handler;

	private final Rect rectanguloPantalla;
	/**
	 * Level captured by the last successful disparar(); it stays until the next shot.
	 */
	private int fuerzaTiro;
	
	
	
	public Barra(Rect rectanguloPantalla) {
		paint = new Paint();
		fuerza = 0;
		this.rectanguloPantalla = rectanguloPantalla;
		handler = new Handler();
	}
	
	
	/**
	 * 
	 * Redibuja la barra de tiro en cada uno de los ciclos de redibujado
	 * 
	 * @param canvas lienzo sobre el que se dibuja
	 * @param tamanio ancho del bitmap usado como referencia de tamaño
	 */
	public void dibujar(Canvas canvas, int tamanio) {
		// Works out to 1.4*tamanio - 0.02*width, the inner height of the gauge; for example,
		// tamanio 100 and width 1000 give 120.
		altura = rectanguloPantalla.height() - tamanio*2 - rectanguloPantalla.width()*0.01f - rectanguloPantalla.width()*0.01f
				- (rectanguloPantalla.height() - tamanio*3.4f - rectanguloPantalla.width()*0.01f + rectanguloPantalla.width()*0.01f);
		//botonera fondo
		paint.setColor(Color.rgb(220, 220, 220));
		// tamanio*2/3 and tamanio/3 use integer division, so with tamanio 100 the gauge edges sit
		// at offsets of 66 and 33 from the right margin.
		canvas.drawRect(rectanguloPantalla.width() - tamanio*2/3 - rectanguloPantalla.width()*0.01f + rectanguloPantalla.width()*0.007f, 
				rectanguloPantalla.height() - tamanio*3.4f - rectanguloPantalla.width()*0.01f + rectanguloPantalla.width()*0.007f, 
				rectanguloPantalla.width() - tamanio/3 - rectanguloPantalla.width()*0.01f - rectanguloPantalla.width()*0.007f,
				rectanguloPantalla.height() - tamanio*2 - rectanguloPantalla.width()*0.01f - rectanguloPantalla.width()*0.007f, paint);			

		//linea contorno
		paint.setColor(Color.BLACK);
		// Four strips 0.007*width thick form the left, right, top and bottom edges.
		canvas.drawRect(rectanguloPantalla.width() - tamanio*2/3 - rectanguloPantalla.width()*0.01f, 
				rectanguloPantalla.height() - tamanio*3.4f - rectanguloPantalla.width()*0.01f + rectanguloPantalla.width()*0.007f, 
				rectanguloPantalla.width() - tamanio*2/3 - rectanguloPantalla.width()*0.01f + rectanguloPantalla.width()*0.007f, 
				rectanguloPantalla.height() - tamanio*2 - rectanguloPantalla.width()*0.01f - rectanguloPantalla.width()*0.007f, paint);		
		canvas.drawRect(rectanguloPantalla.width() - tamanio/3 - rectanguloPantalla.width()*0.01f - rectanguloPantalla.width()*0.007f, 
				rectanguloPantalla.height() - tamanio*3.4f - rectanguloPantalla.width()*0.01f + rectanguloPantalla.width()*0.007f, 
				rectanguloPantalla.width() - tamanio/3 - rectanguloPantalla.width()*0.01f, 
				rectanguloPantalla.height() - tamanio*2 - rectanguloPantalla.width()*0.01f - rectanguloPantalla.width()*0.007f, paint);		
		canvas.drawRect(rectanguloPantalla.width() - tamanio*2/3 - rectanguloPantalla.width()*0.01f + rectanguloPantalla.width()*0.007f, 
				rectanguloPantalla.height() - tamanio*3.4f - rectanguloPantalla.width()*0.01f,
				rectanguloPantalla.width() - tamanio/3 - rectanguloPantalla.width()*0.01f - rectanguloPantalla.width()*0.007f,
				rectanguloPantalla.height() - tamanio*3.4f - rectanguloPantalla.width()*0.01f + rectanguloPantalla.width()*0.007f, paint);			
		canvas.drawRect(rectanguloPantalla.width() - tamanio*2/3 - rectanguloPantalla.width()*0.01f + rectanguloPantalla.width()*0.007f, 
				rectanguloPantalla.height() - tamanio*2 - rectanguloPantalla.width()*0.01f - rectanguloPantalla.width()*0.007f,
				rectanguloPantalla.width() - tamanio/3 - rectanguloPantalla.width()*0.01f - rectanguloPantalla.width()*0.007f,
				rectanguloPantalla.height() - tamanio*2 - rectanguloPantalla.width()*0.01f, paint);	


		//relleno fuerza

		paint.setColor(Color.BLACK);
		// The fill top drops by altura*(3 - fuerza)/4, so level 0 shows a quarter and level 3
		// fills the gauge; with altura 120, level 1 starts 60 pixels down.
		canvas.drawRect(rectanguloPantalla.width() - tamanio*2/3 - rectanguloPantalla.width()*0.01f + rectanguloPantalla.width()*0.01f,  
				rectanguloPantalla.height() - tamanio*3.4f - rectanguloPantalla.width()*0.01f + rectanguloPantalla.width()*0.01f + altura*(3 - fuerza)/4, 
				rectanguloPantalla.width() - tamanio/3 - rectanguloPantalla.width()*0.01f - rectanguloPantalla.width()*0.01f,
				rectanguloPantalla.height() - tamanio*2 - rectanguloPantalla.width()*0.01f - rectanguloPantalla.width()*0.01f, paint);		
		
		disparar = true;

		
		if (!sumando) {
			sumando = true;
			handler.postDelayed(
					new Runnable() {
						public void run() {
							if (disparar) {
								// Skipped if a shot or setDisparar(false) cleared the flag during
								// the 300 ms wait.
								fuerza = (fuerza + 1)%4;
							}
							sumando = false;
						}
					}, 300L);

		}
	}
	
	
	
	public boolean disparar() {
		boolean disparar;
		if ( this.disparar ) {
			disparar = true;
			this.disparar = false;
			// Captured before the reset so getFuerza still returns the level that was reached.
			fuerzaTiro = fuerza;
			fuerza = 0;
		} else {
			disparar = false;
		}
		return disparar;
	}

	public int getFuerza() {
		return fuerzaTiro;
	}
	
	public void setDisparar(boolean disparar) {
		this.disparar = disparar;
	}




}
