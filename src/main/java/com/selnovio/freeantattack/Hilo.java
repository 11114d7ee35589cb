package com.selnovio.freeantattack;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * Drawing thread of Superficie: while running, it locks the holder's canvas, has Superficie draw
 * the frame on it and posts it. A null canvas means the surface is not ready, and nothing is
 * drawn.
 */
public class Hilo extends Thread {

    private final SurfaceHolder surfaceHolder;
    private final Superficie superficie;
    private volatile boolean running;

    public Hilo(SurfaceHolder surfaceHolder, Superficie superficie) {
        this.surfaceHolder = surfaceHolder;
        this.superficie = superficie;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    @Override
    public void run() {
        while (running) {
            Canvas canvas = surfaceHolder.lockCanvas();
            if (canvas != null) {
                try {
                    synchronized (surfaceHolder) {
                        superficie.draw(canvas);
                    }
                } finally {
                    surfaceHolder.unlockCanvasAndPost(canvas);
                }
            }
        }
    }
}
