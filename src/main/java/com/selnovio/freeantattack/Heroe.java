package com.selnovio.freeantattack;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Rect;
import android.os.Handler;

import com.selnovio.freeantattack.resources.BitmapsDraw;
import com.selnovio.freeantattack.resources.BotonRound;
import com.selnovio.freeantattack.resources.Mando;
import com.selnovio.freeantattack.resources.Mapa;
import com.selnovio.freeantattack.resources.Preferencias;
import com.selnovio.freeantattack.resources.Rotulo;
import com.selnovio.freeantattack.resources.Sonidos;

/**
 * Héroe controlado por el jugador.
 */
public class Heroe {
	/** Paint para dibujar al Heroe */
	private Paint paint = new Paint();
	/** Bitmap actual del Heroe a dibujar */
	protected Bitmap bitmap;
	/** Handler global */
	private Handler handler = new Handler();
	/** Rectángulo que representa la pantalla */
	private Rect rectanguloPantalla;
	/** Coordenada X */
	protected int x;
	/** Coordenada Y */
	protected int y;
	/** Coordenada anterior en X */
	private int xAnterior;
	/** Coordenada anterior en Y */
	private int yAnterior;
	/** Coordenada X dibujada (píxel) */
	private int lastX;
	/** Coordenada Y dibujada (píxel) */
	private int lastY;
	/** Altura */
	private int altura;
	/** Dirección */
	private int direccion;
	/** Índice actual de Bitmap para mostrar */
	private int indiceBitmap;
	/** Variable que identifica si se está moviendo el Heroe */
	protected boolean moviendo;
	/** Variable que identifica que el Heroe ha sido mordido */
	private boolean mordido;
	/** Indica si se debe dibujar el Heroe */
	private boolean dibujar;
	/** Indica cuando salta el Heroe */
	private boolean saltando;
	/** Indica cuando avanza el Heroe */
	private boolean avanzando;
	/** Indica que está cayendo el Heroe */
	protected boolean cayendo;
	/** Número de pasos que tiene que caer el Heroe (caída libre) */
	private int pasosCaida;
	/** Variable que identifica que el Heroe está aplastado */
	private boolean chafado;
	/** Número de pasos que tiene que dar como chafado */
	private int pasosChafado;
	/** Indica que la caída empezó desde lo alto */
	private boolean caidaEnAlto;
	/** Indica si el Heroe y el Rescatado están unidos */
	private boolean unidos;

	/** Preferencias del juego */
	private Preferencias preferencias;
	/** Lista de Hormigas */
	private Hormiga[] hormigas = new Hormiga[5];
	/** Rescatado */
	private Rescatado rescatado;
	/** Pantalla */
	private Pantalla pantalla;
	/** Clase que controla todos los BitmapsDraw necesarios */
	protected BitmapsDraw bitmaps;
	/** Clase que controla todos los Sonidos necesarios */
	protected Sonidos sonidos;

	/** Mando guardado */
	Mando mandoAux;

	/**
	 * Constructor
	 * 
	 * @param preferencias Preferencias cargadas
	 * @param rectanguloPantalla Dimensiones del Rectángulo que simula la pantalla
	 * @param rescatado Rescatado
	 * @param hormigas Hormigas
	 * @param pantalla Pantalla
	 */
	public Heroe(Preferencias preferencias, Rect rectanguloPantalla, Rescatado rescatado, Hormiga[] hormigas,
			Pantalla pantalla) {
		this.rectanguloPantalla = rectanguloPantalla;
		this.preferencias = preferencias;
		this.rescatado = rescatado;
		// This array replaces the default one and must hold at least 5 non-null ants.
		this.hormigas = hormigas;
		this.pantalla = pantalla;

		paint.setColor(Color.BLACK);
		paint.setTextAlign(Align.CENTER);
		paint.setTextSize(20);

		moviendo = false;
		cayendo = false;
		chafado = false;
		pasosCaida = 0;
		pasosChafado = 0;
		unidos = false;
		caidaEnAlto = false;
		dibujar = true;
		saltando = false;
		avanzando = false;
		mordido = false;

		// mandoAux is a separate instance of its own, so an index saved into it survives changes
		// to the live controller.
		mandoAux = new Mando(rectanguloPantalla);
	}

