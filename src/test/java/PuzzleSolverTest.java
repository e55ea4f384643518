import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

/** The solver's rules, through SolverWrapper as the MIDlet calls it. */
public class PuzzleSolverTest {

  /** A solver that misses a rule can search for a very long time. */
  @Rule
  public Timeout timeout = Timeout.seconds(10);

  /** Solves a task given row by row ('.' for an empty cell) and returns the status and grid. */
  private static String solve(int size, int boxHeight, int boxWidth, String task) {
    int[][] givens = new int[size][size];
    for (int i = 0; i < size * size; i++) {
      char c = i < task.length() ? task.charAt(i) : '.';
      givens[i / size][i % size] = c == '.' ? Cell.EMPTY : c - '0';
    }
    SolverWrapper solver = new SolverWrapper(null, size, boxHeight, boxWidth);
    solver.setPuzzle(givens);
    int[][] grid = solver.getSolution();
    StringBuffer result = new StringBuffer(solver.getStatus() + ":");
    for (int i = 0; i < size * size; i++) {
      result.append(grid[i / size][i % size]);
    }
    return result.toString();
  }

  @Test
  public void knownPuzzleIsSolved() {
    assertEquals("1:" + SudokuAid9x9Test.SOLUTION, solve(9, 3, 3, SudokuAid9x9Test.PUZZLE));
  }

  @Test
  public void clashingGivensHaveNoSolution() {
    // in a row, in a column, in a box
    assertEquals('0', solve(9, 3, 3, "1.......1").charAt(0));
    assertEquals('0', solve(9, 3, 3, "2........2").charAt(0));
    assertEquals('0', solve(9, 3, 3, "3.........3").charAt(0));
    // boxes 2 high and 3 wide: (0,0) and (1,2) share one
    assertEquals('0', solve(6, 2, 3, "1.......1").charAt(0));
  }

  @Test
  public void taskWithoutClashesCanHaveNoSolution() {
    // the last cell of row 0 needs the 9 that its column already holds
    assertEquals('0', solve(9, 3, 3, "12345678.........9").charAt(0));
  }

} // PuzzleSolverTest
