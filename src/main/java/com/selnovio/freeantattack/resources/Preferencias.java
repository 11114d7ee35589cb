package com.selnovio.freeantattack.resources;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Clase relativa a las preferencias y su persistencia
 *
 */
public class Preferencias {

	Context context;
	
	private int sonidoActivado;
	private int cuboSeleccionado;
	private int boyGirl;
	private int valorSlide;
	
	/**
	 * Constructor
	 * @param context
	 */
	public Preferencias(Context context) {
		this.context = context;
		cargar();
	}
	
	public int getSonidoActivado() {
		return sonidoActivado;
	}

	/**
	 * Setters change only the in-memory value; it persists only after guardar is called.
	 */
	public void setSonidoActivado(int sonidoActivado) {
		this.sonidoActivado = sonidoActivado;
	}
	
	public int getCuboSeleccionado() {
		return cuboSeleccionado;
	}

	public void setCuboSeleccionado(int cuboSeleccionado) {
		this.cuboSeleccionado = cuboSeleccionado;
	}

	public int getBoyGirl() {
		return boyGirl;
	}

	public void setBoyGirl(int boyGirl) {
		this.boyGirl = boyGirl;
	}

	public int getValorSlide() {
		return valorSlide;
	}

	public void setValorSlide(int valorSlide) {
		this.valorSlide = valorSlide;
	}

	
	
	/**
	 * Carga las preferencias que hayan sido persistidas: sonido,
	 * cubo seleccionado, niño/niña y valor del slide. 
	 * 
	 */
	public void cargar () {
		// The file name and keys must stay identical to those in guardar, or saved values are no
		// longer found.
		SharedPreferences prefs= context.getSharedPreferences("antattackprefes", Context.MODE_PRIVATE);
		sonidoActivado = prefs.getInt("sonido", 0);	
		cuboSeleccionado = prefs.getInt("cubo", 0);
		boyGirl = prefs.getInt("boygirl",0);
		// When nothing has been stored yet, the slider starts at 32 and the other three values
		// start at 0.
		valorSlide = prefs.getInt("valorslide", 32);
	}
	
	/**
	 * Persiste las preferencias en el shared preferences, para que el siguiente
	 * uso se mantenga la opción escogida, el cubo elegido, etc. 
	 * 
	 */
	public void guardar() {
		SharedPreferences prefs= context.getSharedPreferences("antattackprefes", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("sonido",sonidoActivado);
		
		editor.putInt("cubo",cuboSeleccionado);

		editor.putInt("boygirl",boyGirl);

		editor.putInt("valorslide",valorSlide);
		
		
		// commit writes synchronously and returns success as a boolean, which is not checked here.
		editor.commit();
	}
	
}
