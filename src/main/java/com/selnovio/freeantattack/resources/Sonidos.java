/*
 * Wraps a SoundPool of short effects and three MediaPlayer music tracks, gated by a sound setting
 * read from Preferencias on every play. The constructor loads fifteen effect resources and keeps
 * the ids that SoundPool returns. Each play method passes one of those ids to playSound, which
 * records the returned stream id in streams so the matching parar method can stop that stream
 * later. Each play of a music track creates a new MediaPlayer, which the matching parar method
 * releases. pausarSonidos pauses the effects but stops and releases the music, and reanudarSonidos
 * resumes only the effects.
 */
package com.selnovio.freeantattack.resources;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.util.SparseIntArray;

import com.selnovio.freeantattack.R;

public class Sonidos {

    private SoundPool soundPool;
    /**
     * Sound ids returned by load, each assigned once in the constructor and used as keys in
     * streams.
     */
    private int inicio0, inicio1, paso1, comido, caida, chaf,
                rescatar, finPantalla, explotar, lanzarBomba,
                volado, voladoRescatado, mordido, hormigaAlcanzada, aplastada;
    // The stream id of the last play of each sound, as the parar methods need it.
    private SparseIntArray streams = new SparseIntArray();
    /**
     * Each is null whenever no track of that kind is held; the parar methods rely on this to skip
     * the stop.
     */
    MediaPlayer mpIntro, mpFin, mpVictoria;
    private Context contexto;
    private Preferencias preferencias;

