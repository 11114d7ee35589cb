package com.selnovio.freeantattack;

import static org.robolectric.annotation.GraphicsMode.Mode.NATIVE;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the game on an 800x480 landscape screen and writes the loading screen and the menu to
 * target/pantallas. The default test run skips it; the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(NATIVE)
public class Arranque {

    @Test
    public void arrancar() throws Exception {
        Anfitrion anfitrion = new Anfitrion();
        anfitrion.guardar("carga");
        anfitrion.esperarCarga();
        anfitrion.guardar("menu");
        anfitrion.cerrar();
    }
}
