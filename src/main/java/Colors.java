/** Colors of the menu and the board.
 * MIDP 2.0 has no enum, so each color is a constant instance of this class.
 */
final class Colors {

  /** Background of the menu, and lines between the cells of the board.
   */
  public static final Colors GRID = new Colors(0x303060);

  /** Text of the menu, background of the board, and of the corner and centre boxes.
   */
  public static final Colors BACKGROUND = new Colors(0xFFFFFF);

  /** Background of the other boxes.
   */
  public static final Colors ALT_BACKGROUND = new Colors(0xD0D8F0);

  /** Solved digits.
   */
  public static final Colors TEXT = new Colors(0x000000);

  /** Digits entered by the user, and the cursor frame.
   */
  public static final Colors HIGHLIGHT = new Colors(0xC00000);

  /** The color as 0xRRGGBB.
   */
  private int rgb;

  /** Constructs a color.
   * @param rgb int 0xRRGGBB
   */
  private Colors(int rgb) {
    this.rgb = rgb;
  }

  /** Returns the color in the form Graphics.setColor takes.
   * @return rgb int 0xRRGGBB
   */
  final int getRGB() {
    return rgb;
  }

} // Colors
