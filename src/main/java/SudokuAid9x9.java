import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/** MIDlet that shows a Graphical User Interface for a Sudoku-solving application.
 * This class creates GUI-objects representing the menu and a 9x9 board, and an instance of the Solver-wrapping class,
 * which is used when the BoardCanvas-object asks for a solution.
 *
 */
public class SudokuAid9x9 extends MIDlet {
  
  /** Connects the input from a Sudoku-task to a PuzzleSolver.
   *@link composition
   *@shapeType AggregationLink
   */
  SolverWrapper solver;
    
  /** MIDP-device's display.
   */
  private Display display;
  
  /** Returns the display.
   *@return Display.
   */
  public final Display getDisplay() {
    return display;
  }
  
  /** A canvas which shows info about the MIDlet and commands to start the actual puzzle-solving Canvas.
   *@link composition
   *@shapeType AggregationLink
   *@clientCardinality 1
   *@supplierCardinality 1
   */
  private MenuCanvas menuCanvas;
    
  /** Interactive board.
   *@link composition
   *@shapeType AggregationLink
   *@clientCardinality 1
   *@supplierCardinality 1
   */
  private BoardCanvas boardCanvas;
        
  /** Constructs a MIDlet for solving 9x9 puzzles of Sudoku.
   */
  public SudokuAid9x9() {
    display = Display.getDisplay(this);
    menuCanvas = new MenuCanvas(this);
    boardCanvas = new BoardCanvas(this);
    // The solver takes its dimensions from boardCanvas, so the board must be built first; changing
    // the board's size or box sizes carries over to the solver.
    solver = new SolverWrapper(this,boardCanvas.getSize(),boardCanvas.getBoxHeight(),boardCanvas.getBoxWidth());
  }
  
  /** Called by application manager. Shows the menu; once the board is shown, a resume keeps the
   * current screen.
   */
  protected void startApp() {
    if (menuCanvas != null) {display.setCurrent(menuCanvas);}
  }
  
  /** Called from menuCanvas. 
   *@link aggregation
   */
    protected final void showBoard() {
    // The menu is not shown again after this, so the MIDlet drops its reference to it.
    menuCanvas = null;
    display.setCurrent(boardCanvas);
  }
  
  /** Called by application manager.
   */
  protected void pauseApp() {}
  
  /** Called by application manager.
   */  
  protected void destroyApp(boolean unconditional) {}
  
  /** Called from BoardCanvas.
   *@link aggregation
   */
  public final void quit() {
    destroyApp(true);
    notifyDestroyed();
  }
    
  /** Called from BoardCanvas.
   */
  final boolean solve(int[][] givens) {
    boolean ok = false;
     // setPuzzle must come before getSolution and getStatus, because it creates the PuzzleSolver
     // they query.
     solver.setPuzzle(givens);
     int[][] solution = solver.getSolution();
     
     // Only status SOLVED puts the result on the board and returns true; any other status leaves the
     // board unchanged.
     if (solver.getStatus()==PuzzleSolver.SOLVED) {
       boardCanvas.setGrid(solution); // sets the result in a board
       ok = true;
     }
     return ok;
  }

}
