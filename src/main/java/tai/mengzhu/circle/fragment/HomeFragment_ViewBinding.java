/*
 * Wires the home layout into HomeFragment. The constructor looks up the fl and list views and
 * routes clicks on the send and receive buttons to target.onClick through debouncing listeners.
 * unbind detaches both of those listeners.
 */
package tai.mengzhu.circle.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bhiuh.uygh.R;

public class HomeFragment_ViewBinding implements Unbinder {
    private View receiveView;
    private View sendView;

    /** Takes the click listeners off the bound views. */
    @Override
    public void unbind() {
        // Each field is dereferenced before it is nulled, so unbind must run once per binding; a
        // second call throws NullPointerException.
        receiveView.setOnClickListener(null);
        receiveView = null;
        sendView.setOnClickListener(null);
        sendView = null;
    }

    public HomeFragment_ViewBinding(final HomeFragment target, View view) {
        // findRequiredViewAsType throws if the id is missing from the layout or has the wrong
        // type; the quoted text names the field in that error.
        target.fl = Utils.findRequiredViewAsType(view, R.id.fl, "field 'fl'", FrameLayout.class);
        target.list = Utils.findRequiredViewAsType(view, R.id.list, "field 'list'", RecyclerView.class);
        View sendView = Utils.findRequiredView(view, R.id.send, "method 'onClick'");
        this.sendView = sendView;
        // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs, so
        // a double tap reaches onClick only once.
        sendView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View receiveView = Utils.findRequiredView(view, R.id.receive, "method 'onClick'");
        this.receiveView = receiveView;
        receiveView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }
}
