/*
 * Drives the loaded menu through Anfitrion with taps and the back key at fixed 800x480
 * coordinates. It then checks what a player would see: SharedPreferences keys, pixel counts in the
 * last frame, the sounds played, and the menu's sprites read by reflection. Each test starts a
 * fresh host and closes it afterwards, which also clears Juego's static state.
 */
package com.selnovio.freeantattack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.annotation.GraphicsMode.Mode.NATIVE;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Process;

import com.selnovio.freeantattack.resources.BitmapsDraw;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

/** The menu on an 800x480 screen, used as a player uses it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(NATIVE)
public class MenuTest {

    /**
     * The colour counted in the box around cube one at (180, 388), which tells whether that cube
     * is marked.
     */
    private static final int VERDE = Color.rgb(160, 255, 160);
    private Anfitrion anfitrion;

    @Before
    public void arrancar() throws Exception {
        anfitrion = new Anfitrion();
        anfitrion.esperarCarga();
    }

    @After
    public void cerrar() {
        anfitrion.cerrar();
    }

    /**
     * Reads menu.bitmapsDraw afresh on each call, so it sees the sprites rebuilt after a slider
     * change.
     */
    private BitmapsDraw spritesDelMenu() {
        Object menu = ReflectionHelpers.getField(anfitrion.juego(), "menu");
        return ReflectionHelpers.getField(menu, "bitmapsDraw");
    }

    /** Black pixels in the box of the figure drawn at (x, 264). */
    private int figura(int x) {
        return anfitrion.contar(Color.BLACK, x - 30, 234, x + 30, 294);
    }

    @Test
    public void tocarAlChicoLoEligeYLoHaceAndar() throws Exception {
        assertEquals(0, anfitrion.preferencias().getInt("boygirl", 0));
        anfitrion.tocar(542, 264);
        assertEquals(1, anfitrion.preferencias().getInt("boygirl", 0));
        assertTrue(anfitrion.sono(R.raw.inicio0));

        // Compares the box counts before and after a 150 ms step: the chosen boy's frame changes
        // while the girl at 371 stays as drawn.
        int chico = figura(542);
        int chica = figura(371);
        anfitrion.paso(150);
        assertNotEquals(chico, figura(542));
        assertEquals(chica, figura(371));
    }

    @Test
    public void tocarElCuboUnoCambiaElEstiloYLoMarca() throws Exception {
        assertEquals(0, anfitrion.contar(VERDE, 150, 360, 210, 416));
        anfitrion.tocar(180, 388);
        assertEquals(1, anfitrion.preferencias().getInt("cubo", 0));
        assertTrue(anfitrion.contar(VERDE, 150, 360, 210, 416) > 0);
    }

    @Test
    public void cadaToqueDelDeslizadorMueveUnaMuescaYRehaceLosSprites() throws Exception {
        // One slider notch widens the boy's sprite from 52 to 56 pixels.
        assertEquals(52, spritesDelMenu().getBoyBitmaps().get(0).getWidth());
        anfitrion.tocar(685, 170);
        assertEquals(28, anfitrion.preferencias().getInt("valorslide", 0));
        assertEquals(56, spritesDelMenu().getBoyBitmaps().get(0).getWidth());
        anfitrion.tocar(685, 170);
        assertEquals(22, anfitrion.preferencias().getInt("valorslide", 0));
    }

    @Test
    public void elDeslizadorSeDetieneEnSusExtremos() throws Exception {
        // Seven taps near the top end at 12, and twelve near the bottom end at 180, so extra taps
        // never move the value past either end.
        for (int i = 0; i < 7; i++) {
            anfitrion.tocar(685, 165);
        }
        assertEquals(12, anfitrion.preferencias().getInt("valorslide", 0));
        for (int i = 0; i < 12; i++) {
            anfitrion.tocar(685, 475);
        }
        assertEquals(180, anfitrion.preferencias().getInt("valorslide", 0));
    }

    @Test
    public void elAltavozApagaYEnciendeElSonido() throws Exception {
        assertTrue(anfitrion.intro().isPlaying());
        // Turning sound off stores 1, drops the intro player and makes playSound return -1. A
        // second tap stores 0.
        anfitrion.tocar(30, 450);
        assertEquals(1, anfitrion.preferencias().getInt("sonido", 0));
        assertNull(anfitrion.intro());
        assertEquals(-1, anfitrion.sonidos().playSound(1));
        anfitrion.tocar(30, 450);
        assertEquals(0, anfitrion.preferencias().getInt("sonido", 1));
        assertNotEquals(-1, anfitrion.sonidos().playSound(1));
    }

    @Test
    public void atrasAbreLaVentanaQueNoYUnToqueFueraCierranYSiGuardaYSale() throws Exception {
        int fondo = anfitrion.pixel(5, 5);
        anfitrion.atras();
        assertNotEquals(fondo, anfitrion.pixel(5, 5));
        // A tap at (300, 300) inside the window and one at (50, 50) both restore the corner pixel.
        // A tap at (500, 300) rewrites the cleared preferences and kills the process.
        anfitrion.tocar(300, 300);
        assertEquals(fondo, anfitrion.pixel(5, 5));

        anfitrion.atras();
        anfitrion.tocar(50, 50);
        assertEquals(fondo, anfitrion.pixel(5, 5));

        anfitrion.atras();
        anfitrion.preferencias().edit().clear().commit();
        anfitrion.tocar(500, 300);
        assertTrue(anfitrion.preferencias().contains("valorslide"));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void unToqueSobreNadaNoCambiaNada() throws Exception {
        // Nothing responds at (60, 300): no sonido key is stored and inicio0 is not played.
        anfitrion.tocar(60, 300);
        assertFalse(anfitrion.preferencias().contains("sonido"));
        assertFalse(anfitrion.sono(R.raw.inicio0));
    }

    @Test
    public void lasPreferenciasSeLeenEnElSiguienteArranque() throws Exception {
        anfitrion.tocar(542, 264);
        anfitrion.tocar(180, 388);
        // Closing clears Juego's statics but keeps the preferences, so the second host has to read
        // boygirl and cubo back. The field then holds the second host, which @After closes.
        anfitrion.cerrar();

        anfitrion = new Anfitrion();
        anfitrion.esperarCarga();
        SharedPreferences preferencias = anfitrion.preferencias();
        assertEquals(1, preferencias.getInt("boygirl", 0));
        assertTrue(anfitrion.contar(VERDE, 150, 360, 210, 416) > 0);
    }
}
