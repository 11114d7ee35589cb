/*
 * Shows an image button in the bottom-right corner and, in slot 2, drives a charge bar that fires
 * after release. pos 1 places the bitmap at the corner and pos 2 one bitmap height above it; any
 * other pos draws nothing and never registers a press. pulsacion sets indice to 1 while a pointer
 * covers the button, and the draw methods pick bitmaps.get(indice) from that. For pos 2 they draw
 * the Barra while pressed and, once released, move the bar's fire flag into disparar, where
 * isDisparar reads it until reiniciar clears it. setBitmaps must be called before any drawing or
 * touch test.
 */
package com.selnovio.freeantattack.resources;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import java.util.ArrayList;

public class BotonRound 
{
	
	private boolean disparar;
	private Barra barra;
	private ArrayList<Bitmap> bitmaps;
	private Rect rectanguloPantalla;
	private int pos;
	private Paint p;
	private boolean dibujar;
	private int indice;
	private Preferencias preferencias;
	
	public BotonRound(Rect rectanguloPantalla, Preferencias preferencias, int pos)
	{
		this.preferencias=preferencias;
		this.rectanguloPantalla=rectanguloPantalla;
		this.pos=pos;
		this.barra=new Barra(rectanguloPantalla);
		this.p=new Paint();
		dibujar=true;
	}
	
	/**
	 * Uses the same placement as dibujar(Canvas), but an inactive button shows bitmaps.get(2), so
	 * for this call the list needs at least three entries.
	 */
	public void dibujar(Canvas c,boolean activo)
	{
		if (dibujar)
		{
			// When activo is false, bitmap 2 is shown whatever the press state.
			int ind=indice;
			if (!activo)
				ind=2;
			
			p.setAlpha(255);
			switch (pos)
			{
				case 1:
					// With an 800x480 screen and a 100x100 bitmap the margin is 8, so pos 1 draws
					// at (692, 372) and pos 2 at (692, 272).
					c.drawBitmap(bitmaps.get(ind),
								 rectanguloPantalla.width()-bitmaps.get(ind).getWidth()-rectanguloPantalla.width()*0.01f,		
								 rectanguloPantalla.height()-bitmaps.get(ind).getHeight()-rectanguloPantalla.width()*0.01f, 
								 p);
					break;
				case 2:
					c.drawBitmap(bitmaps.get(ind),
								 rectanguloPantalla.width()-bitmaps.get(ind).getWidth()-rectanguloPantalla.width()*0.01f,		
								 rectanguloPantalla.height()-2*bitmaps.get(ind).getHeight()-rectanguloPantalla.width()*0.01f, 
								 p);
					if (indice==1)				//Si el boton ha sido pulsado dibuja la barra;
						barra.dibujar(c, bitmaps.get(ind).getWidth());
					else 
						if (barra.disparar())  // Si ya se ha disparado no hay que dibujar mas.
						{
							// Polled each frame after release: the bar's flag is cleared as
							// disparar is set, so each shot is reported once.
							barra.setDisparar(false);
							disparar=true;
						}
					
					break;
				default:
					break;
			}
		}
	}
	
	public void dibujar(Canvas c)
	{
		if (dibujar)
		{
			p.setAlpha(255);
			switch (pos)
			{
				case 1:
					c.drawBitmap(bitmaps.get(indice),
								 rectanguloPantalla.width()-bitmaps.get(indice).getWidth()-rectanguloPantalla.width()*0.01f,		
								 rectanguloPantalla.height()-bitmaps.get(indice).getHeight()-rectanguloPantalla.width()*0.01f, 
								 p);
					break;
				case 2:
					c.drawBitmap(bitmaps.get(indice),
								 rectanguloPantalla.width()-bitmaps.get(indice).getWidth()-rectanguloPantalla.width()*0.01f,		
								 rectanguloPantalla.height()-2*bitmaps.get(indice).getHeight()-rectanguloPantalla.width()*0.01f, 
								 p);
					if (indice==1)				//Si el boton ha sido pulsado dibuja la barra;
						barra.dibujar(c, bitmaps.get(indice).getWidth());
					else 
						if (barra.disparar())  // Si ya se ha disparado no hay que dibujar mas.
						{
							c.drawText(indice+"", 100, 100, p);
							barra.setDisparar(false);
							disparar=true;
						}
					
					break;
				default:
					break;
			}
		}
	}
		
	
	/**
	 * Draws the button's footprint as a black rectangle at alpha 100, the default colour of the
	 * paint, even when ocultar has hidden the button.
	 */
	public void dibujarPerfil(Canvas c)
	{

		p.setAlpha(100);
		switch (pos)
		{
		case 1: 
			c.drawRect
						(rectanguloPantalla.width()-bitmaps.get(indice).getWidth()-rectanguloPantalla.width()*0.01f,		
						 rectanguloPantalla.height()-bitmaps.get(indice).getHeight()-rectanguloPantalla.width()*0.01f, 
							rectanguloPantalla.width()-bitmaps.get(indice).getWidth()-rectanguloPantalla.width()*0.01f+bitmaps.get(indice).getWidth(),		
							rectanguloPantalla.height()-bitmaps.get(indice).getHeight()-rectanguloPantalla.width()*0.01f+bitmaps.get(indice).getHeight(), 
							 p);
					break;
		case 2: 
			c.drawRect
			(rectanguloPantalla.width()-bitmaps.get(indice).getWidth()-rectanguloPantalla.width()*0.01f,		
			rectanguloPantalla.height()-2*bitmaps.get(indice).getHeight()-rectanguloPantalla.width()*0.01f, 
			rectanguloPantalla.width()-bitmaps.get(indice).getWidth()-rectanguloPantalla.width()*0.01f+bitmaps.get(indice).getWidth(),		
			rectanguloPantalla.height()-2*bitmaps.get(indice).getHeight()-rectanguloPantalla.width()*0.01f+bitmaps.get(indice).getHeight(), 
			p);
		break;
		}
		
		
	}
	