	/**
	 * Dibuja el Heroe en pantalla
	 * 
	 * @param canvas Superficie donde se pinta
	 * @param tamCasilla Dimensiones de la casilla donde se dibuja el Bitmap
	 * @param posCentroX Desplazamiento horizontal en píxeles
	 * @param posCentroY Desplazamiento vertical en píxeles
	 */
	public void dibujar(Canvas canvas, int tamCasilla, int posCentroX, int posCentroY) {
		if (dibujar) {
			if (preferencias.getBoyGirl() == 0)
				bitmap = bitmaps.getGirlBitmaps().get(direccion + (indiceBitmap * 4));
			else
				bitmap = bitmaps.getBoyBitmaps().get(direccion + (indiceBitmap * 4));

			lastX = (y * tamCasilla) + (x * tamCasilla) + posCentroX;
			// Isometric projection: one step in x or y moves tamCasilla horizontally and half of
			// it vertically, and each level of altura lifts the sprite by a whole tile. With
			// tamCasilla 32, x 1, y 2, altura 0 and no offsets, lastX is 96 and lastY is -32 + 16
			// - 16 = -32.
			lastY = -(y * tamCasilla / 2) + (x * tamCasilla / 2) + posCentroY - (tamCasilla / 2) - (altura * tamCasilla);
			// Subtracting half the bitmap size centres the sprite on (lastX, lastY). lastX and
			// lastY are only refreshed here, so the screen-edge checks always use the last drawn
			// position.
			canvas.drawBitmap(bitmap, (y * tamCasilla) + (x * tamCasilla) + posCentroX - (bitmap.getWidth() / 2),
					-(y * tamCasilla / 2) + (x * tamCasilla / 2) + posCentroY - (bitmap.getHeight() / 2)
							- (tamCasilla / 2) - (altura * tamCasilla), paint);
		}
	}

	/**
	 * Carga los Bitmaps necesarios
	 * 
	 * @param bitmaps Clase que controla todos los Bitmaps necesarios
	 */
	public void cargarBitmaps(BitmapsDraw bitmaps) {
		this.bitmaps = bitmaps;
	}

	/**
	 * Carga los Bitmaps necesarios
	 * 
	 * @param bitmaps Clase que controla todos los Bitmaps necesarios
	 * @param sonidos Clase que controla todos los Sonidos necesarios
	 */
	public void cargarBitmaps(BitmapsDraw bitmaps, Sonidos sonidos) {
		// The movement and fall methods play sounds, so this overload must be used before mover is
		// called.
		this.bitmaps = bitmaps;
		this.sonidos = sonidos;
	}

	/**
	 * Devuelve el Bitmap correspondiente
	 * 
	 * @return Bitmap
	 */
	public Bitmap getBitmap() {
		return bitmap;
	}

	/**
	 * Devuelve la coordenada X
	 * 
	 * @return Coordenada X
	 */
	public int getX() {
		return x;
	}

	/**
	 * Devuelve la coordenada Y
	 * 
	 * @return Coordenada Y
	 */
	public int getY() {
		return y;
	}

	/**
	 * Coloca al Heroe en su posición inicial
	 */
	public void posicionInicial() {
		x = 132;
		y = 57;
		xAnterior = x;
		yAnterior = y;
		altura = 0;
		direccion = 1;
		indiceBitmap = 0;
		moviendo = false;
		cayendo = false;
		chafado = false;
		pasosCaida = 0;
		pasosChafado = 0;
		unidos = false;
		caidaEnAlto = false;
		dibujar = true;
		saltando = false;
		avanzando = false;
		mordido = false;
	}

	/**
	 * Devuelve la altura del Heroe
	 * 
	 * @return altura Altura del Heroe
	 */
	public int getAltura() {
		return altura;
	}

	/**
	 * Rota los valores del Heroe, del Rescatado, de las Hormigas y del Mando guardado
	 */
	public void rotar() {
		int aux = x;
		x = y;
		// Quarter turn: (x, y) becomes (y, 127 - x), so four calls restore the original values.
		// For example, (132, 57) becomes (57, -5). direccion advances by one to stay consistent
		// with the new axes.
		y = 127 - aux;
		aux = xAnterior;
		xAnterior = yAnterior;
		yAnterior = 127 - aux;
		direccion = (direccion + 1) % 4;
		
		rescatado.rotar();
		for(int i = 0; i < 5; i++){
			hormigas[i].rotar();
		}
		mandoAux.rotar();
	}

	/**
	 * Marca al Heroe como mordido
	 */
	public void morder() {
		mordido = true;
	}
	
	/**
	 * Devuelve si el Heroe está mordido o no
	 * 
	 * @return mordido Mordido o no
	 */
	public boolean isMordido(){
		return mordido;
	}

	/**
	 * Hace que el Heroe gire en la dirección indicada
	 * 
	 * @param indiceMando Índice del Mando
	 */
	public void girar(int indiceMando) {
		moviendo = true;
		direccion = indiceMando % 4;
		// The Handler is bound to the thread that built the Heroe, so this and every other delayed
		// step runs on that thread.
		handler.postDelayed(new Runnable() {
			public void run() {
				moviendo = false;
			}
		}, 25);
	}

	/**
	 * Indica si el Heroe está moviendo o no
	 * 
	 * @return boolean Moviendo o no
	 */
	public boolean isMoviendo() {
		return moviendo;
	}

	/**
	 * Devuelve la dirección del Heroe
	 * 
	 * @return direccion Dirección del Heroe
	 */
	public int getDireccion() {
		return direccion;
	}

