package com.selnovio.freeantattack;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import com.selnovio.freeantattack.resources.Sonidos;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Plays the host for the running game, as Android does on a device: starts AntAttack, tells its
 * surface it was created so that Hilo draws the frames, runs the main looper's clock and hands
 * on touches and keys. Each step holds the holder's lock, which Hilo takes for every frame, so
 * steps and frames never overlap.
 */
final class Anfitrion {

    final ActivityController<AntAttack> controlador;
    final AntAttack actividad;
    final Superficie superficie;
    final ShadowLienzo.Lienzo lienzo;

    /** Creates the activity and its surface; Hilo draws the loading screen from then on. */
    Anfitrion() throws InterruptedException {
        ShadowMediaPlayer.setMediaInfoProvider(fuente -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        controlador = Robolectric.buildActivity(AntAttack.class).create();
        actividad = controlador.get();
        ViewGroup contenido = actividad.findViewById(android.R.id.content);
        superficie = (Superficie) ((ViewGroup) contenido.getChildAt(0)).getChildAt(0);
        lienzo = (ShadowLienzo.Lienzo) superficie.getHolder();
        for (SurfaceHolder.Callback callback : lienzo.getCallbacks()) {
            callback.surfaceCreated(lienzo);
        }
        fotogramas(1);
    }

    Juego juego() {
        return ReflectionHelpers.getField(superficie, "juego");
    }

    /**
     * Shows the activity and lets the main looper run until Juego has loaded, then waits for the
     * menu to be drawn.
     */
    void esperarCarga() throws InterruptedException {
        synchronized (lienzo) {
            controlador.start().postCreate(null).resume().visible();
        }
        for (int i = 0; i < 6000 && juego().estaCargando(); i++) {
            synchronized (lienzo) {
                shadowOf(getMainLooper()).idle();
            }
            Thread.sleep(10);
        }
        fotogramas(2);
    }

    void fotogramas(int n) throws InterruptedException {
        lienzo.esperar(n);
    }

    /** Runs the clock on by ms, then waits for two frames drawn after it. */
    void paso(long ms) throws InterruptedException {
        synchronized (lienzo) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
        }
        fotogramas(2);
    }

    void tocar(int accion, float x, float y) throws InterruptedException {
        enviar(MotionEvent.obtain(0, 0, accion, x, y, 0));
    }

    /** A touch with two pointers, as when the pad is held and a button is pressed too. */
    void tocar(int accion, float x0, float y0, float x1, float y1) throws InterruptedException {
        MotionEvent.PointerProperties[] punteros = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        punteros[1].id = 1;
        MotionEvent.PointerCoords[] puntos = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        puntos[0].x = x0;
        puntos[0].y = y0;
        puntos[1].x = x1;
        puntos[1].y = y1;
        enviar(MotionEvent.obtain(0, 0, accion, 2, punteros, puntos, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    private void enviar(MotionEvent evento) throws InterruptedException {
        synchronized (lienzo) {
            superficie.dispatchTouchEvent(evento);
        }
        evento.recycle();
        fotogramas(2);
    }

    /** Holds a point down for n steps of 150 ms, then lets it go. */
    void mantener(float x, float y, int n) throws InterruptedException {
        tocar(MotionEvent.ACTION_DOWN, x, y);
        pasos(n);
        tocar(MotionEvent.ACTION_UP, x, y);
    }

    void pasos(int n) throws InterruptedException {
        for (int i = 0; i < n; i++) {
            paso(150);
        }
    }

    /** A tap: down, then up, at one point. */
    void tocar(float x, float y) throws InterruptedException {
        tocar(MotionEvent.ACTION_DOWN, x, y);
        tocar(MotionEvent.ACTION_UP, x, y);
    }

    /** Presses EMPEZAR on the menu, then closes the info window with a first touch. */
    void empezar() throws InterruptedException {
        tocar(400, 411);
        tocar(400, 240);
    }

    /** The running game's objects: "partida", or a field of its Pantalla such as "heroe". */
    <T> T juego(String campo) {
        Object partida = ReflectionHelpers.getStaticField(Juego.class, "partida");
        return campo.equals("partida") ? (T) partida : ReflectionHelpers.getField(ReflectionHelpers.getField(partida, "pantalla"), campo);
    }

    void atras() throws InterruptedException {
        synchronized (lienzo) {
            actividad.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        }
        fotogramas(2);
    }

    int pixel(int x, int y) {
        synchronized (lienzo) {
            return lienzo.pantalla.getPixel(x, y);
        }
    }

    /** How many pixels of the given colour the last frame has in the rectangle. */
    int contar(int color, int izquierda, int arriba, int derecha, int abajo) {
        int cuenta = 0;
        synchronized (lienzo) {
            for (int x = izquierda; x < derecha; x++) {
                for (int y = arriba; y < abajo; y++) {
                    cuenta += lienzo.pantalla.getPixel(x, y) == color ? 1 : 0;
                }
            }
        }
        return cuenta;
    }

    Sonidos sonidos() {
        return ReflectionHelpers.getStaticField(Juego.class, "sonidos");
    }

    MediaPlayer intro() {
        return ReflectionHelpers.getField(sonidos(), "mpIntro");
    }

    /** Whether the sound was played since the start. */
    boolean sono(int sonido) {
        SoundPool soundPool = ReflectionHelpers.getField(sonidos(), "soundPool");
        return shadowOf(soundPool).wasResourcePlayed(sonido);
    }

    SharedPreferences preferencias() {
        return actividad.getSharedPreferences("antattackprefes", Context.MODE_PRIVATE);
    }

    void guardar(String nombre) throws Exception {
        File carpeta = new File("target/pantallas");
        carpeta.mkdirs();
        synchronized (lienzo) {
            try (FileOutputStream salida = new FileOutputStream(new File(carpeta, nombre + ".png"))) {
                lienzo.pantalla.compress(Bitmap.CompressFormat.PNG, 100, salida);
            }
        }
    }

    /**
     * Destroys the surface, which stops Hilo, and the activity. Juego's static state is cleared,
     * as a new process would have it.
     */
    void cerrar() {
        for (SurfaceHolder.Callback callback : lienzo.getCallbacks()) {
            callback.surfaceDestroyed(lienzo);
        }
        controlador.pause().stop().destroy();
        for (String campo : new String[] {"preferencias", "sonidos", "mapa", "adView", "rectanguloPantalla", "partida"}) {
            ReflectionHelpers.setStaticField(Juego.class, campo, null);
        }
    }
}
