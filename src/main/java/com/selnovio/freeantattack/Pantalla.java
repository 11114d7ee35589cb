/*
 * Runs one playing screen of the game: it owns the five Hormiga objects, the Heroe, the Rescatado,
 * the Bomba and the on-screen controls, and moves, collides and draws them each tick. mover
 * advances the characters and checks for bomb hits, lost lives and a finished screen, while
 * dibujar paints the map and text labels and dibujarEncima then paints either an open window or
 * the controls. pulsar routes touches, and a touch that lands while a window is open only closes
 * that window. Deaths and screen ends freeze play through the pausado flag and partida, then run
 * chains of delayed Runnables that reset positions and clear every label flag. cargar must run
 * before empezarPartida, pulsar, mover or drawing, because sonidos and mapa are set only there.
 */
package com.selnovio.freeantattack;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.MotionEvent;

import com.selnovio.freeantattack.resources.Bitmaps;
import com.selnovio.freeantattack.resources.BitmapsDraw;
import com.selnovio.freeantattack.resources.BotonRound;
import com.selnovio.freeantattack.resources.Mando;
import com.selnovio.freeantattack.resources.Mapa;
import com.selnovio.freeantattack.resources.Preferencias;
import com.selnovio.freeantattack.resources.Rotulo;
import com.selnovio.freeantattack.resources.RotuloCabecera;
import com.selnovio.freeantattack.resources.RotuloTexto;
import com.selnovio.freeantattack.resources.Sonidos;
import com.selnovio.freeantattack.resources.VentanaInfo;

public class Pantalla {

    /**
     * Fixed set of five ants. Every loop in this class uses the literal 5, so changing the array
     * size means changing those loops as well.
     */
    private Hormiga[] hormigas = new Hormiga[5];

    /**
     * A Handler built with no Looper argument binds to the Looper of the thread that constructs
     * Pantalla, so every delayed death or screen-end step runs on that thread.
     */
    private Handler handler = new Handler();

    private Mapa mapa;
    private Mando mando;
    private BotonRound botonSalto;
    private BotonRound botonBomba;

    //Partida
    private Partida partida;

    //heroe
    private Heroe heroe;

    //rescatado
    private Rescatado rescatado;

    //bomba
    private Bomba bomba;

    /**
     * Local freeze flag, separate from partida's own pause state. mover does nothing while it is
     * true, and pulsar resumes partida only while it is false.
     */
    private boolean pausado;

    //VentanaInfo
    private final VentanaInfo ventanaInfo;
    private final VentanaInfo ventanaTransicion;

    //Sonidos
    private Sonidos sonidos;

    //Rotulos texto
    private RotuloTexto rotuloTextoRescatado0;
    private RotuloTexto rotuloTextoRescatado1;
    private RotuloTexto rotuloTextoRescatado2;
    private RotuloTexto rotuloTextoHormigaAplastada;
    private RotuloTexto rotuloTextoHormigaAlcanzada;
    private RotuloTexto rotuloTextoCaida;
    private RotuloTexto rotuloTextoCaidaRescatado;
    private RotuloTexto rotuloTextoHeroeExplotado0;
    private RotuloTexto rotuloTextoHeroeExplotado1;
    private RotuloTexto rotuloTextoRescatadoExplotado0;
    private RotuloTexto rotuloTextoRescatadoExplotado1;
    private RotuloTexto rotuloTextoRescatadoExplotado2;
    private RotuloTexto rotuloTextoOtraVez;
    private RotuloTexto rotuloTextoFinPantalla;
    private RotuloTexto rotuloTextoMordido;
    private RotuloTexto rotuloTextoComido;

    //Flags
    private boolean mostrarRotulosTextoRescatado;
    /**
     * Each flag makes dibujar paint its label or labels on every frame. The characters switch them
     * on through the public mostrar and ocultar methods, and avanzarPantalla, reiniciarTrasMuerte
     * and empezarPartida clear all of them together.
     */
    private boolean mostrarRotuloTextoHormigaAplastada;
    private boolean mostrarRotuloTextoHormigaAlcanzada;
    private boolean mostrarRotuloTextoCaida;
    private boolean mostrarRotuloTextoCaidaRescatado;
    private boolean mostrarRotuloTextoHeroeExplotado;
    private boolean mostrarRotulosTextoRescatado1;
    private boolean mostrarRotuloTextoRescatadoExplotado;
    private boolean mostrarRotuloTextoOtraVez;
    private boolean mostrarRotuloTextoFinPantalla;
    private boolean mostrarRotuloTextoMordido;
    private boolean mostrarRotuloTextoComido;