	/**
	 * Intenta avanzar al Heroe en la dirección correspondiente
	 * 
	 * @param mando Mando
	 * @param rotacion Rotación
	 * @param mapa Mapa pasado
	 * @param rotuloScan Rótulo del Scan
	 */
	public void intentarAvanzar(Mando mando, int rotacion, final Mapa mapa, Rotulo rotuloScan) {
		// dirX and dirY are the controller step. The walking frame toggles between 0 and 1 even
		// when the step is blocked.
		moviendo = true;
		int dirX = mando.getDirX();
		int dirY = mando.getDirY();
		indiceBitmap = (indiceBitmap + 1) % 2;

		if (!mapa.hayCubo(rotacion, x + dirX, y + dirY, altura)
				&& !hayHormigas(hormigas, x + dirX, y + dirY, altura)) {
			// unir is evaluated only while not yet joined and marks the pair as joined. The step
			// is then replayed after the rescue sequence. Because unidos is already true by then,
			// the replay moves normally instead of starting another rescue.
			if (!unidos && unir(x + dirX, y + dirY, altura, rescatado)) {
				esperaRescateAvanzar(mando, rotacion, mapa, rotuloScan);
			} else {
				avanzando = true;
				x += dirX;
				y += dirY;

				sonidos.playPaso1();

				if (rescatado.enDireccion(this) && !unidos)
					rotuloScan.setValor(1);
				else
					rotuloScan.setValor(0);

				comprobarFueraMundo(mapa);

				if (fueraPantalla(mapa.getLado()))
					moverMapa(mapa);
			}
		} else {
			rotuloScan.setValor(0);
		}
		// This timer runs on every path, including blocked steps, so moviendo always clears after
		// 150 ms.
		handler.postDelayed(new Runnable() {
			public void run() {
				moviendo = false;
				avanzando = false;
			}
		}, 150);
	}

	/**
	 * Intenta que el Heroe salte
	 * 
	 * @param mapa Mapa pasado
	 * @param rotuloScan Rótulo del Scan
	 * @param rotacion Rotación
	 * @param mando Mando
	 */
	public void intentarSaltar(final Mapa mapa, final int rotacion, final Rotulo rotuloScan, final Mando mando) {
		// Above altura 4 the jump is allowed without asking the map for a cube overhead.
		if (altura > 4 || !mapa.hayCubo(rotacion, x, y, altura + 1)) {
			if (!unidos && unir(x, y, altura + 1, rescatado)) {
				esperaRescateSaltar(mando, rotacion, mapa, rotuloScan);
			} else {
				moviendo = true;
				saltando = true;
				altura++;
				handler.postDelayed(new Runnable() {
					public void run() {
						indiceBitmap = 0;

						if (fueraPantallaArriba(mapa.getLado()))
							moverMapaArriba(mapa);

						moviendo = false;
						saltando = false;

						// The controller is re-read as soon as the jump ends, so a held direction
						// turns or advances without waiting for the next mover tick.
						int indiceMando = mando.getIndice();
						if (indiceMando != 0 && !moviendo) {
							if (direccion == indiceMando % 4) {
								intentarAvanzar(mando, rotacion, mapa, rotuloScan);
							} else {
								girar(indiceMando);
							}
						}
					}
				}, 150);
			}
		}
		// The scan label is cleared whether or not the jump happened.
		rotuloScan.setValor(0);
	}

	/**
	 * Espera de rescate con Avanzar
	 * 
	 * @param mando Mando
	 * @param rotacion Rotación
	 * @param mapa Mapa pasado
	 * @param rotuloScan Rótulo del SCAN
	 */
	private void esperaRescateAvanzar(final Mando mando, final int rotacion, final Mapa mapa, final Rotulo rotuloScan) {
		// The controller index is copied into mandoAux because the live controller can change
		// during the 3.8 s pause. The replayed step uses the direction held when the rescue began.
		mandoAux.setIndice(mando.getIndice());
		pantalla.pausar();
		pantalla.mostrarRotulosTextoRescatado();
		sonidos.playRescatar();

		handler.postDelayed(new Runnable() {
			public void run() {
				pantalla.mostrarRotulosTextoHeroeRescatado1();
				handler.postDelayed(new Runnable() {
					public void run() {
						pantalla.ocultarRotulosTextoRescatado();
						pantalla.ocultarRotulosTextoHeroeRescatado1();
						pantalla.desPausar();

						intentarAvanzar(mandoAux, rotacion, mapa, rotuloScan);
						rescatado.levantar();
					}
				}, 2800);
			}
		}, 1000);
	}

	/**
	 * Espera de rescate con Saltar
	 * 
	 * @param mando Mando
	 * @param rotacion Rotación
	 * @param mapa Mapa pasado
	 * @param rotuloScan Rótulo del SCAN
	 */
	private void esperaRescateSaltar(final Mando mando, final int rotacion, final Mapa mapa, final Rotulo rotuloScan) {
		mandoAux.setIndice(mando.getIndice());
		pantalla.pausar();
		pantalla.mostrarRotulosTextoRescatado();
		sonidos.playRescatar();

		handler.postDelayed(new Runnable() {
			public void run() {
				pantalla.mostrarRotulosTextoHeroeRescatado1();
				handler.postDelayed(new Runnable() {
					public void run() {
						pantalla.ocultarRotulosTextoRescatado();
						pantalla.ocultarRotulosTextoHeroeRescatado1();
						pantalla.desPausar();

						// unidos is now true, so this retry cannot trigger the rescue again.
						intentarSaltar(mapa, rotacion, rotuloScan, mandoAux);
						rescatado.levantar();
					}
				}, 2800);
			}
		}, 1000);
	}

