/*
 * Stateless QMUI dialog action whose click just dismisses the dialog it belongs to, so the single
 * INSTANCE can be shared across dialogs.
 */
package tai.mengzhu.circle.activty;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import k.c0.d.j_2;

final class DismissDialogListener implements QMUIDialogAction.ActionListener {
   public static final DismissDialogListener INSTANCE = new DismissDialogListener();

   @Override
   public final void onClick(QMUIDialog dialog, int index) {
      j_2.e(dialog, "dialog");
      dialog.dismiss();
   }
}
