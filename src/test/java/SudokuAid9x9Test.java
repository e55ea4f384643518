/*
 * Drives the SudokuAid9x9 MIDlet through MicroEmulator's headless mode. Before each test it starts
 * the emulator, waits for a new MIDlet instance and then for its menu. The helpers use reflection
 * on Displayable's non-public getCommands and getCommandListener to list and fire soft-key
 * commands, and they read BoardCanvas's private cells field to check what the board shows. Each
 * test then walks one path through the app: menu and info, cursor and digit input, exit,
 * solve/reveal/new, and the alert for a task that has no solution.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;
import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Drives the real MIDlet in MicroEmulator's headless mode, as a user does: commands through the
 * current screen's command listener, keys through keyPressed with the device's key codes.
 */
public class SudokuAid9x9Test {

  /** The puzzle and its solution, row by row; '.' is an empty cell. */
  static final String PUZZLE =
      "53..7....6..195....98....6.8...6...34..8.3..17...2...6.6....28....419..5....8..79";
  /**
   * Each digit matches the given at the same place in PUZZLE, so the givens can be checked against
   * this solution too.
   */
  static final String SOLUTION =
      "534678912672195348198342567859761423426853791713924856961537284287419635345286179";

  private SudokuAid9x9 app;

  @Before
  public void start() throws Exception {
    // A MIDlet from an earlier test may still be current, so the loop below waits until the
    // current MIDlet is a different one.
    MIDlet before = MIDletBridge.getCurrentMIDlet();
    System.setProperty("java.awt.headless", "true");
    Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "SudokuAid9x9"});
    // Polls up to 200 times at 50 ms, about ten seconds, and stops early once a new SudokuAid9x9
    // is current.
    for (int i = 0; i < 200 && (MIDletBridge.getCurrentMIDlet() == before
        || !(MIDletBridge.getCurrentMIDlet() instanceof SudokuAid9x9)); i++) {
      Thread.sleep(50);
    }
    app = (SudokuAid9x9) MIDletBridge.getCurrentMIDlet();
    waitFor(MenuCanvas.class);
  }

  private Displayable current() {
    return app.getDisplay().getCurrent();
  }

  private Displayable waitFor(Class<?> screen) throws InterruptedException {
    // Uses the same ten-second poll; the assertion message names the screen that is current when
    // the wait gives up.
    for (int i = 0; i < 200 && !screen.isInstance(current()); i++) {
      Thread.sleep(50);
    }
    assertTrue("current screen: " + current(), screen.isInstance(current()));
    return current();
  }

  private static Object call(Object target, String method) throws Exception {
    // getDeclaredMethod does not search superclasses, so the method must be declared on
    // Displayable itself; setAccessible allows the call even though it is not public.
    Method m = Displayable.class.getDeclaredMethod(method);
    m.setAccessible(true);
    return m.invoke(target);
  }

  /** The labels of the current screen's commands, sorted. */
  private String commands() throws Exception {
    List<String> labels = new ArrayList<String>();
    for (Object c : (Vector<?>) call(current(), "getCommands")) {
      labels.add(((Command) c).getLabel());
    }
    // Sorting makes the expected string independent of the order in which the commands were added,
    // e.g. "[Exit, Solve]".
    Collections.sort(labels);
    return labels.toString();
  }

  /** Gives the command with this label on the current screen, as its soft key does. */
  private void command(String label) throws Exception {
    Displayable screen = current();
    for (Object c : (Vector<?>) call(screen, "getCommands")) {
      if (((Command) c).getLabel().equals(label)) {
        ((CommandListener) call(screen, "getCommandListener")).commandAction((Command) c, screen);
        return;
      }
    }
    throw new AssertionError(label + " not in " + commands());
  }

  private BoardCanvas board() {
    return (BoardCanvas) current();
  }

  private void key(int gameAction) {
    // Maps the game action to this canvas's own key code, so keyPressed gets the code the device
    // would send.
    board().keyPressed(board().getKeyCode(gameAction));
  }

  private Cell cell(int row, int col) throws Exception {
    Field f = BoardCanvas.class.getDeclaredField("cells");
    f.setAccessible(true);
    return ((Cell[][]) f.get(board()))[row][col];
  }

  /** Types a task row by row from the top left cell, leaving the cursor there again. */
  private void enter(String task) {
    for (int i = 0; i < task.length(); i++) {
      if (task.charAt(i) != '.') {
        // The character goes in as the key code, since MIDP number keys have their ASCII codes;
        // for example, '5' is KEY_NUM5.
        board().keyPressed(task.charAt(i));
      }
      key(Canvas.RIGHT);
      // After the ninth character of a row, the ninth RIGHT has wrapped the cursor back to column
      // 0, so DOWN moves it to the next row; after 81 characters it has wrapped back to row 0.
      if (i % 9 == 8) {
        key(Canvas.DOWN);
      }
    }
  }

  private void startBoard() throws Exception {
    command("Start");
    waitFor(BoardCanvas.class);
  }

  @Test
  public void startShowsMenu() throws Exception {
    assertEquals("[Info, Start]", commands());
  }

  @Test
  public void infoAndBack() throws Exception {
    Displayable menu = current();
    command("Info");
    assertEquals("Info", waitFor(Form.class).getTitle());
    command("Back");
    assertSame(menu, waitFor(MenuCanvas.class));
  }

  @Test
  public void startShowsBoardInInputMode() throws Exception {
    startBoard();
    assertEquals("[Exit, Solve]", commands());
  }

  @Test
  public void cursorWrapsAndDigitsAreEnteredAndCleared() throws Exception {
    startBoard();
    // From (0,0), LEFT wraps to column 8 and UP wraps to row 8, so the digit lands in cell (8,8).
    key(Canvas.LEFT);
    key(Canvas.UP);
    board().keyPressed(Canvas.KEY_NUM7);
    assertEquals("7", cell(8, 8).getText());
    assertEquals(Colors.HIGHLIGHT.getRGB(), cell(8, 8).getTextColor());
    key(Canvas.RIGHT);
    key(Canvas.DOWN);
    board().keyPressed(Canvas.KEY_NUM3);
    assertEquals("3", cell(0, 0).getText());
    // Key 0 empties the cell, and its text color goes back to the solved-digit color.
    board().keyPressed(Canvas.KEY_NUM0);
    assertEquals("", cell(0, 0).getText());
    assertEquals(Colors.TEXT.getRGB(), cell(0, 0).getTextColor());
  }

  @Test
  public void exitEndsMidlet() throws Exception {
    startBoard();
    command("Exit");
    // Waits until the MIDlet is no longer current, which shows that Exit ended it.
    for (int i = 0; i < 200 && MIDletBridge.getCurrentMIDlet() == app; i++) {
      Thread.sleep(50);
    }
    assertNotSame(app, MIDletBridge.getCurrentMIDlet());
  }

  @Test
  public void solveRevealAndNew() throws Exception {
    startBoard();
    enter(PUZZLE);
    command("Solve");
    assertEquals("[Exit, Show All]", commands());
    for (int i = 0; i < 81; i++) {
      assertEquals(SOLUTION.charAt(i) - '0', cell(i / 9, i % 9).getValue());
      // After solving, givens keep their text while solved cells stay blank until they are
      // revealed.
      assertEquals(PUZZLE.charAt(i) == '.' ? "" : PUZZLE.substring(i, i + 1), cell(i / 9, i % 9).getText());
    }
    // FIRE reveals the cell under the cursor, and no other.
    key(Canvas.RIGHT);
    // The two RIGHT presses reach (0,2), an empty cell whose solution is 4.
    key(Canvas.RIGHT);
    key(Canvas.FIRE);
    assertEquals("4", cell(0, 2).getText());
    assertEquals("", cell(0, 3).getText());
    command("Show All");
    assertEquals("[Exit, New]", commands());
    assertEquals("6", cell(0, 3).getText());
    command("New");
    assertEquals("[Exit, Solve]", commands());
    assertEquals("", cell(0, 0).getText());
    assertEquals(Cell.EMPTY, cell(0, 0).getValue());
    // A new task can be entered and solved.
    board().keyPressed(Canvas.KEY_NUM5);
    command("Solve");
    assertEquals("[Exit, Show All]", commands());
  }

  @Test
  public void clashingTaskAlertsAndStaysInInput() throws Exception {
    startBoard();
    Displayable board = current();
    // Puts 5 at (0,0) and (0,2), which clash in both row 0 and the top left box.
    enter("5.5");
    command("Solve");
    Alert alert = (Alert) waitFor(Alert.class);
    // The match is exact, including the trailing space of the alert text.
    assertEquals("There is no solution for this Sudoku task ", alert.getString());
    command("OK");
    assertSame(board, waitFor(BoardCanvas.class));
    assertEquals("[Exit, Solve]", commands());
  }

} // SudokuAid9x9Test
