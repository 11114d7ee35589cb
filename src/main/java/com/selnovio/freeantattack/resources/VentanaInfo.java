/*
 * Draws a modal information panel over the screen with six text lines. The constructor picks those
 * lines by a mode string ("1", "2" or "3"), and showTransicion can later replace them with phase
 * messages. The show overloads write counters into the value lines and start a timer. Each draw
 * then calls parpadear, which posts Handler runnables that toggle oculto so the value line blinks
 * until the wait time passes. A medal bitmap with two captions is added when mostrarMedalla is
 * called after show, and geometry and paint come from the inherited x, y, width, height, paint and
 * borde fields.
 */
package com.selnovio.freeantattack.resources;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;

import com.selnovio.freeantattack.R;

public class VentanaInfo extends Boton {

	private boolean show;
	private Rect rectanguloPantalla;

	/**
	 * Six lines drawn top to bottom; entries 3 to 5 are the ones the show overloads and
	 * cargarMensajes overwrite with numbers appended.
	 */
	private String[] frase = new String[6];

	/**
	 * Start time and duration in milliseconds of the blinking phase, compared in parpadear.
	 */
	private int tiempoInicial;
	private int tiempoEspera;
    /**
     * True while a toggle runnable is pending, so at most one is queued at a time.
     */
    private boolean parpadeando;
    /**
     * When true, draw skips the value line of modes "2" and "3".
     */
    private boolean oculto;
	private boolean tiempoParpadeoActivado;
	private boolean mostrarMedalla;
    private String pos;

	/**
	 * Bare labels kept apart from frase, so repeated show calls rebuild the value lines instead of
	 * appending to the previous number.
	 */
	private String frase3;
	private String frase4y6;
	private String fraseMedalla0;
	private String fraseMedalla1;

	private Bitmap medalla;
	private Bitmap cadena, cadenaSim;

	/**
	 * A Handler built with no arguments binds to the looper of the constructing thread, so the
	 * blink runnables run there.
	 */
	private Handler handler = new Handler();

