/*
 * Hosts the game on a SurfaceView. The constructor measures the display, loads the loading-screen
 * bitmaps and the three fonts, starts the loading spinner and creates Juego. While Juego is
 * loading, draw shows the spinner and touches are absorbed. On the first frame after loading ends,
 * it stops the spinner and calls juego.cargar instead of drawing, and from then on each frame
 * draws the game. A Hilo thread started in surfaceCreated drives the frames, and surfaceDestroyed
 * stops it and waits for it to finish.
 */
package com.selnovio.freeantattack;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.android.gms.ads.AdView;
import com.selnovio.freeantattack.resources.BitmapsCarga;
import com.selnovio.freeantattack.resources.CirculoCarga;
import com.selnovio.freeantattack.resources.Preferencias;

public class Superficie extends SurfaceView implements SurfaceHolder.Callback {
    private Hilo hilo;
    private AdView adView;
    private Rect rectanguloPantalla;
    private BitmapsCarga bitmapsCarga;
    private CirculoCarga circuloCarga;
    private Juego juego;

    public Superficie(Context context, Preferencias preferencias, AdView mAdView) {
        super(context);
        adView = mAdView;
        getHolder().addCallback(this);

        // Obtenemos el tamano de la pantalla al iniciarse
        DisplayMetrics displaymetrics = context.getResources().getDisplayMetrics();
        // The full display size in pixels becomes the coordinate space for everything the game
        // draws.
        rectanguloPantalla = new Rect(0, 0, displaymetrics.widthPixels, displaymetrics.heightPixels);

        // Cargamos en memoria las imagenes
        bitmapsCarga = new BitmapsCarga(getResources(), rectanguloPantalla.width());

        Typeface fontType = Typeface.createFromAsset(context.getAssets(), "fonts/emulogic.ttf");
        Typeface fontTypeVentanas = Typeface.createFromAsset(context.getAssets(), "fonts/stan0753.ttf");
        Typeface fontTypeZxSpec = Typeface.createFromAsset(context.getAssets(), "fonts/zxspec.ttf");

        circuloCarga = new CirculoCarga(rectanguloPantalla);
        circuloCarga.iniciar(bitmapsCarga.getCirculoCarga());

        juego = new Juego(rectanguloPantalla, getResources(), getContext(), fontType, fontTypeVentanas, fontTypeZxSpec, preferencias, adView);

    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        if (juego == null || juego.estaCargando()) {
            circuloCarga.dibujar(canvas);
        } else {
            // Transition frame: the spinner is still running, so the game's resources are loaded
            // here, and drawing starts on the next frame.
            if (circuloCarga.isRunning()) {
                circuloCarga.finalizar();
                juego.cargar();
            } else {
                juego.dibujar(canvas);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (juego == null || juego.estaCargando()) {
            // Touches during loading are consumed and ignored.
            return true;
        } else {
            return juego.touch(event);
        }
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    public void surfaceCreated(SurfaceHolder holder) {
        hilo = new Hilo(getHolder(), this);
        hilo.setRunning(true);
        hilo.start();
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        boolean retry = true;
        hilo.setRunning(false);

        // join is retried after each interruption until the thread has really ended, so the
        // surface is never used after it is destroyed.
        while (retry) {
            try {
                hilo.join();
                retry = false;
                hilo = null;
            } catch (InterruptedException e) {

            }
        }
        hilo = null;
    }

    public void pausar() {
        if (juego != null) {
            juego.pausar();
        }
    }

    public void reanudar() {
        if (juego != null) {
            juego.reanudar();
        }
    }

    public void keyBack() {
        if (juego == null || juego.estaCargando()) {
            // Back during loading ends the whole process, since there is no game yet to pause.
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            juego.keyBack();
        }
    }
}
