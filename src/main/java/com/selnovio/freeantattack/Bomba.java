package com.selnovio.freeantattack;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;

import com.selnovio.freeantattack.resources.BitmapsDraw;
import com.selnovio.freeantattack.resources.Mando;
import com.selnovio.freeantattack.resources.Mapa;
import com.selnovio.freeantattack.resources.Sonidos;

public class Bomba {

	protected int x;
	protected int y;
	private int altura;
	private int direccion;
	private BitmapsDraw bitmaps;
	private Bitmap bitmap;
	private Paint paint = new Paint();
	private int pasos;
	private boolean lanzada;
	private boolean explotando;
	private boolean cayendo;
	private int indiceBitmap;
	private boolean pausado;
	private boolean saltar;
	private boolean enCaida;
	private int subiendo;
	private boolean moviendo;
	private Handler handler = new Handler();
	private boolean heroeMuerto;
	private Sonidos sonidos;

	public void dibujar(Canvas canvas, int tamCasilla, int posCentroX, int posCentroY) {
		// Calcula la posicion y lo dibuja con el bitmap correspondiente
		bitmap = bitmaps.getBombaBitmaps().get(indiceBitmap);
		// Isometric projection: screen x = (x + y)·tamCasilla + posCentroX and screen y =
		// posCentroY + (x − y)·tamCasilla/2 − altura·tamCasilla, both centred on the bitmap. For
		// example, x=2, y=1, tamCasilla=10 gives an x of 30 + posCentroX − width/2.
		canvas.drawBitmap(bitmap, y * tamCasilla + x * tamCasilla + posCentroX
				- bitmap.getWidth() / 2, -y * tamCasilla / 2 + (posCentroY + x * tamCasilla / 2)
				- (bitmap.getHeight() / 2) - tamCasilla / 2 - (altura*tamCasilla), paint);

	}

