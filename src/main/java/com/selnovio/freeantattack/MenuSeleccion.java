/*
 * Draws the pre-game screen and handles its touches: title, a boy or girl choice, two cube
 * options, a speaker toggle, a start button, a slider and an exit confirmation window. Positions
 * are fixed fractions of the screen rectangle, computed once in the constructor. dibujar and touch
 * use the bitmaps, sounds and BitmapsDraw supplied by cargar, so neither may run before it. Each
 * choice changed by touch is written to Preferencias and saved right away. The start button
 * switches Juego to the match, while keyBack only opens the exit window.
 */
package com.selnovio.freeantattack;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.MotionEvent;

import com.selnovio.freeantattack.resources.Bitmaps;
import com.selnovio.freeantattack.resources.BitmapsDraw;
import com.selnovio.freeantattack.resources.Boton;
import com.selnovio.freeantattack.resources.Deslizador;
import com.selnovio.freeantattack.resources.Preferencias;
import com.selnovio.freeantattack.resources.Sonidos;
import com.selnovio.freeantattack.resources.VentanaSiNo;

public class MenuSeleccion {
    private final Rect rectanguloPantalla;
    private Paint paint, paintDedicatoria, paintTitulo;
    private Matrix matrix;
    private Point pointBoy, pointGirl, pointCubo0, pointCubo1;
    private Preferencias preferencias;
    private Bitmaps bitmaps;
    private Boton boton;
    private Deslizador deslizador;
    private VentanaSiNo ventanaSiNo;
    private final Context context;
    private BitmapsDraw bitmapsDraw;
    private Sonidos sonidos;
    private Juego juego;
    private Handler handler = new Handler();
    /**
     * Frame flag, 0 or 1. When it is 1, the selected character is drawn with frame 4 instead of
     * frame 0. A delayed task posted from dibujar flips it.
     */
    private int corriendo;
    /**
     * True while a flip of corriendo is pending, so repeated draws do not queue more flips.
     */
    private boolean moviendo;
    /**
     * Margin in pixels around the selected cube's highlight, recomputed on each draw from the
     * slider value.
     */
    private int lado;

    public MenuSeleccion(Rect rectanguloPantallaR, Context contextR,Typeface fontType,Typeface fontTypeVentanas, Preferencias preferenciasR, Juego juegoR) {
        rectanguloPantalla = rectanguloPantallaR;
        context = contextR;
        preferencias = preferenciasR;
        juego = juegoR;
        corriendo = preferenciasR.getBoyGirl();
        matrix = new Matrix();
        paint = new Paint();//Recuadro blanco
        paintDedicatoria = new Paint();//Dedicatoria
        paintDedicatoria.setTypeface(fontType);
        paintDedicatoria.setColor(Color.rgb(19, 19, 19));
        // Text sizes are integer divisions of the width: 1280/52 gives 24 for the dedication, and
        // 1280/18 gives 71 for the title.
        paintDedicatoria.setTextSize(rectanguloPantalla.width() / 52);
        paintDedicatoria.setTextAlign(Paint.Align.CENTER);
        paintTitulo = new Paint();//El juego ant attack
        paintTitulo.setTypeface(fontType);
        paintTitulo.setColor(Color.rgb(19, 19, 19));
        paintTitulo.setTextSize(rectanguloPantalla.width() / 18);
        paintTitulo.setTextAlign(Paint.Align.CENTER);
        // These are centre points. On a 1280 x 720 screen the girl sits at (594, 396) and the boy
        // at (868, 396).
        pointGirl = new Point((rectanguloPantalla.width() * 13 / 28), (rectanguloPantalla.height() * 11 / 20));
        pointBoy = new Point((rectanguloPantalla.width() * 19 / 28), (rectanguloPantalla.height() * 11 / 20));
        // Both cubes share x = width*9/40, which is 288 at 1280 wide. Their y values are 720*10/21
        // = 342 and 720*17/21 = 582.
        pointCubo0 = new Point((rectanguloPantalla.width() * 9 / 40), (rectanguloPantalla.height() * 10 / 21));
        pointCubo1 = new Point((rectanguloPantalla.width() * 9 / 40), (rectanguloPantalla.height() * 17 / 21));
        boton = new Boton(new Point((int) rectanguloPantalla.exactCenterX(), rectanguloPantalla.height() * 6 / 7), rectanguloPantalla.width() / 40, contextR.getResources().getString(R.string.bempezar), fontType);
        deslizador = new Deslizador(new Point(rectanguloPantalla.width() * 6 / 7, rectanguloPantalla.height() * 4 / 6), rectanguloPantalla.width() / 40, preferenciasR);
        ventanaSiNo = new VentanaSiNo(contextR, new Point((int) rectanguloPantalla.exactCenterX(), (int) rectanguloPantalla.exactCenterY()), rectanguloPantalla.width() / 35, contextR.getResources().getString(R.string.salirseguro), fontTypeVentanas, rectanguloPantalla);
    }

