/*
 * Builds the girl's sprite frames through MatricesHormigas.figura as fresh 16x16 matrices whose
 * width grows from top to bottom, each paired with an all-false ...Blanca matrix. Each pose passes
 * figura the same arguments in all four of its ...dcha.../...izda... and ...frente/...tras
 * variants, so those variants return equal matrices. Each call allocates its own array.
 */
package com.selnovio.freeantattack.resources;

/**
 * 16x16 sprite matrices, read as [row][column], for the girl: a dress-like triangle, flat when
 * squashed. Each sprite is one solid black shape; the ...Blanca twins mark no white cells.
 */
public class MatricesGirl {

	/**
	 * Rows 1 to 15 widen from 2 to 12 cells. Row 8 gets 2 + 10 * 7 / 14 = 7 cells, columns 5 to
	 * 11, with the odd cell falling right of column 8.
	 */
	public static boolean[][] matrizgirldchafrente() { return MatricesHormigas.figura(1, 15, 2, 12); }
	public static boolean[][] matrizgirldchafrenteBlanca() { return new boolean[16][16]; }
	/**
	 * Starts a row lower than the standing frame and spreads to 14 cells at row 15, columns 1 to
	 * 14. That makes the hem two cells wider.
	 */
	public static boolean[][] matrizgirldchafrenteandando() { return MatricesHormigas.figura(2, 15, 2, 14); }
	public static boolean[][] matrizgirldchafrenteandandoBlanca() { return new boolean[16][16]; }
	/**
	 * Rows 12 to 15 are 10, 12, 14 and 16 cells wide, since 10 + 6 * 1 / 3 = 12. The last row
	 * fills every column from 0 to 15.
	 */
	public static boolean[][] matrizgirldchafrentechafado() { return MatricesHormigas.figura(12, 15, 10, 16); }
	public static boolean[][] matrizgirldchafrentechafadoBlanca() { return new boolean[16][16]; }
	/**
	 * Uses the standing widths over rows 0 to 13 instead. The 14 rows step more steeply, reaching
	 * 12 at row 13, and the bottom two rows stay empty.
	 */
	public static boolean[][] matrizgirldchafrentesalto1() { return MatricesHormigas.figura(0, 13, 2, 12); }
	public static boolean[][] matrizgirldchafrentesalto1Blanca() { return new boolean[16][16]; }
	/**
	 * Rows 1 to 14 widen from 4 to 12 cells, so the top is narrower than in the standing frame.
	 */
	public static boolean[][] matrizgirldchafrentesalto2() { return MatricesHormigas.figura(1, 14, 4, 12); }
	public static boolean[][] matrizgirldchafrentesalto2Blanca() { return new boolean[16][16]; }
	/**
	 * The ...tras frames repeat the ...frente arguments pose for pose, and the ...izda... groups
	 * below repeat the ...dcha... ones.
	 */
	public static boolean[][] matrizgirldchatras() { return MatricesHormigas.figura(1, 15, 2, 12); }
	public static boolean[][] matrizgirldchatrasBlanca() { return new boolean[16][16]; }
	public static boolean[][] matrizgirldchatrasandando() { return MatricesHormigas.figura(2, 15, 2, 14); }
	public static boolean[][] matrizgirldchatrasandandoBlanca() { return new boolean[16][16]; }
	public static boolean[][] matrizgirldchatraschafado() { return MatricesHormigas.figura(12, 15, 10, 16); }
	public static boolean[][] matrizgirldchatraschafadoBlanca() { return new boolean[16][16]; }
	public static boolean[][] matrizgirldchatrassalto1() { return MatricesHormigas.figura(0, 13, 2, 12); }
	public static boolean[][] matrizgirldchatrassalto1Blanca() { return new boolean[16][16]; }
	public static boolean[][] matrizgirldchatrassalto2() { return MatricesHormigas.figura(1, 14, 4, 12); }
	public static boolean[][] matrizgirldchatrassalto2Blanca() { return new boolean[16][16]; }
	public static boolean[][] matrizgirlizdafrente() { return MatricesHormigas.figura(1, 15, 2, 12); }
	public static boolean[][] matrizgirlizdafrenteBlanca() { return new boolean[16][16]; }
	public static boolean[][] matrizgirlizdafrenteandando() { return MatricesHormigas.figura(2, 15, 2, 14); }
	public static boolean[][] matrizgirlizdafrenteandandoBlanca() { return new boolean[16][16]; }
	public static boolean[][] matrizgirlizdafrentechafado() { return MatricesHormigas.figura(12, 15, 10, 16); }
	public static boolean[][] matrizgirlizdafrentechafadoBlanca() { return new boolean[16][16]; }
	public static boolean[][] matrizgirlizdafrentesalto1() { return MatricesHormigas.figura(0, 13, 2, 12); }
	public static boolean[][] matrizgirlizdafrentesalto1Blanca() { return new boolean[16][16]; }
	public static boolean[][] matrizgirlizdafrentesalto2() { return MatricesHormigas.figura(1, 14, 4, 12); }
	public static boolean[][] matrizgirlizdafrentesalto2Blanca() { return new boolean[16][16]; }
	public static boolean[][] matrizgirlizdatras() { return MatricesHormigas.figura(1, 15, 2, 12); }
	public static boolean[][] matrizgirlizdatrasBlanca() { return new boolean[16][16]; }
	public static boolean[][] matrizgirlizdatrasandando() { return MatricesHormigas.figura(2, 15, 2, 14); }
	public static boolean[][] matrizgirlizdatrasandandoBlanca() { return new boolean[16][16]; }
	public static boolean[][] matrizgirlizdatraschafado() { return MatricesHormigas.figura(12, 15, 10, 16); }
	public static boolean[][] matrizgirlizdatraschafadoBlanca() { return new boolean[16][16]; }
	public static boolean[][] matrizgirlizdatrassalto1() { return MatricesHormigas.figura(0, 13, 2, 12); }
	public static boolean[][] matrizgirlizdatrassalto1Blanca() { return new boolean[16][16]; }
	public static boolean[][] matrizgirlizdatrassalto2() { return MatricesHormigas.figura(1, 14, 4, 12); }
	public static boolean[][] matrizgirlizdatrassalto2Blanca() { return new boolean[16][16]; }
}
