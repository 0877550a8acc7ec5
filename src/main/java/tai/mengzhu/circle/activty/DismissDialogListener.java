package tai.mengzhu.circle.activty;

import com.qmuiteam.qmui.widget.dialog.b_2;
import com.qmuiteam.qmui.widget.dialog.c_2;

import k.c0.d.j_2;

/**
 * Stateless listener that only dismisses the dialog, so the single INSTANCE is shared by every
 * dialog.
 */
final class DismissDialogListener implements c_2.b_2 {
   public static final DismissDialogListener INSTANCE = new DismissDialogListener();

   @Override
   public final void a(b_2 dialog, int index) {
      // A null dialog is rejected before dismiss is called.
      j_2.e(dialog, "dialog");
      dialog.dismiss();
   }
}
