package app.graphics;

import javax.microedition.lcdui.TextBox;

final class ErrorBox extends TextBox {
  /**
   * Shows the message with a 100 character limit and no input constraints.
   */
  public ErrorBox(final String message)
   { super("Lỗi",message,100,0);
   }
}
