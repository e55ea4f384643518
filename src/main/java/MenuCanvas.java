import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.StringItem;

/** Provides info on the MIDlet and commands to start entering a Sudoku-task.
 */
final class MenuCanvas extends Canvas implements CommandListener {
  
  /** The MIDlet that shows a GUI for 9x9 Sudoku.
   *@clientCardinality 1 
   *@supplierCardinality 1
   */  
  private SudokuAid9x9 app;
    
  /** Display height.
   */
  private int height;

  /** Display width.
   * */
  private int width;
  
  /** Command that starts a mode for entering the Sudoku-task.
   */
  private Command startCommand;
  
  /** Command that shows info on the application.
   */
  private Command infoCommand;
  
  /** Returns to menu.
   */
  private Command backCommand;
  
  /** Info.
   */
  private Form infoForm;
  
  /** Info on use.
   */
  private StringItem infoText;
  
  /** Constructs a menu-canvas.
   *@param app SudokuAid9x9
   */
  public MenuCanvas(SudokuAid9x9 app) {
    this.app = app;
    // The size is read once, before commands are added, and paint uses these stored values.
    height = getHeight();
  	width = getWidth();
  	startCommand = new Command("Start",Command.SCREEN,1);
  	addCommand(startCommand);
  	
  	infoCommand = new Command("Info",Command.SCREEN,1);
  	addCommand(infoCommand);
  	setCommandListener(this);
  	
  	infoForm = new Form("Info");
  	backCommand = new Command("Back",Command.BACK,1);
   	infoForm.addCommand(backCommand);

  	// This text describes the keys handled in BoardCanvas.keyPressed and must be kept in step with
  	// it.
  	infoText  = new StringItem("","Use cursor- and num-keys to enter Sudoku task."+
  			"\n\n0-key clears cells in input mode (before the \"Solve\" command is pressed)."+
  			"\n\nFIRE-key reveals individual cells in output mode (before the \"Show All\" command is pressed).");
    infoForm.append(infoText);
    // One listener serves both this canvas and infoForm; commands are told apart by identity.
    infoForm.setCommandListener(this);

  } // constructor
  
  /** Receives the commands Start, Info and Back.
   */
  public final void commandAction(Command c, Displayable s) {
  	if (c == startCommand) {
  		app.showBoard();
  		
  	} else if (c == infoCommand) {
      app.getDisplay().setCurrent(infoForm); 
  		
  	} else if (c == backCommand) {
      // Back returns from infoForm to this canvas.
      app.getDisplay().setCurrent(this);
  	}
  	
  }
  
  /** Fills the entire canvas and prints a text.
   * @param g Graphics
   */
  protected final void paint(Graphics g) {

      // The menu fills with the grid colour and draws text in the background colour, the reverse
      // of the board.
      g.setColor(Colors.GRID.getRGB());
      g.fillRect(0,0,width,height);
      
      g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE)); 
      g.setColor(Colors.BACKGROUND.getRGB());
      // Lines are bottom-anchored at 3/8 to 6/8 of the height; e.g. with height 320 their bottoms
      // fall at 120, 160, 200 and 240.
      int ypos = height*3/8;
      g.drawString("Copyright \u00a9 2006",width/2,ypos,Graphics.BOTTOM|Graphics.HCENTER);
      ypos = height*4/8;
      g.drawString("Alex Example",width/2,ypos,Graphics.BOTTOM|Graphics.HCENTER);
      ypos = height*5/8;
      g.drawString("0000 SAMPLETOWN",width/2,ypos,Graphics.BOTTOM|Graphics.HCENTER);
      ypos = height*6/8;
      g.drawString("Exampleland",width/2,ypos,Graphics.BOTTOM|Graphics.HCENTER);

  }

} // MenuCanvas
