import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/** Interactive board of size 9 x 9.
 * Shows a Sudoku task in input mode &mdash; the commands solving the puzzle and a new task.
 */
final class BoardCanvas extends Canvas implements CommandListener {

  /** Command that closes the application.
   */
  private Command exitCommand;

  /** Command that solves the task and shows the solution (and all clues) upon return.
   */
  private Command solveCommand;

  /** Command that shows the solution and all clues.
   */
  private Command showAllCommand;

  /** Command that clears the board for a new task.
   */
  private Command newCommand;

  /** MIDlet for solving the puzzle.
   *@link composition
   *@shapeType AggregationLink
   *@clientCardinality 1
   *@supplierCardinality 1
   */
  private SudokuAid9x9 app;

  /** 9 x 9 array of cells.
   */
  private Cell[][] cells;

  /** Number of cells in each row and column.
   */
  private int size = 9;
  
  /** Height of a box in cells.
   */
  private int boxHeight = 3;

  
  /** Width of a box in cells.
   */
  private int boxWidth  = 3;

  /** Display height.
   */
  private int height;

  /** Display width.
   * */
  private int width;

  /** The canvas shows a square section of the full display of side side.
   */
  private int side;

  /** Offsets are measured downwards from the top of the screen.
   * They center the board vertically.
   */

  private int offsetY = 0;

  /** Offsets are measured rightwards from the left margin.
   * They center the board horizontally.
   */
  private int offsetX = 0;

  /** Side length of a cell in pixels.
   * Chosen so that the board fills the smallest screen dimension.
   */
  private int cellSize;

  /** Width of the cursor frame around the current cell.
   */
  private int margin;
    
  /** The current cursor x position.
   */
  private int cursorX = 0;

  /** The current cursor y position.
   */
  private int cursorY = 0;

  /** The board is either in input or display mode.
   */
  private boolean inputMode = true;
  
  public final int getSize() {
  	return size;  	
  }
  
  public final int getBoxHeight() {
  	return boxHeight;  	
  }

  public final int getBoxWidth() {
  	return boxWidth;  	
  }

  
  /** Constructs a Sudoku-board.
   * Creates cells with special colors for the 3 x 3 boxes of the puzzle.
   * Creates and registers the "Solve" and "Exit" commands.
   * @param app
   */
  public BoardCanvas(SudokuAid9x9 app) {
    
    this.app = app;
    height = getHeight();
    width = getWidth();

    // The board is square and fits the shorter display side.
    if (height>=width) {
      side = width;
    } else {
      side = height;
    }
    // The division truncates; e.g. a 176x208 display gives side 176, cellSize 19, margin 1 and a
    // 171-pixel board, with offsetX (176-171)/2 = 2 and offsetY (208-171)/2 = 18.
    cellSize = side/size;
    // When cellSize is below 10, margin is 0 and the cursor frame has no width.
    margin = cellSize/10;
    offsetY = (height-cellSize*size)/2;
    offsetX = (width-cellSize*size)/2;

    /** Normal cells 9 x 9 cells.
     */
    cells = new Cell[size][size];
    for (int row=0; row<size; row++) {
      for (int col=0; col<size; col++) {
        cells[row][col] = new Cell(row,col);
      }
    }

    /** Command that (tries to) solves the Sudoku task.
     */
    solveCommand = new Command("Solve",Command.SCREEN,1);
    // Only Solve and Exit are shown at first; Show All and New are added by commandAction.
    addCommand(solveCommand);
    
    /** Command that shows solution and available clues.
     */
    showAllCommand = new Command("Show All",Command.SCREEN,1);

    /** Command that starts over.
     */
    newCommand = new Command("New",Command.SCREEN,1);

    /** Command that quits the application.
     */
    exitCommand = new Command("Exit", Command.EXIT, 2);
    addCommand(exitCommand);

    setCommandListener(this);

  }