	/**
	 * Mueve el Mapa hacia arriba
	 * 
	 * @param mapa Mapa pasado
	 */
	private void moverMapaArriba(Mapa mapa) {
		mapa.mover(0, 1);
	}

	/**
	 * Mueve el Mapa hacia abajo
	 * 
	 * @param mapa Mapa pasado
	 */
	private void moverMapaAbajo(Mapa mapa) {
		mapa.mover(0, -1);
	}

	/**
	 * Mueve el Mapa
	 * 
	 * @param mapa Mapa pasado
	 */
	private void moverMapa(Mapa mapa) {
		switch (direccion) {
		case 0:
			mapa.mover(1, -0.5f);
			break;
		case 1:
			mapa.mover(1, 0.5f);
			break;
		case 2:
			mapa.mover(-1, 0.5f);
			break;
		case 3:
			mapa.mover(-1, -0.5f);
			break;
		}
	}

	/**
	 * Devuelve si el Heroe está fuera de la pantalla arriba
	 * 
	 * @param lado Lado del Mapa
	 * @return True si está fuera, False si no
	 */
	private boolean fueraPantallaArriba(int lado) {
		// The upper band limit is 5/16 of the screen height, raised by altura * lado / 16. For
		// example, with a height of 480 the limit is 150.
		return (lastY - (altura * lado / 16) < ((rectanguloPantalla.height() * 5) / 16));
	}

	/**
	 * Devuelve si el Heroe está fuera de la pantalla abajo
	 * 
	 * @param lado Lado del Mapa
	 * @return True si está fuera, False si no
	 */
	private boolean fueraPantallaAbajo(int lado) {
		// The lower band limit is 11/16 of the screen height, which is 330 for a height of 480.
		return (lastY + (altura * lado / 16) > ((rectanguloPantalla.height() * 11) / 16));
	}

	/**
	 * Devuelve si el Heroe está fuera de la pantalla
	 * 
	 * @param lado Lado del Mapa
	 * @return True si está fuera, False si no
	 */
	public boolean fueraPantalla(int lado) {
		// Each direction only checks the screen edge it walks toward. The horizontal limits are a
		// quarter and three quarters of the width, which is 200 and 600 for a width of 800.
		return (lastX < rectanguloPantalla.width() / 4 && (direccion == 0 || direccion == 1))
				|| (lastX > (rectanguloPantalla.width() * 3) / 4 && (direccion == 2 || direccion == 3))
				|| (lastY - (altura * lado / 16) < ((rectanguloPantalla.height() * 5) / 16) && (direccion == 1 || direccion == 2))
				|| (lastY + (altura * lado / 16) > ((rectanguloPantalla.height() * 11) / 16) && (direccion == 0 || direccion == 3));
	}

	/**
	 * Comprueba que el Heroe no ha salido del Mundo
	 * 
	 * @param mapa Mapa pasado
	 */
	private void comprobarFueraMundo(Mapa mapa) {
		// x and y are kept within -128 to 256. Leaving one end re-enters at the fixed value shown,
		// and the map is re-placed around the hero.
		if (x > 256) {
			x = -55;
			mapa.colocar(this);
		}
		if (x < -128) {
			x = 183;
			mapa.colocar(this);
		}
		if (y > 256) {
			y = -55;
			mapa.colocar(this);
		}
		if (y < -128) {
			y = 183;
			mapa.colocar(this);
		}
	}

	/**
	 * Cambia el Bitmap a mostrar
	 * 
	 * @param indiceBitmap Índice del Bitmap del Heroe
	 */
	public void setIndiceBitmap(int indiceBitmap) {
		this.indiceBitmap = indiceBitmap;
	}

	/**
	 * Devuelve la coordenada X dibujada
	 * 
	 * @return lastX Coordenada X
	 */
	public int getLastX() {
		return lastX;
	}

	/**
	 * Devuelve la coordenada Y dibujada
	 * 
	 * @return lastY Coordenada Y
	 */
	public int getLastY() {
		return lastY;
	}

	/**
	 * Comprueba si puede caer el Heroe
	 * 
	 * @param rotacion Rotación
	 * @param mapa Mapa pasado
	 * @return True si la tiene, False si no
	 */
	protected boolean tieneCaida(int rotacion, Mapa mapa) {
		return (altura > 6 || !mapa.hayCubo(rotacion, x, y, altura - 1));
	}

