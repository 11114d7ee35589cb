package com.selnovio.freeantattack;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;

import com.selnovio.freeantattack.resources.BitmapsDraw;
import com.selnovio.freeantattack.resources.Mapa;
import com.selnovio.freeantattack.resources.Sonidos;

import java.util.Random;

public class Hormiga {

	protected int x;
	protected int y;
	private int indiceBitmap;
	protected BitmapsDraw bitmaps;
	protected Bitmap bitmap;
	private Paint paint = new Paint();
	private int direccion;
	private boolean chafada;
	private Pantalla pantalla;
	private int direccionChoque;
	private int pasosManiobrando;
	protected boolean moviendo;
	private int pasosAturdida;
	private Random random = new Random();
	private boolean maniobrando;
	private Handler handler = new Handler();
	private boolean reiniciar;
	private Sonidos sonidos;

	public void dibujar(Canvas canvas, int tamCasilla, int posCentroX, int posCentroY) {

		// There are four direction bitmaps per frame, so index = direccion + 4·frame. For example,
		// frame 2 facing 0 gives index 8.
		bitmap = bitmaps.getHormigaBitmaps().get(direccion + indiceBitmap * 4);
		canvas.drawBitmap(bitmap, y * tamCasilla + x * tamCasilla + posCentroX - bitmap.getWidth()
				/ 2, -y * tamCasilla / 2 + (posCentroY + x * tamCasilla / 2)
				- (bitmap.getHeight() / 2) - tamCasilla / 2, paint);
	}

