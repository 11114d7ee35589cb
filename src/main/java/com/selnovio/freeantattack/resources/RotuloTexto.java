/*
 * Draws one of seventeen fixed banners on a game canvas: a filled box with centred text, chosen by
 * the position code passed to the constructor. The constructor turns that code into a string
 * resource, a starting colour pair and a top-left corner given as fractions of the screen
 * rectangle, and dibujar works out the box size from the same rectangle on every call. For codes 1
 * to 3, dibujar also schedules cambiarColor through a Handler, so the banner blinks for as long as
 * something keeps calling dibujar. The other codes draw a banner that does not change. Codes
 * outside 1 to 17 leave every field unset and draw nothing.
 */
package com.selnovio.freeantattack.resources;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;

import com.selnovio.freeantattack.R;

public class RotuloTexto {

    /**
     * Fills the box; dibujar sets it to colorTexto before each draw, so the box shows the colour
     * held in colorTexto.
     */
    private Paint paintFondo = new Paint();
    /**
     * Draws the label centred on its x coordinate; dibujar sets it to colorFondo before each draw,
     * which replaces the white set in the constructor.
     */
    private Paint paintTexto = new Paint();
    private String rotulo;
    /**
     * Top-left corner of the box in canvas pixels, computed once in the constructor from the
     * screen rectangle and never changed afterwards.
     */
    private int x, y;
    /**
     * The pair that cambiarColor swaps for codes 1 to 3; for every other code it stays as the
     * constructor set it.
     */
    private int colorFondo, colorTexto;
    /**
     * True while a colour change is queued on the handler, so dibujar queues at most one change at
     * a time instead of one per frame.
     */
    private boolean parpadeando;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * this object, and the queued runnables change the colour fields on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Read in the constructor and again on every dibujar call, so box sizes use the rectangle's
     * width and height at draw time while x and y keep their first values.
     */
    Rect rectanguloPantalla;
    /**
     * Position code from 1 to 17; it selects the text, colours, placement and blink delay in all
     * three methods.
     */
    private int pos;

