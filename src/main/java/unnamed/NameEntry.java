/*
 * Draws and edits a fixed-length name picked letter by letter from A to Z and a dot. Each of
 * charCount columns shows the letter chosen in selected, plus its neighbours and arrows at the
 * cursor, and a last column holds the OK sprite. handleKey moves the cursor or steps the letter
 * under it, draw paints that state with blinking parts, and getText reads the name back.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Layer;
import javax.microedition.lcdui.game.Sprite;

public final class NameEntry
{
  private Sprite letterSprite;
  private Sprite arrowSprite;
  private Sprite sideArrowSprite;
  private Sprite okSprite;
  private int height;
  private int[] letterX = { 0, 0, 0, 0, 0, 0, 0 };
  private int[] letterY = { 0, 0, 0, 0, 0, 0, 0 };
  private String[] letters = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", 
    "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", 
    "Y", "Z", "." };
  /**
   * Character codes of letters, index for index; draw uses code - 32 as the sprite frame, so 'A'
   * (65) is frame 33 and '.' (46) is frame 14.
   */
  private int[] letterCodes = { 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 
    77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 
    89, 90, 46 };
  public int charCount = 6;
  public int[] selected;
  public int cursor;
  public boolean confirmed = false;
  private boolean blinkLetter = false;
  private int blinkTimer = 0;
  private boolean blinkArrow = false;
  private int arrowTimer = 0;
  
  public NameEntry(int id, Sprite letterSprite, Sprite arrowSprite, Sprite okSprite, Sprite sideArrowSprite)
  {
    this.letterSprite = letterSprite;
    this.arrowSprite = arrowSprite;
    this.sideArrowSprite = sideArrowSprite;
    this.okSprite = okSprite;
    // Height of a column: three letter rows and two arrow rows plus 12 pixels of gaps.
    height = (3 * this.letterSprite.getHeight() + 12 + 2 * this.arrowSprite
      .getHeight());
    // One slot more than charCount, so stepping the letter while the cursor is on the OK column
    // only changes the last slot, which getText ignores. The name starts as "A" followed by five
    // dots (index 26).
    selected = new int[7];
    selected[0] = 0;
    for (int i = 1; i < 6; i++) {
      selected[i] = 26;
    }
    cursor = 0;
  }
  
  public final void draw(Graphics g, int x, int y)
  {
    // blinkTimer rises once per draw and the letter blink flips when it passes 15, so every 17
    // draws; the arrow blink flips every 10 draws.
    int blinkStart = 15;
    if (blinkTimer > blinkStart)
    {
      blinkLetter = (!blinkLetter);
      blinkTimer = 0;
    }
    else
    {
      blinkTimer += 1;
    }
    int blinkArrowStart = 8;
    if (arrowTimer > blinkArrowStart)
    {
      blinkArrow = (!blinkArrow);
      arrowTimer = 0;
    }
    else
    {
      arrowTimer += 1;
    }
    y += 2;
    x += 2;
    // Columns 0 to charCount-1 hold letters and column charCount holds the OK sprite. Each column
    // runs top to bottom as arrow, letter before, chosen letter, letter after, arrow, and only the
    // cursor column shows the neighbours and arrows.
    for (int i = 0; i <= charCount; i++)
    {
      int realX = x;
      int realY = y;
      if (cursor == i)
      {
        arrowSprite.setFrame(0);
        if (i == charCount)
        {
          arrowSprite.setFrame(1);
          arrowSprite.setPosition(realX + 6, realY + 15);
        }
        else
        {
          arrowSprite.setPosition(realX, realY);
        }
        if (!blinkArrow) {
          arrowSprite.paint(g);
        }
      }
      realY += 2 + arrowSprite.getHeight();
      if ((cursor == i) && (i != charCount))
      {
        letterSprite.setFrame(
          letterCodes[wrapIndex(selected[i] - 1)] - 32);
        letterSprite.setPosition(realX, realY);
        letterSprite.paint(g);
      }
      realY += 2 + letterSprite.getHeight();
      if ((cursor == i) && (!blinkLetter) && (i != charCount))
      {
        letterSprite.setFrame(letterCodes[selected[i]] - 32);
        letterSprite.setPosition(realX, realY);
        letterSprite.paint(g);
      }
      if ((cursor != i) && (i != charCount))
      {
        letterSprite.setFrame(letterCodes[selected[i]] - 32);
        letterSprite.setPosition(realX, realY);
        letterSprite.paint(g);
      }
      // In the OK column letterSprite is not moved, so this records the previous column's last
      // position.
      letterX[i] = letterSprite.getX();
      letterY[i] = letterSprite.getY();
      if ((i == charCount) && (cursor != i))
      {
        okSprite.setPosition(realX + 2, realY - 4);
        okSprite.paint(g);
      }
      if ((i == charCount) && (cursor == i) && (!blinkLetter))
      {
        okSprite.setPosition(realX + 2, realY - 4);
        okSprite.paint(g);
      }
      // The side arrows sit near each screen edge on the chosen-letter row and show while the
      // cursor can still move that way. Their position does not depend on i, so every pass paints
      // the same spot.
      sideArrowSprite.setFrame(0);
      sideArrowSprite.setPosition(5, realY);
      if ((blinkArrow) && (cursor != 0)) {
        sideArrowSprite.paint(g);
      }
      sideArrowSprite.setFrame(1);
      sideArrowSprite.setPosition(Game.screenWidth - sideArrowSprite
        .getWidth() - 5, realY);
      if ((blinkArrow) && (cursor != charCount)) {
        sideArrowSprite.paint(g);
      }
      realY += 2 + letterSprite.getHeight();
      if ((cursor == i) && (i != charCount))
      {
        letterSprite.setFrame(
          letterCodes[wrapIndex(selected[i] + 1)] - 32);
        letterSprite.setPosition(realX, realY);
        letterSprite.paint(g);
      }
      realY += 2 + letterSprite.getHeight();
      if (cursor == i)
      {
        arrowSprite.setFrame(1);
        if (i == charCount)
        {
          arrowSprite.setFrame(0);
          arrowSprite.setPosition(realX + 6, realY - 10);
        }
        else
        {
          arrowSprite.setPosition(realX, realY);
        }
        if (!blinkArrow) {
          arrowSprite.paint(g);
        }
      }
      x += 2 + arrowSprite.getWidth();
    }
  }
  
  /**
   * Besides the digit keys, 15 to 19 and 21 are the values
   * GameView.onKey produces. Right and left keep the cursor within 0..charCount.
   */
  public final void handleKey(int keyCode)
  {
    // Up (15, 2) and down (17, 8) step the letter at the cursor with wrap-around, e.g. up on '.'
    // (26) gives 'A' (0). 19, 21 and 5 advance the cursor unless it is on the OK column. Other
    // codes, 20 among them, are ignored.
    switch (keyCode)
    {
    case Canvas.KEY_NUM6: 
    case 16: 
      if (selected[cursor] == indexOfCode(96))
      {
        selected[cursor] = indexOfCode(97);
        cursor += 1;
        if (cursor == charCount + 1)
        {
          cursor = charCount;
          return;
        }
      }
      else
      {
        cursor += 1;
        if (cursor == charCount + 1)
        {
          cursor = charCount;
          return;
        }
      }
      break;
    case Canvas.KEY_NUM8: 
    case 17: 
      selected[cursor] -= 1;
      if (selected[cursor] == -1)
      {
        selected[cursor] = (letters.length - 1);
        return;
      }
      break;
    case Canvas.KEY_NUM4: 
    case 18: 
      if (selected[cursor] == indexOfCode(96))
      {
        selected[cursor] = indexOfCode(97);
        cursor -= 1;
        if (cursor == -1)
        {
          cursor = 0;
          return;
        }
      }
      else
      {
        cursor -= 1;
        if (cursor == -1)
        {
          cursor = 0;
          return;
        }
      }
      break;
    case Canvas.KEY_NUM2: 
    case 15: 
      selected[cursor] += 1;
      if (selected[cursor] == letters.length)
      {
        selected[cursor] = 0;
        return;
      }
      break;
    case 19: 
    case 21: 
    case Canvas.KEY_NUM5: 
      if (cursor != charCount) {
        if (selected[cursor] == indexOfCode(96))
        {
          selected[cursor] = indexOfCode(97);
          if (cursor <= 0) {
            break;
          }
          cursor -= 1; break;
        }
        if (cursor < charCount) {
          cursor++;
        }
      }
      break;
    }
  }
  
  public final int getHeight()
  {
    return height;
  }
  
  public final String getText()
  {
    StringBuffer str = new StringBuffer(charCount);
    for (int i = 0; i < charCount; i++) {
      str.append(letters[selected[i]]);
    }
    return str.toString();
  }
  
  /**
   * Handles only one step past either end, which is all draw needs, since handleKey keeps selected
   * within 0..26.
   */
  private int wrapIndex(int i)
  {
    if (i == -1) {
      i = letters.length - 1;
    } else if (i == letters.length) {
      i = 0;
    }
    return i;
  }
  
  /**
   * Linear search; returns -1 when code is absent.
   */
  private int indexOfCode(int code)
  {
    int i = 0;
    while (i < letterCodes.length)
    {
      if (code == letterCodes[i]) {
        return i;
      }
      i++;
    }
    return -1;
  }
}
