/*
 * Shows a direction pad bitmap at the bottom-left of the screen and turns touches on it into one
 * of four directions. pulsacion sets indice from the first pointer found over one of the pad's
 * four quadrants. dibujar shows bitmaps.get(indice), and getDirX and getDirY turn indice into unit
 * steps. The list passed to setBitmaps needs an entry for every indice drawn, and its first bitmap
 * sets the pad's size.
 */
package com.selnovio.freeantattack.resources;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import java.util.ArrayList;

public class Mando 
{

	private Rect rectanguloPantalla;
	private Paint p;
	private int indice;
	private ArrayList<Bitmap> bitmaps;
	private boolean dibujar;
	
	public Mando(Rect rectanguloPantalla)
	{
		this.p=new Paint();
		this.rectanguloPantalla=rectanguloPantalla;
		this.dibujar=true;
	}
	
	public void setBitmaps(ArrayList<Bitmap> bitmap) 
	{
		this.bitmaps=bitmap;
	}
	
	public void dibujar(Canvas c)
	{
		
		// The pad's bottom-left corner sits 1% of the screen width from the left and bottom edges.
		if (dibujar)
			c.drawBitmap(bitmaps.get(indice),rectanguloPantalla.width()*0.01f,		
														rectanguloPantalla.height()-bitmaps.get(indice).getHeight()-rectanguloPantalla.width()*0.01f, 
														p);
	}
	
	public boolean pulsacion(MotionEvent m) 
	{
		for (int i=0;i<m.getPointerCount();i++)
		{	//IZQUIERDA
			// The pointer being lifted is still in the event, but no longer on the pad.
			if (m.getActionMasked()==MotionEvent.ACTION_POINTER_UP && i==m.getActionIndex())
				continue;
			// The zones are quadrants of the first bitmap: top-left is 1, top-right 2,
			// bottom-right 3 and bottom-left 4. With an 800x480 screen and a 200x200 bitmap, zone
			// 1 is x < 108 and 264 < y < 372, and zone 3 is 108 < x < 216 and 372 < y < 480. The
			// left quadrants have no lower x limit.
			if ((m.getActionMasked()==MotionEvent.ACTION_DOWN ||m.getActionMasked()==MotionEvent.ACTION_MOVE ||
				m.getActionMasked()==MotionEvent.ACTION_POINTER_DOWN||
				m.getActionMasked()==MotionEvent.ACTION_POINTER_UP)&&
				m.getX(i)<bitmaps.get(0).getWidth()/2+rectanguloPantalla.width()*0.01f && 
				m.getY(i)>rectanguloPantalla.height()-bitmaps.get(0).getHeight()-rectanguloPantalla.width()*0.02f && 
				m.getY(i)<rectanguloPantalla.height()-bitmaps.get(0).getHeight()/2-rectanguloPantalla.width()*0.01f)
			{	
				this.indice=1;
				return true;
			}
			//ARRIBA	
			else if ((m.getActionMasked()==MotionEvent.ACTION_DOWN ||m.getActionMasked()==MotionEvent.ACTION_MOVE ||
					m.getActionMasked()==MotionEvent.ACTION_POINTER_DOWN||
					m.getActionMasked()==MotionEvent.ACTION_POINTER_UP)&&
					m.getX(i)<bitmaps.get(0).getWidth()+rectanguloPantalla.width()*0.02f && 
					m.getX(i)>bitmaps.get(0).getWidth()/2+rectanguloPantalla.width()*0.01f &&
					m.getY(i)>rectanguloPantalla.height()-bitmaps.get(0).getHeight()-rectanguloPantalla.width()*0.02f && 
					m.getY(i)<rectanguloPantalla.height()-bitmaps.get(0).getHeight()/2-rectanguloPantalla.width()*0.01f)
			{
						this.indice=2;
						return true;
			}
			//DERECHA
			else if ((m.getActionMasked()==MotionEvent.ACTION_DOWN ||m.getActionMasked()==MotionEvent.ACTION_MOVE ||
					m.getActionMasked()==MotionEvent.ACTION_POINTER_DOWN||
					m.getActionMasked()==MotionEvent.ACTION_POINTER_UP)&&
					m.getX(i)<bitmaps.get(0).getWidth()+rectanguloPantalla.width()*0.02f && 
					m.getX(i)>bitmaps.get(0).getWidth()/2+rectanguloPantalla.width()*0.01f &&
					m.getY(i)>rectanguloPantalla.height()-bitmaps.get(0).getHeight()/2-rectanguloPantalla.width()*0.01f &&
					m.getY(i)<rectanguloPantalla.height())
			{
						this.indice=3;
						return true;
			}
			//ABAJO
			else if ((m.getActionMasked()==MotionEvent.ACTION_DOWN ||m.getActionMasked()==MotionEvent.ACTION_MOVE||
					m.getActionMasked()==MotionEvent.ACTION_POINTER_DOWN||
					m.getActionMasked()==MotionEvent.ACTION_POINTER_UP)&&
					m.getX(i)<bitmaps.get(0).getWidth()/2+rectanguloPantalla.width()*0.01f &&  
					m.getY(i)>rectanguloPantalla.height()-bitmaps.get(0).getHeight()/2-rectanguloPantalla.width()*0.01f &&
					m.getY(i)<rectanguloPantalla.height())
			{
					this.indice=4;
					return true;
			}
        }
		
		 // No pointer in a quadrant means no direction, so an ACTION_UP, which matches no zone,
		 // clears indice.
		 this.indice=0;
		 return false;
		 
		}	

	public int getIndice() 
	{
		return indice;
	}

	public void mostrar() 
	{
		dibujar=true;
		
	}
	
	public void ocultar()
	{
		dibujar=false;
	}

	/**
	 * indice 1 gives -1 and 3 gives 1; 0, 2 and 4 give 0.
	 */
	public int getDirX() 
	{
		int disX=0;
		switch (indice)
		{
			case 1: disX=-1;
			break;
			case 3: disX=1;
			break;
		}
		return disX;	
	}
	
	/**
	 * indice 2 gives 1 and 4 gives -1, so up is positive, the opposite of screen y.
	 */
	public int getDirY() 
	{
		int disY=0;
		switch (indice)
		{
			case 2: disY=1;
			break;
			case 4: disY=-1;
			break;
		}
		return disY;	
	}

	public void setIndice(int i) 
	{
		this.indice=i;	
	}

	/**
	 * Cycles 0, 1, 2, 3 and back to 0, so rotar never sets 4; from 4 it goes to 1.
	 */
	public void rotar() 
	{
		indice=(indice+1)%4;
		
		
	}
}