	/**
	 * Priority order: squashed, then stunned (random direction), then respawn, then manoeuvring,
	 * and otherwise chase the hero. After each move the ant waits 150 ms.
	 */
	public void mover(Heroe heroe, Rescatado rescatado, Hormiga[] hormigas,
			int rotacion, Mapa mapa) {

		if (!moviendo) {

			moviendo = true;
			if (!chafada) {

				if (pasosAturdida <= 0) {

					if (reiniciar) {
						recolocar();
					} else {
						if (pasosManiobrando <= 0) {

							// Se direcciona hacia el Heroe en eje x o y.
							if (giro(heroe.x, heroe.y) != 0) {
								// giro() returns 1..4 (0 on a diagonal tie), so subtracting 1
								// gives a direction 0..3. On a tie the current direction is kept.
								direccion = giro(heroe.x, heroe.y) - 1;
							}
							moverHormiga(heroe, rescatado, hormigas, rotacion,
									mapa);

						} else {
							maniobrar();
							pasosManiobrando--;
							moverHormiga(heroe, rescatado, hormigas, rotacion,
									mapa);
						}
					}
				} else {
					direccion = direccionAlAzar();
					pasosAturdida--;

					// While stunned after a hit, even steps show frame 2 facing 0, so the ant
					// flashes until it is relocated.
					if (reiniciar && pasosAturdida % 2 == 0) {
						indiceBitmap = 2;
						direccion = 0;
					} else {
						indiceBitmap = 1;
					}

				}

			} else {
				indiceBitmap = 1;
			}
			// Libera el movimiento pasados 150 ms
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					moviendo = false;
				}
			}, 150);
		}
	}

	private int direccionAlAzar() {
		return random.nextInt(4);
	}

	private void moverHormiga(Heroe heroe, Rescatado rescatado,
			Hormiga[] hormigas, int rotacion, Mapa mapa) {
		// Controla el movimiento de las hormigas
		// Para imprimir el bitmap correctamente
		indiceBitmap = (indiceBitmap + 1) % 2;

		int dx = 0;
		int dy = 0;
		switch (direccion) {
		case 0:
			dy = -1;
			break;
		case 1:
			dx = -1;
			break;
		case 2:
			dy = 1;
			break;
		case 3:
			dx = 1;
			break;
		default:
			break;
		}

		if (!mapa.hayCubo(rotacion, x + dx, y + dy, 0)
				&& !hayOtraHormiga(x + dx, y + dy, hormigas)
				&& !heroe.esta(x + dx, y + dy, 0)
				&& !rescatado.esta(x + dx, y + dy, 0)) {

			x = x + dx;
			y = y + dy;

		} else {
			// Control de maniobrabilidad
			direccionChoque = direccion;
			// A blocked ant manoeuvres for 5 to 15 steps. If the hero or rescatado was in the way,
			// it bites them.
			pasosManiobrando = random.nextInt(11) + 5;
			if (heroe.esta(x + dx, y + dy, 0)) {
				heroe.morder();
			}
			if (rescatado.esta(x + dx, y + dy, 0)) {
				rescatado.morder();
			}
		}
	}

	/**
	 * One time in three the ant keeps its direction. Otherwise it turns left or right, unless that
	 * turn would point it back the way it crashed.
	 */
	private void maniobrar() {

		// Metodo para dar giros aleatoriamente evitando la direccion del choque

		int giroManiobrando = random.nextInt(3);

		switch (giroManiobrando) {
		case 0:
			if (direccion != 0) {
				if (direccion - 1 != direccionChoque) {
					direccion = direccion - 1;
				}
			} else {
				if (3 != direccionChoque) {
					direccion = 3;
				}
			}

			break;
		case 1:
			break;
		case 2:
			if ((direccion + 1) % 4 != direccionChoque) {

				direccion = (direccion + 1) % 4;
			}

			break;
		default:
			break;
		}

	}

	/**
	 * The return value is the direction + 1 (1 is y−, 2 is x−, 3 is y+, 4 is x+), taken along the
	 * larger gap. For example, deltaX=−3, deltaY=1 returns 2. Equal non-zero gaps return 0.
	 */
	private int giro(int dstX, int dstY) {
		/* Localiza al Heroe y se orienta */
		/* Hacia el restando la posicion del Heroe y de la hormiga */

		int opcion = 1;

		// Calculo la diferencia en x e y del Heroe con respecto a esta hormiga
		int deltaX = dstX - x;
		int deltaY = dstY - y;

		// Determino hacia que direccion mirar hacia el Heroe
		// Diferenciamos si en x o en y la desviacion es igual y por tanto ante
		// dos opciones se decide por uno de ellas

		if (deltaX == 0) {
			if (deltaY <= 0) {
				return opcion;
			} else if (deltaY > 0) {
				return opcion = 3;
			}
		}
		if (deltaY == 0) {
			if (deltaX <= 0) {
				return opcion = 2;
			} else if (deltaX > 0) {
				return opcion = 4;
			}
		}

		// Cuando sea distinto de 0
		if (Math.abs(deltaX) > Math.abs(deltaY)) {
			// Dominante en X
			if (deltaX <= 0) {
				return opcion = 2;
			} else if (deltaX > 0) {
				return opcion = 4;
			}

		}

		if (Math.abs(deltaX) < Math.abs(deltaY)) {
			// Dominante en Y
			if (deltaY <= 0) {
				return opcion;
			} else if (deltaY > 0) {
				return opcion = 3;
			}
		}

		return 0;
	}

	public void posicionInicial(int indice) {
		// Se definen los puntos de inicio para cada hormiga
		switch (indice) {
		case 0:
			// Hormiga 0
			x = 34;
			y = 54;
			break;
		case 1:
			// Hormiga 1
			x = 14;
			y = 28;
			break;
		case 2:
			// Hormiga 2
			x = 24;
			y = 79;
			break;
		case 3:
			// Hormiga 3
			x = 59;
			y = 65;
			break;
		case 4:
			// Hormiga 4
			x = 71;
			y = 14;
			break;

		default:
			break;
		}

		direccion = 1;
		indiceBitmap = 0;
		reiniciar = false;
		pasosAturdida = 0;
		pasosManiobrando = 0;
		maniobrando = false;
		chafada = false;
	}

	public void cargarBitmaps(BitmapsDraw bitmaps, Sonidos sonidos,
			Pantalla pantalla) {
		// Trae a los bitmaps
		this.bitmaps = bitmaps;
		this.sonidos = sonidos;
		this.pantalla = pantalla;

	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	protected boolean esta(int dstX, int dstY) {
		// Detector generico de hormigas
		return (x == dstX && y == dstY);
	}

	public void explotar(int bombaX, int bombaY) {
		/* Aturde o destruye la hormiga segun su distancia a la explosion */

		if (((Math.abs(x - bombaX) < 1 && Math.abs(y - bombaY) < 7)
				|| (Math.abs(x - bombaX) < 2 && Math.abs(y - bombaY) < 6)
				|| (Math.abs(x - bombaX) < 3 && Math.abs(y - bombaY) < 5)
				|| (Math.abs(x - bombaX) < 4 && Math.abs(y - bombaY) < 4)
				|| (Math.abs(x - bombaX) < 5 && Math.abs(y - bombaY) < 3)
				|| (Math.abs(x - bombaX) < 6 && Math.abs(y - bombaY) < 2) || (Math
					.abs(x - bombaX) < 7 && Math.abs(y - bombaY) < 1))) {
			pasosAturdida = 30;
		}

		// The inner zone destroys the ant. This runs after the stun check, so its 4 steps replace
		// the 30.
		if (((x - bombaX) == 0 && Math.abs(y - bombaY) == 1)
				|| ((y - bombaY) == 0 && Math.abs(x - bombaX) == 1)
				|| (Math.abs(x - bombaX) < 2 && Math.abs(y - bombaY) < 4)
				|| (Math.abs(x - bombaX) < 3 && Math.abs(y - bombaY) < 3)
				|| (Math.abs(x - bombaX) < 4 && Math.abs(y - bombaY) < 2)) {
			destruir();

		}
	}

	private void destruir() {
		// Reproduce el sonido y muestra el rotulo de hormiga alcanzada
		sonidos.playHormigaAlcanzada();
		pantalla.mostrarRotulosTextoHormigaAlcanzada();
		// After these 4 stunned steps, reiniciar makes the next move call recolocar().
		pasosAturdida = 4;
		reiniciar = true;
		chafada = false;
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				pantalla.ocultarRotulosTextoHormigaAlcanzada();
			}
		}, 1000);

	}

	private void recolocar() {

		reiniciar = false;
		chafada = false;
		pasosAturdida = 0;
		pasosManiobrando = 0;
		// Viendo donde esta la recoloca en el vertice mas alejado.
		if (x < 72 && y < 72) {
			x = 126;
			y = 126;
		} else if (x < 72 && y >= 72) {
			x = 126;
			y = 2;
		} else if (x >= 72 && y < 72) {
			x = 2;
			y = 126;
		} else if (x >= 72 && y >= 72) {
			x = 2;
			y = 2;
		} else {
			x = 2;
			y = 2;
		}
	}

	private boolean hayOtraHormiga(int dstX, int dstY, Hormiga[] hormigas) {
		// Control para que no exista colision entre hormigas
		boolean hay = false;
		// This assumes 5 ants and includes this one, which only matters if the target is its own
		// cell.
		for (int i = 0; i < 5; i++) {
			if (hormigas[i].esta(dstX, dstY)) {
				return true;
			}
		}
		return hay;
	}

	public void rotar() {

		int aux = x;
		x = y;
		y = 127 - aux;
		direccion = (direccion + 1) % 4;
	}

	public void chafar(){
		chafada = true;
	}

	public boolean isChafada() {
		return chafada;
	}

}
