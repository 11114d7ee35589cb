/*
 * Builds every sprite bitmap the game draws, sized from the screen width and a preference value.
 * The constructor fixes the half-side lado and then calls redimensionar. That method fills six
 * lists by rendering 16 by 16 boolean masks from MatricesBoy, MatricesGirl and MatricesHormigas
 * through pintarMatriz, and adds two cube images painted by pintarCubo and pintarCuboComm. Every
 * bitmap is a square of side 2*lado centred on (lado, lado), so all paint methods share one
 * coordinate scheme of 16 cells a side. Callers read the finished lists through the getters, and
 * in the shown code the lists are only built once, by the constructor.
 */
package com.selnovio.freeantattack.resources;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.ArrayList;

// Esta clase redibuja los bitmaps o su tamaño, dependiendo del lado del bitmap, que depende del
// tamaño en pantalla y el valor elegido en el slide de preferencias. En el caso de que
// result sea impar, se le suma uno, y se llama al método, privado, redimensionar.
public class BitmapsDraw {

    /**
     * Half the side of every bitmap in pixels, and eight times the cell size; for example lado 136
     * gives 272 by 272 bitmaps made of 17-pixel cells.
     */
    private float lado;
    /**
     * Holds 28 frames whose order is fixed by redimensionar: indices 0 to 19 are five groups of
     * four boy frames, 20 to 23 are bomb frames and 24 to 27 are avion frames.
     */
    private ArrayList<Bitmap> boyArrayList;
    /**
     * Uses exactly the same 28-entry index layout as boyArrayList, so one index picks the matching
     * frame for either character.
     */
    private ArrayList<Bitmap> girlArrayList;
    /**
     * Holds 9 frames: eight hormiga frames at indices 0 to 7 and bomba1 at index 8.
     */
    private ArrayList<Bitmap> hormigaArrayList;
    /**
     * Four bomb frames, stored in the order bomba0, bomba3, bomba2, bomba1.
     */
    private ArrayList<Bitmap> bombaArrayList;
    /**
     * Two cube images: the cell-drawn pintarCubo at index 0 and the shaded pintarCuboComm at index
     * 1.
     */
    private ArrayList<Bitmap> cuboArrayList;
    /**
     * Four frames, dado0 to dado3, in that order.
     */
    private ArrayList<Bitmap> dadoArrayList;

    /**
     * lado has to be set before redimensionar runs, because every paint method reads it both for
     * the bitmap size and for the cell size.
     */
    public BitmapsDraw(int ancho, Preferencias preferencias) {
        lado = ancho/ preferencias.getValorSlide();
        // Rounds an odd side up to the next even value; for example ancho 1080 with a slide value
        // of 8 gives 135, which becomes 136.
        if (lado%2!=0) lado=lado+1;
        redimensionar();
    }

    /**
     * Each getter hands back the list held in the field itself, so a change made through one
     * caller is seen by every other caller of the same getter.
     */
    public ArrayList<Bitmap> getBoyBitmaps() {return boyArrayList;}
    public ArrayList<Bitmap> getGirlBitmaps() {return girlArrayList;}
    public ArrayList<Bitmap> getHormigaBitmaps() {return hormigaArrayList;}
    public ArrayList<Bitmap> getBombaBitmaps() {return bombaArrayList;}
    public ArrayList<Bitmap> getCuboBitmaps() {return cuboArrayList;}
    public ArrayList<Bitmap> getDadoBitmaps() {return dadoArrayList;}


