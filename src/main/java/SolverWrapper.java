/** 
 * Wraps a PuzzleSolver
 *
 *@depend - - - PuzzleSolver
 */

final class SolverWrapper {
  
  /** The class `PuzzleSolver`. 
   *@directed 1 
   *@clientCardinality 1
   */
  private PuzzleSolver solver;
  
  private int size;
  private int boxHeight; 
  private int boxWidth; 
   
  /** Stores the board dimensions; the MIDlet argument is not used.
   *@link aggregation
   *@clientCardinality 1 
   *@supplierCardinality 1
   */
  SolverWrapper(SudokuAid9x9 sudokuAid9x9, int size, int boxHeight, int boxWidth) {
    this.size = size;
    this.boxHeight = boxHeight;
    this.boxWidth = boxWidth;
           
  }
  
  final void setPuzzle(int[][] puzzle) {
    // A new PuzzleSolver is made for each puzzle, so nothing carries over from an earlier solve;
    // until this runs, solver is null.
    solver = new PuzzleSolver(dimensions(),puzzle);
  }
  
  final int[][] getSolution() {
    solver.getCell(0,0).solve();
    return solver.getGrid();
  }
  
  final int getStatus() {
    return solver.getStatus();
  }
  
  /** Translates to parameters needed in PuzzleSolver
   */
  private int[] dimensions() {
    // The order is fixed: size, box height, box width, e.g. {9, 3, 3}.
    int[] size3D = new int[3];
    size3D[0] = size;
    size3D[1] = boxHeight;
    size3D[2] = boxWidth;
    return size3D;

  }
    
} // SolverWrapper
