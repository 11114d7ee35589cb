package com.selnovio.freeantattack.resources;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.selnovio.freeantattack.R;

/**
 * Image of the loading screen, loaded before everything else.
 */
public class BitmapsCarga {

	private Bitmap circuloCarga;

	public BitmapsCarga(Resources res, int ancho) {
		// The spinning bar is four screen units across, 100 px on an 800 px wide screen.
		int lado = (int) (ancho * 4 / Constantes.RATIOPANTALLA);
		circuloCarga = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.circulocarga), lado, lado, true);
	}

	public Bitmap getCirculoCarga() {
		return circuloCarga;
	}
}