    /**
     * Paints a white silhouette from a few rectangles and then draws black cells over it from a
     * fixed list of grid positions.
     */
    private Bitmap pintarCubo() {
        Paint p = new Paint();
        // With 16 cells across a 2*lado side, each cell is lado/8 pixels; lado 136 gives 17.
        float cuadradito = lado/8;
        int x = (int) lado;
        int y = (int) lado;
        Bitmap.Config conf = Bitmap.Config.ARGB_8888;
        Bitmap cuboPintado = Bitmap.createBitmap((int) lado * 2, (int) lado * 2,conf);
        Canvas c = new Canvas(cuboPintado);

        p.setColor(Color.WHITE);
        // Rectangles are given in cell units around the centre; this one spans columns -5 to 5 and
        // rows -6 to 6, which with lado 136 is the pixel box from (51, 34) to (221, 238).
        c.drawRect(x - 5*cuadradito, y - 6*cuadradito, x + 5*cuadradito, y + 6*cuadradito, p);
        c.drawRect(x - 8*cuadradito, y - 4*cuadradito, x - 5*cuadradito, y + 4*cuadradito, p);
        c.drawRect(x - 6*cuadradito, y - 4*cuadradito, x - 5*cuadradito, y - 5*cuadradito, p);
        c.drawRect(x - 1*cuadradito, y + 6*cuadradito, x + 2*cuadradito, y + 7*cuadradito, p);
        c.drawRect(x - 2*cuadradito, y - 6*cuadradito, x + 1*cuadradito, y - 7*cuadradito, p);
        c.drawRect(x, y - 8*cuadradito, x + 1*cuadradito, y - 7*cuadradito, p);
        c.drawRect(x + 5*cuadradito, y - 4*cuadradito, x + 8*cuadradito, y + 4*cuadradito, p);
        c.drawRect(x + 5*cuadradito, y + 4*cuadradito, x + 6*cuadradito, y + 5*cuadradito, p);

        // Black is drawn after white, so wherever a black cell lands on the silhouette it covers
        // the white.
        p.setColor(Color.BLACK);
        // j is the column and k the row, each from -8 to 7, so the loops visit all 256 cells of
        // the bitmap.
        for (int j=-8; j<8; j++) {
            for (int k = -8; k < 8; k++) {
                // Each listed pair paints one cell; for example j -1 with k -8 fills x 119 to 136
                // and y 0 to 17 when lado is 136.
                if (j== -1&&k== -8||
                        j== -3&&k== -7||
                        j== 1&&k== -7||
                        j== -5&&k== -6||
                        j== -1&&k== -6||
                        j== 3&&k== -6||
                        j== -7&&k== -5||
                        j== -3&&k== -5||
                        j== 1&&k== -5||
                        j== 5&&k== -5||
                        j== -8&&k== -4||
                        j== -5&&k== -4||
                        j== -1&&k== -4||
                        j== 3&&k== -4||
                        j== 7&&k== -4||
                        j== -7&&k== -3||
                        j== -3&&k== -3||
                        j== 1&&k== -3||
                        j== 5&&k== -3||
                        j== 6&&k== -3||
                        j== -8&&k== -2||
                        j== -6&&k== -2||
                        j== -4&&k== -2||
                        j== -1&&k== -2||
                        j== 3&&k== -2||
                        j== 4&&k== -2||
                        j== 6&&k== -2||
                        j== 7&&k== -2||
                        j== -7&&k== -1||
                        j== -5&&k== -1||
                        j== -3&&k== -1||
                        j== 1&&k== -1||
                        j== 2&&k== -1||
                        j== 4&&k== -1||
                        j== 5&&k== -1||
                        j== 6&&k== -1||
                        j== -8&&k== 0||
                        j== -6&&k== 0||
                        j== -4&&k== 0||
                        j== -2&&k== 0||
                        j== 0&&k== 0||
                        j== 2&&k== 0||
                        j== 3&&k== 0||
                        j== 4&&k== 0||
                        j== 6&&k== 0||
                        j== 7&&k== 0||
                        j== -7&&k== 1||
                        j== -5&&k== 1||
                        j== -3&&k== 1||
                        j== -1&&k== 1||
                        j== 0&&k== 1||
                        j== 1&&k== 1||
                        j== 2&&k== 1||
                        j== 4&&k== 1||
                        j== 5&&k== 1||
                        j== 6&&k== 1||
                        j== -8&&k== 2||
                        j== -6&&k== 2||
                        j== -4&&k== 2||
                        j== -2&&k== 2||
                        j== 0&&k== 2||
                        j== 2&&k== 2||
                        j== 3&&k== 2||
                        j== 4&&k== 2||
                        j== 6&&k== 2||
                        j== 7&&k== 2||
                        j== -7&&k== 3||
                        j== -5&&k== 3||
                        j== -3&&k== 3||
                        j== -1&&k== 3||
                        j== 0&&k== 3||
                        j== 1&&k== 3||
                        j== 2&&k== 3||
                        j== 4&&k== 3||
                        j== 5&&k== 3||
                        j== 6&&k== 3||
                        j== -6&&k== 4||
                        j== -4&&k== 4||
                        j== -2&&k== 4||
                        j== 0&&k== 4||
                        j== 2&&k== 4||
                        j== 3&&k== 4||
                        j== 4&&k== 4||
                        j== 6&&k== 4||
                        j== -5&&k== 5||
                        j== -3&&k== 5||
                        j== -1&&k== 5||
                        j== 0&&k== 5||
                        j== 1&&k== 5||
                        j== 2&&k== 5||
                        j== 4&&k== 5||
                        j== -2&&k== 6||
                        j== 0&&k== 6||
                        j== 2&&k== 6||
                        j== -1&&k== 7||
                        j== 0&&k== 7 )
                    c.drawRect(x + j * cuadradito, y + k * cuadradito, x + (j + 1) * cuadradito, y + (k + 1) * cuadradito, p);
            }
        }
        return cuboPintado;
    }