	/**
	 * Espera de rescate con Caída
	 */
	private void esperaRescateCaida() {
		pantalla.pausar();
		pantalla.mostrarRotulosTextoRescatado();
		sonidos.playRescatar();

		handler.postDelayed(new Runnable() {
			public void run() {
				pantalla.mostrarRotulosTextoHeroeRescatado1();
				handler.postDelayed(new Runnable() {
					public void run() {
						pantalla.ocultarRotulosTextoHeroeRescatado1();
						pantalla.ocultarRotulosTextoRescatado();
						pantalla.desPausar();

						rescatado.levantar();
						moviendo = false;
					}
				}, 2800);
			}
		}, 1000);
	}

	/**
	 * Hace que el Heroe realice la caída libre
	 * 
	 * @param mando Mando
	 * @param botonSalto BotonRound
	 * @param mapa Mapa pasado
	 */
	public void caer(final Mando mando, final BotonRound botonSalto, final Mapa mapa) {
		moviendo = true;
		if (!cayendo) {
			indiceBitmap = 0;
			cayendo = true;
			// This is decided once, when the fall starts. Only a fall from higher than one level
			// squashes an ant on landing.
			if (pasosCaida > 1 || altura > 1)
				caidaEnAlto = true;
			else
				caidaEnAlto = false;
		}

		// A fall with more than 3 pending steps leaves the hero chafado. The flag stays set until
		// pasoChafado finishes the squashed walk.
		if (pasosCaida > 3)
			chafado = true;

		// Every step except the last is a plain 150 ms drop. The last step goes through caerFinal,
		// which handles the landing.
		if (pasosCaida > 1) {
			handler.postDelayed(new Runnable() {
				public void run() {
					if (!unidos && unir(x, y, altura - 1, rescatado)) {
						esperaRescateCaida();
					} else {
						indiceBitmap = 2;
						altura--;
						pasosCaida--;

						if (fueraPantallaAbajo(mapa.getLado()))
							moverMapaAbajo(mapa);
					}
					moviendo = false;
				}
			}, 150);
		} else {
			caerFinal(mando, botonSalto, mapa);
		}

		// This check runs right away on the last drawn position, and the delayed step checks again
		// after dropping.
		if (fueraPantallaAbajo(mapa.getLado()))
			moverMapaAbajo(mapa);
	}

	/**
	 * Cuenta cuantas casillas tiene que caer el Heroe
	 * 
	 * @param rotacion Rotación
	 * @param mapa Mapa pasado
	 * @return suma Número de casillas a caer
	 */
	private int cuantaCaida(int rotacion, Mapa mapa) {
		// The local altura is a working copy, so the field is not changed while counting. Above 6
		// the first level is counted without asking the map. The loop stops at level 0, or on a
		// cube, an ant or the Rescatado one level below. For example, from altura 3 with a cube at
		// level 0 it returns 2, leaving the hero standing on that cube at altura 1.
		int altura = this.altura;
		int suma = 0;
		if (this.altura > 6) {
			altura--;
			suma++;
		}
		while (altura > 0 && !mapa.hayCubo(rotacion, x, y, altura - 1) && !hayHormigas(hormigas, x, y, altura - 1)
				&& !rescatado.esta(x, y, altura - 1)) {
			altura--;
			suma++;
		}
		return suma;
	}

	/**
	 * Comprueba si debe caer el Heroe
	 * 
	 * @param rotacion Rotación
	 * @param mapa Mapa pasado
	 * @param mando Mando
	 */
	protected void comprobarCaida(int rotacion, Mapa mapa, Mando mando) {
		// When something supports the hero from behind and below while the controller is held, no
		// fall is scheduled, so he is not dropped while stepping off an edge.
		if ((mapa.hayCuboDetras(this, rotacion) || hayHormigasDetrasAbajo(hormigas, altura) || rescatado
				.estaDetrasAbajo(this)) && mando.getIndice() != 0)
			pasosCaida = 0;
		else
			pasosCaida = cuantaCaida(rotacion, mapa);
	}
	
	/**
	 * Devuelve el número de pasos a caer
	 * 
	 * @return pasosCaida No de pasos a caer el Heroe
	 */
	public int getPasosCaida() {
		return pasosCaida;
	}
	
	/**
	 * Espera de la hormiga chafada
	 */
	private void esperarHormigaChafada() {
		pantalla.pausar();
		pantalla.mostrarRotulosTextoHormigaAplastada();
		sonidos.playAplastada();
		handler.postDelayed(new Runnable() {
			public void run() {
				pantalla.ocultarRotulosTextoHormigaAplastada();
				pantalla.desPausar();
			}
		}, 1000);
	}