    public void dibujar(Canvas c) {
        // paint is shared, and its colour and style change further down, so the white colour is
        // set again on every frame before the background is cleared.
        paint.setColor(Color.WHITE);
        c.drawRect(0, 0, rectanguloPantalla.width(), rectanguloPantalla.height(), paint);
        c.drawText(context.getResources().getString(R.string.title), rectanguloPantalla.exactCenterX(), rectanguloPantalla.height() / 5, paintTitulo);
        c.drawText(context.getResources().getString(R.string.dedicatoria), rectanguloPantalla.exactCenterX(), rectanguloPantalla.height() * 3 / 10, paintDedicatoria);
        // The offset always uses frame 0's size, so frame 4 lands at the same top-left corner.
        // Only the selected character (getBoyGirl 1 for the boy, 0 for the girl) alternates
        // frames.
        matrix.setTranslate(pointBoy.x - (bitmapsDraw.getBoyBitmaps().get(0)).getWidth() / 2, pointBoy.y - (bitmapsDraw.getBoyBitmaps().get(0)).getHeight() / 2);
        if (corriendo == 1 && preferencias.getBoyGirl() == 1) {
            c.drawBitmap(bitmapsDraw.getBoyBitmaps().get(4), matrix, paint);
        } else {
            c.drawBitmap(bitmapsDraw.getBoyBitmaps().get(0), matrix, paint);
        }
        matrix.setTranslate(pointGirl.x - (bitmapsDraw.getGirlBitmaps().get(0)).getWidth() / 2, pointGirl.y - (bitmapsDraw.getGirlBitmaps().get(0)).getHeight() / 2);
        if (corriendo == 1 && preferencias.getBoyGirl() == 0) {
            c.drawBitmap(bitmapsDraw.getGirlBitmaps().get(4), matrix, paint);
        } else {
            c.drawBitmap(bitmapsDraw.getGirlBitmaps().get(0), matrix, paint);
        }
        // Integer division: width 1280 with slider value 2 gives 1280/2/8 = 80 px, and a larger
        // slider value gives a thinner margin.
        lado = rectanguloPantalla.width() / preferencias.getValorSlide() / 8;
        // Cube 0 selected draws a black outline with a stroke half the margin wide. Cube 1
        // selected draws a filled light-green box. Both boxes use cube 0's bitmap size, and the
        // cube bitmaps are drawn on top of them afterwards.
        if (preferencias.getCuboSeleccionado() == 0) {
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth((lado) / 2);
            c.drawRect(pointCubo0.x - (bitmapsDraw.getCuboBitmaps().get(0)).getWidth() / 2 - lado, pointCubo0.y - (bitmapsDraw.getCuboBitmaps().get(0)).getHeight() / 2 - lado, pointCubo0.x + (bitmapsDraw.getCuboBitmaps().get(0)).getWidth() / 2 + lado, pointCubo0.y + (bitmapsDraw.getCuboBitmaps().get(0)).getHeight() / 2 + lado, paint);
        } else {
            paint.setColor(Color.rgb(160, 255, 160));
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            c.drawRect(pointCubo1.x - (bitmapsDraw.getCuboBitmaps().get(0)).getWidth() / 2 - lado, pointCubo1.y - (bitmapsDraw.getCuboBitmaps().get(0)).getHeight() / 2 - lado, pointCubo1.x + (bitmapsDraw.getCuboBitmaps().get(0)).getWidth() / 2 + lado, pointCubo1.y + (bitmapsDraw.getCuboBitmaps().get(0)).getHeight() / 2 + lado, paint);
        }
        // Puts paint back to filling so the next frame's white background is filled rather than
        // outlined after cube 0 set STROKE.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        c.drawBitmap(bitmapsDraw.getCuboBitmaps().get(0), pointCubo0.x - (bitmapsDraw.getCuboBitmaps().get(0)).getWidth() / 2, pointCubo0.y - (bitmapsDraw.getCuboBitmaps().get(0)).getHeight() / 2, paint);
        c.drawBitmap(bitmapsDraw.getCuboBitmaps().get(1), pointCubo1.x - (bitmapsDraw.getCuboBitmaps().get(1)).getWidth() / 2, pointCubo1.y - (bitmapsDraw.getCuboBitmaps().get(1)).getHeight() / 2, paint);
        // getSonidoActivado (0 or 1) picks the speaker image, drawn one pixel in from the
        // bottom-left corner; touch tests the same box.
        c.drawBitmap(bitmaps.getAltavozBitmaps().get(preferencias.getSonidoActivado()), 1, (rectanguloPantalla.height() - (bitmaps.getAltavozBitmaps().get(preferencias.getSonidoActivado())).getHeight() - 1), paint);
        boton.draw(c);
        deslizador.draw(c);
        if (ventanaSiNo.isVisible()) {
            ventanaSiNo.draw(c);
        }
        // The first draw posts a flip 150 ms ahead. Later draws skip posting until that task runs
        // and clears moviendo.
        if (!moviendo) {
            moviendo = true;
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    corriendo = (corriendo + 1) % 2;
                    moviendo = false;
                }
            }, 150);
        }
    }

    /**
     * All three are dereferenced by dibujar and touch without checks.
     */
    public void cargar(Bitmaps bitmapsR, Sonidos sonidosR, BitmapsDraw bitmapsDrawR) {
        bitmaps = bitmapsR;
        sonidos = sonidosR;
        bitmapsDraw = bitmapsDrawR;
    }

    /**
     * While the exit window is visible it takes every event. Confirming saves preferences and ends
     * the process, a touch inside it is ignored, and one outside hides it and returns false.
     * Otherwise the first matching area handles the event, checked in order: speaker, boy, girl,
     * cube 0, cube 1, start, slider.
     */
    public boolean touch(MotionEvent event) {
        if (ventanaSiNo.isVisible()) {
            if (ventanaSiNo.pulsado(event)) {
                preferencias.guardar();
                android.os.Process.killProcess(android.os.Process.myPid());
            } else if (ventanaSiNo.dentro(event)) {
            } else {
                ventanaSiNo.hide();
                return false;
            }
        } else {
            // Only ACTION_DOWN counts here, so dragging across the speaker does not toggle it
            // repeatedly.
            if ((event.getAction() == MotionEvent.ACTION_DOWN) && (event.getX() < (bitmaps.getAltavozBitmaps().get(preferencias.getSonidoActivado()).getWidth() + 1)) && (event.getY() > (rectanguloPantalla.height() - bitmaps.getAltavozBitmaps().get(preferencias.getSonidoActivado()).getHeight() - 1))) {
                // Flips the stored value between 0 and 1. Switching to 1 also stops the intro and
                // pauses any sounds that are playing.
                if (preferencias.getSonidoActivado() == 1) {
                    preferencias.setSonidoActivado(0);
                } else {
                    preferencias.setSonidoActivado(1);
                    sonidos.pararIntro();
                    sonidos.pausarSonidos();
                }
                preferencias.guardar();
                return true;
            }
            // Character and cube areas also accept ACTION_MOVE, so sliding a finger over them
            // selects. An option that is already selected is left alone, so no sound or save
            // repeats during the drag.
            if (((event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) && (event.getX() > (pointBoy.x - bitmapsDraw.getBoyBitmaps().get(0).getWidth() / 2)) && (event.getX() < (pointBoy.x + bitmapsDraw.getBoyBitmaps().get(0).getWidth() / 2)) && (event.getY() > (pointBoy.y - bitmapsDraw.getBoyBitmaps().get(0).getHeight() / 2)) && (event.getY() < (pointBoy.y + bitmapsDraw.getBoyBitmaps().get(0).getHeight() / 2)))) {
                if (preferencias.getBoyGirl() == 0) {
                    sonidos.playInicio0();
                    preferencias.setBoyGirl(1);
                    preferencias.guardar();
                }
                return true;
            }
            if (((event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) && (event.getX() > (pointGirl.x - bitmapsDraw.getBoyBitmaps().get(0).getWidth() / 2)) && (event.getX() < (pointGirl.x + bitmapsDraw.getBoyBitmaps().get(0).getWidth() / 2)) && (event.getY() > (pointGirl.y - bitmapsDraw.getBoyBitmaps().get(0).getHeight() / 2)) && (event.getY() < (pointGirl.y + bitmapsDraw.getBoyBitmaps().get(0).getHeight() / 2)))) {
                if (preferencias.getBoyGirl() == 1) {
                    sonidos.playInicio0();
                    preferencias.setBoyGirl(0);
                    preferencias.guardar();
                }
                return true;
            }
            if (((event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) && (event.getX() > (pointCubo0.x - bitmapsDraw.getCuboBitmaps().get(0).getWidth() / 2)) && (event.getX() < (pointCubo0.x + bitmapsDraw.getCuboBitmaps().get(0).getWidth() / 2)) && (event.getY() > (pointCubo0.y - bitmapsDraw.getCuboBitmaps().get(0).getHeight() / 2)) && (event.getY() < (pointCubo0.y + bitmapsDraw.getCuboBitmaps().get(0).getHeight() / 2)))) {
                if (preferencias.getCuboSeleccionado() == 1) {
                    preferencias.setCuboSeleccionado(0);
                    preferencias.guardar();
                    sonidos.playInicio0();
                }
                return true;
            }
            if (((event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) && (event.getX() > (pointCubo1.x - bitmapsDraw.getCuboBitmaps().get(0).getWidth() / 2)) && (event.getX() < (pointCubo1.x + bitmapsDraw.getCuboBitmaps().get(0).getWidth() / 2)) && (event.getY() > (pointCubo1.y - bitmapsDraw.getCuboBitmaps().get(0).getHeight() / 2)) && (event.getY() < (pointCubo1.y + bitmapsDraw.getCuboBitmaps().get(0).getHeight() / 2)))) {
                if (preferencias.getCuboSeleccionado() == 0) {
                    preferencias.setCuboSeleccionado(1);
                    preferencias.guardar();
                    sonidos.playInicio0();
                }
                return true;
            }
            // Passes this screen's BitmapsDraw, which includes any rebuild made by the slider, to
            // Juego.empezar.
            if (boton.pulsado(event)) {
                sonidos.playInicio0();
                sonidos.pararIntro();
                juego.setEstado(1);
                juego.empezar(bitmapsDraw);
            } else if (deslizador.pulsado(event)) {
                preferencias.guardar();
                sonidos.playInicio0();
                recargarBitmaps();
            }
        }
        return true;
    }

    private void recargarBitmaps() {
        bitmapsDraw = new BitmapsDraw(rectanguloPantalla.width(), preferencias);
    }

    /**
     * Only opens the confirmation window; the process ends in touch once the user confirms.
     */
    public void keyBack() {
        ventanaSiNo.show();
    }
}
