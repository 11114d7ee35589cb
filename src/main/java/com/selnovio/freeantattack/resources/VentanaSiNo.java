/*
 * Shows a yes/no confirmation window over a dimmed screen, with the question text in the upper
 * part and two child Boton instances below. The caller draws it and forwards touches to pulsado,
 * which returns true for yes and hides the window itself for no. dentro lets the caller test
 * whether a touch fell inside the window. The show flag only answers isVisible; draw does not
 * check it.
 */
package com.selnovio.freeantattack.resources;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.MotionEvent;

import com.selnovio.freeantattack.R;

public class VentanaSiNo extends Boton{

	private boolean show;
	private Rect rectanguloPantalla;

	private Boton botonSi;
	private Boton botonNo;
	
	public VentanaSiNo(Context context, Point point, float textSize, String text, Typeface font, Rect rectanguloPantalla) {
		super(point, textSize, text, font);

		// Half the screen each way; a 1080 x 1920 screen gives 540 x 960.
		height = rectanguloPantalla.height() * 10/20;
		width = rectanguloPantalla.width() * 10/20;

		// The buttons are placed from the screen centre, not from x and y. Yes sits a quarter
		// width right and no a quarter width left, both a quarter height below centre; with 540 x
		// 960 that is 135 px sideways and 240 px down.
		botonSi = new Boton(new Point(rectanguloPantalla.centerX() + width/4, rectanguloPantalla.centerY() + height/4), textSize, context.getResources().getString(R.string.si), font);
		botonNo = new Boton(new Point(rectanguloPantalla.centerX() - width/4, rectanguloPantalla.centerY() + height/4), textSize, context.getResources().getString(R.string.no), font);
		
		this.rectanguloPantalla = rectanguloPantalla;
		
		show = false;
	}

	
	public boolean isVisible() {
		return show;
	}

	public void show() {
		show = true;
	}
	
	public void hide() {
		show = false;
	}
	
	@Override
	public void draw(Canvas canvas) {
		//Fondo semitransparente sobre toda la pantalla
		paint.setColor(backColor0);

		// setAlpha follows setColor because setColor replaces the alpha. The frame below reuses
		// backColor0 at full alpha.
		paint.setAlpha(180);
        canvas.drawRect(rectanguloPantalla, paint);
        
        //Marco de la ventana
        paint.setAlpha(255);
        canvas.drawRect(x - width / 2 + borde, y - height / 2, x + width / 2 - borde, y - height / 2 + borde, paint);
        canvas.drawRect(x - width / 2 + borde, y + height / 2 - borde, x + width / 2 - borde, y + height / 2, paint);
        canvas.drawRect(x - width / 2, y - height / 2 + borde, x - width / 2 + borde, y + height / 2 - borde, paint);
        canvas.drawRect(x + width / 2 - borde, y - height / 2 + borde, x + width / 2, y + height / 2 - borde, paint);

        paint.setColor(backColor1);
        canvas.drawRect(x - width / 2 + borde, y - height / 2 + borde, x + width / 2 - borde, y + height / 2 - borde, paint);
        paint.setColor(backColor2);
        // Bottom and right inner strips plus a small corner square in backColor2, then top and
        // left strips in backColor3.
        canvas.drawRect(x - width / 2 + borde, y + height / 2 - borde * 2, x + width / 2 - borde, y + height / 2 - borde, paint);
        canvas.drawRect(x + width / 2 - borde * 2, y - height / 2 + borde, x + width / 2 - borde, y + height / 2 - borde, paint);
        canvas.drawRect(x + width / 2 - borde * 3, y + height / 2 - borde * 3, x + width / 2 - borde * 2, y + height / 2 - borde, paint);
        paint.setColor(backColor3);
        canvas.drawRect(x - width / 2 + borde, y - height / 2 + borde, x + width / 2 - borde, y - height / 2 + borde * 2, paint);
        canvas.drawRect(x - width / 2 + borde, y - height / 2 + borde, x - width / 2 + borde * 2, y + height / 2 - borde, paint);

        paint.setColor(textColor0);
		
		//Enunciado de la pregunta
        canvas.drawText("" + texto, x, y - height / 6, paint);
        
        // The buttons are drawn last so they sit on top of the panel.
        botonSi.draw(canvas);
        botonNo.draw(canvas);
	}
	
	@Override
	public boolean pulsado(MotionEvent event){
		// Yes is tested first, and no is checked only when yes was not pressed. A yes leaves the
		// window visible unless the caller hides it.
		if(botonSi.pulsado(event)){
			return true;
		}else{
			if(botonNo.pulsado(event)){
				hide();
			}
		}
		return false;
	}
	
	/**
	 * Strict comparisons, so a touch exactly on the window edge counts as outside.
	 */
	public boolean dentro(MotionEvent event){
		return event.getX() > x - width / 2 && event.getX() < x + width / 2 && event.getY() > y - height / 2 && event.getY() < y + height / 2;
	}
	
}
