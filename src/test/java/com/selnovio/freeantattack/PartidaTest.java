/*
 * Plays the game through an Anfitrion host under Robolectric with native graphics, making a new
 * host in arrancar and closing it in cerrar for each test. Most tests start play with jugar and
 * then feed screen touches through tocar and mantener. They advance time frame by frame with pasos
 * and paso, then read the results back from the game's fields by reflection, from label values and
 * from sampled pixels. The hero's start cell (132, 57) is the reference many of the asserted
 * positions and distances are measured from.
 */
package com.selnovio.freeantattack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.annotation.GraphicsMode.Mode.NATIVE;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.selnovio.freeantattack.resources.Mapa;
import com.selnovio.freeantattack.resources.Rotulo;
import com.selnovio.freeantattack.resources.RotuloCabecera;
import com.selnovio.freeantattack.resources.VentanaInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/** A game, from EMPEZAR to its end, on an 800x480 screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(NATIVE)
public class PartidaTest {

    /**
     * Each point is {x, y} in pixels of the 800x480 screen, unpacked as punto[0], punto[1]: four
     * pad arrows at the lower left, SALTO and BOMBA on the right edge, and BRUJULA near the top
     * right.
     */
    static final int[] PAD_IZQUIERDA = {39, 378};
    static final int[] PAD_ARRIBA = {102, 378};
    static final int[] PAD_DERECHA = {102, 441};
    static final int[] PAD_ABAJO = {39, 441};
    static final int[] SALTO = {742, 422};
    static final int[] BOMBA = {742, 322};
    static final int[] BRUJULA = {770, 30};

    Anfitrion anfitrion;
    /**
     * Set only by jugar, so tests that skip it must not use it.
     */
    Heroe heroe;

    @Before
    public void arrancar() throws Exception {
        anfitrion = new Anfitrion();
        // Loading must finish before any touch, or the first tap could reach a screen that is not
        // there yet.
        anfitrion.esperarCarga();
    }

    @After
    public void cerrar() {
        // Each test has its own host, so closing it here keeps one test's game from running into
        // the next.
        anfitrion.cerrar();
    }

    /** EMPEZAR, the first touch that closes the info window, then a tap on SALTO to play. */
    void jugar() throws Exception {
        anfitrion.empezar();
        // Fetched after empezar because the game objects exist only once a game has been started.
        heroe = anfitrion.juego("heroe");
        // A tap on a control is what ends the pause; the pause test below shows a tap in the
        // middle of the screen does not.
        mantener(SALTO, 1);
        anfitrion.pasos(8);
    }

    <T> T partida(String campo) {
        // Generic, so the caller's declared type picks the cast; a field of another type fails
        // with ClassCastException where the result is assigned.
        return ReflectionHelpers.getField(anfitrion.juego("partida"), campo);
    }

    int valor(String rotulo) {
        Object objeto = partida(rotulo);
        // Labels come in two types that each expose getValor; any other field type throws
        // ClassCastException here.
        return objeto instanceof Rotulo ? ((Rotulo) objeto).getValor() : ((RotuloCabecera) objeto).getValor();
    }

    void mantener(int[] punto, int pasos) throws Exception {
        anfitrion.mantener(punto[0], punto[1], pasos);
    }

    /** Holds the pad until the hero has walked n cells, turning first if he must. */
    void andar(int[] pad, int n) throws Exception {
        // The start cell, so progress is measured as Manhattan distance from it and turning on the
        // spot counts as no progress.
        int x = heroe.getX();
        int y = heroe.getY();
        anfitrion.tocar(MotionEvent.ACTION_DOWN, pad[0], pad[1]);
        // Capped at 4 * n steps (20 for n = 5) so a blocked hero ends the loop instead of hanging
        // the test; the position asserts that follow then fail.
        for (int i = 0; i < 4 * n && Math.abs(heroe.getX() - x) + Math.abs(heroe.getY() - y) < n; i++) {
            anfitrion.paso(50);
        }
        anfitrion.tocar(MotionEvent.ACTION_UP, pad[0], pad[1]);
        // One more frame after release so the last move has settled before the caller reads the
        // position.
        anfitrion.pasos(1);
    }

    Hormiga hormiga(int indice) {
        // The tests use indices 0 to 4.
        return ((Hormiga[]) anfitrion.juego("hormigas"))[indice];
    }

    static int estado() {
        // The tests read 0 as the menu with the intro playing and 1 as a game in play.
        return ReflectionHelpers.getStaticField(Juego.class, "estado");
    }

    @Test
    public void empezarMuestraElTableroYLaVentanaQueElPrimerToqueCierra() throws Exception {
        anfitrion.tocar(400, 411);
        assertEquals(1, estado());
        // After the start tap the info window covers the board, so the board point (150, 100)
        // shows the window's color.
        assertEquals(Color.rgb(192, 192, 0), anfitrion.pixel(150, 100));
        View banner = anfitrion.actividad.mAdView;
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The banner sits below a top band of screen height / 13: 480 / 13 = 36 in integer
        // division.
        assertEquals(480 / 13, ((RelativeLayout.LayoutParams) banner.getLayoutParams()).topMargin);

        anfitrion.tocar(400, 240);
        // The first touch closes the window, and the pixels then show a black band at the top and
        // bottom and the fixed colors of the pad, SALTO and BOMBA and the area near BRUJULA.
        assertNotEquals(Color.rgb(192, 192, 0), anfitrion.pixel(150, 100));
        assertEquals(Color.BLACK, anfitrion.pixel(130, 10));
        assertEquals(Color.BLACK, anfitrion.pixel(170, 440));
        assertEquals(Color.rgb(0x1f, 0x4f, 0xa8), anfitrion.pixel(760, 60));
        assertEquals(Color.rgb(0x60, 0x60, 0x60), anfitrion.pixel(20, 400));
        assertEquals(Color.rgb(0x2e, 0x8b, 0x3a), anfitrion.pixel(742, 380));
        assertEquals(Color.rgb(0xc0, 0x20, 0x20), anfitrion.pixel(742, 280));
        assertEquals(1000, valor("rotuloTiempo"));
        assertEquals(20, valor("rotuloBombas"));
    }

    @Test
    public void elMandoGiraAlHeroeYLuegoLoHaceAndarMientrasElMapaSeDesplaza() throws Exception {
        jugar();
        Mapa mapa = anfitrion.juego("mapa");
        int posX = ReflectionHelpers.getField(mapa, "posX");
        anfitrion.tocar(MotionEvent.ACTION_DOWN, PAD_ARRIBA[0], PAD_ARRIBA[1]);
        // Touching a new direction only turns the hero: direccion becomes 2 while y stays 57.
        assertEquals(2, heroe.getDireccion());
        assertEquals(57, heroe.getY());
        anfitrion.pasos(4);
        anfitrion.tocar(MotionEvent.ACTION_UP, PAD_ARRIBA[0], PAD_ARRIBA[1]);
        assertEquals(132, heroe.getX());
        // Four frames of walking up from y 57 give at least 60, while x stays 132 and the map's
        // posX drops as the view scrolls.
        assertTrue(heroe.getY() >= 60);
        assertTrue((int) ReflectionHelpers.getField(mapa, "posX") < posX);
        int y = heroe.getY();
        anfitrion.pasos(3);
        // Releasing the pad stops him: three more frames leave y unchanged.
        assertEquals(y, heroe.getY());
    }

    @Test
    public void elSaltoLoSubeUnNivelYConUnaDireccionSubeAUnCubo() throws Exception {
        jugar();
        anfitrion.tocar(MotionEvent.ACTION_DOWN, SALTO[0], SALTO[1]);
        // The hop is immediate on touch down, and four frames after release bring him back to
        // height 0.
        assertEquals(1, heroe.getAltura());
        anfitrion.tocar(MotionEvent.ACTION_UP, SALTO[0], SALTO[1]);
        anfitrion.pasos(4);
        assertEquals(0, heroe.getAltura());

        // To (127, 62), beside the cube at (126, 62), facing it.
        andar(PAD_IZQUIERDA, 5);
        andar(PAD_ARRIBA, 5);
        assertEquals(127, heroe.getX());
        assertEquals(62, heroe.getY());
        anfitrion.tocar(MotionEvent.ACTION_DOWN, PAD_IZQUIERDA[0], PAD_IZQUIERDA[1]);
        anfitrion.pasos(2);
        // Blocked by the cube in front of him, he stays at x 127 while the pad alone is held.
        assertEquals(127, heroe.getX());
        // A second finger on SALTO, pointer index 1 shifted into the action, while the first still
        // holds the pad, makes him climb onto the cube at x 126, height 1.
        anfitrion.tocar(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                PAD_IZQUIERDA[0], PAD_IZQUIERDA[1], SALTO[0], SALTO[1]);
        for (int i = 0; i < 10 && heroe.getX() == 127; i++) {
            anfitrion.paso(50);
        }
        anfitrion.tocar(MotionEvent.ACTION_UP, PAD_IZQUIERDA[0], PAD_IZQUIERDA[1]);
        anfitrion.pasos(4);
        assertEquals(126, heroe.getX());
        assertEquals(1, heroe.getAltura());
    }

    @Test
    public void mantenerBombaLlenaLaBarraYSoltarlaLanzaUnaBombaQueAlcanzaAUnaHormiga() throws Exception {
        jugar();
        Bomba bomba = anfitrion.juego("bomba");
        anfitrion.tocar(MotionEvent.ACTION_DOWN, BOMBA[0], BOMBA[1]);
        anfitrion.pasos(5);
        // While BOMBA is held, a charge bar in light gray appears in the band x 720 to 800, y 130
        // to 280.
        assertTrue(anfitrion.contar(Color.rgb(220, 220, 220), 720, 130, 800, 280) > 0);
        anfitrion.tocar(MotionEvent.ACTION_UP, BOMBA[0], BOMBA[1]);
        assertTrue(bomba.isLanzada());
        // Releasing throws the bomb and spends one: 20 becomes 19.
        assertEquals(19, valor("rotuloBombas"));

        Hormiga hormiga = hormiga(0);
        for (int i = 0; i < 40 && !(boolean) ReflectionHelpers.getField(bomba, "explotando"); i++) {
            anfitrion.paso(50);
        }
        // The bomb flies toward smaller x from the hero's x of 132.
        assertTrue(bomba.getX() < 131);
        hormiga.x = bomba.getX();
        // The ant is set 3 cells from the blast, a Manhattan distance inside the stun range, so it
        // ends with pasosAturdida above zero.
        hormiga.y = bomba.getY() + 3;
        anfitrion.pasos(2);
        anfitrion.paso(50);
        assertTrue((int) ReflectionHelpers.getField(hormiga, "pasosAturdida") > 0);
        anfitrion.pasos(3);
        // Once the blast ends, the bomb is no longer lanzada and can be thrown again.
        assertFalse(bomba.isLanzada());
    }

    @Test
    public void laBrujulaGiraLaVistaUnCuarto() throws Exception {
        jugar();
        Rescatado rescatado = anfitrion.juego("rescatado");
        Hormiga hormiga = hormiga(1);
        int hormigaX = hormiga.getX();
        int hormigaY = hormiga.getY();
        anfitrion.tocar(BRUJULA[0], BRUJULA[1]);
        // One quarter turn maps every (x, y) to (y, 127 - x): the hero's (132, 57) becomes (57,
        // -5), the rescued one's (115, 54) becomes (54, 12), and the ant's coordinates follow the
        // same rule.
        assertEquals(1, (int) partida("rotacion"));
        assertEquals(57, heroe.getX());
        assertEquals(127 - 132, heroe.getY());
        assertEquals(54, rescatado.getX());
        assertEquals(127 - 115, rescatado.getY());
        assertEquals(hormigaY, hormiga.getX());
        assertEquals(127 - hormigaX, hormiga.getY());
    }

    @Test
    public void unaHormigaPersigueAlHeroeYSuMordiscoCuestaUnaVidaYLoLevanta() throws Exception {
        jugar();
        Hormiga hormiga = hormiga(4);
        int distancia = Math.abs(hormiga.getX() - 132) + Math.abs(hormiga.getY() - 57);
        anfitrion.pasos(4);
        // Within four frames ant 4 has closed part of its Manhattan distance to the hero's cell.
        assertTrue(Math.abs(hormiga.getX() - 132) + Math.abs(hormiga.getY() - 57) < distancia);

        // Three cells from the hero, close enough to bite.
        hormiga.x = 129;
        hormiga.y = 57;
        int alturaMaxima = 0;
        // Up to 12 frames, stopping once lives leave 20.
        for (int i = 0; i < 12 && valor("rotuloHeroe") == 20; i++) {
            anfitrion.paso(50);
            alturaMaxima = Math.max(alturaMaxima, heroe.getAltura());
        }
        anfitrion.paso(50);
        assertEquals(19, valor("rotuloHeroe"));
        // The bite costs one life, 20 to 19, and lifts the hero to height 1 at most.
        assertEquals(1, Math.max(alturaMaxima, heroe.getAltura()));
    }

    @Test
    public void alRescatarloLeSigueYSacarloDelMapaTerminaElNivel() throws Exception {
        jugar();
        Rescatado rescatado = anfitrion.juego("rescatado");
        anfitrion.tocar(MotionEvent.ACTION_DOWN, PAD_IZQUIERDA[0], PAD_IZQUIERDA[1]);
        anfitrion.paso(150);
        // A single 150 step with the pad held already sets the scan label to 1.
        assertEquals(1, valor("rotuloScan"));
        anfitrion.pasos(15);
        anfitrion.tocar(MotionEvent.ACTION_UP, PAD_IZQUIERDA[0], PAD_IZQUIERDA[1]);
        // At x 115 the hero is 3 cells from the rescued one at (115, 54), the distance unir
        // accepts.
        assertEquals(115, heroe.getX());

        mantener(SALTO, 1);
        // SALTO near the rescued one pauses the game and shows the rescue text; 30 frames later
        // estadoUnion is 1 and he follows.
        assertTrue(anfitrion.<Partida>juego("partida").isPausado());
        assertTrue((boolean) ReflectionHelpers.getField(partida("pantalla"), "mostrarRotulosTextoRescatado"));
        anfitrion.pasos(30);
        assertEquals(1, (int) ReflectionHelpers.getField(rescatado, "estadoUnion"));

        anfitrion.tocar(MotionEvent.ACTION_DOWN, PAD_DERECHA[0], PAD_DERECHA[1]);
        for (int i = 0; i < 40 && valor("rotuloSalvados") == 0; i++) {
            anfitrion.paso(150);
        }
        anfitrion.tocar(MotionEvent.ACTION_UP, PAD_DERECHA[0], PAD_DERECHA[1]);
        assertEquals(1, valor("rotuloSalvados"));
        int tiempo = valor("rotuloTiempo");
        assertTrue(tiempo < 1000);
        // The first rescue scores exactly the time left.
        assertEquals(tiempo, valor("rotuloPuntuacion"));

        anfitrion.pasos(27);
        VentanaInfo transicion = anfitrion.juego("ventanaTransicion");
        assertTrue(transicion.isVisible());
        // 27 frames later the transition window is up, the time is back at 1000, and the rescued
        // one starts from a new x inside the map.
        assertEquals(1000, valor("rotuloTiempo"));
        assertTrue(rescatado.getX() >= 0 && rescatado.getX() < 128);
        assertNotEquals(115, rescatado.getX());
    }

    @Test
    public void sinTiempoAparecePartidaTerminadaYUnToqueTrasLaEsperaVuelveAlMenu() throws Exception {
        jugar();
        ((Rotulo) partida("rotuloTiempo")).setValor(1);
        anfitrion.pasos(4);
        VentanaInfo fin = partida("ventanaFin");
        assertTrue(fin.isVisible());
        assertEquals(0, valor("rotuloTiempo"));
        anfitrion.tocar(400, 240);
        // A touch right after the end window opens is ignored; only after 23 more frames does a
        // touch close it and return to the menu with the intro playing.
        assertTrue(fin.isVisible());

        anfitrion.pasos(23);
        anfitrion.tocar(400, 240);
        assertFalse(fin.isVisible());
        assertEquals(0, estado());
        assertTrue(anfitrion.intro().isPlaying());
    }

    @Test
    public void elDecimoRescateMuestraLaVictoriaYLaMedalla() throws Exception {
        jugar();
        ((RotuloCabecera) partida("rotuloSalvados")).setValor(9);
        Rescatado rescatado = anfitrion.juego("rescatado");
        // x 128 is just past the map's 0 to 127 range, which ends the rescue as the tenth.
        rescatado.x = 128;
        anfitrion.pasos(2);
        VentanaInfo victoria = partida("ventanaVictoria");
        assertTrue(victoria.isVisible());
        assertEquals(10, valor("rotuloSalvados"));
        // The tenth rescue scores ten times the time left, where the first scored the time left
        // once.
        assertEquals(10 * valor("rotuloTiempo"), valor("rotuloPuntuacion"));
        assertFalse((boolean) ReflectionHelpers.getField(victoria, "mostrarMedalla"));

        anfitrion.pasos(23);
        // The medal shows only after 23 more frames.
        assertTrue((boolean) ReflectionHelpers.getField(victoria, "mostrarMedalla"));
        anfitrion.tocar(400, 240);
        assertEquals(0, estado());
    }

    @Test
    public void atrasEnJuegoPreguntaYSiVuelveAlMenu() throws Exception {
        jugar();
        anfitrion.atras();
        assertTrue(anfitrion.<Partida>juego("partida").isPausado());
        // With the back question showing, a tap at (50, 50) keeps the game in state 1; after a
        // second back, a tap at (500, 300) returns to the menu.
        anfitrion.tocar(50, 50);
        assertEquals(1, estado());
        anfitrion.atras();
        anfitrion.tocar(500, 300);
        assertEquals(0, estado());
        assertTrue(anfitrion.intro().isPlaying());
        RelativeLayout.LayoutParams banner = (RelativeLayout.LayoutParams) anfitrion.actividad.mAdView.getLayoutParams();
        // In the menu the banner moves back to the top, where in play it sat 36 pixels down.
        assertEquals(0, banner.topMargin);
    }

    @Test
    public void alPausarLaActividadElJuegoEsperaUnToqueEnUnControl() throws Exception {
        jugar();
        // Pausing and resuming the activity leaves the game paused.
        anfitrion.controlador.pause();
        anfitrion.controlador.resume();
        Partida partida = anfitrion.juego("partida");
        assertTrue(partida.isPausado());
        int tiempo = valor("rotuloTiempo");
        anfitrion.pasos(8);
        // Time does not run while paused.
        assertEquals(tiempo, valor("rotuloTiempo"));
        anfitrion.tocar(400, 240);
        // A tap on the middle of the screen does not resume play; a tap on SALTO does.
        assertTrue(partida.isPausado());
        mantener(SALTO, 1);
        assertFalse(partida.isPausado());
    }

    // Rules that play rests on.

    @Test
    public void caerDesdeAltoAplastaUnaHormigaYUnaCaidaLargaDejaChafadoAlHeroe() throws Exception {
        jugar();
        Hormiga hormiga = hormiga(0);
        hormiga.x = 132;
        hormiga.y = 57;
        // The ant sits on the hero's cell, and the blast at (132, 62) is 5 cells from it, a
        // distance that stuns.
        hormiga.explotar(132, 62);
        // Height 3 above the stunned ant: after eight frames the ant is crushed and the hero
        // stands at height 1, not crushed.
        ReflectionHelpers.setField(heroe, "altura", 3);
        anfitrion.pasos(8);
        assertTrue(hormiga.isChafada());
        assertEquals(1, heroe.getAltura());
        assertFalse(heroe.isChafado());

        // The other ants are sent far off, so no bite breaks the walk. To (113, 19), the foot of
        // the pyramid under (117, 19), then up it toward larger x with SALTO held.
        for (int i = 1; i < 5; i++) {
            hormiga(i).x = -120;
            hormiga(i).y = 120;
        }
        // 132 - 19 = 113 and 57 - 38 = 19 give the pyramid's foot at (113, 19).
        andar(PAD_IZQUIERDA, 19);
        andar(PAD_ABAJO, 38);
        assertEquals(113, heroe.getX());
        assertEquals(19, heroe.getY());
        anfitrion.tocar(MotionEvent.ACTION_DOWN, PAD_DERECHA[0], PAD_DERECHA[1]);
        anfitrion.tocar(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                PAD_DERECHA[0], PAD_DERECHA[1], SALTO[0], SALTO[1]);
        for (int i = 0; i < 40 && heroe.getX() < 117; i++) {
            anfitrion.paso(50);
        }
        anfitrion.tocar(MotionEvent.ACTION_UP, PAD_DERECHA[0], PAD_DERECHA[1]);
        assertEquals(117, heroe.getX());
        // Four cells up the steps, at x 117, he stands at height 4.
        assertEquals(4, heroe.getAltura());

        // Off the sheer side: a fall of four levels.
        andar(PAD_DERECHA, 1);
        // Up to 40 frames until the fall registers as crushed.
        for (int i = 0; i < 40 && heroe.getPasosChafado() == 0; i++) {
            anfitrion.paso(50);
        }
        assertTrue(heroe.isChafado());
        assertEquals(0, heroe.getAltura());
        // 45 frames are enough for him to get up, and then he walks on: 118 + 2 = 120.
        anfitrion.pasos(45);
        assertFalse(heroe.isChafado());
        andar(PAD_DERECHA, 2);
        assertEquals(120, heroe.getX());
    }

    @Test
    public void laBombaDestruyeCercaAturdeMasLejosYNoAlcanzaMasAlla() throws Exception {
        // Only empezar is called, and explotar is invoked directly and read at once, with no
        // frames stepped.
        anfitrion.empezar();
        Hormiga[] hormigas = anfitrion.juego("hormigas");
        for (Hormiga hormiga : hormigas) {
            hormiga.x = 50;
            hormiga.y = 50;
        }
        // From the ants' cell (50, 50) the blasts lie at Manhattan distances 2, 5, 6, 7 and 7.
        hormigas[0].explotar(50, 52);
        hormigas[1].explotar(50, 55);
        hormigas[2].explotar(53, 53);
        hormigas[3].explotar(50, 57);
        hormigas[4].explotar(54, 53);
        int[] aturdida = new int[5];
        for (int i = 0; i < 5; i++) {
            aturdida[i] = ReflectionHelpers.getField(hormigas[i], "pasosAturdida");
        }
        // At distance 2 the ant is destroyed: pasosAturdida 4 and reiniciar set.
        assertEquals(4, aturdida[0]);
        assertTrue(ReflectionHelpers.getField(hormigas[0], "reiniciar"));
        // At 5 and 6 it is stunned for 30 steps; at 7 nothing happens.
        assertEquals(30, aturdida[1]);
        assertEquals(30, aturdida[2]);
        assertEquals(0, aturdida[3]);
        assertEquals(0, aturdida[4]);
    }

    @Test
    public void sinVidasLasHormigasSeComenAlHeroeYElNivelVuelveAEmpezar() throws Exception {
        jugar();
        ((Rotulo) partida("rotuloHeroe")).setValor(1);
        Hormiga hormiga = hormiga(4);
        hormiga.x = 129;
        hormiga.y = 57;
        anfitrion.pasos(5);
        assertEquals(0, valor("rotuloHeroe"));
        assertTrue((boolean) ReflectionHelpers.getField(partida("pantalla"), "mostrarRotuloTextoComido"));
        // 38 frames later the level restarts with 20 lives, the hero back at x 132, ant 4 at x 71,
        // and play paused until a control is touched.
        anfitrion.pasos(38);
        assertEquals(20, valor("rotuloHeroe"));
        assertEquals(132, heroe.getX());
        assertEquals(71, hormiga.getX());
        assertTrue(anfitrion.<Partida>juego("partida").isPausado());
    }

    @Test
    public void elMapaGiraEnCuatroCuartosTieneBordesYElMundoDaLaVuelta() throws Exception {
        jugar();
        Mapa mapa = anfitrion.juego("mapa");
        // hayCubo takes the rotation first: the cube at (115, 54) is found in each quarter at the
        // rotated coordinates (54, 12), (12, 73) and (73, 115).
        assertTrue(mapa.hayCubo(0, 115, 54, 0));
        assertTrue(mapa.hayCubo(1, 54, 127 - 115, 0));
        assertTrue(mapa.hayCubo(2, 127 - 115, 127 - 54, 0));
        assertTrue(mapa.hayCubo(3, 127 - 54, 115, 0));
        assertFalse(mapa.hayCubo(0, 115, 54, 1));
        // At x 128, past the map edge, level 0 has no cube, yet x 140 reports one at level -1.
        assertFalse(mapa.hayCubo(0, 128, 54, 0));
        assertTrue(mapa.hayCubo(0, 140, 54, -1));

        for (int i = 0; i < 4; i++) {
            anfitrion.tocar(BRUJULA[0], BRUJULA[1]);
        }
        // Four quarter turns restore the rotation, position and facing.
        assertEquals(0, (int) partida("rotacion"));
        assertEquals(132, heroe.getX());
        assertEquals(57, heroe.getY());
        assertEquals(1, heroe.getDireccion());

        heroe.x = 255;
        andar(PAD_DERECHA, 2);
        // The world wraps: two cells right from x 255 land at -55, not 257.
        assertEquals(-55, heroe.getX());
    }

    @Test
    public void elRescateEmpiezaATresCasillasALaMismaAlturaYElNivelAcabaFueraDelMapa() {
        // Built directly with nulls, so no game or frames take part.
        Rescatado rescatado = new Rescatado(null);
        rescatado.posicionInicial(0);
        Heroe cerca = new Heroe(null, null, rescatado, new Hormiga[5], null);
        assertTrue(cerca.unir(115, 57, 1, rescatado));
        // The distance checked here is Manhattan: (113, 55) is 2 + 1 = 3 from (115, 54) and
        // passes, while (116, 57) is 1 + 3 = 4 and fails.
        assertTrue(cerca.unir(113, 55, 1, rescatado));
        assertFalse(cerca.unir(116, 57, 1, rescatado));
        // With the third argument 0 instead of 1 the join fails at the same cell; the test name
        // reads that argument as the height.
        assertFalse(cerca.unir(115, 57, 0, rescatado));

        assertFalse(rescatado.pantallaTerminada());
        rescatado.x = 127;
        assertFalse(rescatado.pantallaTerminada());
        rescatado.x = 128;
        // The level ends only once the rescued one leaves the 0 to 127 range: x 127 does not end
        // it, x 128 or y -1 does.
        assertTrue(rescatado.pantallaTerminada());
        rescatado.x = 0;
        rescatado.y = -1;
        assertTrue(rescatado.pantallaTerminada());
    }
}
