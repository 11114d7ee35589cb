/*
 * Draws a vertical slider with eleven notches and moves its knob one notch per touch event. The
 * position is kept only in Preferencias as a stored value. obtenerValor maps that value to a step
 * from -5 (top) to 5 (bottom), and fijarValor maps a step back. draw and pulsado both re-read the
 * value on every call, so a change made by pulsado shows on the next draw.
 */
package com.selnovio.freeantattack.resources;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.MotionEvent;

public class Deslizador 
{
	
	private int x;
	private int y;
	private int valor;
	private int width;
	private int height;
	private int borde;
	private int interior;
	private int incremento;
	private Paint paint;
	private int centro;
	private Preferencias preferencias;
	
	
	public Deslizador(Point coordenadas, float tam,Preferencias preferencias)
	{
		x=coordenadas.x;
		y=coordenadas.y;
		this.preferencias=preferencias;
		this.valor=obtenerValor(preferencias.getValorSlide());
		// The cast binds to tam only. For example, 12.7 gives height 120, width 12, interior 4,
		// borde 1 and incremento 11.
		height=(int)tam*10;
		width=(int)tam;
		interior=width/3;
		borde=interior/3;
		incremento=(int) (height*0.095);
		paint=new Paint();
	}

	/**
	 * A stored value outside the table reads as the middle step, 0.
	 */
	private int obtenerValor(int v) 
	{
		switch (v)
		{
			case 180: return 5;
			case 102: return 4;
			case 69:  return 3;
			case 50:  return 2;
			case 41:  return 1;
			case 32:  return 0;
			case 28:  return -1;
			case 22:  return -2;
			case 17:  return -3;
			case 14:  return -4;
			case 12:  return -5;
		}
		return 0;
	}

	public void fijarValor(int v) 
	{
		switch (v)
		{
		
			case 5: preferencias.setValorSlide(180);
				break;
			case 4: preferencias.setValorSlide(102);
				break;
			case 3: preferencias.setValorSlide(69);
				break;
			case 2:preferencias.setValorSlide(50);
				break;
			case 1: preferencias.setValorSlide(41);
				break;
			case 0: preferencias.setValorSlide(32);
				break;
			case -1: preferencias.setValorSlide(28);
				break;
			case -2: preferencias.setValorSlide(22);
				break;
			case -3: preferencias.setValorSlide(17);
				break;
			case -4:preferencias.setValorSlide(14);
				break;
			case -5: preferencias.setValorSlide(12);
				break;
				// Steps past either end clamp to the stored value for -5 or for 5.
				default:
					if (v<-5)
						preferencias.setValorSlide(12);
					else if (v>5)
						preferencias.setValorSlide(180);
					break;
		}
	}
	
	public void draw(Canvas c)
	{
		paint.setColor(Color.BLACK);
		c.drawRect(x-borde,y-height/2,x+borde,y-height/2+borde,paint);
		c.drawRect(x-interior/2,y-height/2+borde,x+interior/2,y+height/2-borde,paint);
		c.drawRect(x-borde,y+height/2-borde,x+borde,y+height/2,paint);
		// Notches sit at y+incremento*i, so the marks span 10 increments, about 95% of height.
		for (int i = -5; i <= 5; i++) 
		{
			c.drawRect(x-width/2,y+incremento*i-borde,x-width/2+borde,y+incremento*i+borde,paint);//Izquierda
			c.drawRect(x+width/2-borde,y+incremento*i-borde,x+width/2,y+incremento*i+borde,paint);//Derecha
		}
		// The knob sits at y plus step times incremento, so step -5 is the top notch.
		c.drawRect(x-width/2,y+obtenerValor(preferencias.getValorSlide())*incremento-borde,x-width/2+borde,y+obtenerValor(preferencias.getValorSlide())*incremento+borde,paint);// Izquieda
		c.drawRect(x-width/2+borde,y+obtenerValor(preferencias.getValorSlide())*incremento-interior/2,x+width/2-borde,y+obtenerValor(preferencias.getValorSlide())*incremento+interior/2,paint);// medio
		c.drawRect(x+width/2-borde,y+obtenerValor(preferencias.getValorSlide())*incremento-borde,x+width/2,y+obtenerValor(preferencias.getValorSlide())*incremento+borde,paint);// Derecha
	}

	public boolean pulsado(MotionEvent me) 
	{
		// The touch area reaches two slider widths to either side and three widths past each end,
		// so it is larger than the drawn slider.
		if (me.getX()>x-width*2              && 
			me.getX()<x+width*2              &&
			me.getY()>y-width*3-height/2     &&
			me.getY()<y+width*3+height/2     )
		{
			if (me.getAction()==MotionEvent.ACTION_DOWN || me.getAction()==MotionEvent.ACTION_MOVE ) 
			{
				// A touch more than one incremento above the knob moves it up one step, unless it
				// is already at -5. For example, with y 400, incremento 11 and step 0, a touch at
				// 385 is above 389 and gives step -1. A drag therefore moves one notch per move
				// event.
				if (me.getY()<y+obtenerValor(preferencias.getValorSlide())*incremento-incremento && obtenerValor(preferencias.getValorSlide())-1>=-5 )
				{
					fijarValor(obtenerValor(preferencias.getValorSlide())-1);
					return true;
				}
				else if (me.getY()>y+obtenerValor(preferencias.getValorSlide())*incremento+incremento && obtenerValor(preferencias.getValorSlide())+1<=5 )
				{
					fijarValor(obtenerValor(preferencias.getValorSlide())+1);
					return true;
				}
						
			}
		}	
		// Also reached for a touch within one incremento of the knob, for ACTION_UP, and for any
		// touch outside the area.
		return false;
	}
	
}