    public Sonidos(Context c, Preferencias p){
        contexto = c;
        preferencias = p;
        // SoundPool.Builder and AudioAttributes exist only from Lollipop. Older devices use the
        // constructor with up to 10 streams on the music stream, and the builder path sets the
        // same limit.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            soundPool = new SoundPool.Builder()
                    .setMaxStreams(10)
                    .setAudioAttributes(audioAttributes)
                    .build();
        }else {
            soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        }
        // SoundPool.load works in the background, so these ids can be used as keys at once, but a
        // play issued before loading ends may not be heard.
        inicio0 = soundPool.load(c, R.raw.inicio0, 1);
        inicio1 = soundPool.load(c, R.raw.inicio1, 1);
        paso1 = soundPool.load(c, R.raw.paso1, 1);
        comido = soundPool.load(c, R.raw.comido, 1);
        caida = soundPool.load(c, R.raw.caida, 1);
        chaf = soundPool.load(c, R.raw.chaf, 1);
        rescatar = soundPool.load(c, R.raw.rescatar, 1);
        finPantalla = soundPool.load(c, R.raw.finpantalla, 1);
        explotar = soundPool.load(c, R.raw.explotar, 1);
        lanzarBomba = soundPool.load(c, R.raw.lanzarbomba, 1);
        volado = soundPool.load(c, R.raw.volado, 1);
        voladoRescatado = soundPool.load(c, R.raw.voladorescatado, 1);
        mordido = soundPool.load(c, R.raw.mordido, 1);
        hormigaAlcanzada = soundPool.load(c, R.raw.alcanzada, 1);
        aplastada = soundPool.load(c, R.raw.aplastada, 1);
    }

    /**
     * Music is stopped and released rather than paused, so reanudarSonidos cannot bring it back;
     * the play methods must be called again.
     */
    public void pausarSonidos(){
        soundPool.autoPause();
        pararIntro();
        pararFin();
        pararVictoria();
    }

    public void reanudarSonidos(){
        soundPool.autoResume();
    }

    /**
     * Returns the stream id from SoundPool, or -1 without playing anything when the setting is 1.
     */
    public int playSound(int sonido) {
        if (preferencias.getSonidoActivado() == 1) return -1;
        int stream = soundPool.play(sonido, //Id sonido
                90f, //Volumen canal izquierdo (0 .. 1), 1 --> Volumen máximo
                90f, //Volumen canal derecho (0 .. 1), 1 --> Volumen máximo
                0, //Prioridad en reproducción (0 --> Prioridad baja)
                0, //Nº de veces que se repite (-1 --> En bucle, 0 --> Una vez, otro número --> Esas veces)
                1.0f); //Velocidad de reproducción (0.5 --> Media velocidad (valor mínimo) .. 2.0 --> Doble (valor máximo))
        // Overwrites any earlier entry, so when a sound is played twice, only the newer stream can
        // be stopped through its parar method.
        streams.put(sonido, stream);
        return stream;
    }

    /**
     * Passes its argument to stop unchanged, without the lookup in streams that the parar methods
     * do.
     */
    public void stopSound(int sonido) {
        soundPool.stop(sonido);
    }

    /**
     * Plays only when the setting is exactly 0, while playSound mutes only on 1, so any other
     * value plays effects but no music. Each call releases the earlier player and creates a new one
     * in mpIntro.
     */
    public void playIntro() {
        if (preferencias.getSonidoActivado() == 0) {
            pararIntro();
            mpIntro = MediaPlayer.create(contexto, R.raw.intro);
            mpIntro.start();
        }
    }

    /**
     * Does nothing when no player is held. It sets the field to null after release, so a second
     * call, or playIntro, never touches a released player.
     */
    public void pararIntro() {
        if (mpIntro!=null) {
            mpIntro.stop();
            mpIntro.release();
            mpIntro = null;
        }
    }

    /**
     * Follows the same pattern as playIntro for the end track: it plays only when the setting is 0
     * and replaces any earlier player.
     */
    public void playFin() {
        if (preferencias.getSonidoActivado() == 0) {
            pararFin();
            mpFin = MediaPlayer.create(contexto, R.raw.fin);
            mpFin.start();
        }
    }

    public void pararFin() {
        if (mpFin!=null) {
            mpFin.stop();
            mpFin.release();
            mpFin = null;
        }
    }
	
    /**
     * Same pattern for the victory track, held in mpVictoria.
     */
    public void playVictoria() {
        if (preferencias.getSonidoActivado() == 0) {
            pararVictoria();
            mpVictoria = MediaPlayer.create(contexto, R.raw.victoria);
            mpVictoria.start();
        }
    }

    public void pararVictoria() {
        if (mpVictoria!=null) {
            mpVictoria.stop();
            mpVictoria.release();
            mpVictoria = null;
        }
    }

    public void playInicio1() {
        playSound(inicio1);
    }

    /**
     * SparseIntArray.get yields 0 when this sound has never gone through playSound, for example
     * while the setting is 1, and that 0 is what reaches stop.
     */
    public void pararInicio1() {
        soundPool.stop(streams.get(inicio1));
    }

    public void playInicio0() {
        playSound(inicio0);
    }

    public void pararInicio0() {
        soundPool.stop(streams.get(inicio0));
    }

    public void playComido() {
        playSound(comido);
    }

    public void pararComido() {
        soundPool.stop(streams.get(comido));
    }

    public void playCaida() {
        playSound(caida);
    }

    public void pararCaida() {
        soundPool.stop(streams.get(caida));
    }

    public void playChaf() {
        playSound(chaf);
    }

    public void pararChaf() {
        soundPool.stop(streams.get(chaf));
    }

    public void pararRescatar() {
        soundPool.stop(streams.get(rescatar));
    }

    public void playRescatar() {
        playSound(rescatar);
    }

    public void pararFinPantalla() {
        soundPool.stop(streams.get(finPantalla));
    }

    public void playFinPantalla() {
        playSound(finPantalla);
    }

    public void pararLanzarBomba() {
        soundPool.stop(streams.get(lanzarBomba));
    }

    public void playLanzarBomba() {
        playSound(lanzarBomba);
    }

    public void pararVolado() {
        soundPool.stop(streams.get(volado));
    }

    public void playVolado() {
        playSound(volado);
    }

    public void pararVoladoRescatado() {
        soundPool.stop(streams.get(voladoRescatado));
    }

    public void playVoladoRescatado() {
        playSound(voladoRescatado);
    }

    public void pararExplotar() {
        soundPool.stop(streams.get(explotar));
    }

    public void playExplotar() {
        playSound(explotar);
    }

    public void playPaso1() {
        playSound(paso1);
    }

    public void pararPaso1() {
        soundPool.stop(streams.get(paso1));
    }

    public void playMordido() {
        playSound(mordido);
    }

    public void pararMordido() {
        soundPool.stop(streams.get(mordido));
    }

    public void playHormigaAlcanzada() {
        playSound(hormigaAlcanzada);
    }

    public void pararHormigaAlcanzada() {
        soundPool.stop(streams.get(hormigaAlcanzada));
    }

    /**
     * Like the other pairs, this play goes through the setting check in playSound, and
     * pararAplastada stops only the latest recorded stream of this sound.
     */
    public void playAplastada() {
        playSound(aplastada);
    }

    public void pararAplastada() {
        soundPool.stop(streams.get(aplastada));
    }
}
