/*
 * Loads a 128 by 128 grid of columns, each holding up to six stacked cubes, from the mapa.txt
 * asset into four rotated copies, then answers cube queries and paints the grid isometrically. The
 * constructor sizes the cell side from the screen width and a preference value, then parses the
 * file one line at a time. dibujar walks the cells from back to front and interleaves the cube
 * bitmaps with the Heroe, Rescatado, Hormiga and Bomba sprites, so nearer things cover farther
 * ones. The view offset posX/posY is shared state: empezar, centrarRotacion, colocar and mover set
 * it, and dibujar reads it and passes it on to each sprite's own dibujar. cargarBitmaps must be
 * called before dibujar, which reads the cube bitmap list from it.
 */
package com.selnovio.freeantattack.resources;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.selnovio.freeantattack.Bomba;
import com.selnovio.freeantattack.Heroe;
import com.selnovio.freeantattack.Hormiga;
import com.selnovio.freeantattack.Rescatado;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/* ************************************************************************************
Objeto que contiene el mapa, la escala, y las posiciones en las que debe pintar los sprites
y las propias caras de los cubos.
************************************************************************************* */
public class Mapa 
{
	private Rect rectanguloPantalla;
	private Paint paint;
	private BitmapsDraw bitmapsDraw;
	
	/**
	 * lado is the side of one cell in pixels, kept even so that lado*i/2 and lado/2 are exact;
	 * posX and posY are where dibujar places cell (0,0) at level 0, because they are added to
	 * every cell position.
	 */
	private int lado, posX, posY;
	/**
	 * Indexed [line of mapa.txt][field within that line][level 0..5]; dibujar and the queries pass
	 * the first index as x and the second as y.
	 */
	private boolean[][][] mapaB = new boolean[128][128][];
	/**
	 * The other three grids are the same map turned a quarter turn further each time; copiarLinea
	 * fills all four together and stores the very same column array in each, so a change to one
	 * column shows in every rotation.
	 */
	private boolean[][][] mapa1B = new boolean[128][128][];
	private boolean[][][] mapa2B = new boolean[128][128][];
	private boolean[][][] mapa3B = new boolean[128][128][];
	private Preferencias preferencias;
	/**
	 * Cube bitmap, fetched again on each dibujar call from the currently selected preference.
	 */
	private Bitmap cubo;
	
