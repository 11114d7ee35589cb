/*
 * Draws a text button as filled rectangles and tracks whether a touch is holding it. The
 * constructor sizes the box from the text size and character count. draw paints a black frame, a
 * grey face and light or dark bevel strips that swap while pulsado is set. pulsado(MotionEvent)
 * updates that flag and reports a finished tap. The box is centred on (x, y) but lifted by
 * textSize/2, so the text baseline at y sits near its middle.
 */
package com.selnovio.freeantattack.resources;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.view.MotionEvent;

public class Boton 
{
	
	protected int width;
	protected int height;
	protected int x;
	protected int y;
	protected float textSize;
	protected String texto;
	protected int borde;
	protected int textColor0;
	protected int textColor1;
	protected int backColor0;
	protected int backColor1;
	protected int backColor2;
	protected int backColor3;
	protected Paint paint = new Paint();
	private boolean pulsado;

	public Boton(Point coordenada,float textSize,String texto,Typeface type) 
	{
		this.textSize=textSize;
		// The cast binds to textSize only. For example, textSize 20.5 with a five-letter text
		// gives width 20*7 = 140, height (int)55.35 = 55 and borde 55/17 = 3.
		this.width  = (int) textSize*(texto.length()+2);
		this.height = (int) (textSize*2.7);
		this.borde = height/17;
		this.textColor0=Color.WHITE;
		this.textColor1=Color.rgb(216, 216, 216);
		this.backColor0=Color.BLACK;
		this.backColor1=Color.rgb(100, 100, 100);
		this.backColor2=Color.rgb(60, 60, 60);
		this.backColor3=Color.rgb(140, 140, 140);
		this.x=coordenada.x;
		this.y=coordenada.y;
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(textSize);
		paint.setTypeface(type);
		this.texto = texto;
		pulsado=false;
	}
	
	public void draw(Canvas c)
	{
		
		//Borde
		paint.setColor(backColor0);
		// The four frame strips stop borde short of each corner, so the corners stay unpainted and
		// the frame looks rounded.
		c.drawRect(x-width/2+borde, y-height/2-textSize/2, x+width/2-borde, y-height/2-textSize/2+borde, paint); //Arriba
		c.drawRect(x-width/2+borde, y+height/2-textSize/2-borde, x+width/2-borde, y+height/2-textSize/2, paint); //Abajo
		c.drawRect(x-width/2, y-height/2-textSize/2+borde, x-width/2+borde, y+height/2-textSize/2-borde, paint); //Izquierda
		c.drawRect(x+width/2-borde, y-height/2-textSize/2+borde, x+width/2, y+height/2-textSize/2-borde, paint); //Derecha
		
		//Interior
		paint.setColor(backColor1);
		c.drawRect(x-width/2+borde, y-height/2-textSize/2+borde, x+width/2-borde, y+height/2-textSize/2-borde, paint);//Mitad
		// While pressed, the light and dark bevel colours swap, so the face looks sunk in.
		if (pulsado)
			paint.setColor(backColor3);
		else
			paint.setColor(backColor2);
		c.drawRect(x-width/2+borde, y+height/2-textSize/2-borde*2, x+width/2-borde, y+height/2-textSize/2-borde, paint);//Inferior
		c.drawRect(x+width/2-borde*2, y-height/2-textSize/2+borde, x+width/2-borde, y+height/2-textSize/2-borde, paint);// Derecha
		c.drawRect(x+width/2-borde*3, y+height/2-textSize/2-borde*3, x+width/2-borde*2, y+height/2-textSize/2-borde, paint);// Derecha interior
		
		if (pulsado)
			paint.setColor(backColor2);
		else
			paint.setColor(backColor3);
		c.drawRect(x-width/2+borde, y-height/2-textSize/2+borde, x+width/2-borde, y-height/2-textSize/2+borde*2, paint);//Superior
		c.drawRect(x-width/2+borde, y-height/2-textSize/2+borde, x-width/2+borde*2, y+height/2-textSize/2-borde, paint);// Izquierda
		
		if (pulsado)
		{	
			paint.setColor(textColor1);
			// Pressed text moves borde right and down and turns lighter, to match the sunken
			// bevel.
			c.drawText(""+texto, x+borde, y+borde, paint);
		}
		else
		{	
			paint.setColor(textColor0);
			c.drawText(""+texto, x, y, paint);
		}
		
	}
	
	public boolean pulsado(MotionEvent m)
	{
		// The hit area is width by height centred on (x, y), with the textSize/2 shift used in
		// draw.
		if (m.getX()>x-width/2 && 
			m.getX()<x+width/2 && 
			m.getY()>y-height/2-textSize/2 &&
			m.getY()<y+height/2-textSize/2	)
		{
			// Only an ACTION_UP inside the box counts as a tap. Any other action inside leaves
			// pulsado as it is and returns false.
			if (m.getAction()==MotionEvent.ACTION_DOWN || m.getAction()==MotionEvent.ACTION_MOVE) 
				pulsado=true;
			else if (m.getAction()==MotionEvent.ACTION_UP)
			{
				pulsado=false;
				return true;
			}
		}
			
		else
			pulsado=false;
		return false;
	}

}