  /** Paints grid and values.
   * The grid is drawn as a filled square on which the cells are painted slightly smaller than cellSize.
   * @param g Graphics
   */
  protected final void paint(Graphics g) {
 
    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));

    // Clear background.
    g.setColor(Colors.BACKGROUND.getRGB());
    g.fillRect(0,0,width,height);

    // Draw grid
    g.setColor(Colors.GRID.getRGB());
    // The grid is one filled square; each cell is filled 1 pixel inside its slot, leaving 2-pixel
    // lines between cells and 1 pixel at the edge.
    g.fillRect(offsetX,offsetY,cellSize*size,cellSize*size);

    for (int row=0; row<size; row++) {
      for (int col=0; col<size; col++) {
        g.setColor(cells[row][col].getBackgroundColor());
        g.fillRect(offsetX+1+col*cellSize, offsetY+1+row*cellSize, cellSize-2,cellSize-2);
        g.setColor(cells[row][col].getTextColor());
        // The text's bottom sits at 9/10 of the cell height, centred horizontally.
        g.drawString(cells[row][col].getText(),offsetX+col*cellSize+cellSize/2,offsetY+row*cellSize+cellSize*9/10,Graphics.BOTTOM|Graphics.HCENTER);
      }
    }

    // Draw cursor: a highlighted frame, then the cell inside it.
    g.setColor(Colors.HIGHLIGHT.getRGB());
    // The cursor is painted after all cells so it lies on top; an inner fill inset by margin
    // leaves a highlight ring margin pixels wide.
    g.fillRect(offsetX+1+cursorX*cellSize, offsetY+1+cursorY*cellSize, cellSize-2, cellSize-2);
    
    g.setColor(cells[cursorY][cursorX].getBackgroundColor());
    g.fillRect(offsetX+1+margin+cursorX*cellSize, offsetY+1+margin+cursorY*cellSize, cellSize-2-2*margin, cellSize-2-2*margin);
    g.setColor(cells[cursorY][cursorX].getTextColor());
    g.drawString(cells[cursorY][cursorX].getText(),offsetX+cursorX*cellSize+cellSize/2,offsetY+cursorY*cellSize+cellSize*9/10,Graphics.BOTTOM|Graphics.HCENTER);

  }

  /** Receives the commands Exit, Solve etc.
   *@param com Command
   *@param s Displayable
   */
  public final void commandAction(Command com, Displayable s) {
    if (com == exitCommand) {
      app.quit();

    } else if (com == solveCommand) {
      // The commands rotate Solve, Show All, New, Solve; each step removes one and adds the next,
      // so only one of the three is shown. On failure the board stays in input mode with Solve.
      if (app.solve(readGrid())) {   // returns true upon success
        inputMode = false;
        removeCommand(solveCommand);
        addCommand(showAllCommand);
      } else {
        showNoSolutionAlert();
      }
      
    } else if (com == showAllCommand) {
      removeCommand(showAllCommand);
      addCommand(newCommand);
      // This reveals every cell, including those not revealed with FIRE.
      showSolution();
      
    } else if (com == newCommand) {
      removeCommand(newCommand);
      addCommand(solveCommand);
      inputMode = true;
      clearGrid();
    }
    
  }

  /** Receives action keys.
   * Clears the cell when in input mode and the key 0 is pressed.
   * Reacts to keys 1 - 9 as well, using the keypad as inputs.
   * Reacts to cursor keys and the fire key.
   * @param keyCode int
   */
  protected final void keyPressed(int keyCode) {
    //  CAUTION: Look out for deviations between keycodes and defines in Canvas on different phones.

    // Action keys return int < 0
    if (keyCode<0) {
      switch (getGameAction(keyCode)) {
        // FIRE reveals the cursor cell only in output mode.
        case FIRE: if (!inputMode) {cells[cursorY][cursorX].setVisible(true);}break;
        // The cursor wraps; adding size keeps the operand non-negative, because Java's % keeps the
        // dividend's sign. E.g. LEFT at column 0 gives (-1+9)%9 = 8.
        case LEFT:  cursorX = (--cursorX+size)%size;break;
        case RIGHT: cursorX = ++cursorX%(size);break;
        case UP:    cursorY = (--cursorY+size)%size;break;
        case DOWN:  cursorY = ++cursorY%(size);break;
      }
    // Numeric keys return int > 0.
    } else if (inputMode) {
      switch (keyCode) {
        // Clearing also unfixes the cell, which hides it and resets its text colour.
        case KEY_NUM0: cells[cursorY][cursorX].setValue(Cell.EMPTY); cells[cursorY][cursorX].setFixed(!Cell.FIXED); break;
        // Entered digits are fixed, which makes them visible in the highlight colour.
        case KEY_NUM1: cells[cursorY][cursorX].setValue(1); cells[cursorY][cursorX].setFixed(Cell.FIXED); break;
        case KEY_NUM2: cells[cursorY][cursorX].setValue(2); cells[cursorY][cursorX].setFixed(Cell.FIXED); break;
        case KEY_NUM3: cells[cursorY][cursorX].setValue(3); cells[cursorY][cursorX].setFixed(Cell.FIXED); break;
        case KEY_NUM4: cells[cursorY][cursorX].setValue(4); cells[cursorY][cursorX].setFixed(Cell.FIXED); break;
        case KEY_NUM5: cells[cursorY][cursorX].setValue(5); cells[cursorY][cursorX].setFixed(Cell.FIXED); break;
        case KEY_NUM6: cells[cursorY][cursorX].setValue(6); cells[cursorY][cursorX].setFixed(Cell.FIXED); break;
        case KEY_NUM7: cells[cursorY][cursorX].setValue(7); cells[cursorY][cursorX].setFixed(Cell.FIXED); break;
        case KEY_NUM8: cells[cursorY][cursorX].setValue(8); cells[cursorY][cursorX].setFixed(Cell.FIXED); break;
        case KEY_NUM9: cells[cursorY][cursorX].setValue(9); cells[cursorY][cursorX].setFixed(Cell.FIXED); break;
      }
    }
    repaint();
  }

  /** Fills a raw 2-dimensional array with intended input.
   * @return givens 2-dimensional array
   */
  private int[][] readGrid() {
    // Empty cells are passed on as Cell.EMPTY (-1).
    int[][] givens = new int[size][size];
    for (int row=0; row<size; row++) {
      for (int col=0; col<size; col++) {
        givens[row][col] = cells[row][col].getValue();
      }
    }
    return givens;
  }

  /**
   * Only values are replaced; fixed and visible flags stay, so solved cells stay hidden until
   * revealed. solution must be at least size x size.
   */
  final void setGrid(int[][] solution) {
    for (int row=0; row<size; row++) {
      for (int col=0; col<size; col++) {
        cells[row][col].setValue(solution[row][col]);
      }
    }
  }

    private void showSolution() {
    for (int row=0; row<size; row++) {
      for (int col=0; col<size; col++) {
        cells[row][col].setVisible(true);
      }
    }
    repaint();
  }

  private void showNoSolutionAlert() {
    Alert a = new Alert("Info", "There is no solution for this Sudoku task ", null, AlertType.INFO);
    // The alert stays until dismissed, then this canvas is shown again.
    a.setTimeout(Alert.FOREVER);
    app.getDisplay().setCurrent(a,this);
  }
  
  private void clearGrid() {
    for (int row=0; row<size; row++) {
      for (int col=0; col<size; col++) {
        cells[row][col].setValue(Cell.EMPTY);
        // Unfixing also hides every cell.
        cells[row][col].setFixed(!Cell.FIXED);
      }
    }
    repaint();
  }

} // BoardCanvas