    /**
     * Builds the windows, the controls and the characters, and leaves every label flag off.
     * sonidos and mapa stay null until cargar is called.
     */
    public Pantalla(Rect pantallaRect, Context context, Typeface typeFaceZxSpec,
                    Typeface typeFaceInfo, Typeface typeFaceNormal,
                    Preferencias preferencias, Partida partidaTemp){

        //Partida
        partida = partidaTemp;

        //Ventanas
        ventanaInfo = new VentanaInfo(context,new Point((int)pantallaRect.exactCenterX(),(int)pantallaRect.exactCenterY()),
                pantallaRect.width()/65, "1", typeFaceNormal, pantallaRect);
        // Same setup as ventanaInfo. This one is shown only between levels, through
        // showTransicion, and dismissing it also turns the rotulo on in partida.
        ventanaTransicion = new VentanaInfo(context, new Point((int)pantallaRect.exactCenterX(),(int)pantallaRect.exactCenterY()),
                pantallaRect.width()/65, "1", typeFaceNormal, pantallaRect);

        //Mandos
        mando = new Mando(pantallaRect);
        botonSalto = new BotonRound(pantallaRect, preferencias, 1);
        botonBomba = new BotonRound(pantallaRect, preferencias, 2);

        //Crear personajes
        rescatado = new Rescatado(preferencias);
        for (int i = 0; i < 5; i++){
            hormigas[i] = new Hormiga();
        }

        bomba = new Bomba();
        // Heroe is built last because it takes the rescatado and the hormigas array, and every
        // slot of that array is already filled by this point. It also takes this screen.
        heroe = new Heroe(preferencias,pantallaRect, rescatado, hormigas, this);
        pausado = false;

        //Rotulos texto
        rotuloTextoRescatado0 = new RotuloTexto(pantallaRect, context, typeFaceZxSpec, 4);
        rotuloTextoRescatado1 = new RotuloTexto(pantallaRect, context, typeFaceZxSpec, 5);
        rotuloTextoRescatado2 = new RotuloTexto(pantallaRect, context, typeFaceZxSpec, 6);
        rotuloTextoHormigaAplastada = new RotuloTexto(pantallaRect, context, typeFaceZxSpec, 16);
        rotuloTextoHormigaAlcanzada = new RotuloTexto(pantallaRect, context, typeFaceZxSpec, 17);
        rotuloTextoCaida = new RotuloTexto(pantallaRect, context, typeFaceZxSpec, 13);
        rotuloTextoCaidaRescatado = new RotuloTexto(pantallaRect, context, typeFaceZxSpec, 14);
        rotuloTextoHeroeExplotado0 = new RotuloTexto(pantallaRect, context, typeFaceZxSpec, 8);
        rotuloTextoHeroeExplotado1 = new RotuloTexto(pantallaRect, context, typeFaceZxSpec, 9);
        rotuloTextoRescatadoExplotado0 = new RotuloTexto(pantallaRect, context, typeFaceZxSpec, 10);
        rotuloTextoRescatadoExplotado1 = new RotuloTexto(pantallaRect, context, typeFaceZxSpec, 11);
        rotuloTextoRescatadoExplotado2 = new RotuloTexto(pantallaRect, context, typeFaceZxSpec, 12);
        rotuloTextoOtraVez = new RotuloTexto(pantallaRect, context, typeFaceZxSpec, 3);
        rotuloTextoFinPantalla = new RotuloTexto(pantallaRect, context, typeFaceZxSpec, 7);
        rotuloTextoMordido = new RotuloTexto(pantallaRect, context, typeFaceZxSpec, 15);
        rotuloTextoComido = new RotuloTexto(pantallaRect, context, typeFaceZxSpec, 2);

        //Flags
        mostrarRotulosTextoRescatado = false;
        mostrarRotuloTextoHormigaAplastada = false;
        mostrarRotuloTextoHormigaAlcanzada = false;
        mostrarRotuloTextoCaida = false;
        mostrarRotuloTextoCaidaRescatado = false;
        mostrarRotuloTextoHeroeExplotado = false;
        mostrarRotulosTextoRescatado1 = false;
        mostrarRotuloTextoRescatadoExplotado = false;
        mostrarRotuloTextoOtraVez = false;
        mostrarRotuloTextoFinPantalla = false;
        mostrarRotuloTextoMordido = false;
        mostrarRotuloTextoComido = false;
    }

