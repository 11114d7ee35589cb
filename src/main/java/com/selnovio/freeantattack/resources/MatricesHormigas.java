/*
 * Builds the sprite matrices for the ants, the plane, the bomb and the die. It also holds figura,
 * which MatricesBoy and MatricesGirl call as well. figura fills a fresh all-false 16x16 array row
 * by row with a centred run of cells; the run's length is interpolated between a top width and a
 * bottom width.
 */
package com.selnovio.freeantattack.resources;

/**
 * 16x16 sprite matrices, read as [row][column], for the ants (a block wider on top), the bomb (a
 * small square) and its explosion (squares that grow), the plane and the die. Each sprite is one
 * solid black shape; the ...Blanca twins mark no white cells.
 */
public class MatricesHormigas {

	/**
	 * Shared by the three classes of matrices: a solid shape centred across the 16 columns, from
	 * row arriba to row abajo, whose width goes evenly from anchoArriba to anchoAbajo.
	 */
	static boolean[][] figura(int arriba, int abajo, int anchoArriba, int anchoAbajo) {
		// Java fills a new array with false, so cells outside the shape stay empty. If arriba
		// exceeds abajo, no row is filled at all.
		boolean[][] matriz = new boolean[16][16];
		for (int fila = arriba; fila <= abajo; fila++) {
			// Interpolates linearly in integer arithmetic, truncating toward zero. Math.max keeps
			// a one-row shape from dividing by zero and gives that row anchoArriba. In the ant's
			// figura(8, 15, 16, 10), row 12 gets 16 + (-6 * 4) / 7 = 16 - 3 = 13 cells.
			int ancho = anchoArriba + (anchoAbajo - anchoArriba) * (fila - arriba) / Math.max(1, abajo - arriba);
			// The run covers exactly ancho cells: 13 gives columns 2 to 14, and an odd width puts
			// its extra cell right of column 8. A width above 16, or a row outside 0 to 15,
			// indexes past the array and throws.
			for (int columna = 8 - ancho / 2; columna < 8 + (ancho + 1) / 2; columna++) {
				matriz[fila][columna] = true;
			}
		}
		return matriz;
	}

	/**
	 * All four plane frames are the same full-width band over rows 6 to 9.
	 */
	public static boolean[][] aviondchafrente() { return figura(6, 9, 16, 16); }
	public static boolean[][] aviondchafrenteBlanca() { return new boolean[16][16]; }
	public static boolean[][] aviondchatras() { return figura(6, 9, 16, 16); }
	public static boolean[][] aviondchatrasBlanca() { return new boolean[16][16]; }
	public static boolean[][] avionizdafrente() { return figura(6, 9, 16, 16); }
	public static boolean[][] avionizdafrenteBlanca() { return new boolean[16][16]; }
	public static boolean[][] avionizdatras() { return figura(6, 9, 16, 16); }
	public static boolean[][] avionizdatrasBlanca() { return new boolean[16][16]; }
	/**
	 * A 4x4 square in rows and columns 6 to 9. bomba1 to bomba3 give centred squares of 16, 12 and
	 * 8 cells a side.
	 */
	public static boolean[][] bomba0() { return figura(6, 9, 4, 4); }
	public static boolean[][] bomba0Blanca() { return new boolean[16][16]; }
	public static boolean[][] bomba1() { return figura(0, 15, 16, 16); }
	public static boolean[][] bomba1Blanca() { return new boolean[16][16]; }
	public static boolean[][] bomba2() { return figura(2, 13, 12, 12); }
	public static boolean[][] bomba2Blanca() { return new boolean[16][16]; }
	public static boolean[][] bomba3() { return figura(4, 11, 8, 8); }
	public static boolean[][] bomba3Blanca() { return new boolean[16][16]; }
	/**
	 * All four die frames are the same 8x8 square in rows and columns 4 to 11.
	 */
	public static boolean[][] dado0() { return figura(4, 11, 8, 8); }
	public static boolean[][] dado0Blanca() { return new boolean[16][16]; }
	public static boolean[][] dado1() { return figura(4, 11, 8, 8); }
	public static boolean[][] dado1Blanca() { return new boolean[16][16]; }
	public static boolean[][] dado2() { return figura(4, 11, 8, 8); }
	public static boolean[][] dado2Blanca() { return new boolean[16][16]; }
	public static boolean[][] dado3() { return figura(4, 11, 8, 8); }
	public static boolean[][] dado3Blanca() { return new boolean[16][16]; }
	/**
	 * Full width at row 8, narrowing to 10 cells at row 15, columns 3 to 12. The walking frames
	 * narrow to 6 cells instead, columns 5 to 10.
	 */
	public static boolean[][] hormigadchafrente() { return figura(8, 15, 16, 10); }
	public static boolean[][] hormigadchafrenteBlanca() { return new boolean[16][16]; }
	public static boolean[][] hormigadchafrenteandando() { return figura(8, 15, 16, 6); }
	public static boolean[][] hormigadchafrenteandandoBlanca() { return new boolean[16][16]; }
	public static boolean[][] hormigadchatras() { return figura(8, 15, 16, 10); }
	public static boolean[][] hormigadchatrasBlanca() { return new boolean[16][16]; }
	public static boolean[][] hormigadchatrasandando() { return figura(8, 15, 16, 6); }
	public static boolean[][] hormigadchatrasandandoBlanca() { return new boolean[16][16]; }
	public static boolean[][] hormigaizdafrente() { return figura(8, 15, 16, 10); }
	public static boolean[][] hormigaizdafrenteBlanca() { return new boolean[16][16]; }
	public static boolean[][] hormigaizdafrenteandando() { return figura(8, 15, 16, 6); }
	public static boolean[][] hormigaizdafrenteandandoBlanca() { return new boolean[16][16]; }
	public static boolean[][] hormigaizdatras() { return figura(8, 15, 16, 10); }
	public static boolean[][] hormigaizdatrasBlanca() { return new boolean[16][16]; }
	public static boolean[][] hormigaizdatrasandando() { return figura(8, 15, 16, 6); }
	public static boolean[][] hormigaizdatrasandandoBlanca() { return new boolean[16][16]; }
}
