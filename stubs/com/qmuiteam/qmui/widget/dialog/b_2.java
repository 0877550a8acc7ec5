// Alias of QMUIDialog under its obfuscated name (wraps the shown dialog), with a = MessageDialogBuilder.
package com.qmuiteam.qmui.widget.dialog;

import android.content.Context;

public final class b_2 {
  private final QMUIDialog dialog;

  public b_2(QMUIDialog dialog) { this.dialog = dialog; }
  public void dismiss() { dialog.dismiss(); }

  /** MessageDialogBuilder: v setTitle, C setMessage, c addAction, t setCancelable, u setCanceledOnTouchOutside, w show. */
  public static class a extends QMUIDialog.MessageDialogBuilder {
    public a(Context context) { super(context); }
    public a v(String title) { return (a) setTitle(title); }
    public a C(String message) { return (a) setMessage(message); }
    public a c(String text, QMUIDialogAction.ActionListener listener) { return (a) addAction(text, listener); }
    public a t(boolean cancelable) { return (a) setCancelable(cancelable); }
    public a u(boolean cancel) { return (a) setCanceledOnTouchOutside(cancel); }
    public QMUIDialog w() { return show(); }
  }
}
