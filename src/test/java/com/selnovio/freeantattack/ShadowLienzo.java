package com.selnovio.freeantattack;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The host's part for the surface: a holder that keeps its callbacks and gives a canvas over a
 * bitmap of the screen's size, counting the frames posted on it.
 */
@Implements(SurfaceView.class)
public class ShadowLienzo extends ShadowSurfaceView {

    private final Lienzo lienzo = new Lienzo();

    @Implementation
    @Override
    protected SurfaceHolder getHolder() {
        return lienzo;
    }

    public static class Lienzo extends FakeSurfaceHolder {
        final Bitmap pantalla;
        private final Canvas canvas;
        private int fotogramas;

        Lienzo() {
            DisplayMetrics metricas = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
            pantalla = Bitmap.createBitmap(metricas.widthPixels, metricas.heightPixels, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(pantalla);
        }

        @Override
        public Canvas lockCanvas() {
            return canvas;
        }

        @Override
        public synchronized void unlockCanvasAndPost(Canvas canvas) {
            fotogramas++;
            notifyAll();
        }

        /**
         * Waits until n more frames have been drawn. The frame being posted now may have been drawn
         * before the call, so one more is awaited.
         */
        synchronized void esperar(int n) throws InterruptedException {
            int objetivo = fotogramas + n + 1;
            for (int i = 0; fotogramas < objetivo && i < 600; i++) {
                wait(100);
            }
            if (fotogramas < objetivo) {
                throw new AssertionError("no frame drawn");
            }
        }
    }
}
