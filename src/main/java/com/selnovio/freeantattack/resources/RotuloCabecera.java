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
 * Implementa los números de la cabecera y la clase
 * de control de puntuación y rescatados
 *  
 */
public class RotuloCabecera {

	Rect rectanguloPantalla;

	private Paint p= new Paint();
	private Paint paintTexto= new Paint();

	private int valor;

	private String rotulo;

	private int x,y;

	private int pos;

	/**
	 * Constructor
	 * @param rectanguloPantalla
	 * @param context
	 * @param fontType
	 * @param pos
	 */
	public RotuloCabecera(Rect rectanguloPantalla, Context context, Typeface fontType, int pos) {

		this.rectanguloPantalla=rectanguloPantalla;
		this.pos=pos;

		p.setStyle(Paint.Style.FILL);

		paintTexto.setTypeface(fontType);
		paintTexto.setColor(Color.WHITE);
		// Text size scales with the screen, for example 800 px wide gives 16.
		paintTexto.setTextSize(rectanguloPantalla.width()/50);
		paintTexto.setTextAlign(Paint.Align.CENTER);

		// The boxes are 3/10 of the width wide. Position 1 spans 15% to 45% and position 2 spans
		// 55% to 85%. Any other pos leaves the label null and the box at x 0.
		switch (pos) {
		case 1:
			rotulo=context.getResources().getString(R.string.puntuacion);
			x=(int) ((rectanguloPantalla.width()* 1.5f)/10f);
			y=1;
			break;
		case 2:
			rotulo=context.getResources().getString(R.string.rescatados);
			x=(int) (rectanguloPantalla.width()*5.5f/10f);
			y=1;
			break;
		}

	}

	/**
	 * Dibuja el número o el literal correspondiente del botón
	 * 
	 * @param canvas
	 */
	public void dibujar(Canvas canvas) {


		p.setColor(Color.BLACK);
		paintTexto.setColor(Color.WHITE);
		canvas.drawRect(x, y, x+rectanguloPantalla.width()*3f/10f, 
				y+rectanguloPantalla.height()*0.75f/10f, p);

		// With CENTER alignment, 1.5/10 of the width is the box midpoint, so label and number are
		// centred together.
		canvas.drawText(rotulo+": "+valor,x+rectanguloPantalla.width()*1.5f/10f, 
				y+rectanguloPantalla.height()*0.55f/10f, paintTexto);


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

	public void empezar() {
		valor=0;
	}

	/**
	 * Strict bounds, so touches on the box edge do not count. Only ACTION_DOWN is accepted.
	 */
	public boolean pulsado(MotionEvent event) {
		return event.getAction() == MotionEvent.ACTION_DOWN &&
				event.getX()>x && 
				event.getX()<(x+rectanguloPantalla.width()*3f/10f) &&
				event.getY()>y &&
				event.getY()<(y+rectanguloPantalla.height()*0.75f/10f);
	}

	/**
	 * Método para sumar un valor determinado desde el exterior
	 * @param i
	 */
	public void sumar(int i) {
		// Negative amounts are accepted, and nothing keeps the value from dropping below zero.
		valor+=i;		
	}

}