    /**
     * Text size is width / 50 in integer division, so a 1920 px width gives 38. For code 1 on a
     * 1920 by 1080 screen, x = (int)(1920*2/10) = 384 and y = (int)(1080*8.4/10) = 907.
     */
    public RotuloTexto(Rect r, Context c, Typeface typeface, int p){
        pos = p;
        rectanguloPantalla = r;
        paintFondo.setStyle(Paint.Style.FILL);
        paintTexto.setTypeface(typeface);
        paintTexto.setColor(Color.WHITE);
        paintTexto.setTextSize(r.width()/50);
        paintTexto.setTextAlign(Paint.Align.CENTER);
        // There is no default branch, so any other code leaves rotulo null and both colours and
        // the corner at 0.
        switch (pos){
            case 1:
                colorFondo = Color.BLACK;
                colorTexto = Color.rgb(192,192,0);
                rotulo = c.getResources().getString(R.string.preparado);
                x = (int)((float)r.width()*2/10);
                y = (int)((float)r.height()*8.4f/10);
                break;
            case 2:
                colorFondo = Color.rgb(0,192,192);
                colorTexto = Color.BLACK;
                rotulo = c.getResources().getString(R.string.comido);
                x = (int)((float)r.width()*3.7f/10);
                y = (int)((float)r.height()*7.4f/10);
                break;
            case 3:
                colorFondo = Color.BLACK;
                colorTexto = Color.rgb(192,192,0);
                rotulo = c.getResources().getString(R.string.otrojuego);
                x = (int)((float)r.width()*3/10);
                y = (int)((float)r.height()*2.4f/10);
                break;
            case 4:
                colorFondo = Color.rgb(192,0,0);
                colorTexto = Color.WHITE;
                rotulo = c.getResources().getString(R.string.rescatado2);
                x = (int)((float)r.width()*3.7f/10);
                y = (int)((float)r.height()*7.4f/10);
                break;
            case 5:
                colorFondo = Color.rgb(192,0,0);
                colorTexto = Color.WHITE;
                rotulo = c.getResources().getString(R.string.rescatado0);
                x = (int)((float)r.width()*3/10);
                y = (int)((float)r.height()*2.4f/10);
                break;
            case 6:
                colorFondo = Color.rgb(192,0,0);
                colorTexto = Color.WHITE;
                rotulo = c.getResources().getString(R.string.rescatado1);
                x = (int)((float)r.width()*3/10);
                y = (int)((float)r.height()*3.4f/10);
                break;
            case 7:
                colorFondo = Color.rgb(192,0,0);
                colorTexto = Color.WHITE;
                rotulo = c.getResources().getString(R.string.finpantalla);
                x = (int)((float)r.width()*3/10);
                y = (int)((float)r.height()*7.4f/10);
                break;
            case 8:
                colorFondo = Color.rgb(192,0,0);
                colorTexto = Color.WHITE;
                rotulo = c.getResources().getString(R.string.heroeexplotado0);
                x = (int)((float)r.width()*3.5f/10);
                y = (int)((float)r.height()*6.9f/10);
                break;
            case 9:
                colorFondo = Color.rgb(192,0,0);
                colorTexto = Color.WHITE;
                rotulo = c.getResources().getString(R.string.heroeexplotado1);
                x = (int)((float)r.width()*3.5f/10);
                y = (int)((float)r.height()*7.4f/10);
                break;
            case 10:
                colorFondo = Color.BLACK;
                colorTexto = Color.rgb(0,192,192);
                rotulo = c.getResources().getString(R.string.rescatadoexplotado0);
                x = (int)((float)r.width()*3.5f/10);
                y = (int)((float)r.height()*1.9f/10);
                break;
            case 11:
                colorFondo = Color.BLACK;
                colorTexto = Color.rgb(0,192,192);
                rotulo = c.getResources().getString(R.string.rescatadoexplotado1);
                x = (int)((float)r.width()*3.5f/10);
                y = (int)((float)r.height()*2.9f/10);
                break;
            case 12:
                colorFondo = Color.BLACK;
                colorTexto = Color.rgb(0,192,192);
                rotulo = c.getResources().getString(R.string.rescatadoexplotado2);
                x = (int)((float)r.width()*3.5f/10);
                y = (int)((float)r.height()*3.9f/10);
                break;
            case 13:
                colorFondo = Color.BLACK;
                colorTexto = Color.WHITE;
                rotulo = c.getResources().getString(R.string.caida);
                x = (int)((float)r.width()*3.5f/10);
                y = (int)((float)r.height()*7.9f/10);
                break;
            case 14:
                colorFondo = Color.BLACK;
                colorTexto = Color.WHITE;
                rotulo = c.getResources().getString(R.string.caidarescatado);
                x = (int)((float)r.width()*3.5f/10);
                y = (int)((float)r.height()*7.4f/10);
                break;
            case 15:
                colorFondo = Color.BLACK;
                colorTexto = Color.WHITE;
                rotulo = c.getResources().getString(R.string.mordido);
                x = (int)((float)r.width()*3.5f/10);
                y = (int)((float)r.height()*7.9f/10);
                break;
            case 16:
                colorFondo = Color.BLACK;
                colorTexto = Color.WHITE;
                rotulo = c.getResources().getString(R.string.hormigaaplastada);
                x = (int)((float)r.width()*3/10);
                y = (int)((float)r.height()*7.4f/10);
                break;
            case 17:
                colorFondo = Color.BLACK;
                colorTexto = Color.WHITE;
                rotulo = c.getResources().getString(R.string.hormigaalcanzada);
                x = (int)((float)r.width()*3.5f/10);
                y = (int)((float)r.height()*7.9f/10);
                break;
        }
    }