	public Mapa (Context context, Rect rectPantalla, Preferencias preferencias)
	{
		paint = new Paint();
		paint.setTextAlign(Paint.Align.CENTER);
		this.rectanguloPantalla = rectPantalla;
		this.preferencias = preferencias;
		
		// se ajusta el lado (siempre par)
		lado = rectanguloPantalla.width() / preferencias.getValorSlide();
		// Example: a width of 800 divided by 15 gives 53, which is odd, so lado becomes 54; 800 /
		// 20 gives 40, which is kept.
		if (lado % 2 != 0)
			lado++;
		
		// Provisional offset; empezar replaces it with a position centred on the Heroe.
		posX = lado;
		posY = lado;
		
		AssetManager assetManager = context.getAssets();
    	InputStream inputStream = null;
		try 
		{
			inputStream = assetManager.open("mapa.txt");
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
    	
    	InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
    	BufferedReader in = new BufferedReader(inputStreamReader);
    	
    	try 
    	{
    		String linea = in.readLine();
    		int y = 0;
    		// si no acaba el while (sin completar los 128) esta mal el mapa
    		while (y < 128 && linea != null)
    		{
    			// The line number becomes the first grid index; lines after the 128th are never
    			// read, and cells the file does not supply stay null.
    			copiarLinea(linea, y);
    			y++;
    			linea = in.readLine();
    		}
    		in.close();
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
	}
	
	private void copiarLinea(String linea, int y) 
	{
		linea = linea.trim();
		
		// Empty fields, as from ",," or a trailing comma, are skipped without advancing x, so
		// "3,,5" puts 3 at x=0 and 5 at x=1; at most 128 values are used per line.
		String[] campos = linea.split(",");
		
		int x = 0;
		for (int i = 0; x < 128 && i < campos.length; i++)
		{
			if (!campos[i].trim().equals(""))
			{
				// A field that is not an integer makes Integer.parseInt throw
				// NumberFormatException, which the constructor's IOException handlers do not
				// catch.
				int valor = Integer.parseInt(campos[i].trim());
				boolean[] columna = obtenerColumna(valor);
				// se guarda la columna en las cuatro rotaciones del mapa
				mapaB[y][x] = columna;
				mapa1B[x][127-y] = columna;
				mapa2B[127-y][127-x] = columna;
				mapa3B[127-x][y] = columna;
				x++;
			}
		}
		
	}
	
	// cada bit del numero indica si hay cubo en esa altura
	private boolean[] obtenerColumna(int numero) 
	{
		// The low bit is level 0: for example, 5 (binary 101) gives cubes at levels 0 and 2. Bits
		// above the sixth are dropped, so 64 gives an empty column.
		boolean[] colum = new boolean[6];
		for (int i = 0; i < 6; i++)
		{
			if (numero % 2 == 1)
				colum[i] = true;
			
			// For non-negative input this is plain integer halving; the floor adds nothing after
			// int division.
			numero = (int) (Math.floor(numero/2));
		}
		return colum;
	}

	public void cargarBitmaps(BitmapsDraw bitmapsDraw)
	{
		// Must happen before the first dibujar, which reads the cube bitmaps from this object.
		this.bitmapsDraw = bitmapsDraw;
	}
		
	/**
	 * The margin is two cells to the left, right and top, but seven cells below the bottom edge,
	 * because a column of up to six cubes is drawn upward from its base point, so a base below the
	 * screen can still show cubes.
	 */
	public boolean estaEnPantalla(int pantallaX, int pantallaY) 
	{
		boolean enPantalla = false;
		// solo se dibuja lo que esta dentro o cerca de la pantalla
		if ((pantallaX + lado*2) > 0 && (pantallaX - lado*2) < rectanguloPantalla.width() &&
			(pantallaY + lado*2) > 0 && (pantallaY - lado*7 ) < rectanguloPantalla.height())
			enPantalla = true;
		
		return enPantalla;
	}
	
	/**
	 * No bounds checks: x and y must be 0..127, z 0..5, and the cell must have been filled from
	 * the file. Any num outside 0..3 falls back to the unrotated grid.
	 */
	public boolean getColumna(int num, int x, int y, int z)
	{
		boolean valor = false;
		switch(num)
		{
			case 0:	valor = mapaB[x][y][z];
					break;
			case 1:	valor = mapa1B[x][y][z];
					break;
			case 2:	valor = mapa2B[x][y][z];
					break;
			case 3:	valor = mapa3B[x][y][z];
					break;
			default: valor = mapaB[x][y][z];
					 break;
		}
		return valor;
	}
	
	public void dibujar(Canvas canvas, int rotacion, Heroe heroe, Rescatado rescatado, Hormiga[] hormigas, Bomba bomba)
	{	
		// For rotacion 0 to 3, each edge test below reduces to x < 0 or y > 127; any other
		// rotacion skips these sprites entirely.
		paint.setColor(Color.BLACK);
		
		// lo que esta fuera del mapa por detras se dibuja antes que los cubos
		if ((heroe.getX() < 0 && rotacion == 0) || (heroe.getY() > 127 && rotacion == 0) ||
			(heroe.getX() < 0 && rotacion == 1) || (heroe.getY() > 127 && rotacion == 1) ||
			(heroe.getX() < 0 && rotacion == 2) || (heroe.getY() > 127 && rotacion == 2) ||
			(heroe.getX() < 0 && rotacion == 3) || (heroe.getY() > 127 && rotacion == 3))
			
			heroe.dibujar(canvas, lado, posX, posY);
		
		if ((rescatado.getX() < 0 && rotacion == 0) || (rescatado.getY() > 127 && rotacion == 0) ||
			(rescatado.getX() < 0 && rotacion == 1) || (rescatado.getY() > 127 && rotacion == 1) ||
			(rescatado.getX() < 0 && rotacion == 2) || (rescatado.getY() > 127 && rotacion == 2) ||
			(rescatado.getX() < 0 && rotacion == 3) || (rescatado.getY() > 127 && rotacion == 3))
			
			rescatado.dibujar(canvas, lado, posX, posY);
		
		if (bomba.isLanzada())
		{
			if ((bomba.getX() < 0 && rotacion == 0) || (bomba.getY() > 127 && rotacion == 0) ||
				(bomba.getX() < 0 && rotacion == 1) || (bomba.getY() > 127 && rotacion == 1) ||
				(bomba.getX() < 0 && rotacion == 2) || (bomba.getY() > 127 && rotacion == 2) ||
				(bomba.getX() < 0 && rotacion == 3) || (bomba.getY() > 127 && rotacion == 3))
				
				bomba.dibujar(canvas, lado, posX, posY);
		}
		
		// The bitmap list is indexed by the cube choice stored in the preferences.
		cubo = bitmapsDraw.getCuboBitmaps().get(preferencias.getCuboSeleccionado());
		
		// i rises while j falls, so cells farther back are painted first and later cells overdraw
		// them, like a painter's algorithm.
		for (int i = 0; i < 128; i++) // eje x
		{
			for (int j = 127; j >= 0; j--) // eje y
			{
				
				// Each step in i or in j moves the cell lado to the right. Example with lado 40
				// and posX 0: i=2, j=1 gives x=120.
				int pantallaX = (lado * j) + (lado * i) + posX;
				
				// A step in i moves the cell down lado/2 and a step in j moves it up lado/2; with
				// lado 40 and posY 0, i=2, j=1 gives y=40-20=20.
				int pantallaY = ((lado * i)/2) - (((lado * j)/2)) + posY; 
							
				if (estaEnPantalla(pantallaX, pantallaY))
				{
					// Ants are drawn before this cell's cubes, so the cubes cover them. hormigas
					// must hold at least five entries, and an ant on an off-screen cell is not
					// drawn.
					for (int k = 0; k < 5; k++)
					{
						if (i == hormigas[k].getX() && j == hormigas[k].getY())
							hormigas[k].dibujar(canvas, lado, posX, posY);
					}
					
					// At each level the cube is drawn first and then any sprite at that height, so
					// the sprite covers the cube at z and is covered by the cubes above it.
					for (int z = 0; z < 6; z++) // altura
					{
						// The bitmap is centred on the cell point and raised by lado/2 plus one
						// lado per level; for lado 40 and z=2 that is 100 pixels above the base.
						if (getColumna(rotacion, i, j, z))
						{
							// centrado
							canvas.drawBitmap(cubo,
											  -cubo.getWidth()/2+(lado * j) + (lado * i) + posX, 
											  -cubo.getHeight()/2+((lado * i)/2) - (((lado * j)/2))
											  -lado/2 -lado*z+ posY,
											  paint);
						}
						
						if (i == heroe.getX() && j == heroe.getY() && heroe.getAltura() == z)
							heroe.dibujar(canvas, lado, posX, posY);
						
						if (i == rescatado.getX() && j == rescatado.getY() && rescatado.getAltura() == z)
							rescatado.dibujar(canvas, lado, posX, posY);
						
						if (bomba.isLanzada())
							if (i == bomba.getX() && j == bomba.getY() && bomba.getAltura() == z)
								bomba.dibujar(canvas, lado, posX, posY);
					}
					
					// Sprites above level 5 are drawn after the whole column, so they appear on
					// top of it. A sprite with a negative height inside the grid matches no level
					// and is not drawn by this loop.
					if (i == rescatado.getX() && j == rescatado.getY() && rescatado.getAltura() > 5)
						rescatado.dibujar(canvas, lado, posX, posY);
		
					if (i == heroe.getX() && j == heroe.getY() && heroe.getAltura() > 5)
						heroe.dibujar(canvas, lado, posX, posY);
					
					if (bomba.isLanzada())
						if (i == bomba.getX() && j == bomba.getY() && bomba.getAltura() > 5)
							bomba.dibujar(canvas, lado, posX, posY);
				}
			}
		}
		
		// lo que esta fuera del mapa por delante se dibuja despues de los cubos
		if ((heroe.getX() > 127 && rotacion == 0) || (heroe.getY() < 0 && rotacion == 0) ||
				(heroe.getX() > 127 && rotacion == 1) || (heroe.getY() < 0 && rotacion == 1) ||
				(heroe.getX() > 127 && rotacion == 2) || (heroe.getY() < 0 && rotacion == 2) ||
				(heroe.getX() > 127 && rotacion == 3) || (heroe.getY() < 0 && rotacion == 3))
				
			heroe.dibujar(canvas, lado, posX, posY);
			
			// This test and the bomb test below stand on their own; only the single call above
			// belongs to the Heroe test.
			if ((rescatado.getX() > 127 && rotacion == 0) || (rescatado.getY() < 0 && rotacion == 0) ||
				(rescatado.getX() > 127 && rotacion == 1) || (rescatado.getY() < 0 && rotacion == 1) ||
				(rescatado.getX() > 127 && rotacion == 2) || (rescatado.getY() < 0 && rotacion == 2) ||
				(rescatado.getX() > 127 && rotacion == 3) || (rescatado.getY() < 0 && rotacion == 3))
		
			rescatado.dibujar(canvas, lado, posX, posY);
		
			if (bomba.isLanzada())
			{
				if ((bomba.getX() > 127 && rotacion == 0) || (bomba.getY() < 0 && rotacion == 0) ||
					(bomba.getX() > 127 && rotacion == 1) || (bomba.getY() < 0 && rotacion == 1) ||
					(bomba.getX() > 127 && rotacion == 2) || (bomba.getY() < 0 && rotacion == 2) ||
					(bomba.getX() > 127 && rotacion == 3) || (bomba.getY() < 0 && rotacion == 3))
				
					bomba.dibujar(canvas, lado, posX, posY);
			}
	}

	public void centrarRotacion(Heroe heroe) 
	{
		// This puts the Heroe's cell at the screen column (width/lado/2)*lado and at row
		// (height/lado*11/16)*lado, shifted down by lado per level of height. Example: 800x480
		// with lado 40 gives x=400 and, at height 0, y=(12*11/16)*40=320.
		posX = -((lado * heroe.getY()) + (lado * heroe.getX())) +(rectanguloPantalla.width()/lado/2)*lado; 
		// The lado*altura term cancels the lift that dibujar applies per level, so the Heroe stays
		// at the same screen height while climbing.
		posY = -((lado * -heroe.getY())/2 + (((lado * heroe.getX())/2))) + (rectanguloPantalla.height()/lado*11/16)*lado+lado*heroe.getAltura();
	}
	
	private void centradoInicial(Heroe heroe)
	{
		// Same placement as centrarRotacion but at three quarters of width and height, with no
		// height term: for 800x480 with lado 40 the cell lands at (600, 360).
		posX = -((lado * heroe.getY()) + (lado * heroe.getX())) + (rectanguloPantalla.width()/lado*3/4)*lado; 
		posY = -((lado * -heroe.getY())/2 + (((lado * heroe.getX())/2))) + (rectanguloPantalla.height()/lado*3/4)*lado;
	}

	public void empezar(Heroe heroe) 
	{
		// se recalculan el lado
		lado = rectanguloPantalla.width() / preferencias.getValorSlide();
		// Recomputed from the current preference before centradoInicial, whose offsets are
		// multiples of lado.
		if (lado % 2 != 0)
			lado++;
		
		// se centra el heroe
		centradoInicial(heroe);
	}
	
	public boolean hayCubo(int numMapa, int x, int y, int altura)
	{
		boolean hayCubo = false;
		
		// Tested first, so a negative height counts as solid even outside the grid.
		if (altura < 0)
			return true;
		
		if (x < 0 || x > 127)
			return false;
		
		if (y < 0 || y > 127)
			return false;
		
		if (altura > 5)
			return false;
		
		// Unlike the hayCuboDetras overloads, an unknown numMapa falls back to mapaB instead of
		// giving false.
		switch (numMapa)
		{
			case 0:	hayCubo = mapaB[x][y][altura];
					break;
			case 1:	hayCubo = mapa1B[x][y][altura];
					break;
			case 2:	hayCubo = mapa2B[x][y][altura];
					break;
			case 3:	hayCubo = mapa3B[x][y][altura];
					break;
				default:	hayCubo = mapaB[x][y][altura];
					break;
		}
		
		return hayCubo;
	}

	public int getLado() 
	{
		return lado;
	}

	public void mover(float desplazaX, float desplazaY)
	{
		// The float product is truncated to int by the compound assignment: with lado 40,
		// desplazaX 0.5 moves the view 20 pixels and 0.01 moves it 0.
		posX += lado*desplazaX;
		posY += lado*desplazaY;
	}

	public void colocar(Heroe heroe) 
	{
		// Puts the Heroe's cell at the screen point (getLastX, getLastY + lado/2), using the same
		// cell-to-screen formulas as dibujar.
		posX = -((lado * heroe.getY()) + (lado * heroe.getX())) + heroe.getLastX();
		posY = -((lado * -heroe.getY())/2 + (((lado * heroe.getX())/2))) + heroe.getLastY()+lado/2; 
	}
	
	public boolean hayCuboDetras(Heroe heroe, int rotacion)
	{
		boolean hayCubo = false;
		
		// Height 0 means the ground is underneath, so this answers true before any grid read.
		if (heroe.getAltura() == 0)
			return true;
		
		switch (heroe.getDireccion())
		{
		
			// Reads one level below, in the cell behind: direction 0 uses y+1, 1 uses x+1, 2 uses
			// y-1, 3 uses x-1. The bounds allow a position one step outside so that the neighbour
			// is still inside. Out of range, or an rotacion other than 0 to 3, gives false.
			case 0:	if (heroe.getAltura() <= 6 && heroe.getX() >= 0 &&
						heroe.getX() <= 127 && heroe.getY() >= -1 &&
						heroe.getY() < 127)
						
					{
						switch (rotacion)
						{
							case 0: hayCubo = mapaB[heroe.getX()][heroe.getY()+1][heroe.getAltura()-1];
									break;
							case 1: hayCubo = mapa1B[heroe.getX()][heroe.getY()+1][heroe.getAltura()-1];
									break;
							case 2: hayCubo = mapa2B[heroe.getX()][heroe.getY()+1][heroe.getAltura()-1];
									break;
							case 3: hayCubo = mapa3B[heroe.getX()][heroe.getY()+1][heroe.getAltura()-1];
									break;
								default:
									break;
						}
					}
					break;
					
			case 1:	if (heroe.getAltura() <= 6 && heroe.getX() >= -1 && 
						heroe.getX() < 127 && heroe.getY() >= 0 &&
						heroe.getY() <= 127)
					{
						switch (rotacion)
						{
							case 0: hayCubo = mapaB[heroe.getX()+1][heroe.getY()][heroe.getAltura()-1];
									break;
							case 1: hayCubo = mapa1B[heroe.getX()+1][heroe.getY()][heroe.getAltura()-1];
									break;
							case 2: hayCubo = mapa2B[heroe.getX()+1][heroe.getY()][heroe.getAltura()-1];
									break;
							case 3: hayCubo = mapa3B[heroe.getX()+1][heroe.getY()][heroe.getAltura()-1];
									break;
							default:
									break;
						}
					}
					break;
					
			case 2:	if (heroe.getAltura() <= 6 && heroe.getX() >= 0 && 
						heroe.getX() <= 127 && heroe.getY() > 0 &&
						heroe.getY() <= 128)
					{
						switch (rotacion)
						{
							case 0: hayCubo = mapaB[heroe.getX()][heroe.getY()-1][heroe.getAltura()-1];
									break;
							case 1: hayCubo = mapa1B[heroe.getX()][heroe.getY()-1][heroe.getAltura()-1];
									break;
							case 2: hayCubo = mapa2B[heroe.getX()][heroe.getY()-1][heroe.getAltura()-1];
									break;
							case 3: hayCubo = mapa3B[heroe.getX()][heroe.getY()-1][heroe.getAltura()-1];
									break;
							default:
									break;
						}
					}
					break;
					
			case 3:	if (heroe.getAltura() <= 6 && heroe.getX() > 0 &&
						heroe.getX() <= 128 && heroe.getY() >= 0 &&
						heroe.getY() <= 127)
					{
						switch (rotacion)
						{
							case 0: hayCubo = mapaB[heroe.getX()-1][heroe.getY()][heroe.getAltura()-1];
									break;
							case 1: hayCubo = mapa1B[heroe.getX()-1][heroe.getY()][heroe.getAltura()-1];
									break;
							case 2: hayCubo = mapa2B[heroe.getX()-1][heroe.getY()][heroe.getAltura()-1];
									break;
							case 3: hayCubo = mapa3B[heroe.getX()-1][heroe.getY()][heroe.getAltura()-1];
									break;
							default:
									break;
						}
					}
					break;
			default:
					break;
		}
		
		return hayCubo;
	}
	
	/**
	 * Applies the same rules as the Heroe overload above, using the Rescatado's position, height
	 * and direction.
	 */
	public boolean hayCuboDetras(Rescatado rescatado, int rotacion)
	{
		boolean hayCubo = false;
		
		if (rescatado.getAltura() == 0)
			return true;
		
		switch (rescatado.getDireccion())
		{
		
			case 0:	if (rescatado.getAltura() <= 6 && rescatado.getX() >= 0 &&
						rescatado.getX() <= 127 && rescatado.getY() >= -1 &&
						rescatado.getY() < 127)
						
					{
						switch (rotacion)
						{
							case 0: hayCubo = mapaB[rescatado.getX()][rescatado.getY()+1][rescatado.getAltura()-1];
									break;
							case 1: hayCubo = mapa1B[rescatado.getX()][rescatado.getY()+1][rescatado.getAltura()-1];
									break;
							case 2: hayCubo = mapa2B[rescatado.getX()][rescatado.getY()+1][rescatado.getAltura()-1];
									break;
							case 3: hayCubo = mapa3B[rescatado.getX()][rescatado.getY()+1][rescatado.getAltura()-1];
									break;
								default:
									break;
						}
					}
					break;
					
			case 1:	if (rescatado.getAltura() <= 6 && rescatado.getX() >= -1 && 
						rescatado.getX() < 127 && rescatado.getY() >= 0 &&
						rescatado.getY() <= 127)
					{
						switch (rotacion)
						{
							case 0: hayCubo = mapaB[rescatado.getX()+1][rescatado.getY()][rescatado.getAltura()-1];
									break;
							case 1: hayCubo = mapa1B[rescatado.getX()+1][rescatado.getY()][rescatado.getAltura()-1];
									break;
							case 2: hayCubo = mapa2B[rescatado.getX()+1][rescatado.getY()][rescatado.getAltura()-1];
									break;
							case 3: hayCubo = mapa3B[rescatado.getX()+1][rescatado.getY()][rescatado.getAltura()-1];
									break;
							default:
									break;
						}
					}
					break;
					
			case 2:	if (rescatado.getAltura() <= 6 && rescatado.getX() >= 0 && 
						rescatado.getX() <= 127 && rescatado.getY() > 0 &&
						rescatado.getY() <= 128)
					{
						switch (rotacion)
						{
							case 0: hayCubo = mapaB[rescatado.getX()][rescatado.getY()-1][rescatado.getAltura()-1];
									break;
							case 1: hayCubo = mapa1B[rescatado.getX()][rescatado.getY()-1][rescatado.getAltura()-1];
									break;
							case 2: hayCubo = mapa2B[rescatado.getX()][rescatado.getY()-1][rescatado.getAltura()-1];
									break;
							case 3: hayCubo = mapa3B[rescatado.getX()][rescatado.getY()-1][rescatado.getAltura()-1];
									break;
							default:
									break;
						}
					}
					break;
					
			case 3:	if (rescatado.getAltura() <= 6 && rescatado.getX() > 0 &&
						rescatado.getX() <= 128 && rescatado.getY() >= 0 &&
						rescatado.getY() <= 127)
					{
						switch (rotacion)
						{
							case 0: hayCubo = mapaB[rescatado.getX()-1][rescatado.getY()][rescatado.getAltura()-1];
									break;
							case 1: hayCubo = mapa1B[rescatado.getX()-1][rescatado.getY()][rescatado.getAltura()-1];
									break;
							case 2: hayCubo = mapa2B[rescatado.getX()-1][rescatado.getY()][rescatado.getAltura()-1];
									break;
							case 3: hayCubo = mapa3B[rescatado.getX()-1][rescatado.getY()][rescatado.getAltura()-1];
									break;
							default:
									break;
						}
					}
					break;
			default:
					break;
		}
		
		return hayCubo;
	}
	
	/**
	 * Applies the same rules as the Heroe overload, using the Bomba's position, height and
	 * direction.
	 */
	public boolean hayCuboDetras(Bomba bomba, int rotacion)
	{
		boolean hayCubo = false;
		
		if (bomba.getAltura() == 0)
			return true;
		
		switch (bomba.getDireccion())
		{
		
			case 0:	if (bomba.getAltura() <= 6 && bomba.getX() >= 0 &&
						bomba.getX() <= 127 && bomba.getY() >= -1 &&
						bomba.getY() < 127)
					{
						switch (rotacion)
						{
							case 0: hayCubo = mapaB[bomba.getX()][bomba.getY()+1][bomba.getAltura()-1];
									break;
							case 1: hayCubo = mapa1B[bomba.getX()][bomba.getY()+1][bomba.getAltura()-1];
									break;
							case 2: hayCubo = mapa2B[bomba.getX()][bomba.getY()+1][bomba.getAltura()-1];
									break;
							case 3: hayCubo = mapa3B[bomba.getX()][bomba.getY()+1][bomba.getAltura()-1];
									break;
							default:
									break;
						}
					}
					break;
					
			case 1:	if (bomba.getAltura() <= 6 && bomba.getX() >= -1 && 
						bomba.getX() < 127 && bomba.getY() >= 0 &&
						bomba.getY() <= 127)
					{
						switch (rotacion)
						{
							case 0: hayCubo = mapaB[bomba.getX()+1][bomba.getY()][bomba.getAltura()-1];
									break;
							case 1: hayCubo = mapa1B[bomba.getX()+1][bomba.getY()][bomba.getAltura()-1];
									break;
							case 2: hayCubo = mapa2B[bomba.getX()+1][bomba.getY()][bomba.getAltura()-1];
									break;
							case 3: hayCubo = mapa3B[bomba.getX()+1][bomba.getY()][bomba.getAltura()-1];
									break;
							default:
									break;
						}
					}
					break;
					
			case 2:	if (bomba.getAltura() <= 6 && bomba.getX() >= 0 && 
						bomba.getX() <= 127 && bomba.getY() > 0 &&
						bomba.getY() <= 128)
					{
						switch (rotacion)
						{
							case 0: hayCubo = mapaB[bomba.getX()][bomba.getY()-1][bomba.getAltura()-1];
									break;
							case 1: hayCubo = mapa1B[bomba.getX()][bomba.getY()-1][bomba.getAltura()-1];
									break;
							case 2: hayCubo = mapa2B[bomba.getX()][bomba.getY()-1][bomba.getAltura()-1];
									break;
							case 3: hayCubo = mapa3B[bomba.getX()][bomba.getY()-1][bomba.getAltura()-1];
									break;
							default:
									break;
						}
					}
					break;
					
			case 3:	if (bomba.getAltura() <= 6 && bomba.getX() > 0 &&
						bomba.getX() <= 128 && bomba.getY() >= 0 &&
						bomba.getY() <= 127)
					{
						switch (rotacion)
						{
							case 0: hayCubo = mapaB[bomba.getX()-1][bomba.getY()][bomba.getAltura()-1];
									break;
							case 1: hayCubo = mapa1B[bomba.getX()-1][bomba.getY()][bomba.getAltura()-1];
									break;
							case 2: hayCubo = mapa2B[bomba.getX()-1][bomba.getY()][bomba.getAltura()-1];
									break;
							case 3: hayCubo = mapa3B[bomba.getX()-1][bomba.getY()][bomba.getAltura()-1];
									break;
							default:
									break;
						}
					}
					break;
			default:
					break;
		}
		
		return hayCubo;
	}
	
	/**
	 * Mirrors hayCuboDetras for the Bomba: direction 0 reads y-1, 1 reads x-1, 2 reads y+1 and 3
	 * reads x+1, always one level below. Example: direction 0 at y=128 reads row 127. A position
	 * whose neighbour would leave the grid, or a rotacion outside 0..3, gives false.
	 */
	public boolean hayCuboDelante(Bomba bomba, int rotacion)
	{
		boolean hayCubo = false;
		
		if (bomba.getAltura() == 0)
			return true;
		
		switch (bomba.getDireccion())
		{
		
			case 0:	if (bomba.getAltura() <= 6 && bomba.getX() >= 0 &&
						bomba.getX() <= 127 && bomba.getY() >= 1 &&
						bomba.getY() <= 128)
						
					{
						switch (rotacion)
						{
							case 0: hayCubo = mapaB[bomba.getX()][bomba.getY()-1][bomba.getAltura()-1];
									break;
							case 1: hayCubo = mapa1B[bomba.getX()][bomba.getY()-1][bomba.getAltura()-1];
									break;
							case 2: hayCubo = mapa2B[bomba.getX()][bomba.getY()-1][bomba.getAltura()-1];
									break;
							case 3: hayCubo = mapa3B[bomba.getX()][bomba.getY()-1][bomba.getAltura()-1];
									break;
								default:
									break;
						}
					}
					else
						hayCubo = false;
					break;
					
			case 1:	if (bomba.getAltura() <= 6 && bomba.getX() >= 1 && 
						bomba.getX() <= 128 && bomba.getY() >= 0 &&
						bomba.getY() <= 127)
					{
						switch (rotacion)
						{
							case 0: hayCubo = mapaB[bomba.getX()-1][bomba.getY()][bomba.getAltura()-1];
									break;
							case 1: hayCubo = mapa1B[bomba.getX()-1][bomba.getY()][bomba.getAltura()-1];
									break;
							case 2: hayCubo = mapa2B[bomba.getX()-1][bomba.getY()][bomba.getAltura()-1];
									break;
							case 3: hayCubo = mapa3B[bomba.getX()-1][bomba.getY()][bomba.getAltura()-1];
									break;
							default:
									break;
						}
					}
					else 
						hayCubo = false;
					break;
					
			case 2:	if (bomba.getAltura() <= 6 && bomba.getX() >= 0 && 
						bomba.getX() <= 127 && bomba.getY() >= -1 &&
						bomba.getY() <= 126)
					{
						switch (rotacion)
						{
							case 0: hayCubo = mapaB[bomba.getX()][bomba.getY()+1][bomba.getAltura()-1];
									break;
							case 1: hayCubo = mapa1B[bomba.getX()][bomba.getY()+1][bomba.getAltura()-1];
									break;
							case 2: hayCubo = mapa2B[bomba.getX()][bomba.getY()+1][bomba.getAltura()-1];
									break;
							case 3: hayCubo = mapa3B[bomba.getX()][bomba.getY()+1][bomba.getAltura()-1];
									break;
							default:
									break;
						}
					}
					else 
						hayCubo = false;
					break;
					
			case 3:	if (bomba.getAltura() <= 6 && bomba.getX() >= -1 &&
						bomba.getX() <= 126 && bomba.getY() >= 0 &&
						bomba.getY() <= 127)
					{
						switch (rotacion)
						{
							case 0: hayCubo = mapaB[bomba.getX()+1][bomba.getY()][bomba.getAltura()-1];
									break;
							case 1: hayCubo = mapa1B[bomba.getX()+1][bomba.getY()][bomba.getAltura()-1];
									break;
							case 2: hayCubo = mapa2B[bomba.getX()+1][bomba.getY()][bomba.getAltura()-1];
									break;
							case 3: hayCubo = mapa3B[bomba.getX()+1][bomba.getY()][bomba.getAltura()-1];
									break;
							default:
									break;
						}
					}
					else 
						hayCubo = false;
					break;
			default:
					break;
		}
		
		return hayCubo;
	}
	
}