	/**
	 * The bomb takes its direction and height from the hero. It starts one cell ahead, or one
	 * level higher if a cube is in that cell. mover() stays blocked for the first 150 ms.
	 */
	public void disparar(int potencia, Heroe heroe, int rotacion, Mapa mapa) {
		// Configura la bomba y su lanzamiento
		heroeMuerto = false;
		// Cuantos pasos recorrera y cual sera la direccion
		direccion = heroe.getDireccion();
		altura = heroe.getAltura();
		heroe.disparar();
		x = heroe.x;
		y = heroe.y;
		indiceBitmap = 0;
		// Posicion inicial
		int dx = 0;
		int dy = 0;

		// Direction mapping: 0 is y−1, 1 is x−1, 2 is y+1 and 3 is x+1. Any other value leaves the
		// bomb in place.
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
		// Al dispararse la bomba avanza una posicion o, si hay un cubo,
		// sube un nivel.
		if (!mapa.hayCubo(rotacion, x + dx, y + dy, altura)) {
			x = x + dx;
			y = y + dy;
		} else {
			altura++;
		}

		pasos = calcularPasos(potencia);
		explotando = false;
		lanzada = true;

		moviendo = true;

		subiendo = 0;

		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				moviendo = false;
			}
		}, 150);

	}

	/**
	 * Power 0..3 gives 2, 4, 8 or 17 steps. Any other power gives 0, so the first mover() call
	 * takes pasos to −1 and the bomb explodes at once.
	 */
	private int calcularPasos(int potencia) {
		// Dependiendo de la potencia la bomba recorre mas o menos pasos
		int pasos = 0;
		switch (potencia) {
		case 0:
			pasos = 2;
			break;
		case 1:
			pasos = 4;
			break;
		case 2:
			pasos = 8;
			break;
		case 3:
			pasos = 17;
			break;
		default:
			break;
		}

		return pasos;
	}

	/**
	 * Only runs while the bomb is launched, idle, not exploding and not falling. Each call costs
	 * one step and blocks further calls for 150 ms.
	 */
	public void mover(final int rotacion, final Hormiga[] hormigas, final Mapa mapa) {
		// Controla el movimiento de la bomba

		// Si no esta lanzada, no se puede mover
		if (lanzada && !moviendo && !explotando && !cayendo) {

			moviendo = true;
			pasos--;

			if (pasos <= 0) {
				// Si agota el numero de pasos disponibles para avanzar
				// explota
				enCaida = false;
				explotar(hormigas);
			} else {

				// The bomb falls when nothing is below it and either it is clear front and back or
				// it is already falling. It does not fall if an ant is below it, which hayHormigas
				// only checks when altura is 1.
				if ((altura > 0)
						&& caida(rotacion, mapa)
						&& !mapa.hayCuboDetras(this, rotacion)
						&& !mapa.hayCuboDelante(this, rotacion)
						&& !hayHormigas(hormigas, x, y, altura - 1)
						|| (altura > 0) && caida(rotacion, mapa) && enCaida
						&& !hayHormigas(hormigas, x, y, altura - 1)) {
					cayendo = true;
					caer(rotacion, mapa);
				} else {
					if (((altura > 0)
							&& caida(rotacion, mapa)
							&& !mapa.hayCuboDetras(this, rotacion)
							&& !mapa.hayCuboDelante(this, rotacion) || (altura > 0)
							&& caida(rotacion, mapa) && enCaida)
							&& hayHormigas(hormigas, x, y, altura - 1)) {
					}

					// After an obstacle, the bomb climbs one level per call for at most two
					// levels. On the next blocked try it is marked as falling and the climb count
					// resets.
					if (saltar) {
						saltar = false;
						if (!mapa.hayCubo(rotacion, x, y, altura + 1)
								&& subiendo <= 1) {
							altura++;
							subiendo++;
						} else {
							if (subiendo >= 1) {
								enCaida = true;
							}
							subiendo = 0;
						}
					} else {
						enCaida = false;
						intentarAvanzar(rotacion, hormigas, mapa);
					}
				}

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

	/**
	 * Unlike mover(), this ignores the moviendo gate and spends no step, but it still clears
	 * moviendo 150 ms later.
	 */
	public void moverForzada(final int rotacion, final Hormiga[] hormigas, final Mapa mapa) {
		// Mueve la bomba sin comprobar si ya se esta moviendo

		if ((altura > 0) && caida(rotacion, mapa)
				&& !mapa.hayCuboDetras(this, rotacion)
				&& !mapa.hayCuboDelante(this, rotacion)
				&& !hayHormigas(hormigas, x, y, altura - 1) || (altura > 0)
				&& caida(rotacion, mapa) && enCaida
				&& !hayHormigas(hormigas, x, y, altura - 1)) {
			cayendo = true;
			caer(rotacion, mapa);

		} else {
			if (((altura > 0) && caida(rotacion, mapa)
					&& !mapa.hayCuboDetras(this, rotacion) && !mapa
					.hayCuboDelante(this, rotacion))
					|| ((altura > 0) && caida(rotacion, mapa) && enCaida)) {
			}

			if (saltar) {
				saltar = false;
				if (!mapa.hayCubo(rotacion, x, y, altura + 1) && subiendo <= 1) {
					altura++;
					subiendo++;
				} else {
					if (subiendo >= 1) {
						enCaida = true;
					}
					subiendo = 0;
				}
			} else {
				enCaida = false;
				intentarAvanzar(rotacion, hormigas, mapa);
			}
		}

		// Libera el movimiento pasados 150 ms
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				moviendo = false;
			}
		}, 150);

	}

	/**
	 * Timeline: after 300 ms the sound plays and the ants are hit. Frames 1, 2 and 3 follow at 150
	 * ms intervals. The bomb is free again 750 ms after the call.
	 */
	public void explotar(final Hormiga[] hormigas) {

		explotando = true;
		moviendo = true;

		// Explota despues unos milisegundos
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {

				sonidos.playExplotar();

				// Si el heroe no ha muerto, alcanza a las hormigas
				if (!heroeMuerto) {
					matarHormigas(hormigas);
				}
				heroeMuerto = false;

				// Bitmaps de las distintas fases de la explosion. 3 en total
				// mas la base.
				indiceBitmap = 1;
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						indiceBitmap = 2;
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								indiceBitmap = 3;
								handler.postDelayed(new Runnable() {

									@Override
									public void run() {
										lanzada = false;
										moviendo = false;
										explotando = false;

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
	 * heroeMuerto is set to true so that the damage check in any pending explotar() callback is
	 * skipped.
	 */
	public void explotarForzado() {

		// El metodo es igual que el anterior pero sin alcanzar a las
		// hormigas.
		pasos=0;
		heroeMuerto = true;
		explotando = true;
		moviendo = true;

		// Explota despues unos milisegundos
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {

				sonidos.playExplotar();

				heroeMuerto = false;

				// Bitmaps de las distintas fases de la explosion
				indiceBitmap = 1;
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						indiceBitmap = 2;
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								indiceBitmap = 3;
								handler.postDelayed(new Runnable() {

									@Override
									public void run() {
										lanzada = false;
										moviendo = false;
										explotando = false;

									}
								}, 150);
							}
						}, 150);
					}
				}, 150);
			}
		}, 300);
	}

	private void matarHormigas(final Hormiga[] hormigas) {
		// Metodo para aturdir o matar a todas las hormigas si se da el caso

		if (altura == 0) {
			for (int i = 0; i < 5; i++) {
				hormigas[i].explotar(x, y);
			}
		}

	}

	private void intentarAvanzar(int rotacion, Hormiga[] hormigas, Mapa mapa) {
		// Avanza la bomba o, si hay un obstaculo, la prepara para saltar

		Mando pad = new Mando(new Rect());
		// Mando gets index 4 for direction 0; every other direction is passed as it is.
		if (direccion == 0) {
			pad.setIndice(4);
		} else {
			pad.setIndice(direccion);
		}
		int dx = pad.getDirX();
		int dy = pad.getDirY();

		// Obstacles only stop the bomb up to height 5. Above that it always moves forward.
		if (altura <= 5
				&& (mapa.hayCubo(rotacion, x + dx, y + dy, altura) || hayHormigas(
						hormigas, x + dx, y + dy, altura))) {
			// Si hay obstaculo salta
			saltar = true;
		} else {
			// Sino sigue avanzando
			x += dx;
			y += dy;
			saltar = false;
			subiendo = 0;
		}

	}

	private void caer(int rotacion, Mapa mapa) {
		// Metodo para ir bajando la bomba paulatinamente

		int caida = cuantaCaida(rotacion, mapa);

		// A drop of more than one level lowers the bomb by one level after 50 ms. The last level
		// takes 100 ms, costs an extra step, and releases cayendo 150 ms after that.
		if (caida > 1) {
			enCaida = true;
			caidaRecursiva();
		} else {
			caerFinal();
		}
	}

	private void caerFinal() {
		// Caida del ultimo nivel
		pasos--;

		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				altura--;
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						enCaida = false;
						cayendo = false;
					}
				}, 150);

			}
		}, 100);

	}

	/**
	 * Above height 6 one level is counted unconditionally, then every empty level below. For
	 * example, at height 3 over a cube at level 0 it returns 2.
	 */
	protected int cuantaCaida(int rotacion, Mapa mapa) {
		// Cuenta cuantos niveles puede caer la bomba
		int cont = 0;
		int alt = altura;

		if (alt > 6) {
			alt--;
			cont++;
		}

		while (alt > 0 && !mapa.hayCubo(rotacion, x, y, alt - 1)) {
			alt--;
			cont++;
		}

		return cont;
	}

	private void caidaRecursiva() {
		// Caida en si
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// While paused the height is kept, but cayendo is still cleared.
				if (!pausado) {
					altura--;
				}
				cayendo = false;
			}
		}, 50);
	}

	/**
	 * Above height 6 the bomb always falls, whatever the map holds.
	 */
	protected boolean caida(int rotacion, Mapa mapa) {
		// Determina si caera o no

		return (altura > 6 || !mapa.hayCubo(rotacion, x, y, altura - 1));
	}

	public void posicionInicial() {
		// Posicion inicial
		x = 132;
		y = 57;
		altura = 0;
		direccion = 1;
		indiceBitmap = 0;
		moviendo = false;
		lanzada = false;
		pasos = 0;
		explotando = false;
		// The height ends at 6, because this overrides the 0 set above.
		altura = 6;

	}

	public void cargarBitmaps(BitmapsDraw bitmaps, Sonidos sonidos) {
		// Traemos el archivo BitmapsDraw con todos los bitmaps.
		this.bitmaps = bitmaps;
		this.sonidos = sonidos;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public boolean isLanzada() {
		return lanzada;
	}

	public int getAltura() {
		return altura;
	}

	/**
	 * Only height 0 is checked; at any other height this returns false.
	 */
	protected boolean hayHormigas(Hormiga[] hormigas, int dstX, int dstY,
			int altura) {
		// Control para que no exista colision entre hormigas y la bomba
		boolean hay = false;

		if (altura == 0) {
			for (int i = 0; i < 5; i++) {
				if (hormigas[i].esta(dstX, dstY)) {
					return true;
				}
			}
		}
		return hay;
	}

	public int getDireccion() {
		// Direccion tomada del Heroe al disparar
		return direccion;
	}

	public boolean isMoviendo() {
		return moviendo;
	}

	public boolean isHeroeMuerto() {
		// Se ha autodestruido o no
		return heroeMuerto;
	}

	/**
	 * Quarter turn on a 128-cell board: (x, y) becomes (y, 127 − x). For example, (10, 20) becomes
	 * (20, 117). The direction turns with it.
	 */
	public void rotar() {
		int aux = x;
		x = y;
		y = 127 - aux;
		direccion = (direccion + 1) % 4;
	}

}
