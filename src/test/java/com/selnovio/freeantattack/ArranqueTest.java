/*
 * Checks startup on the 800x480 screen. The loading screen is drawn as soon as the surface exists,
 * and it gives way to the menu with the intro playing. Starting the intro again ends the earlier
 * player.
 */
package com.selnovio.freeantattack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.annotation.GraphicsMode.Mode.NATIVE;

import android.graphics.Color;
import android.media.MediaPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(NATIVE)
public class ArranqueTest {

    private Anfitrion anfitrion;

    @After
    public void cerrar() {
        anfitrion.cerrar();
    }

    @Test
    public void laPantallaDeCargaDaPasoAlMenuConLaMusica() throws Exception {
        anfitrion = new Anfitrion();
        // The corner pixel may be either of two frame colours, so the test accepts both.
        int marco = anfitrion.pixel(5, 5);
        assertTrue(marco == Color.rgb(208, 0, 0) || marco == Color.rgb(0, 208, 208));
        assertEquals(Color.WHITE, anfitrion.pixel(100, 100));
        assertEquals(Color.rgb(0x1f, 0x4f, 0xa8), anfitrion.pixel(400, 240));

        anfitrion.esperarCarga();
        assertEquals(Color.WHITE, anfitrion.pixel(5, 5));
        // Scans only one row, at y 80 between x 200 and 600, for the near-black colour.
        assertTrue(anfitrion.contar(Color.rgb(19, 19, 19), 200, 80, 600, 81) > 0);
        assertTrue(anfitrion.intro().isPlaying());
    }

    @Test
    public void volverAPonerLaIntroLiberaLaAnterior() throws Exception {
        anfitrion = new Anfitrion();
        anfitrion.esperarCarga();
        MediaPlayer primera = anfitrion.intro();
        anfitrion.sonidos().playIntro();
        // END is the state a released MediaPlayer reaches.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(primera).getState());
        assertTrue(anfitrion.intro().isPlaying());
    }
}