	/**
	 * Realiza los últimos pasos de la caída libre
	 * 
	 * @param mando Mando
	 * @param botonSalto BotonRound
	 * @param mapa Mapa pasado
	 */
	private void caerFinal(final Mando mando, final BotonRound botonSalto, final Mapa mapa) {
		handler.postDelayed(new Runnable() {
			public void run() {
				// Landing on an unsquashed ant does not lower altura: the hero stays on top of it,
				// and the ant is squashed only if the fall started high.
				if (hayHormigasSinAplastar(hormigas, x, y, altura - 1)) {
					if (caidaEnAlto) {
						chafarHormiga(hormigas, x, y, altura - 1);
						esperarHormigaChafada();
					}
					caidaEnAlto = false;

					handler.postDelayed(new Runnable() {
						public void run() {
							pasosCaida--;
							cayendo = false;
							moviendo = false;

							if (chafado) {
								sonidos.playChaf();
								// The hero spends 40 ticks in the squashed walk, using frame 4.
								pasosChafado = 40;
								indiceBitmap = 4;
								esperarCaida();
							}

						}
					}, 150);

				} else if (!unidos && unir(x, y, altura - 1, rescatado)) {
					esperaRescateCaida();
				} else {
					altura--;
					pasosCaida--;

					if (fueraPantallaAbajo(mapa.getLado()))
						moverMapaAbajo(mapa);

					if (chafado) {
						handler.postDelayed(new Runnable() {
							public void run() {
								sonidos.playChaf();
								cayendo = false;
								moviendo = false;
								pasosChafado = 40;
								indiceBitmap = 4;
								if (hayHormigasSinAplastar(hormigas, x, y, altura - 1) && caidaEnAlto) {
									chafarHormiga(hormigas, x, y, altura - 1);
									esperarHormigaChafada();
								}
								caidaEnAlto = false;
								esperarCaida();
							}
						}, 150);

					} else {
						indiceBitmap = 2;
						sonidos.playCaida();
						if (hayHormigasSinAplastar(hormigas, x, y, altura - 1) && caidaEnAlto) {
							chafarHormiga(hormigas, x, y, altura - 1);
							esperarHormigaChafada();
						}
						caidaEnAlto = false;
						handler.postDelayed(new Runnable() {
							public void run() {
								indiceBitmap = 3;

								handler.postDelayed(new Runnable() {
									public void run() {
										indiceBitmap = 0;

										// Frame 1 is shown right after landing only when a
										// direction and the jump button are both held.
										if (mando.getIndice() != 0 && botonSalto.isPulsado())
											indiceBitmap = 1;

										handler.postDelayed(new Runnable() {
											public void run() {
												cayendo = false;
												moviendo = false;
											}
										}, 150);
									}
								}, 250);
							}
						}, 150);
					}
				}
			}
		}, 100);
	}
	
	/**
	 * Muestra el Rótulo de Caída
	 */
	private void esperarCaida() {
		pantalla.mostrarRotulosTextoCaida();
		handler.postDelayed(new Runnable() {
			public void run() {
				pantalla.ocultarRotulosTextoCaida();
			}
		}, 750);
	}

	/**
	 * Indica si el Heroe está chafado
	 * 
	 * @return chafado Chafado o no
	 */
	public boolean isChafado() {
		return chafado;
	}

	/**
	 * Paso para andar el heroe mientras está chafado
	 * 
	 * @param rotacion Rotación
	 * @param mapa Mapa pasado
	 */
	public void pasoChafado(int rotacion, final Mapa mapa) {
		moviendo = true;

		// The last squashed step shows frame 3 for 350 ms, then clears chafado and returns to
		// frame 0.
		if (pasosChafado <= 1) {
			indiceBitmap = 3;
			handler.postDelayed(new Runnable() {
				public void run() {
					indiceBitmap = 0;
					pasosChafado--;
					moviendo = false;
					chafado = false;
				}
			}, 350);
		} else {
			indiceBitmap = 4;

			// While squashed the hero still drops one level per tick, but there are no landing
			// effects.
			if (pasosCaida == 0)
				comprobarCaidaChafado(rotacion, mapa);

			if (pasosCaida > 0) {
				altura--;
				pasosCaida--;
			}

			handler.postDelayed(new Runnable() {
				public void run() {
					pasosChafado--;
					moviendo = false;
				}
			}, 150);
		}
	}

	/**
	 * Comprueba si se puede caer
	 * 
	 * @param rotacion Rotación
	 * @param mapa Mapa pasado
	 */
	protected void comprobarCaidaChafado(int rotacion, Mapa mapa) {
		pasosCaida = cuantaCaida(rotacion, mapa);
	}

	/**
	 * Devuelve el número de pasos que debe dar como chafado
	 * 
	 * @return pasosChafado Número de pasos de chafado
	 */
	public int getPasosChafado() {
		return pasosChafado;
	}

	/**
	 * Indica si alguna hormiga está en la casilla indicada
	 * 
	 * @param hormigas Hormigas
	 * @param x Coordenada X
	 * @param y Coordenada Y
	 * @param altura Altura
	 * @return true Si la hay o no
	 */
	protected boolean hayHormigas(Hormiga[] hormigas, int x, int y, int altura) {
		boolean hay = false;

		// Only level 0 can hold ants; any other altura returns false. Like every ant loop here,
		// this assumes the array holds 5 non-null entries.
		if (altura == 0) {
			for (int i = 0; i < 5; i++)
				if (hormigas[i].esta(x, y))
					return true;
		}
		return hay;
	}
	
