package app.graphics;

import javax.microedition.lcdui.TextBox;

final class ErrorBox extends TextBox {
  /**
   * Shows the message with a limit of 100 characters, or its length when longer, and no input
   * constraints.
   */
  public ErrorBox(final String message)
   { super("Lỗi",message,Math.max(100,message.length()),0);
   }
}
