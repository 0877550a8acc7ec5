// Alias of QMUIDialogAction under its obfuscated name, with b_2 = ActionListener (a is onClick).
package com.qmuiteam.qmui.widget.dialog;

public final class c_2 {
  public interface b_2 extends QMUIDialogAction.ActionListener {
    void a(com.qmuiteam.qmui.widget.dialog.b_2 dialog, int index);

    @Override
    default void onClick(QMUIDialog dialog, int index) { a(new com.qmuiteam.qmui.widget.dialog.b_2(dialog), index); }
  }
}