    /**
     * Draws an isometric cube as three filled polygons that together fill the whole bitmap: a
     * light gray top, a mid gray left face and a dark gray right face.
     */
    private Bitmap pintarCuboComm() {
        Paint p = new Paint();
        int x = (int) lado;
        int y = (int) lado;
        Bitmap.Config conf = Bitmap.Config.ARGB_8888;
        Bitmap cuboPintado = Bitmap.createBitmap((int) lado * 2, (int) lado * 2, conf);
        Canvas c = new Canvas(cuboPintado);

        Path path = new Path();
        path.reset();
        // With k at -0.5, 1+k is 0.5 and -k is 0.5, so every vertical offset below works out to
        // lado/2 or lado.
        float k=-0.5f;
        // Top face rhombus; with lado 136 its corners are (136,0), (272,68), (136,136) and (0,68).
        path.moveTo(x, (y - lado / 2 - lado * (1 + k)));
        path.lineTo((x + lado), (y - lado * (1 + k)));
        path.lineTo(x, y + lado / 2 - lado * (1 + k));
        path.lineTo((x - lado), (y - lado * (1 + k)));
        path.lineTo(x, (y - lado / 2) - lado * (1 + k));
        p.setColor(Color.rgb(192,192,192));
        c.drawPath(path, p);

        // A Path keeps adding contours, so without this reset the next drawPath would also refill
        // the top face in the new gray.
        path.reset();
        // Left face; with lado 136 its corners are (0,68), (0,204), (136,272) and (136,136),
        // sharing the top face's lower-left edge.
        path.moveTo((x - lado), (y - lado * (1 + k)));
        path.lineTo((x - lado), (y - lado * k));
        path.lineTo(x, (y + lado / 2) - lado * k);
        path.lineTo(x, (y - lado * (1 + k) + lado / 2));
        path.lineTo((x - lado), (y - lado * (1 + k)));
        p.setColor(Color.rgb(128,128,128));
        c.drawPath(path, p);

        path.reset();
        // Right face; with lado 136 its corners are (136,136), (136,272), (272,204) and (272,68),
        // mirroring the left face.
        path.moveTo(x, (y - lado * (1 + k) + lado / 2));
        path.lineTo(x, (y - lado * (k) + lado / 2));
        path.lineTo(x + lado, y - lado * k);
        path.lineTo(x + lado, (y - lado * (1 + k)));
        path.lineTo(x, y + lado / 2 - lado * (1 + k));
        p.setColor(Color.rgb(64,64,64));
        c.drawPath(path, p);

        return cuboPintado;
    }

    /**
     * Both arrays are read as [row][column] for indices 0 to 15, so each must be at least 16 by
     * 16; a true entry paints that cell, and a false one leaves it as the new bitmap already has
     * it.
     */
    private Bitmap pintarMatriz(boolean [][]matriz, boolean [][] matrizBlanca) {
        Paint p = new Paint();
        float cuadradito = lado/8;
        int x = (int) lado;
        int y = (int) lado;
        Bitmap.Config conf = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = Bitmap.createBitmap((int)lado * 2, (int)lado * 2, conf);
        Canvas c = new Canvas(bitmap);

        p.setColor(Color.BLACK);
        for (int i=-8; i<8; i++){
            for (int j=-8; j<8; j++){
                // The row index j+8 follows y and the column index i+8 follows x, so matriz[0][15]
                // is the top-right cell.
                if (matriz[j+8][i+8]) c.drawRect(x + i*cuadradito, y + j*cuadradito, x + (i+1)*cuadradito, y + (j+1)*cuadradito, p);
            }
        }
        // The white pass runs second, so a cell that is true in both masks ends up white.
        p.setColor(Color.WHITE);
        for (int i=-8; i<8; i++){
            for (int j=-8; j<8; j++){
                if (matrizBlanca[j+8][i+8]) c.drawRect(x + i*cuadradito, y + j*cuadradito, x + (i+1)*cuadradito, y + (j+1)*cuadradito, p);
            }
        }

        return bitmap;
    }

