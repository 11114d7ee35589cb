/*
 * Draws and tracks one of five counters along the bottom of the screen, chosen by pos from 1 to 5.
 * The constructor fixes the label and the top-left corner, and empezar sets the starting value
 * and, for pos 2 and 3, picks the label from the boy/girl preference. Game code changes the value
 * through sumar, restar or cambiar, tests touches with pulsado and repaints with dibujar. Pos 5
 * works as an on/off indicator rather than a number.
 */
package com.selnovio.freeantattack.resources;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.MotionEvent;

import com.selnovio.freeantattack.R;

/**
 * Implementa los rótulos de la parte inferior de la pantalla
 * (bombas, niño/niña, tiempo y ruta) y su valor
 *  
 */
public class Rotulo {

	private Rect rectanguloPantalla;

	private Paint p= new Paint();
	private Paint paintTexto= new Paint();

	
	private int valor;

	private String rotulo;

	private int x,y;

	private int pos;	

	/**
	 * Constructor
	 * @param preferencias
	 * @param rectanguloPantalla
	 * @param context
	 * @param fontType
	 * @param pos
	 */
	public Rotulo(Preferencias preferencias, Rect rectanguloPantalla, Context context, Typeface fontType, int pos) {

		this.rectanguloPantalla=rectanguloPantalla;
		this.pos=pos;
		
		p.setStyle(Paint.Style.FILL);
		
		paintTexto.setTypeface(fontType);
		paintTexto.setColor(Color.WHITE);
		// Text size scales with screen width using integer division, so a 1000-pixel-wide screen
		// gives 20.
		paintTexto.setTextSize(rectanguloPantalla.width()/50);
		paintTexto.setTextAlign(Paint.Align.CENTER);

		switch (pos) {
		case 1:
			rotulo=context.getResources().getString(R.string.bombas);
			// Example: on a 1000 x 600 screen, pos 1 gets x=200 and y=540.
			x=(int) ((rectanguloPantalla.width()* 2f)/10f);
			y=9*rectanguloPantalla.height()/10;
			break;
		case 2:
			x=(int) ((rectanguloPantalla.width()* 3.3f)/10f);
			y=9*rectanguloPantalla.height()/10;
			break;
		case 3:
			x=(int) ((rectanguloPantalla.width()* 4.6f)/10f);
			y=9*rectanguloPantalla.height()/10;
			break;
		case 4:
			rotulo=context.getResources().getString(R.string.tiempo);
			x=(int) (rectanguloPantalla.width()*5.9f/10f);
			y=9*rectanguloPantalla.height()/10;
			valor=1000;
			break;
		case 5:
			rotulo=context.getResources().getString(R.string.ruta);
			x=(int) (rectanguloPantalla.width()*7.2f/10f);
			y=9*rectanguloPantalla.height()/10;
			break;

		}


	}

	/**
	 * Dibuja el número o el literal correspondiente del botón
	 * 
	 * @param canvas
	 */
	public void dibujar(Canvas canvas) {

		// Counters draw their number in a black box 0.12 of the width wide and 0.05 of the height
		// tall. Pos 5 instead draws a box one tenth of the width wide that reaches 0.07 of the
		// height above y, red when valor is 0 and green otherwise.
		if (pos!=5) {
			p.setColor(Color.BLACK);
			paintTexto.setColor(Color.WHITE);
			canvas.drawRect(x, y, x+rectanguloPantalla.width()*1.2f/10f, 
					y+rectanguloPantalla.height()*0.5f/10f, p);

			canvas.drawText(valor+"",x+rectanguloPantalla.width()*0.6f/10f, 
					y+rectanguloPantalla.height()*0.42f/10f, paintTexto);
		}
		else {
			if (valor==0)
				p.setColor(Color.rgb(192, 0, 0));
			else
				p.setColor(Color.rgb(0, 192, 0));

			canvas.drawRect(x, y-rectanguloPantalla.height()*0.7f/10f, 
					x+rectanguloPantalla.width()/10, y+rectanguloPantalla.height()*0.5f/10f, p);

		}
		// Both paints are recolored on each call because the first branch left them in other
		// colors; the label goes in a white box below the value, ending 0.09 of the height under
		// y.
		p.setColor(Color.WHITE);
		paintTexto.setColor(Color.BLACK);

		if (pos!=5) {
			canvas.drawRect(x, y+rectanguloPantalla.height()*0.5f/10f, 
					x+rectanguloPantalla.width()*1.2f/10f, y+rectanguloPantalla.height()*0.9f/10f, p);

			canvas.drawText(rotulo,x+rectanguloPantalla.width()*0.6f/10f, 
					y+rectanguloPantalla.height()*0.9f/10f, paintTexto);
		}
		else {
			canvas.drawRect(x, y+rectanguloPantalla.height()*0.5f/10f, 
					x+rectanguloPantalla.width()/10, y+rectanguloPantalla.height()*0.9f/10f, p);

			canvas.drawText(rotulo,x+rectanguloPantalla.width()*.5f/10f, 
					y+rectanguloPantalla.height()*0.9f/10f, paintTexto);
		}




	}

	public int getValor() {
		return valor;
	}

	public void setValor(int valor) {
		this.valor = valor;
	}

	public void sumar() {
		valor++;
	}

	public void restar() {
		valor--;
	}

	public void restar(int valor) {
		this.valor-=valor;
	}

	public void empezar(Preferencias preferencias, Context context) {
		switch (pos) {
		case 1:
			valor=20;
			break;
		case 2:
			// The two child labels swap with the preference: boyGirl 0 gives pos 2 the girl label
			// and pos 3 the boy label, and any other value gives the reverse.
			if (preferencias.getBoyGirl()==0)
				rotulo=context.getResources().getString(R.string.nina);
			else
				rotulo=context.getResources().getString(R.string.nino);
			valor=20;
			break;
		case 3:
			if (preferencias.getBoyGirl()==0)
				rotulo=context.getResources().getString(R.string.nino);
			else
				rotulo=context.getResources().getString(R.string.nina);
			valor=20;
			break;
		case 4:
			valor=1000;
			break;
		case 5:
			valor=0;
			break;	
		}

	}

	/**
	 * Only a press counts, and only strictly inside the box that spans 0.12 of the width right of
	 * x and 0.09 of the height below y; with x=200 and y=540 on a 1000 x 600 screen that is
	 * 200<X<320 and 540<Y<594.
	 */
	public boolean pulsado(MotionEvent event) {
		return event.getAction() == MotionEvent.ACTION_DOWN &&
				event.getX()>x && 
				event.getX()<(x+rectanguloPantalla.width()*1.2f/10f) &&
				event.getY()>y &&
				event.getY()<(y+rectanguloPantalla.height()*0.9f/10f);
	}

	/**
	 * Toggles between 0 and 1, which pos 5 draws as red or green; a larger value collapses by
	 * parity, so 5 becomes 0.
	 */
	public void cambiar() {
		valor=(valor+1)%2;

	}

}
