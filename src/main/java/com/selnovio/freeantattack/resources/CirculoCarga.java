/*
 * Runs a loading screen: a background that flips between red and cyan, a white panel inset by a
 * tenth of the screen width on every side, and a bitmap spinning about the screen centre. iniciar
 * stores the bitmap and starts two self-rescheduling Handler callbacks. One adds 20 degrees every
 * 25 ms, and the other flips the colour after a random 400 to 1399 ms. dibujar only reads the
 * angle and colour they leave. finalizar stops both by clearing running and removing every pending
 * callback.
 */
package com.selnovio.freeantattack.resources;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;

import java.util.Random;

public class CirculoCarga 
{

	private boolean running;
	private Rect rectanguloPantalla;
	private Rect rectanguloInterior;
	private final Handler handler;
	private int tiempoCambio;
	private int giro;
	private Bitmap barra;
	private int colorRojo=Color.rgb(208, 0, 0);
	private int colorAzul=Color.rgb(0, 208, 208);
	private Paint paint;
	private int colorFondo;
	private Random random=new Random();
	private Matrix matrix;
	

	
	public CirculoCarga(Rect pantalla)
	{
		this.rectanguloPantalla=pantalla;
		this.rectanguloInterior=new Rect(pantalla.width()/10,pantalla.width()/10,pantalla.width()-pantalla.width()/10,pantalla.height()-pantalla.width()/10);
		this.running=false;
		// new Handler() binds to the Looper of the thread that builds this object, so the
		// callbacks run on that thread.
		this.handler= new Handler();
		this.tiempoCambio=25;
		this.giro=0;
		this.paint=new Paint();
		this.colorFondo=colorRojo;
		this.matrix=new Matrix();
	}
	
	public void iniciar(Bitmap bitmap)
	{
		this.barra=bitmap;
		this.giro=0;
		this.running=true;
		girar();
		cambiarColor();
	}

	public void dibujar(Canvas c)
	{
		paint.setColor(colorFondo);
		c.drawRect(rectanguloPantalla,paint);
		paint.setColor(Color.WHITE);
		c.drawRect(rectanguloInterior,paint);
		// Translating by half the bitmap size puts its centre on the screen centre, and the
		// rotation then turns it about that same point.
		matrix.setTranslate(rectanguloPantalla.centerX()-barra.getWidth()/2,rectanguloPantalla.centerY()-barra.getHeight()/2);
		matrix.postRotate(giro,rectanguloPantalla.centerX(),rectanguloPantalla.centerY());
		c.drawBitmap(barra,matrix,paint);
	}
	
	private void girar()
	{	
		if (running)
		{
		
			this.giro+=20;
			
			// The wrap happens only above 360, so 340 goes to 360, and the next tick's 380 becomes
			// 20.
			if (this.giro>360)
				this.giro=this.giro%360;
					
			   handler.postDelayed(new Runnable()
			   {
			       @Override
			       public void run() 
			       {
			           girar();
			       }
			   }, tiempoCambio);
			
		}
	}
	
	private void cambiarColor()
	{	
		if (this.running)
		{
		
			if (this.colorFondo==colorRojo)
				this.colorFondo=colorAzul;
			else
				this.colorFondo=colorRojo;
			
			
			   handler.postDelayed(new Runnable()
			   {
			       @Override
			       public void run() 
			       {
			           cambiarColor();
			       }
			   }, random.nextInt(1000)+400);
		}
	}

	public void finalizar() 
	{
		this.running=false;		
		handler.removeCallbacksAndMessages(null);
	}
	
	public boolean isRunning()
	{
		return this.running;
	}

	
}