    /**
     * Builds fresh lists and fills them in a fixed order that defines the indices callers use; it
     * paints 75 bitmaps, each 2*lado squared times 4 bytes in ARGB_8888, which for lado 136 is
     * about 296 KB apiece.
     */
    private void redimensionar(){

        boyArrayList = new ArrayList<>();
        girlArrayList = new ArrayList<>();
        hormigaArrayList = new ArrayList<>();
        bombaArrayList = new ArrayList<>();
        cuboArrayList = new ArrayList<>();
        dadoArrayList = new ArrayList<>();

        // Indices 0 to 19 come in five groups of four: still, andando, salto1, salto2 and chafado.
        // Each group follows the same direction order: izdafrente, izdatras, dchatras, dchafrente.
        boyArrayList.add(pintarMatriz(MatricesBoy.matrizboyizdafrente(), MatricesBoy.matrizboyizdafrenteBlanca()));
        boyArrayList.add(pintarMatriz(MatricesBoy.matrizboyizdatras(), MatricesBoy.matrizboyizdatrasBlanca()));
        boyArrayList.add(pintarMatriz(MatricesBoy.matrizboydchatras(), MatricesBoy.matrizboydchatrasBlanca()));
        boyArrayList.add(pintarMatriz(MatricesBoy.matrizboydchafrente(), MatricesBoy.matrizboydchafrenteBlanca()));
        boyArrayList.add(pintarMatriz(MatricesBoy.matrizboyizdafrenteandando(), MatricesBoy.matrizboyizdafrenteandandoBlanca()));
        boyArrayList.add(pintarMatriz(MatricesBoy.matrizboyizdatrasandando(), MatricesBoy.matrizboyizdatrasandandoBlanca()));
        boyArrayList.add(pintarMatriz(MatricesBoy.matrizboydchatrasandando(), MatricesBoy.matrizboydchatrasandandoBlanca()));
        boyArrayList.add(pintarMatriz(MatricesBoy.matrizboydchafrenteandando(), MatricesBoy.matrizboydchafrenteandandoBlanca()));
        boyArrayList.add(pintarMatriz(MatricesBoy.matrizboyizdafrentesalto1(), MatricesBoy.matrizboyizdafrentesalto1Blanca()));
        boyArrayList.add(pintarMatriz(MatricesBoy.matrizboyizdatrassalto1(), MatricesBoy.matrizboyizdatrassalto1Blanca()));
        boyArrayList.add(pintarMatriz(MatricesBoy.matrizboydchatrassalto1(), MatricesBoy.matrizboydchatrassalto1Blanca()));
        boyArrayList.add(pintarMatriz(MatricesBoy.matrizboydchafrentesalto1(), MatricesBoy.matrizboydchafrentesalto1Blanca()));
        boyArrayList.add(pintarMatriz(MatricesBoy.matrizboyizdafrentesalto2(), MatricesBoy.matrizboyizdafrentesalto2Blanca()));
        boyArrayList.add(pintarMatriz(MatricesBoy.matrizboyizdatrassalto2(), MatricesBoy.matrizboyizdatrassalto2Blanca()));
        boyArrayList.add(pintarMatriz(MatricesBoy.matrizboydchatrassalto2(), MatricesBoy.matrizboydchatrassalto2Blanca()));
        boyArrayList.add(pintarMatriz(MatricesBoy.matrizboydchafrentesalto2(), MatricesBoy.matrizboydchafrentesalto2Blanca()));
        boyArrayList.add(pintarMatriz(MatricesBoy.matrizboyizdafrentechafado(), MatricesBoy.matrizboyizdafrentechafadoBlanca()));
        boyArrayList.add(pintarMatriz(MatricesBoy.matrizboyizdatraschafado(), MatricesBoy.matrizboyizdatraschafadoBlanca()));
        boyArrayList.add(pintarMatriz(MatricesBoy.matrizboydchatraschafado(), MatricesBoy.matrizboydchatraschafadoBlanca()));
        boyArrayList.add(pintarMatriz(MatricesBoy.matrizboydchafrentechafado(), MatricesBoy.matrizboydchafrentechafadoBlanca()));
        // Indices 20 to 23 hold the bomb frames and 24 to 27 the avion frames. Each call paints a
        // new bitmap, so these are separate objects from the ones in bombaArrayList.
        boyArrayList.add(pintarMatriz(MatricesHormigas.bomba0(), MatricesHormigas.bomba0Blanca()));
        boyArrayList.add(pintarMatriz(MatricesHormigas.bomba3(), MatricesHormigas.bomba3Blanca()));
        boyArrayList.add(pintarMatriz(MatricesHormigas.bomba2(), MatricesHormigas.bomba2Blanca()));
        boyArrayList.add(pintarMatriz(MatricesHormigas.bomba1(), MatricesHormigas.bomba1Blanca()));
        boyArrayList.add(pintarMatriz(MatricesHormigas.avionizdafrente(), MatricesHormigas.avionizdafrenteBlanca()));
        boyArrayList.add(pintarMatriz(MatricesHormigas.avionizdatras(), MatricesHormigas.avionizdatrasBlanca()));
        boyArrayList.add(pintarMatriz(MatricesHormigas.aviondchatras(), MatricesHormigas.aviondchatrasBlanca()));
        boyArrayList.add(pintarMatriz(MatricesHormigas.aviondchafrente(), MatricesHormigas.aviondchafrenteBlanca()));

        // Added in the same order as the boy frames so that both lists share one index layout.
        girlArrayList.add(pintarMatriz(MatricesGirl.matrizgirlizdafrente(), MatricesGirl.matrizgirlizdafrenteBlanca()));
        girlArrayList.add(pintarMatriz(MatricesGirl.matrizgirlizdatras(), MatricesGirl.matrizgirlizdatrasBlanca()));
        girlArrayList.add(pintarMatriz(MatricesGirl.matrizgirldchatras(), MatricesGirl.matrizgirldchatrasBlanca()));
        girlArrayList.add(pintarMatriz(MatricesGirl.matrizgirldchafrente(), MatricesGirl.matrizgirldchafrenteBlanca()));
        girlArrayList.add(pintarMatriz(MatricesGirl.matrizgirlizdafrenteandando(), MatricesGirl.matrizgirlizdafrenteandandoBlanca()));
        girlArrayList.add(pintarMatriz(MatricesGirl.matrizgirlizdatrasandando(), MatricesGirl.matrizgirlizdatrasandandoBlanca()));
        girlArrayList.add(pintarMatriz(MatricesGirl.matrizgirldchatrasandando(), MatricesGirl.matrizgirldchatrasandandoBlanca()));
        girlArrayList.add(pintarMatriz(MatricesGirl.matrizgirldchafrenteandando(), MatricesGirl.matrizgirldchafrenteandandoBlanca()));
        girlArrayList.add(pintarMatriz(MatricesGirl.matrizgirlizdafrentesalto1(), MatricesGirl.matrizgirlizdafrentesalto1Blanca()));
        girlArrayList.add(pintarMatriz(MatricesGirl.matrizgirlizdatrassalto1(), MatricesGirl.matrizgirlizdatrassalto1Blanca()));
        girlArrayList.add(pintarMatriz(MatricesGirl.matrizgirldchatrassalto1(), MatricesGirl.matrizgirldchatrassalto1Blanca()));
        girlArrayList.add(pintarMatriz(MatricesGirl.matrizgirldchafrentesalto1(), MatricesGirl.matrizgirldchafrentesalto1Blanca()));
        girlArrayList.add(pintarMatriz(MatricesGirl.matrizgirlizdafrentesalto2(), MatricesGirl.matrizgirlizdafrentesalto2Blanca()));
        girlArrayList.add(pintarMatriz(MatricesGirl.matrizgirlizdatrassalto2(), MatricesGirl.matrizgirlizdatrassalto2Blanca()));
        girlArrayList.add(pintarMatriz(MatricesGirl.matrizgirldchatrassalto2(), MatricesGirl.matrizgirldchatrassalto2Blanca()));
        girlArrayList.add(pintarMatriz(MatricesGirl.matrizgirldchafrentesalto2(), MatricesGirl.matrizgirldchafrentesalto2Blanca()));
        girlArrayList.add(pintarMatriz(MatricesGirl.matrizgirlizdafrentechafado(), MatricesGirl.matrizgirlizdafrentechafadoBlanca()));
        girlArrayList.add(pintarMatriz(MatricesGirl.matrizgirlizdatraschafado(), MatricesGirl.matrizgirlizdatraschafadoBlanca()));
        girlArrayList.add(pintarMatriz(MatricesGirl.matrizgirldchatraschafado(), MatricesGirl.matrizgirldchatraschafadoBlanca()));
        girlArrayList.add(pintarMatriz(MatricesGirl.matrizgirldchafrentechafado(), MatricesGirl.matrizgirldchafrentechafadoBlanca()));
        girlArrayList.add(pintarMatriz(MatricesHormigas.bomba0(), MatricesHormigas.bomba0Blanca()));
        girlArrayList.add(pintarMatriz(MatricesHormigas.bomba3(), MatricesHormigas.bomba3Blanca()));
        girlArrayList.add(pintarMatriz(MatricesHormigas.bomba2(), MatricesHormigas.bomba2Blanca()));
        girlArrayList.add(pintarMatriz(MatricesHormigas.bomba1(), MatricesHormigas.bomba1Blanca()));
        girlArrayList.add(pintarMatriz(MatricesHormigas.avionizdafrente(), MatricesHormigas.avionizdafrenteBlanca()));
        girlArrayList.add(pintarMatriz(MatricesHormigas.avionizdatras(), MatricesHormigas.avionizdatrasBlanca()));
        girlArrayList.add(pintarMatriz(MatricesHormigas.aviondchatras(), MatricesHormigas.aviondchatrasBlanca()));
        girlArrayList.add(pintarMatriz(MatricesHormigas.aviondchafrente(), MatricesHormigas.aviondchafrenteBlanca()));

        // Indices 0 to 3 are the still hormiga frames and 4 to 7 the andando frames, in the same
        // direction order as the boy groups.
        hormigaArrayList.add(pintarMatriz(MatricesHormigas.hormigaizdafrente(), MatricesHormigas.hormigaizdafrenteBlanca()));
        hormigaArrayList.add(pintarMatriz(MatricesHormigas.hormigaizdatras(), MatricesHormigas.hormigaizdatrasBlanca()));
        hormigaArrayList.add(pintarMatriz(MatricesHormigas.hormigadchatras(), MatricesHormigas.hormigadchatrasBlanca()));
        hormigaArrayList.add(pintarMatriz(MatricesHormigas.hormigadchafrente(), MatricesHormigas.hormigadchafrenteBlanca()));
        hormigaArrayList.add(pintarMatriz(MatricesHormigas.hormigaizdafrenteandando(), MatricesHormigas.hormigaizdafrenteandandoBlanca()));
        hormigaArrayList.add(pintarMatriz(MatricesHormigas.hormigaizdatrasandando(), MatricesHormigas.hormigaizdatrasandandoBlanca()));
        hormigaArrayList.add(pintarMatriz(MatricesHormigas.hormigadchatrasandando(), MatricesHormigas.hormigadchatrasandandoBlanca()));
        hormigaArrayList.add(pintarMatriz(MatricesHormigas.hormigadchafrenteandando(), MatricesHormigas.hormigadchafrenteandandoBlanca()));
        // Index 8 of the hormiga list is a separately painted copy of the bomba1 frame.
        hormigaArrayList.add(pintarMatriz(MatricesHormigas.bomba1(), MatricesHormigas.bomba1Blanca()));

        // The order 0, 3, 2, 1 matches the bomb frames at indices 20 to 23 of the boy and girl
        // lists.
        bombaArrayList.add(pintarMatriz(MatricesHormigas.bomba0(), MatricesHormigas.bomba0Blanca()));
        bombaArrayList.add(pintarMatriz(MatricesHormigas.bomba3(), MatricesHormigas.bomba3Blanca()));
        bombaArrayList.add(pintarMatriz(MatricesHormigas.bomba2(), MatricesHormigas.bomba2Blanca()));
        bombaArrayList.add(pintarMatriz(MatricesHormigas.bomba1(), MatricesHormigas.bomba1Blanca()));

        dadoArrayList.add(pintarMatriz(MatricesHormigas.dado0(), MatricesHormigas.dado0Blanca()));
        dadoArrayList.add(pintarMatriz(MatricesHormigas.dado1(), MatricesHormigas.dado1Blanca()));
        dadoArrayList.add(pintarMatriz(MatricesHormigas.dado2(), MatricesHormigas.dado2Blanca()));
        dadoArrayList.add(pintarMatriz(MatricesHormigas.dado3(), MatricesHormigas.dado3Blanca()));

        // Index 0 is the cell-drawn cube and index 1 the shaded three-face cube.
        cuboArrayList.add(pintarCubo());
        cuboArrayList.add(pintarCuboComm());
    }
}