	/**
	 * Indica si alguna hormiga está en la casilla indicada sin aplastar
	 * 
	 * @param hormigas Hormigas
	 * @param x Coordenada X
	 * @param y Coordenada Y
	 * @param altura Altura
	 * @return true Si la hay o no
	 */
	protected boolean hayHormigasSinAplastar(Hormiga[] hormigas, int x, int y, int altura) {
		boolean hay = false;

		if (altura == 0) {
			for (int i = 0; i < 5; i++)
				if (hormigas[i].esta(x, y) && !hormigas[i].isChafada())
					return true;
		}
		return hay;
	}

	/**
	 * Chafa las hormigas en la posición indicada
	 * 
	 * @param hormigas Hormigas
	 * @param x Coordenada X
	 * @param y Coordenada Y
	 * @param altura Altura
	 */
	protected void chafarHormiga(Hormiga[] hormigas, int x, int y, int altura) {
		if (altura == 0) {
			for (int i = 0; i < 5; i++)
				if (hormigas[i].esta(x, y))
					hormigas[i].chafar();
		}
	}

	/**
	 * Indica si hay alguna hormiga detrás debajo
	 * 
	 * @param hormigas Hormigas
	 * @param altura Altura
	 * @return hay Hay alguna o no
	 */
	protected boolean hayHormigasDetrasAbajo(Hormiga[] hormigas, int altura) {
		boolean hay = false;

		// Ants only occupy level 0, so an ant can only be behind and below the hero when he stands
		// at altura 1. The tile behind is y+1, x+1, y-1 or x-1 for directions 0 to 3.
		if (altura == 1) {
			int x = this.x;
			int y = this.y;

			switch (direccion) {
			case 0:
				y++;
				break;
			case 1:
				x++;
				break;
			case 2:
				y--;
				break;
			case 3:
				x--;
				break;
			}

			for (int i = 0; i < 5; i++)
				if (hormigas[i].esta(x, y))
					return true;
		}
		return hay;
	}

	/**
	 * Indica si el Rescatado y el Heroe se han unido
	 * 
	 * @param x Coordenada X
	 * @param y Coordenada Y
	 * @param altura Altura
	 * @param rescatado Rescatado
	 * @return Resultado Se han unido o no
	 */
	public boolean unir(int x, int y, int altura, Rescatado rescatado) {
		boolean resultado = true;
		// The Rescatado is joined when |dx| + |dy| is at most 3 and both stand at the same altura.
		// For example, dx 2 and dy 1 joins, while dx 2 and dy 2 does not. Joining sets unidos as a
		// side effect, and only posicionInicial clears it again.
		if (((Math.abs(x - rescatado.x) < 1 && Math.abs(y - rescatado.y) < 4)
				|| (Math.abs(x - rescatado.x) < 2 && Math.abs(y - rescatado.y) < 3)
				|| (Math.abs(x - rescatado.x) < 3 && Math.abs(y - rescatado.y) < 2) || (Math.abs(x - rescatado.x) < 4 && Math.abs(y
				- rescatado.y) < 1))
				&& altura == rescatado.getAltura()) {
			unidos = true;
		} else {
			resultado = false;
		}
		return resultado;
	}
	
	/**
	 * Indica si el Rescatado está cerca del Heroe
	 * 
	 * @param rescatado Rescatado
	 * @return Está cerca o no
	 */
	public boolean estaCerca(Rescatado rescatado) {
		// Wider diamond, |dx| + |dy| at most 5, with no altura check and no side effect on unidos.
		return ((Math.abs(x - rescatado.x) < 1 && Math.abs(y - rescatado.y) < 6)
				|| (Math.abs(x - rescatado.x) < 2 && Math.abs(y - rescatado.y) < 5)
				|| (Math.abs(x - rescatado.x) < 3 && Math.abs(y - rescatado.y) < 4)
				|| (Math.abs(x - rescatado.x) < 4 && Math.abs(y - rescatado.y) < 3)
				|| (Math.abs(x - rescatado.x) < 5 && Math.abs(y - rescatado.y) < 2) || (Math.abs(x - rescatado.x) < 6 && Math.abs(y
				- rescatado.y) < 1));
	}


	/**
	 * Indica si está cayendo el Heroe
	 * 
	 * @return True si está cayendo, False si no
	 */
	public boolean isCayendo() {
		return cayendo;
	}

	/**
	 * Hace que el Heroe dispare
	 */
	public void disparar() {
		indiceBitmap = 3;

		handler.postDelayed(new Runnable() {
			public void run() {
			}
		}, 150);
	}

	/**
	 * Indica si el Heroe está en la posición indicada
	 * 
	 * @param x Coordenada X
	 * @param y Coordenada Y
	 * @param altura Altura
	 * @return True si está en esa posición, False si no
	 */
	protected boolean esta(int x, int y, int altura) {
		return (this.x == x && this.y == y && this.altura == altura);
	}

