/*
 * Builds the boy's sprite frames through MatricesHormigas.figura as fresh 16x16 matrices, one
 * shape per pose, each paired with an all-false ...Blanca matrix of the same size. Each pose
 * passes figura the same arguments in all four of its ...dcha.../...izda... and ...frente/...tras
 * variants, so those variants return equal matrices. Every call allocates its own array, so a
 * caller can change one frame without touching another.
 */
package com.selnovio.freeantattack.resources;

/**
 * 16x16 sprite matrices, read as [row][column], for the boy: a tall block, wider at the feet while
 * walking and flat when squashed. Each sprite is one solid black shape; the ...Blanca twins mark
 * no white cells.
 */
public class MatricesBoy {

	/**
	 * Rows 1 to 15 at a constant width of 6 fill columns 5 to 10, and row 0 stays empty.
	 */
	public static boolean[][] matrizboydchafrente() { return MatricesHormigas.figura(1, 15, 6, 6); }
	public static boolean[][] matrizboydchafrenteBlanca() { return new boolean[16][16]; }
	/**
	 * Rows 2 to 15 widen from 6 to 8 cells. Row 15 gets 6 + 2 * 13 / 13 = 8 cells, columns 4 to
	 * 11. The walking frame is one row shorter than the standing one.
	 */
	public static boolean[][] matrizboydchafrenteandando() { return MatricesHormigas.figura(2, 15, 6, 8); }
	public static boolean[][] matrizboydchafrenteandandoBlanca() { return new boolean[16][16]; }
	/**
	 * Only rows 12 to 15 are filled, each 14 cells wide in columns 1 to 14.
	 */
	public static boolean[][] matrizboydchafrentechafado() { return MatricesHormigas.figura(12, 15, 14, 14); }
	public static boolean[][] matrizboydchafrentechafadoBlanca() { return new boolean[16][16]; }
	/**
	 * The standing shape moved up one row: rows 0 to 13 at width 6, leaving rows 14 and 15 empty.
	 */
	public static boolean[][] matrizboydchafrentesalto1() { return MatricesHormigas.figura(0, 13, 6, 6); }
	public static boolean[][] matrizboydchafrentesalto1Blanca() { return new boolean[16][16]; }
	/**
	 * Narrows from 8 cells at row 1 to 4 at row 14. Integer division truncates toward zero, so row
	 * 7 gets 8 + (-4 * 6) / 13 = 8 - 1 = 7 cells.
	 */
	public static boolean[][] matrizboydchafrentesalto2() { return MatricesHormigas.figura(1, 14, 8, 4); }
	public static boolean[][] matrizboydchafrentesalto2Blanca() { return new boolean[16][16]; }
	/**
	 * The ...tras frames repeat the ...frente arguments pose for pose, and the ...izda... groups
	 * below repeat the ...dcha... ones.
	 */
	public static boolean[][] matrizboydchatras() { return MatricesHormigas.figura(1, 15, 6, 6); }
	public static boolean[][] matrizboydchatrasBlanca() { return new boolean[16][16]; }
	public static boolean[][] matrizboydchatrasandando() { return MatricesHormigas.figura(2, 15, 6, 8); }
	public static boolean[][] matrizboydchatrasandandoBlanca() { return new boolean[16][16]; }
	public static boolean[][] matrizboydchatraschafado() { return MatricesHormigas.figura(12, 15, 14, 14); }
	public static boolean[][] matrizboydchatraschafadoBlanca() { return new boolean[16][16]; }
	public static boolean[][] matrizboydchatrassalto1() { return MatricesHormigas.figura(0, 13, 6, 6); }
	public static boolean[][] matrizboydchatrassalto1Blanca() { return new boolean[16][16]; }
	public static boolean[][] matrizboydchatrassalto2() { return MatricesHormigas.figura(1, 14, 8, 4); }
	public static boolean[][] matrizboydchatrassalto2Blanca() { return new boolean[16][16]; }
	public static boolean[][] matrizboyizdafrente() { return MatricesHormigas.figura(1, 15, 6, 6); }
	public static boolean[][] matrizboyizdafrenteBlanca() { return new boolean[16][16]; }
	public static boolean[][] matrizboyizdafrenteandando() { return MatricesHormigas.figura(2, 15, 6, 8); }
	public static boolean[][] matrizboyizdafrenteandandoBlanca() { return new boolean[16][16]; }
	public static boolean[][] matrizboyizdafrentechafado() { return MatricesHormigas.figura(12, 15, 14, 14); }
	public static boolean[][] matrizboyizdafrentechafadoBlanca() { return new boolean[16][16]; }
	public static boolean[][] matrizboyizdafrentesalto1() { return MatricesHormigas.figura(0, 13, 6, 6); }
	public static boolean[][] matrizboyizdafrentesalto1Blanca() { return new boolean[16][16]; }
	public static boolean[][] matrizboyizdafrentesalto2() { return MatricesHormigas.figura(1, 14, 8, 4); }
	public static boolean[][] matrizboyizdafrentesalto2Blanca() { return new boolean[16][16]; }
	public static boolean[][] matrizboyizdatras() { return MatricesHormigas.figura(1, 15, 6, 6); }
	public static boolean[][] matrizboyizdatrasBlanca() { return new boolean[16][16]; }
	public static boolean[][] matrizboyizdatrasandando() { return MatricesHormigas.figura(2, 15, 6, 8); }
	public static boolean[][] matrizboyizdatrasandandoBlanca() { return new boolean[16][16]; }
	public static boolean[][] matrizboyizdatraschafado() { return MatricesHormigas.figura(12, 15, 14, 14); }
	public static boolean[][] matrizboyizdatraschafadoBlanca() { return new boolean[16][16]; }
	public static boolean[][] matrizboyizdatrassalto1() { return MatricesHormigas.figura(0, 13, 6, 6); }
	public static boolean[][] matrizboyizdatrassalto1Blanca() { return new boolean[16][16]; }
	public static boolean[][] matrizboyizdatrassalto2() { return MatricesHormigas.figura(1, 14, 8, 4); }
	public static boolean[][] matrizboyizdatrassalto2Blanca() { return new boolean[16][16]; }
}