    /**
     * Each box width is paired with a text offset of half that width, and Paint.Align.CENTER
     * centres the label on that point. The baseline sits 0.45 tenths of the height below y in a
     * box 0.5 tenths tall, or 0.75 tenths in the 1.1-tenth box of code 3.
     */
    public void dibujar(Canvas c){
        // Colours are set again on every call because cambiarColor changes the fields from the
        // handler; the new pair shows only on the next draw.
        paintFondo.setColor(colorTexto);
        paintTexto.setColor(colorFondo);
        switch (pos){
            case 1:
                // Code 1 on a 1920 by 1080 screen: the box runs from (384, 907) to (1363.2, 961),
                // and the text is centred at x 873.6 with its baseline at 955.6.
                c.drawRect(x, y, x + (float)rectanguloPantalla.width()*5.1f/10, y + (float)rectanguloPantalla.height()*0.5f/10, paintFondo);
                c.drawText(rotulo + "", x + (float)rectanguloPantalla.width()*2.55f/10, y + (float)rectanguloPantalla.height()*0.45f/10, paintTexto);
                // When the delay ends, the runnable swaps the colours and clears the flag, and the
                // next dibujar queues another swap. So blinking stops when drawing stops, and each
                // phase lasts the delay plus the wait until the next frame.
                if (!parpadeando){
                    parpadeando = true;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            cambiarColor();
                            parpadeando = false;
                        }
                    }, 300);
                }
                break;
            case 2:
                c.drawRect(x, y, x + (float)rectanguloPantalla.width()*2.6f/10, y + (float)rectanguloPantalla.height()*0.5f/10, paintFondo);
                c.drawText(rotulo + "", x + (float)rectanguloPantalla.width()*1.3f/10, y + (float)rectanguloPantalla.height()*0.45f/10, paintTexto);
                // Code 2 blinks on an 800 ms delay. cambiarColor keeps colorTexto black and
                // switches colorFondo between cyan and white, so the box stays black and only the
                // text colour changes.
                if (!parpadeando){
                    parpadeando = true;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            cambiarColor();
                            parpadeando = false;
                        }
                    }, 800);
                }
                break;
            case 3:
                c.drawRect(x, y, x + (float)rectanguloPantalla.width()*4.0f/10, y + (float)rectanguloPantalla.height()*1.1f/10, paintFondo);
                // Here the offset width*2/10 is computed in int before it is added, so it is
                // truncated; a width of 1919 px gives 383, not 383.8.
                c.drawText(rotulo + "", x + rectanguloPantalla.width()*2/10, y + (float)rectanguloPantalla.height()*0.75f/10, paintTexto);
                // Code 3 repeats the colour swap of code 1, on a 500 ms delay.
                if (!parpadeando){
                    parpadeando = true;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            cambiarColor();
                            parpadeando = false;
                        }
                    }, 500);
                }
                break;
            case 4:
                // Codes 4 and above never post to the handler, so their colours stay as the
                // constructor set them.
                c.drawRect(x, y, x + (float)rectanguloPantalla.width()*2.6f/10, y + (float)rectanguloPantalla.height()*0.5f/10, paintFondo);
                c.drawText(rotulo + "", x + (float)rectanguloPantalla.width()*1.3f/10, y + (float)rectanguloPantalla.height()*0.45f/10, paintTexto);
                break;
            // Codes 5 and 6 share one box size; only their y, set in the constructor, differs.
            case 5: case 6:
                c.drawRect(x, y, x + (float)rectanguloPantalla.width()*4.0f/10, y + (float)rectanguloPantalla.height()*0.5f/10, paintFondo);
                c.drawText(rotulo + "", x + rectanguloPantalla.width()*2/10, y + (float)rectanguloPantalla.height()*0.45f/10, paintTexto);
                break;
            case 7:
                c.drawRect(x, y, x + (float)rectanguloPantalla.width()*4.0f/10, y + (float)rectanguloPantalla.height()*0.5f/10, paintFondo);
                c.drawText(rotulo + "", x + (float)rectanguloPantalla.width()*2.0f/10, y + (float)rectanguloPantalla.height()*0.45f/10, paintTexto);
                break;
            case 8:
                c.drawRect(x, y, x + (float)rectanguloPantalla.width()*3.0f/10, y + (float)rectanguloPantalla.height()*0.5f/10, paintFondo);
                c.drawText(rotulo + "", x + (float)rectanguloPantalla.width()*1.5f/10, y + (float)rectanguloPantalla.height()*0.45f/10, paintTexto);
                break;
            case 9:
                c.drawRect(x, y, x + (float)rectanguloPantalla.width()*3.0f/10, y + (float)rectanguloPantalla.height()*0.5f/10, paintFondo);
                c.drawText(rotulo + "", x + (float)rectanguloPantalla.width()*1.5f/10, y + (float)rectanguloPantalla.height()*0.45f/10, paintTexto);
                break;
            case 10:
                c.drawRect(x, y, x + (float)rectanguloPantalla.width()*3.0f/10, y + (float)rectanguloPantalla.height()*0.5f/10, paintFondo);
                c.drawText(rotulo + "", x + (float)rectanguloPantalla.width()*1.5f/10, y + (float)rectanguloPantalla.height()*0.45f/10, paintTexto);
                break;
            case 11:
                c.drawRect(x, y, x + (float)rectanguloPantalla.width()*3.0f/10, y + (float)rectanguloPantalla.height()*0.5f/10, paintFondo);
                c.drawText(rotulo + "", x + (float)rectanguloPantalla.width()*1.5f/10, y + (float)rectanguloPantalla.height()*0.45f/10, paintTexto);
                break;
            case 12:
                c.drawRect(x, y, x + (float)rectanguloPantalla.width()*3.0f/10, y + (float)rectanguloPantalla.height()*0.5f/10, paintFondo);
                c.drawText(rotulo + "", x + (float)rectanguloPantalla.width()*1.5f/10, y + (float)rectanguloPantalla.height()*0.45f/10, paintTexto);
                break;
            // Codes 13 and 14 share this branch; the constructor gives them different text and y.
            case 13: case 14:
                c.drawRect(x, y, x + (float)rectanguloPantalla.width()*3.0f/10, y + (float)rectanguloPantalla.height()*0.5f/10, paintFondo);
                c.drawText(rotulo + "", x + (float)rectanguloPantalla.width()*1.5f/10, y + (float)rectanguloPantalla.height()*0.45f/10, paintTexto);
                break;
            case 15:
                c.drawRect(x, y, x + (float)rectanguloPantalla.width()*3.0f/10, y + (float)rectanguloPantalla.height()*0.5f/10, paintFondo);
                c.drawText(rotulo + "", x + (float)rectanguloPantalla.width()*1.5f/10, y + (float)rectanguloPantalla.height()*0.45f/10, paintTexto);
                break;
            case 16:
                c.drawRect(x, y, x + (float)rectanguloPantalla.width()*4.0f/10, y + (float)rectanguloPantalla.height()*0.5f/10, paintFondo);
                c.drawText(rotulo + "", x + (float)rectanguloPantalla.width()*2.0f/10, y + (float)rectanguloPantalla.height()*0.45f/10, paintTexto);
                break;
            case 17:
                c.drawRect(x, y, x + (float)rectanguloPantalla.width()*3.0f/10, y + (float)rectanguloPantalla.height()*0.5f/10, paintFondo);
                c.drawText(rotulo + "", x + (float)rectanguloPantalla.width()*1.5f/10, y + (float)rectanguloPantalla.height()*0.45f/10, paintTexto);
                break;
        }
    }

    /**
     * Switches between two colour pairs by comparing colorFondo with its starting value. It runs
     * on the handler's thread between draws, and any code other than 1, 2 or 3 leaves the colours
     * as they are.
     */
    private void cambiarColor(){
        switch (pos){
            case 1:
                if (colorFondo == Color.BLACK) {
                    colorFondo = Color.rgb(192, 192, 0);
                    colorTexto = Color.BLACK;
                }else{
                    colorFondo = Color.BLACK;
                    colorTexto = Color.rgb(192, 192, 0);
                }
                break;
            case 2:
                // Color.rgb returns a packed int, so == compares colour values here, not objects.
                if (colorFondo == Color.rgb(0,192,192)) {
                    colorFondo = Color.WHITE;
                    colorTexto = Color.BLACK;
                }else{
                    colorFondo = Color.rgb(0,192,192);
                    colorTexto = Color.BLACK;
                }
                break;
            case 3:
                if (colorFondo == Color.BLACK) {
                    colorFondo = Color.rgb(192, 192, 0);
                    colorTexto = Color.BLACK;
                }else{
                    colorFondo = Color.BLACK;
                    colorTexto = Color.rgb(192, 192, 0);
                }
                break;
        }
    }
}