    /**
     * Returns false when the touch was used up by closing a window, and true in every other case.
     * ventanaInfo is checked before ventanaTransicion. For example, if ventanaInfo is visible, one
     * tap hides it and plays the start sound, and no control is tested on that tap.
     */
    public boolean pulsar(MotionEvent ev, Rotulo rotuloBombas){
        boolean retorno;
        //Si ventanaInfo visible quitar
        if (ventanaInfo.isVisible()){
            ventanaInfo.hide();
            // sonidos is assigned only in cargar, so cargar must have run before the first touch.
            sonidos.playInicio1();
            retorno = false;
        }else
        if (ventanaTransicion.isVisible()){
            ventanaTransicion.hide();
            sonidos.playInicio1();
            // Closing the transition window also turns the rotulo on in partida, which closing
            // ventanaInfo does not do.
            partida.setRotulo(true);
            retorno = false;
        }else{
            //VentanaInfo invisible
            boolean pulsadoMando = false, pulsadoBoton1 = false, pulsadoBoton2 = false;
            //Si ventana no visible procesar click
            //Si existen bombas puede comprobar click en boton bombas
            if (rotuloBombas.getValor() > 0 && !bomba.isLanzada()){
                //Comprobar click en boton BOMBAS
                pulsadoBoton2 = botonBomba.pulsacion(ev);
            }
            //Comprobar click en boton SALTO
            pulsadoBoton1 = botonSalto.pulsacion(ev);
            //comprobar mando
            pulsadoMando = mando.pulsacion(ev);
            //Algunos de los tres fue pulsado
            if (pulsadoMando || pulsadoBoton1 || pulsadoBoton2){
                // si el juego estaba pausado desPausarlo y poner true
                if (partida.isPausado() && !pausado){
                    // A control touch resumes partida only when partida is paused and this
                    // screen's pausado flag is false. During a death or screen-end sequence
                    // pausado is true, so touches cannot resume the game early. Both branches
                    // return true.
                    partida.desPausar();
                    retorno = true;
                }else
                    retorno = true;
            }else {
                //Nada fue pulsado, tambien true
                retorno = true;
            }
        }
        // retorno is false only on the two window-closing paths above.
        return retorno;
    }
    /**
     * Hands the control bitmaps to the controls, keeps the sound and map objects for later calls,
     * and clears the local freeze flag.
     */
    public void cargar(Bitmaps bitmaps, Sonidos sonidosT, Mapa mapaT){
        sonidos = sonidosT;
        mando.setBitmaps(bitmaps.getMandoBitmaps());
        botonSalto.setBitmaps(bitmaps.getBotonSaltoBitmaps());
        botonBomba.setBitmaps(bitmaps.getBotonBombaBitmaps());
        mapa = mapaT;
        pausado = false;
    }
    /**
     * Pauses partida without its rotulo and freezes mover. The death sequences start with this
     * call.
     */
    public void pausar(){
        //Juego en marcha, pausarlo
        partida.pausarSinRotulo();
        pausado = true;
    }
    /**
     * Undoes pausar: it resumes partida without its rotulo and lets mover run again.
     */
    public void desPausar(){
        //Juego pausado, reanudarlo
        partida.desPausarSinRotulo();
        pausado = false;
    }
    public void reanudar(){

    }

    public void finalizarPartida(){

    }

