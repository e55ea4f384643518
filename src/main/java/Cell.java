/** A cell on a Sudoku board.
 * The cell can hold values 1 to 9 or be empty.
 */
final class Cell {

  /** Constant for empty cell.
   */
  public static final int EMPTY = -1; 
  
  /** The value of the cell: 1 to 9 or -1 (EMPTY) for the unassigned.
   */
  private int value = EMPTY;
  
  /** Constance for fixed cell.
   */
  public static final boolean FIXED = true;
  
  /** If the value is not assigned by the user, the cell is initially not visible.
   */
  private boolean visible = false;
  
  /** Color of value.
   */
  private int textColor;
  
  /** Color of the cell.
   */
  private int backgroundColor;
  
  /** Indication that the cell value was entered by the user.
   */
  private boolean fixed = false;

  /** Accesses value.
   * @return value int
   */
  final int getValue() {
    return value;
  }
  
  /** Set the value.
   * @param value int
   */
  final void setValue(int value) {
    this.value = value;
  }
  

  final void setVisible(boolean visible) {
    this.visible = visible;
  }
  
  final String getText() {
    if (visible) {
      // Hidden cells show an empty string.
      return value+"";
    } else {
      return "";
    }
  } 

  final int getTextColor() {
    return textColor;
  }

  
  final int getBackgroundColor() {
    return backgroundColor;
  }

  final void setFixed(boolean fixed) {
    this.fixed = fixed;
    // Fixed cells are visible in the highlight colour; unfixing hides the cell and restores the
    // normal text colour.
    if (this.fixed) {
      textColor = Colors.HIGHLIGHT.getRGB();
      visible = Cell.FIXED;
    } else {
      textColor = Colors.TEXT.getRGB();
      visible = !Cell.FIXED;
    }
  }
  
  /** Constructs a cell.
   * @param row int
   * @param col int
   */
  Cell(int row, int col) {
    
    // This text colour applies until setFixed is called.
    textColor  = Colors.TEXT.getRGB();
  
    // Corner boxes and the centre box share one background, the other boxes get another.
    if ( ( (col<3) | (col>5) ) & ( (row<3) | (row>5) ) | ( (col>2) & (col<6) & (row>2) & (row<6)) ) {
      backgroundColor = Colors.BACKGROUND.getRGB();
    } else {
      backgroundColor = Colors.ALT_BACKGROUND.getRGB();
    }

  }
 
} // Cell
