/*
 * Holds one shared float constant, RATIOPANTALLA, equal to 32.
 */
package com.selnovio.freeantattack.resources;

public class Constantes 
{
	public static final float	 RATIOPANTALLA=32.0f;
}