	private Context context;

	
	/**
	 * Only "1", "2" and "3" fill frase here. With any other text the lines stay unset until
	 * showTransicion loads them.
	 */
	public VentanaInfo(Context context, Point point, float textSize, String text, Typeface font, Rect rectanguloPantalla) {
		super(point, textSize, text, font);

		this.context = context;
        pos = text;

        switch (pos) {
			case "1":
				frase[0] = context.getResources().getString(R.string.frase1);
				frase[1] = context.getResources().getString(R.string.frase2);
				frase[2] = context.getResources().getString(R.string.frase3);
				frase[3] = context.getResources().getString(R.string.frase4);
				frase[4] = context.getResources().getString(R.string.frase5);
				frase[5] = context.getResources().getString(R.string.frase6);
				break;

			case "2":
				frase[0] = context.getResources().getString(R.string.frase1Fin);
				frase[1] = context.getResources().getString(R.string.frase2Fin);
				frase[2] = context.getResources().getString(R.string.frase3Fin);
				frase[3] = context.getResources().getString(R.string.frase4Fin);
				frase[4] = context.getResources().getString(R.string.frase5Fin);
				frase3 = frase[3];
				frase4y6 = frase[4];
				frase[5] = context.getResources().getString(R.string.frase6Fin);

				break;

			case "3":
				frase[0] = context.getResources().getString(R.string.frase1Victoria);
				frase[1] = context.getResources().getString(R.string.frase2Victoria);
				frase[2] = context.getResources().getString(R.string.frase3Victoria);
				frase[3] = context.getResources().getString(R.string.frase4Victoria);
				frase[4] = context.getResources().getString(R.string.frase5Victoria);
				frase4y6 = context.getResources().getString(R.string.frase6Victoria);
				frase[5] = context.getResources().getString(R.string.frase6Victoria);
				fraseMedalla0 = context.getResources().getString(R.string.medalla0);
				fraseMedalla1 = context.getResources().getString(R.string.medalla1);

				break;
		}

		// Three quarters of the screen each way; a 1080 x 1920 screen gives 810 x 1440.
		height = rectanguloPantalla.height() * 3 / 4;
		width = rectanguloPantalla.width() * 3 / 4;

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

    /**
     * Meant for mode "2": only that constructor branch sets both frase3 and frase4y6. It also
     * clears mostrarMedalla, so mostrarMedalla has to be called after it.
     */
    public void show(int bolasComidas, int bolasTotales, int tiempo) {
        // Both this value and the check in parpadear truncate to int, so the subtraction wraps
        // consistently and stays correct while less than about 24 days have passed.
        tiempoInicial = (int) System.currentTimeMillis();
        tiempoEspera = tiempo;
        tiempoParpadeoActivado = true;
        mostrarMedalla = false;
        oculto = false;
        // Label, a space, then the number: bolasComidas 12 gives the label followed by " 12".
        frase[3] = frase3 + " " + bolasComidas;
        frase[4] = frase4y6 + " " + bolasTotales;
        show = true;
    }

    public void show(int dificultadAlcanzada, int tiempo) {
        tiempoInicial = (int) System.currentTimeMillis();
        tiempoEspera = tiempo;
        mostrarMedalla = false;
        oculto = false;
        tiempoParpadeoActivado = true;
        frase[5] = frase4y6 + " " + dificultadAlcanzada;
        show = true;
    }

    /**
     * Leaves the blink timer and the medal flag as earlier calls left them.
     */
    public void showTransicion(int fase, int tiempo, int puntuacion){
        cargarMensajes(fase, tiempo, puntuacion);
        show = true;
    }
	
	@Override
	public void draw(Canvas canvas) {
        // Color.rgb carries full alpha, so setAlpha has to follow setColor for the overlay to come
        // out translucent (180 of 255).
        paint.setColor(Color.rgb(0,192,192));

        paint.setAlpha(180);
        canvas.drawRect(rectanguloPantalla, paint);

        paint.setAlpha(255);
        paint.setColor(Color.rgb(192,0,192));

        // Four border strips of thickness borde, each inset by borde at its ends so the corners
        // stay empty.
        canvas.drawRect(x-width/2 + borde, y-height/2, x+width/2 - borde, y-height/2 + borde, paint);
        canvas.drawRect(x-width/2 + borde, y+height/2 - borde, x+width/2 - borde, y+height/2, paint);
        canvas.drawRect(x-width/2, y-height/2 + borde, x-width/2 + borde, y+height/2 - borde, paint);
        canvas.drawRect(x+width/2 - borde, y-height/2 + borde, x+width/2, y+height/2 - borde, paint);

        paint.setColor(Color.rgb(192, 192, 0));

        canvas.drawRect(x-width/2 + borde, y-height/2 + borde, x+width/2 - borde, y+height/2 - borde, paint);

        // Bottom and right inner strips plus a borde-sized square just inside the bottom-right
        // corner; the backColor3 strips that follow cover the top and left edges.
        paint.setColor(backColor2);
        canvas.drawRect(x-width/2 + borde, y+height/2 - borde * 2, x+width/2 - borde, y+height/2 - borde, paint);
        canvas.drawRect(x+width/2 - borde * 2, y-height/2 + borde, x+width/2 - borde, y+height/2 - borde, paint);
        canvas.drawRect(x+width/2 - borde * 3, y+height/2 - borde * 3, x+width/2 - borde * 2, y+height/2 - borde, paint);

        paint.setColor(backColor3);
        canvas.drawRect(x - width / 2 + borde, y - height / 2 + borde, x + width / 2 - borde, y - height / 2 + borde * 2, paint);
        canvas.drawRect(x - width / 2 + borde, y - height / 2 + borde, x - width / 2 + borde * 2, y + height / 2 - borde, paint);

        paint.setColor(backColor0);

		//Aquí se dibujan los mensajes. La primera línea de los tipos "2" y "3" se escribe en mayor tamaño
        int desplazamiento;

        // Line i uses frase[i + 3]. Its offset is height * i / 7 + height / 10, so with height
        // 1440 the lines run from -473 (i = -3) to 555 (i = 2).
        for (int i = -3; i < 3; i++) {
            if(pos.equals("2") && i == -3) {
                paint.setTextSize(textSize * 4);
            }else if (pos.equals("3") && i == -3){
                // The else resets the base size on each pass, because paint keeps the last size
                // set.
                paint.setTextSize(textSize * 3);
            }else paint.setTextSize(textSize);

            // Mientras parpadea, se oculta la línea que muestra el valor
            if(!oculto || (!pos.equals("2") || i != 1) && (!pos.equals("3") || i != 2)) {
				desplazamiento = height * i / 7 + height / 10;
                canvas.drawText(frase[i + 3], x, y + desplazamiento, paint);
            }
        }

		// medalla must have been set through setBitmaps, and the captions exist only in mode "3".
		// The text size here is the base size left by the last loop pass.
		if(mostrarMedalla){
			// The medal is centred a quarter width left of x and height/7 below y; with height
			// 1440 that is 205 px down.
			canvas.drawBitmap(medalla, x - width/4 - medalla.getWidth()/2, y + height/7 - medalla.getHeight()/2, paint);
			canvas.drawText(fraseMedalla0, x + width/4, y + height * 0.22f, paint);

            // The style change stays on paint for every later draw.
            paint.setStyle(Paint.Style.FILL);
			canvas.drawText(fraseMedalla1, x + width/4, y + height * 0.27f, paint);
		}

        // Blink state only advances while draw keeps being called.
        parpadear();
	}

	/**
	 * In the shown state, a runnable posted for 400 ms hides the value; in the hidden state, one
	 * posted for 160 ms shows it again. parpadeando keeps a second runnable from being queued
	 * while one is pending.
	 */
	private void parpadear(){
        if(tiempoParpadeoActivado){
            if(oculto) {
                if (!parpadeando) {
                    parpadeando = true;
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            parpadeando = false;
                            oculto = false;
                        }
                    }, 160);
                }
            }else{
                if (!parpadeando) {
                    parpadeando = true;
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            oculto = true;
                            parpadeando = false;
                        }
                    }, 400);
                }
            }

            // With tiempo 3000, posting stops once more than 3000 ms have passed. A runnable still
            // queued may set oculto, but the else branch clears it on the next frame.
            if((int)System.currentTimeMillis() - tiempoInicial > tiempoEspera){
                tiempoParpadeoActivado = false;
            }
        }else{
            oculto = false;
        }
    }

	/**
	 * Only sets a flag; both show overloads clear it again.
	 */
	public void mostrarMedalla(){
		mostrarMedalla = true;
	}

	public void setBitmaps(Bitmap bitmap){
		this.medalla = bitmap;
	}

    /**
     * Numbers are appended right after the labels with no separator. For fase outside 1 to 9,
     * frase[4] and frase[5] keep their previous contents.
     */
    private void cargarMensajes(int fase, int tiempo, int puntuacion){
        frase[0] = (context.getResources().getString(R.string.frasepant0));
        frase[1] = (context.getResources().getString(R.string.frasepant1) + fase);
        frase[2] = (context.getResources().getString(R.string.frasepant2) + tiempo);
        frase[3] = (context.getResources().getString(R.string.frasepant3) + puntuacion);

        switch (fase){
            case 1:
                frase[4] = (context.getResources().getString(R.string.frasep0));
                frase[5] = (context.getResources().getString(R.string.frasep1));
                break;
            case 2:
                frase[4] = (context.getResources().getString(R.string.frasep2));
                frase[5] = (context.getResources().getString(R.string.frasep3));
                break;
            case 3:
                frase[4] = (context.getResources().getString(R.string.frasep4));
                frase[5] = (context.getResources().getString(R.string.frasep5));
                break;
            case 4:
                frase[4] = (context.getResources().getString(R.string.frasep6));
                frase[5] = (context.getResources().getString(R.string.frasep7));
                break;
            case 5:
                frase[4] = (context.getResources().getString(R.string.frasep8));
                frase[5] = (context.getResources().getString(R.string.frasep9));
                break;
            case 6:
                frase[4] = (context.getResources().getString(R.string.frasep10));
                frase[5] = (context.getResources().getString(R.string.frasep11));
                break;
            case 7:
                frase[4] = (context.getResources().getString(R.string.frasep12));
                frase[5] = (context.getResources().getString(R.string.frasep13));
                break;
            case 8:
                frase[4] = (context.getResources().getString(R.string.frasep14));
                frase[5] = (context.getResources().getString(R.string.frasep15));
                break;
            case 9:
                frase[4] = (context.getResources().getString(R.string.frasep16));
                frase[5] = (context.getResources().getString(R.string.frasep17));
                break;
        }
    }
}