    /**
     * Runs one game tick in a fixed order: bomb, heroe, rescatado, ants, a possible bomb launch,
     * the lives check, the two bomb-contact checks, and finally the check for a finished screen.
     * The bomb, heroe and rescatado start a new move only when they are not already moving, while
     * each ant is asked to move on every tick.
     */
    public void mover(int rotacion, Rotulo rotuloScan, Rotulo rotuloBombas,
                      RotuloCabecera rotuloSalvados, RotuloCabecera puntuacion,
                      Rotulo tiempo, Rotulo rotuloHeroe, Rotulo rotuloRescatado) {
        // The whole tick is skipped while pausado is true. Because every esperaX sequence and
        // transicionPantalla set this flag, later ticks cannot start the same sequence again while
        // it is still playing.
        if (!pausado){

            //Mover bomba
            if (!bomba.isMoviendo())
                bomba.mover(rotacion,hormigas, mapa);
            //Mover heroe
            if (!heroe.isMoviendo())
                heroe.mover(rotacion,rotuloScan, rotuloHeroe,mapa, mando, botonSalto);
            //Mover Rescatado
            if (!rescatado.isMoviendo())
                rescatado.mover(rotacion,mapa,heroe, hormigas, this, rotuloRescatado);
            //Mover Hormigas
            for (int i = 0; i < 5; i++){
                // Each ant receives the whole array, so it can take the other ants into account
                // when it moves.
                hormigas[i].mover(heroe,rescatado, hormigas, rotacion, mapa);
            }
            //comprobar si se ha disparado una bomba
            if (botonBomba.isDisparar() && rotuloBombas.getValor() > 0 && !bomba.isLanzada() && !heroe.isCayendo()){
                sonidos.playLanzarBomba();
                botonBomba.setDisparar(false);
                //Se le resta una a las bombas
                rotuloBombas.restar();
                //Se dispara
                bomba.disparar(botonBomba.getFuerza(),heroe,rotacion, mapa);
            }
            //Comprobar si se ha acabado vidas heroe o Si se han acabado vidas rescatados
            if (rotuloHeroe.getValor() <= 0 || rotuloRescatado.getValor() <= 0){
                // ESPERAR COMIDO
                esperaComido(rotacion);
            }
            // comprobar si el heroe está en la posición de una bomba lanzada
            if (bomba.isLanzada() && bomba.getX() == heroe.getX() && bomba.getY() == heroe.getY() && bomba.getAltura() == heroe.getAltura()){
                // ESPERAR HEROE EXPLOTADO
                esperaHeroeExplotado(rotacion);
            }
            // comprobar si el rescatado está en la posición de una bomba lanzada
            if (bomba.isLanzada() && bomba.getX() == rescatado.getX() && bomba.getY() == rescatado.getY() && bomba.getAltura() == rescatado.getAltura()){
                // ESPERAR RESCATADOEXPLOTADO
                esperaRescatadoExplotado(rotacion);
            }
            // Scoring uses the saved count after it has been increased. For example, if tiempo is
            // 120 and the count goes from 2 to 3, the score gains 120 × 3 = 360. Reaching 10 saved
            // ends the game with a victory instead of starting a transition.
            if (rescatado.pantallaTerminada()){
                rotuloSalvados.sumar();
                puntuacion.sumar(tiempo.getValor()*rotuloSalvados.getValor());
                if (rotuloSalvados.getValor()>=10){
                    //Se han salvado todos
                    partida.reiniciarVictoria();
                }else {
                    //Avanza Pantalla
                    transicionPantalla(rotuloSalvados, puntuacion, tiempo);
                }
            }
        }
    }
    /**
     * Freezes play, plays the end-of-screen sound and shows the end-of-screen label. After 3800 ms
     * it swaps that label for the transition window and sets up the next screen. The final step
     * clears pausado but leaves partida paused, so pulsar resumes partida only after the window is
     * closed and a control is then touched.
     */
    private void transicionPantalla(final RotuloCabecera rotuloSalvados,
                                    final RotuloCabecera puntuacion, final Rotulo tiempo){
        //Juego en marcha, pausarlo
        partida.pausarSinRotulo();
        pausado = true;
        sonidos.playFinPantalla();
        mostrarRotulosTextoFinPantalla();
        long timeDelay = 3800;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //Ocultar rotulo
                ocultarRotulosTextoFinPantalla();
                // The window shows the saved count, time and score as they stand when this
                // Runnable fires, not as they stood when the screen ended.
                ventanaTransicion.showTransicion(rotuloSalvados.getValor(), tiempo.getValor(), puntuacion.getValor());
                avanzarPantalla(rotuloSalvados);
                pausado = false;
            }
        }, timeDelay);

    }

    /**
     * Moves partida to its next screen and puts every character back at its start position. The
     * rescatado is placed from the current saved count, while empezarPartida passes 0 for this
     * value. It then clears every label flag and resets the bomb button.
     */
    public void avanzarPantalla(RotuloCabecera rotuloSalvados){
        //Siguiente pantalla
        partida.nuevaPantalla();
        //Inicializar la pantalla
        heroe.posicionInicial();
        rescatado.posicionInicial(rotuloSalvados.getValor());
        for (int i = 0; i < 5; i++){
            hormigas[i].posicionInicial(i);
        }
        bomba.posicionInicial();
        // mapa.empezar runs after heroe.posicionInicial because it takes the heroe and needs the
        // heroe's reset position.
        mapa.empezar(heroe);
        //Flags rotulos desactivados
        //Rotulos texto
        mostrarRotulosTextoRescatado = false;
        mostrarRotuloTextoHormigaAplastada = false;
        mostrarRotuloTextoHormigaAlcanzada = false;
        mostrarRotuloTextoCaida = false;
        mostrarRotuloTextoCaidaRescatado = false;
        mostrarRotuloTextoHeroeExplotado = false;
        mostrarRotulosTextoRescatado1 = false;
        mostrarRotuloTextoRescatadoExplotado = false;
        mostrarRotuloTextoOtraVez = false;
        mostrarRotuloTextoFinPantalla = false;
        mostrarRotuloTextoMordido = false;
        mostrarRotuloTextoComido = false;

        botonBomba.reiniciar();
    }

    /**
     * Sequence for when the heroe or the rescatado has no lives left. The eaten label shows for
     * 300 + 2100 + 150 = 2550 ms, then the try-again label shows for another 3000 ms, and the
     * screen is reset about 5550 ms after the call.
     */
    private void esperaComido(final int rotacion){
        //Pausar
        pausar();
        mostrarRotulosTextoComido();
        sonidos.playComido();
        long timeDelay = 300;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                long timeDelay = 2100;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        long timeDelay = 150;
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ocultarRotulosTextoComido();
                                mostrarRotulosTextoOtraVez();
                                long timeDelay = 3000;
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ocultarRotulosTextoOtraVez();
                                        // The reset happens before desPausar, so the first tick
                                        // that runs again sees the characters already in their
                                        // start positions.
                                        reiniciarTrasMuerte();
                                        //Reanudar
                                        desPausar();
                                        //Sonido
                                        sonidos.playInicio1();
                                        // desPausar has just resumed partida, and this call pauses
                                        // it again while pausado stays false. The game therefore
                                        // waits until pulsar sees a control touch and calls
                                        // partida.desPausar.
                                        partida.pausar();
                                    }
                                }, timeDelay);
                            }
                        }, timeDelay);

                    }
                }, timeDelay);

            }
        }, timeDelay);

    }

    /**
     * Uses the same 300, 2100, 150 and 3000 ms timeline as esperaComido, with bomb steps added. At
     * 300 ms the bomb is forced one step. At 2400 ms a bomb still in flight is forced to explode.
     * At 2550 ms the heroe explodes and the try-again label replaces the explosion labels, and at
     * 5550 ms the screen resets.
     */
    private void esperaHeroeExplotado(final int rotacion){
        //Pausar
        pausar();
        mostrarRotulosTextoHeroeExplotado();
        sonidos.playVolado();
        long timeDelay = 300;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //Mover bomba
                bomba.moverForzada(rotacion,hormigas, mapa);
                long timeDelay = 2100;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The forced explosion happens only if the bomb is still marked as in
                        // flight after its forced move.
                        if (bomba.isLanzada()){
                            //Explota forzosamente
                            bomba.explotarForzado();
                        }
                        long timeDelay = 150;
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                heroe.explotar();
                                ocultarRotulosTextoHeroeExplotado();
                                mostrarRotulosTextoOtraVez();
                                long timeDelay = 3000;
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ocultarRotulosTextoOtraVez();
                                        reiniciarTrasMuerte();
                                        //Reanudar
                                        desPausar();
                                        //Sonido
                                        sonidos.playInicio1();
                                        partida.pausar();
                                    }
                                }, timeDelay);
                            }
                        }, timeDelay);

                    }
                }, timeDelay);

            }
        }, timeDelay);

    }
    /**
     * Same steps and delays as esperaHeroeExplotado, but the rescatado explodes and the rescatado
     * explosion labels are shown and then hidden.
     */
    private void esperaRescatadoExplotado(final int rotacion){
        //Pausar
        pausar();
        mostrarRotulosTextoRescatadoExplotado();
        sonidos.playVolado();
        long timeDelay = 300;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //Mover bomba
                bomba.moverForzada(rotacion,hormigas, mapa);
                long timeDelay = 2100;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (bomba.isLanzada()){
                            //Explota forzosamente
                            bomba.explotarForzado();
                        }
                        long timeDelay = 150;
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                rescatado.explotar();
                                ocultarRotulosTextoRescatadoExplotado();
                                mostrarRotulosTextoOtraVez();
                                long timeDelay = 3000;
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ocultarRotulosTextoOtraVez();
                                        reiniciarTrasMuerte();
                                        //Reanudar
                                        desPausar();
                                        //Sonido
                                        sonidos.playInicio1();
                                        partida.pausar();
                                    }
                                }, timeDelay);
                            }
                        }, timeDelay);

                    }
                }, timeDelay);

            }
        }, timeDelay);
    }

    /**
     * The map draws all of the characters first, and the labels are painted over it in a fixed
     * order, so a label drawn later covers an earlier one where they overlap. Some flags paint
     * more than one label: Rescatado1 paints two, HeroeExplotado paints two and RescatadoExplotado
     * paints three.
     */
    public void dibujar(Canvas c, int rotacion) {
        mapa.dibujar(c, rotacion, heroe, rescatado, hormigas, bomba);

        //Comprobar si hay que dibujar rotulo rescatado
        if (mostrarRotulosTextoRescatado){
            rotuloTextoRescatado0.dibujar(c);
        }
        //Comprobar si hay que dibujar rescatado1
        if (mostrarRotulosTextoRescatado1){
            rotuloTextoRescatado1.dibujar(c);
            rotuloTextoRescatado2.dibujar(c);
        }
        //Comprobar si hay que dibujar hormigaAplastada
        if (mostrarRotuloTextoHormigaAplastada){
            rotuloTextoHormigaAplastada.dibujar(c);
        }

        //Comprobar si hay que dibujar hormigaAlcanzada
        if (mostrarRotuloTextoHormigaAlcanzada){
            rotuloTextoHormigaAlcanzada.dibujar(c);
        }

        //Comprobar si hay que dibujar caida
        if (mostrarRotuloTextoCaida){
            rotuloTextoCaida.dibujar(c);
        }

        //Comprobar si hay que dibujar caidarescatado
        if (mostrarRotuloTextoCaidaRescatado){
            rotuloTextoCaidaRescatado.dibujar(c);
        }

        //Comprobar si hay que dibujar HeroeExplotado
        if (mostrarRotuloTextoHeroeExplotado){
            rotuloTextoHeroeExplotado0.dibujar(c);
            rotuloTextoHeroeExplotado1.dibujar(c);
        }

        //Comprobar si hay que dibujar RescatadoExplotado
        if (mostrarRotuloTextoRescatadoExplotado){
            rotuloTextoRescatadoExplotado0.dibujar(c);
            rotuloTextoRescatadoExplotado1.dibujar(c);
            rotuloTextoRescatadoExplotado2.dibujar(c);
        }

        //Comprobar si hay que dibujar OtraVez
        if (mostrarRotuloTextoOtraVez){
            rotuloTextoOtraVez.dibujar(c);
        }

        //Comprobar si hay que dibujar mostrarRotulosTextoFinPantalla
        if (mostrarRotuloTextoFinPantalla){
            rotuloTextoFinPantalla.dibujar(c);
        }

        //Comprobar si hay que dibujar mostrarRotuloTextoMordido
        if (mostrarRotuloTextoMordido){
            rotuloTextoMordido.dibujar(c);
        }

        //Comprobar si hay que dibujar mostrarRotuloTextoComido
        if (mostrarRotuloTextoComido){
            rotuloTextoComido.dibujar(c);
        }
    }

    /**
     * Drawn after dibujar. An open window replaces all the controls, with ventanaInfo checked
     * before ventanaTransicion, just as in pulsar.
     */
    public void dibujarEncima(Canvas c, Rotulo rotuloBombas){
        //Si visible ventana INFO
        if (ventanaInfo.isVisible()){
            ventanaInfo.draw(c);
        }else
        //Si visible ventanaTransicion
        if (ventanaTransicion.isVisible()){
            ventanaTransicion.draw(c);
        }else {
            mando.dibujar(c);
            botonSalto.dibujar(c);

            //Si existen bombas
            if (rotuloBombas.getValor() > 0 && !bomba.isLanzada()){
                //Dibujar boton bombas activas
                botonBomba.dibujar(c,true);
            }else{
                //Dibujar boton bombas desactivadas
                botonBomba.dibujar(c,false);
            }
        }

    }

    /**
     * Resets partida after a death and returns all characters to their start positions, clears
     * every label flag and resets the bomb button. Unlike avanzarPantalla, it does not move to a
     * new screen, and it places the rescatado with posicionPantallaActual instead of
     * posicionInicial.
     */
    private void reiniciarTrasMuerte(){
        partida.reiniciarTrasMuerte();
        heroe.posicionInicial();
        rescatado.posicionPantallaActual();
        for (int i = 0; i < 5; i++){
            hormigas[i].posicionInicial(i);
        }
        bomba.posicionInicial();
        mapa.empezar(heroe);
        //Flags rotulos desactivados
        //Rotulos texto
        mostrarRotulosTextoRescatado = false;
        mostrarRotuloTextoHormigaAplastada = false;
        mostrarRotuloTextoHormigaAlcanzada = false;
        mostrarRotuloTextoCaida = false;
        mostrarRotuloTextoCaidaRescatado = false;
        mostrarRotuloTextoHeroeExplotado = false;
        mostrarRotulosTextoRescatado1 = false;
        mostrarRotuloTextoRescatadoExplotado = false;
        mostrarRotuloTextoOtraVez = false;
        mostrarRotuloTextoFinPantalla = false;
        mostrarRotuloTextoMordido = false;
        mostrarRotuloTextoComido = false;

        botonBomba.reiniciar();
    }

    /**
     * Opens the start-of-game window and loads bitmaps and the sounds kept by cargar into every
     * character, so cargar must come first. Each ant also receives this screen.
     */
    public void empezarPartida(BitmapsDraw bitmaps) {

        //Mostrar ventana inicio de partida
        ventanaInfo.show();
        ventanaTransicion.hide();
        //Assets cargar
        heroe.cargarBitmaps(bitmaps, sonidos);
        heroe.posicionInicial();
        rescatado.cargarBitmaps(bitmaps, sonidos);
        // A new game places the rescatado for a saved count of 0.
        rescatado.posicionInicial(0);
        for (int i = 0; i < 5; i++){
            hormigas[i].cargarBitmaps(bitmaps, sonidos, this);
            hormigas[i].posicionInicial(i);
        }
        bomba.cargarBitmaps(bitmaps, sonidos);
        bomba.posicionInicial();

        //Situar Heroe en mapa
        mapa.empezar(heroe);

        //Flags rotulos desactivados
        //Rotulos texto
        mostrarRotulosTextoRescatado = false;
        mostrarRotuloTextoHormigaAplastada = false;
        mostrarRotuloTextoHormigaAlcanzada = false;
        mostrarRotuloTextoCaida = false;
        mostrarRotuloTextoCaidaRescatado = false;
        mostrarRotuloTextoHeroeExplotado = false;
        mostrarRotulosTextoRescatado1 = false;
        mostrarRotuloTextoRescatadoExplotado = false;
        mostrarRotuloTextoOtraVez = false;
        mostrarRotuloTextoFinPantalla = false;
        mostrarRotuloTextoMordido = false;
        mostrarRotuloTextoComido = false;

        botonBomba.reiniciar();
    }

    /**
     * The heroe and the bomb rotate first, and only then is the map recentred, so the map centres
     * on the heroe's rotated position.
     */
    public void rotar() {
        heroe.rotar();
        //Rotar bomba
        bomba.rotar();
        //Centrar mapa sobre el heroe
        mapa.centrarRotacion(heroe);
    }
    /**
     * Reports only ventanaInfo. It returns false while the transition window is the only one open.
     */
    public boolean mostrandoVentana(){
        return ventanaInfo.isVisible();
    }
    /**
     * Hides the joystick and both buttons together. mostrarMandos shows the same three again.
     */
    public void ocultarMandos(){
        mando.ocultar();
        botonSalto.ocultar();
        botonBomba.ocultar();
    }
    public void mostrarMandos(){
        mando.mostrar();
        botonSalto.mostrar();
        botonBomba.mostrar();
    }
    //Rotulos Texto dibujar
    public void mostrarRotulosTextoRescatado(){
        mostrarRotulosTextoRescatado = true;
    }
    /**
     * The public label setters below only turn flags on or off for dibujar. The characters that
     * receive this screen can call them, and the flags stay set until the matching ocultar call or
     * one of the three resets.
     */
    public void mostrarRotulosTextoHormigaAplastada(){
        mostrarRotuloTextoHormigaAplastada = true;
    }
    public void ocultarRotulosTextoHormigaAplastada(){
        mostrarRotuloTextoHormigaAplastada = false;
    }
    public void mostrarRotulosTextoHormigaAlcanzada(){
        mostrarRotuloTextoHormigaAlcanzada = true;
    }
    public void ocultarRotulosTextoHormigaAlcanzada(){
        mostrarRotuloTextoHormigaAlcanzada = false;
    }
    public void ocultarRotulosTextoRescatado(){
        mostrarRotulosTextoRescatado = false;
    }
    public void mostrarRotulosTextoCaida(){
        mostrarRotuloTextoCaida = true;
    }
    public void ocultarRotulosTextoCaida(){
        mostrarRotuloTextoCaida = false;
    }
    public void mostrarRotulosTextoCaidaRescatado(){
        mostrarRotuloTextoCaidaRescatado = true;
    }
    public void ocultarRotulosTextoCaidaRescatado(){
        mostrarRotuloTextoCaidaRescatado = false;
    }
    public void mostrarRotulosTextoHeroeExplotado(){
        mostrarRotuloTextoHeroeExplotado = true;
    }
    public void ocultarRotulosTextoHeroeExplotado(){
        mostrarRotuloTextoHeroeExplotado = false;
    }
    /**
     * This setter sets mostrarRotulosTextoRescatado1, which makes dibujar paint both
     * rotuloTextoRescatado1 and rotuloTextoRescatado2.
     */
    public void mostrarRotulosTextoHeroeRescatado1(){
        mostrarRotulosTextoRescatado1 = true;
    }
    public void ocultarRotulosTextoHeroeRescatado1(){
        mostrarRotulosTextoRescatado1 = false;
    }
    public void mostrarRotulosTextoRescatadoExplotado(){
        mostrarRotuloTextoRescatadoExplotado = true;
    }
    public void ocultarRotulosTextoRescatadoExplotado(){
        mostrarRotuloTextoRescatadoExplotado = false;
    }
    /**
     * The try-again and end-of-screen setters are private because only the death sequences and
     * transicionPantalla turn those labels on and off.
     */
    private void mostrarRotulosTextoOtraVez(){
        mostrarRotuloTextoOtraVez = true;
    }
    private void ocultarRotulosTextoOtraVez(){
        mostrarRotuloTextoOtraVez = false;
    }
    private void mostrarRotulosTextoFinPantalla(){
        mostrarRotuloTextoFinPantalla = true;
    }
    private void ocultarRotulosTextoFinPantalla(){
        mostrarRotuloTextoFinPantalla = false;
    }
    public void mostrarRotulosTextoMordido(){
        mostrarRotuloTextoMordido = true;
    }
    public void ocultarRotulosTextoMordido(){
        mostrarRotuloTextoMordido = false;
    }
    public void mostrarRotulosTextoComido(){
        mostrarRotuloTextoComido = true;
    }
    public void ocultarRotulosTextoComido(){
        mostrarRotuloTextoComido = false;
    }

    /**
     * Reports this screen's local freeze flag, not whether partida itself is paused.
     */
    public boolean isPausado(){
        return pausado;
    }
}
