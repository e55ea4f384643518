/** Solves a Sudoku task of size x size cells, divided into boxes of boxHeight x boxWidth cells,
 * by backtracking: each SolverCell tries the values that fit and hands on to the next cell.
 */
final class PuzzleSolver {

  /** Status when a solution was found.
   */
  static final int SOLVED = 1;

  /** Status when there is no solution (or none has been searched for yet).
   */
  static final int NO_SOLUTION = 0;

  /** Number of cells in each row and column.
   */
  private int size;

  /** Height of a box in cells.
   */
  private int boxHeight;

  /** Width of a box in cells.
   */
  private int boxWidth;

  /** The cells of the task, row by row.
   */
  private SolverCell[][] cells;

  /** SOLVED or NO_SOLUTION.
   */
  private int status = NO_SOLUTION;

  /** Constructs a solver for one task.
   * @param dimensions int[] size, box height and box width
   * @param puzzle int[][] givens 1 to size, Cell.EMPTY for empty cells
   */
  PuzzleSolver(int[] dimensions, int[][] puzzle) {
    size = dimensions[0];
    boxHeight = dimensions[1];
    boxWidth = dimensions[2];
    cells = new SolverCell[size][size];
    for (int row=0; row<size; row++) {
      for (int col=0; col<size; col++) {
        cells[row][col] = new SolverCell(row,col,puzzle[row][col]);
      }
    }
  }

  /** Returns a cell of the task.
   * @param row int
   * @param col int
   * @return SolverCell
   */
  final SolverCell getCell(int row, int col) {
    return cells[row][col];
  }

  /** Returns the values of all cells.
   * @return grid size x size array
   */
  final int[][] getGrid() {
    int[][] grid = new int[size][size];
    for (int row=0; row<size; row++) {
      for (int col=0; col<size; col++) {
        grid[row][col] = cells[row][col].value;
      }
    }
    return grid;
  }

  /** Returns SOLVED when a solution was found, else NO_SOLUTION.
   * @return status int
   */
  final int getStatus() {
    return status;
  }

  /** A cell of the task: a given value, or one that solve() searches for.
   */
  final class SolverCell {

    /** Row of the cell.
     */
    private int row;

    /** Column of the cell.
     */
    private int col;

    /** The value: a given, a value being tried, or Cell.EMPTY.
     */
    private int value;

    /** Indication that the value was given by the task.
     */
    private boolean given;

    /** Constructs a cell.
     * @param row int
     * @param col int
     * @param value int given value, or Cell.EMPTY
     */
    SolverCell(int row, int col, int value) {
      this.row = row;
      this.col = col;
      this.value = value;
      given = (value != Cell.EMPTY);
    }

    /** Solves this cell and the ones after it: a given must fit, an empty cell tries each value
     * that fits and hands on, and is emptied again when none leads to a solution.
     * @return true if a solution was found
     */
    final boolean solve() {
      if (given) {
        return fits(value) && solveNext();
      }
      for (int v=1; v<=size; v++) {
        if (fits(v)) {
          value = v;
          if (solveNext()) {
            return true;
          }
        }
      }
      value = Cell.EMPTY;
      return false;
    }

    /** Tells whether a value may stand in this cell: no other cell of its row, column or box
     * holds it.
     * @param v int
     * @return true if the value fits
     */
    private boolean fits(int v) {
      for (int i=0; i<size; i++) {
        if ((i!=col && cells[row][i].value==v) || (i!=row && cells[i][col].value==v)) {
          return false;
        }
      }
      int top = row-row%boxHeight;
      int left = col-col%boxWidth;
      for (int r=top; r<top+boxHeight; r++) {
        for (int c=left; c<left+boxWidth; c++) {
          if ((r!=row || c!=col) && cells[r][c].value==v) {
            return false;
          }
        }
      }
      return true;
    }

    /** Hands on to the next cell, row by row; past the last cell the task is solved.
     * @return true if the cells after this one are solved
     */
    private boolean solveNext() {
      if (col+1<size) {
        return cells[row][col+1].solve();
      } else if (row+1<size) {
        return cells[row+1][0].solve();
      }
      status = SOLVED;
      return true;
    }

  } // SolverCell

} // PuzzleSolver