	/**
	 * Indica si el Heroe está en la posición indicada, a cualquier altura
	 * 
	 * @param x Coordenada X
	 * @param y Coordenada Y
	 * @return True si está en esa posición, False si no
	 */
	protected boolean esta(int x, int y) {
		return this.x == x && this.y == y;
	}

	/**
	 * El Heroe explota y desaparece de la pantalla
	 */
	public void explotar() {
		moviendo = true;
		// After a 300 ms delay, frame 5 is shown in directions 1, 2 and 3 for 150 ms each, and
		// then drawing stops. From then on lastX and lastY keep their final values.
		handler.postDelayed(new Runnable() {
			public void run() {
				sonidos.playExplotar();
				direccion = 1;
				indiceBitmap = 5;

				handler.postDelayed(new Runnable() {
					public void run() {
						direccion = 2;
						indiceBitmap = 5;

						handler.postDelayed(new Runnable() {
							public void run() {
								direccion = 3;
								indiceBitmap = 5;

								handler.postDelayed(new Runnable() {
									public void run() {
										dibujar = false;
										moviendo = false;
									}
								}, 150);
							}
						}, 150);
					}
				}, 150);
			}
		}, 300);
	}

	/**
	 * Mueve al Heroe
	 * 
	 * @param rotacion Rotación
	 * @param rotuloScan Rótulo de Scan
	 * @param rotuloHeroe Rótulo Puntos del Heroe
	 * @param mapa Mapa
	 * @param mando Mando
	 * @param botonSalto Boton de salto
	 */
	public void mover(int rotacion, Rotulo rotuloScan, Rotulo rotuloHeroe, Mapa mapa, Mando mando,
			BotonRound botonSalto) {
		// The previous position is saved first, so getXAnterior and getYAnterior report the tile
		// from before this tick.
		guardarAnterior();
		
		// A bite takes priority over everything else and costs a point even when a cube above
		// blocks the jump. The flag is consumed either way.
		if (mordido) {
			rotuloHeroe.restar();
			saltarMordido(mapa, rotacion, pantalla);
			mordido = false;
		} else {
			if (pasosChafado > 0) {
				pasoChafado(rotacion, mapa);
			} else {
				if (pasosCaida == 0)
					comprobarCaida(rotacion, mapa, mando);

				if (pasosCaida > 0) {
					caer(mando, botonSalto, mapa);
					rotuloScan.setValor(0);
				} else {
					// A jump is only attempted when a cube, an ant or the Rescatado supports the
					// hero from below.
					if (botonSalto.isPulsado()
							&& (mapa.hayCubo(rotacion, x, y, altura - 1) || hayHormigas(hormigas, x, y, altura - 1) || rescatado.esta(x, y, altura - 1)))
						intentarSaltar(mapa, rotacion, rotuloScan, mando);

					int indiceMando = mando.getIndice();
					if (indiceMando != 0 && !moviendo) {
						// A press in a new direction only turns the hero; advancing needs the
						// direction to already match.
						if (getDireccion() == indiceMando % 4) {
							intentarAvanzar(mando, rotacion, mapa, rotuloScan);
						} else {
							girar(indiceMando);
						}
					}

					// Idle ticks reset the sprite to frame 0 and clear the scan label.
					if (!moviendo) {
						indiceBitmap = 0;
						rotuloScan.setValor(0);
					}
				}
			}
		}
	}

	/**
	 * Indica al Heroe que debe saltar
	 * @param mapa Mapa
	 * @param rotacion Rotación
	 * @param pantalla Pantalla actual
	 */
	public void saltarMordido(final Mapa mapa, final int rotacion, final Pantalla pantalla) {
		// The bite lifts the hero one level. The fall logic of the following ticks brings him back
		// down.
		if (altura > 4 || !mapa.hayCubo(rotacion, x, y, altura + 1)) {
			pantalla.mostrarRotulosTextoMordido();
			
			moviendo = true;
			altura ++;
			indiceBitmap = 2;
			sonidos.playMordido();
			
			handler.postDelayed(new Runnable() {
				public void run() {
					moviendo = false;
				}
			}, 150);

			handler.postDelayed(new Runnable() {
				public void run() {
					pantalla.ocultarRotulosTextoMordido();
				}
			}, 350);
		}
	}
	
	/**
	 * Guarda la coordenada actual como coordenada anterior
	 */
	private void guardarAnterior(){
		xAnterior = x;
		yAnterior = y;
	}
	
	/**
	 * Devuelve la coordenada X anterior
	 * @return xAnterior Coordenada X anterior
	 */
	public int getXAnterior(){
		return xAnterior;
	}
	
	/**
	 * Devuelve la coordenada Y anterior
	 * @return yAnterior Coordenada Y anterior
	 */
	public int getYAnterior(){
		return yAnterior;
	}
	
	/**
	 * Indica si es estado de salto del Heroe
	 * @return saltando Estado de salto o no
	 */
	public boolean isSaltando(){
		return saltando;
	}

	/**
	 * Indica si está avanzando el Heroe
	 * @return Estado de avance o no
	 */
	public boolean isAvanzando() {
		return avanzando;
	}
}
