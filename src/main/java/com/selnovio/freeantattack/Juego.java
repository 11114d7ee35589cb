/*
 * Runs the app's two screens, a selection menu and a match, and switches between them through the
 * shared estado value. A value of 0 sends drawing, touches and back presses to MenuSeleccion, 1
 * sends them to Partida, and any other value sends them to neither. The constructor builds both
 * screens and starts four background loads. estaCargando stays true until all four results arrive,
 * and cargar must run only after that to hand them to the screens. empezar and the static
 * reiniciar move between menu and match and reposition the AdView banner for each.
 */
package com.selnovio.freeantattack;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.selnovio.freeantattack.resources.Bitmaps;
import com.selnovio.freeantattack.resources.BitmapsDraw;
import com.selnovio.freeantattack.resources.Mapa;
import com.selnovio.freeantattack.resources.Preferencias;
import com.selnovio.freeantattack.resources.Sonidos;

public class Juego {

    private Bitmaps bitmaps;
    private BitmapsDraw bitmapsDraw;
    private Resources resources;
    private Context context;
    /**
     * Screen selector: 0 is the menu and 1 is the match. It is static so reiniciar can reset it,
     * and MenuSeleccion sets it to 1 through setEstado when the start button is pressed.
     */
    private static int estado;
    private static Preferencias preferencias;
    private static Sonidos sonidos;
    private static Mapa mapa;
    private static AdView adView;
    private static Rect rectanguloPantalla = null;
    private static Partida partida;
    private MenuSeleccion menu;

    public Juego(Rect rectanguloPantallaR, Resources res, Context contextR, Typeface fontType, Typeface fontTypeVentanas, Typeface fontTypeZxSpec, Preferencias preferenciasR, AdView adViewR) {
        adView = adViewR;
        preferencias = preferenciasR;
        rectanguloPantalla = rectanguloPantallaR;
        resources = res;
        context = contextR;
        menu = new MenuSeleccion(rectanguloPantallaR, contextR, fontType, fontTypeVentanas, preferenciasR, this);
        partida = new Partida(rectanguloPantallaR, contextR, fontTypeZxSpec, fontTypeVentanas, fontType, preferenciasR);
        // Runs only after context, resources, preferencias and rectanguloPantalla are assigned,
        // because the background tasks read those fields.
        cargarRecursos();
        estado = 0;
    }

    /**
     * Returns to the menu: pauses all sounds, restarts the intro, and pins the banner top-centre
     * with no margin, undoing empezar's offset. sonidos must already be loaded here.
     */
    public static void reiniciar() {
        estado = 0;
        sonidos.pausarSonidos();
        sonidos.playIntro();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 0);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        adView.setLayoutParams(params);
    }

    protected void setEstado(int est) {
        estado = est;
    }

    public void dibujar(Canvas c) {
        switch (estado) {
            case 0:
                menu.dibujar(c);
                break;
            case 1:
                partida.dibujar(c);
                break;
            default:
                break;
        }
    }

    /**
     * Map bitmaps are built from the given BitmapsDraw before Partida starts. The banner is then
     * shown top-centre, pushed down by a thirteenth of the height; a 720 px screen gives a 55 px
     * margin.
     */
    public void empezar(BitmapsDraw bitmapsDraw) {
        mapa.cargarBitmaps(bitmapsDraw);
        partida.empezar(bitmapsDraw);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, rectanguloPantalla.height() / 13, 0, 0);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        adView.setLayoutParams(params);
        adView.setVisibility(View.VISIBLE);
    }

    private void cargarRecursos() {
        // Each task builds its resource off the main thread and stores it in onPostExecute on the
        // main thread. No finishing order is enforced, so estaCargando checks all four fields.
        new CargarMapa().execute();
        new CargarBitmaps().execute();
        new CargarBitmapsDraw().execute();
        new CargarSonidos().execute();
    }

    public boolean touch(MotionEvent event) {
        switch (estado) {
            case 0:
                return menu.touch(event);
            case 1:
                return partida.touch(event);
            default:
                break;
        }
        // Reached only when estado is neither 0 nor 1; the event is still reported as handled.
        return true;
    }

    /**
     * The null check covers a pause that arrives before the sound task has delivered its result.
     */
    public void pausar() {
        if (sonidos != null) {
            sonidos.pausarSonidos();
        }
        if (partida != null) {
            partida.pausar();
        }
    }

    public void reanudar() {
        if (sonidos != null) {
            sonidos.reanudarSonidos();
        }
        if (partida != null) {
            partida.reanudar();
        }
    }

    public void keyBack() {
        switch (estado) {
            case 0:
                menu.keyBack();
                break;
            case 1:
                partida.keyBack();
                break;
            default:
                break;
        }
    }

    /**
     * Every resource is dereferenced here, so call this only once estaCargando returns false.
     */
    public void cargar() {
        menu.cargar(bitmaps, sonidos, bitmapsDraw);
        partida.cargar(bitmaps, sonidos, mapa);
        sonidos.playIntro();
    }

    /**
     * True while any of the four background loads has not yet stored its result.
     */
    public boolean estaCargando() {
        return mapa == null || bitmaps == null || sonidos == null || bitmapsDraw == null;
    }

    private class CargarSonidos extends AsyncTask<Void, Void, Sonidos> {

        @Override
        protected Sonidos doInBackground(Void... pars) {
            return new Sonidos(context, preferencias);
        }

        @Override
        protected void onPostExecute(Sonidos result) {
            sonidos = result;
        }
    }

    private class CargarMapa extends AsyncTask<Void, Void, Mapa> {

        @Override
        protected Mapa doInBackground(Void... pars) {
            return new Mapa(context, rectanguloPantalla, preferencias);
        }

        @Override
        protected void onPostExecute(Mapa result) {
            mapa = result;
        }
    }

    private class CargarBitmapsDraw extends AsyncTask<Void, Void, BitmapsDraw> {

        @Override
        protected BitmapsDraw doInBackground(Void... pars) {
            return new BitmapsDraw(rectanguloPantalla.width(), preferencias);
        }

        @Override
        protected void onPostExecute(BitmapsDraw result) {
            bitmapsDraw = result;
        }
    }

    private class CargarBitmaps extends AsyncTask<Void, Void, Bitmaps> {

        @Override
        protected Bitmaps doInBackground(Void... pars) {
            return new Bitmaps(resources, rectanguloPantalla.width());
        }

        @Override
        protected void onPostExecute(Bitmaps result) {
            bitmaps = result;
        }
    }

}
