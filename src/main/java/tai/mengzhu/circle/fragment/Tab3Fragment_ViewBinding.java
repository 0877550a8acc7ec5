/*
 * Binds Tab3Fragment's layout. The constructor finds fl_feed and the three menu views and gives
 * each menu a debouncing listener that calls target.onClick. unbind removes those three listeners.
 */
package tai.mengzhu.circle.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bhiuh.uygh.R;

public class Tab3Fragment_ViewBinding implements Unbinder {
    private View menu1View;
    private View menu2View;
    private View menu3View;

    /** Takes the click listeners off the bound views. */
    @Override
    public void unbind() {
        // Each field is dereferenced before it is nulled, so unbind must run once per binding;
        // calling it again throws NullPointerException.
        menu1View.setOnClickListener(null);
        menu1View = null;
        menu2View.setOnClickListener(null);
        menu2View = null;
        menu3View.setOnClickListener(null);
        menu3View = null;
    }
    public Tab3Fragment_ViewBinding(final Tab3Fragment target, View view) {
        // findRequiredViewAsType throws if fl_feed is missing or is not a FrameLayout, naming the
        // field from the quoted text.
        target.fl_feed = Utils.findRequiredViewAsType(view, R.id.fl_feed, "field 'fl_feed'", FrameLayout.class);
        // menu_1 and menu_2 lead to the launcher in Tab3Fragment and menu_3 to AudioTPActivity,
        // each only when the permission flag is set.
        View menu1View = Utils.findRequiredView(view, R.id.menu_1, "method 'onClick'");
        this.menu1View = menu1View;
        // The debouncing listener ignores clicks that arrive before its posted re-enable runs.
        menu1View.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View menu2View = Utils.findRequiredView(view, R.id.menu_2, "method 'onClick'");
        this.menu2View = menu2View;
        menu2View.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View menu3View = Utils.findRequiredView(view, R.id.menu_3, "method 'onClick'");
        this.menu3View = menu3View;
        menu3View.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }
}
