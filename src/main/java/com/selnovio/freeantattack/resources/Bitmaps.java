package com.selnovio.freeantattack.resources;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.selnovio.freeantattack.R;

import java.util.ArrayList;

/**
 * Images of the menu and the controls, square and scaled in screen units of
 * ancho / RATIOPANTALLA (25 px on an 800 px wide screen).
 */
public class Bitmaps {

	private final Resources res;
	private final float unidad;
	private ArrayList<Bitmap> altavozBitmaps;
	private ArrayList<Bitmap> brujulaBitmaps;
	private ArrayList<Bitmap> mandoBitmaps;
	private ArrayList<Bitmap> botonSaltoBitmaps;
	private ArrayList<Bitmap> botonBombaBitmaps;
	private Bitmap medalla;

	public Bitmaps(Resources res, int ancho) {
		this.res = res;
		unidad = ancho / Constantes.RATIOPANTALLA;
		// Index 0 is sound on and 1 sound off, as getSonidoActivado() gives them.
		altavozBitmaps = cargar(3, R.drawable.altavoz0, R.drawable.altavoz1);
		// Three units keep the compass right of the header boxes, which end at 0.85 of the width.
		brujulaBitmaps = cargar(3, R.drawable.brujula0, R.drawable.brujula1);
		// Idle, then left, up, right and down pressed. Five units keep the pad left of the bottom
		// labels, which start at 0.2 of the width.
		mandoBitmaps = cargar(5, R.drawable.mando0, R.drawable.mando1, R.drawable.mando2, R.drawable.mando3, R.drawable.mando4);
		// Idle and pressed, then disabled for the bomb. Four units keep both buttons right of the
		// bottom labels and the power bar above them below the compass.
		botonSaltoBitmaps = cargar(4, R.drawable.salto0, R.drawable.salto1);
		botonBombaBitmaps = cargar(4, R.drawable.bomba0, R.drawable.bomba1, R.drawable.bomba2);
		medalla = cargar(4, R.drawable.medalla).get(0);
	}

	private ArrayList<Bitmap> cargar(int unidades, int... ids) {
		int lado = (int) (unidad * unidades);
		ArrayList<Bitmap> lista = new ArrayList<>();
		for (int id : ids) {
			lista.add(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, id), lado, lado, true));
		}
		return lista;
	}

	public ArrayList<Bitmap> getAltavozBitmaps() {
		return altavozBitmaps;
	}

	public ArrayList<Bitmap> getBrujulaBitmaps() {
		return brujulaBitmaps;
	}

	public ArrayList<Bitmap> getMandoBitmaps() {
		return mandoBitmaps;
	}

	public ArrayList<Bitmap> getBotonSaltoBitmaps() {
		return botonSaltoBitmaps;
	}

	public ArrayList<Bitmap> getBotonBombaBitmaps() {
		return botonBombaBitmaps;
	}

	public Bitmap getMedalla() {
		return medalla;
	}
}