	public void setBitmaps(ArrayList<Bitmap> bitmap) 
	{
		this.bitmaps=bitmap;
	}
	
	/**
	 * A pointer over the button counts on down, move, pointer down or pointer up, except the pointer
	 * being lifted. ACTION_UP, or no pointer inside, resets indice to 0. The bounds use the current
	 * bitmap, so all bitmaps should share one size.
	 */
	public boolean pulsacion(MotionEvent m) 
	{
		switch (pos)
		{
			case 1: 
				for (int i=0;i<m.getPointerCount();i++)
				{
					if (m.getActionMasked()==MotionEvent.ACTION_POINTER_UP && i==m.getActionIndex())
						continue;
					// The pos 1 area has no right or bottom limit, so it runs from the bitmap's
					// corner to the screen edge.
					if ((m.getActionMasked()==MotionEvent.ACTION_DOWN ||m.getActionMasked()==MotionEvent.ACTION_MOVE ||
						m.getActionMasked()==MotionEvent.ACTION_POINTER_DOWN||
						m.getActionMasked()==MotionEvent.ACTION_POINTER_UP)&&
						m.getX(i)>rectanguloPantalla.width()-bitmaps.get(indice).getWidth()-rectanguloPantalla.width()*0.01f && 
						m.getY(i)>rectanguloPantalla.height()-bitmaps.get(indice).getHeight()-rectanguloPantalla.width()*0.01f )
					{
						indice=1;
						return true; 
					}
				}
				break;
			case 2:
				for (int i=0;i<m.getPointerCount();i++)
				{
					if (m.getActionMasked()==MotionEvent.ACTION_POINTER_UP && i==m.getActionIndex())
						continue;
					// The pos 2 band lies between the two bitmap tops. With the numbers above,
					// that is x > 692 and 272 < y < 372.
					if ((m.getActionMasked()==MotionEvent.ACTION_DOWN ||m.getActionMasked()==MotionEvent.ACTION_MOVE ||
						m.getActionMasked()==MotionEvent.ACTION_POINTER_DOWN||
						m.getActionMasked()==MotionEvent.ACTION_POINTER_UP)&&
						m.getX(i)>rectanguloPantalla.width()-bitmaps.get(indice).getWidth()-rectanguloPantalla.width()*0.01f && 
						m.getY(i)<rectanguloPantalla.height()-bitmaps.get(indice).getHeight()-rectanguloPantalla.width()*0.01f && 
						m.getY(i)>rectanguloPantalla.height()-2*bitmaps.get(indice).getHeight()-rectanguloPantalla.width()*0.01f )
					{
						indice=1;
						return true;
					}
				}
		}	
		
		// Reached when no pointer matches or pos is neither 1 nor 2, so a released or missed touch
		// un-presses the button.
		indice=0;
		return false;
		
	}

	/**
	 * True only while the last pulsacion found a pointer over the button, or after setIndice(1).
	 */
	public boolean isPulsado() 
	{
		if (indice==1)
			return true;
		else 
			return false;
	}

	public boolean isDisparar() 
	{
		return disparar;
	}

	public void setDisparar(boolean disparar) 
	{
		this.disparar = disparar;
	}

	public void mostrar() 
	{
		dibujar=true;
	}
	
	public void ocultar()
	{
		dibujar=false;
	}

	public void setIndice(int i) 
	{
		indice=i;
		
	}

	/**
	 * Returns the getFuerza value of the Barra, which is the bar drawn while the pos 2 button is
	 * held.
	 */
	public int getFuerza() 
	{
		return barra.getFuerza();
	}

	/**
	 * Clears only this button's disparar; the Barra's own flag was already cleared when it was
	 * copied here.
	 */
	public void reiniciar() 
	{
		disparar=false;
		
	}
}
