/*
 * Binds Tab2Fragment's layout. The constructor finds fl_feed and fourteen buttons and gives each
 * button a debouncing listener that calls target.onClick, so every button feeds the same pendingId
 * dispatch in the fragment. unbind removes all fourteen listeners. Each view is kept in a field so
 * that unbind can reach it.
 */
package tai.mengzhu.circle.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bhiuh.uygh.R;

public class Tab2Fragment_ViewBinding implements Unbinder {
    /**
     * One field per bound button, set in the constructor and nulled by unbind.
     */
    private View btn0ImgView;
    private View btn01ImgView;
    private View btn10View;
    private View btn11View;
    private View btn12View;
    private View btn1ImgView;
    private View btn2ImgView;
    private View btn3View;
    private View btn4View;
    private View btn5View;
    private View btn6View;
    private View btn7View;
    private View btn8View;
    private View btn9View;

    /** Takes the click listeners off the bound views. */
    @Override
    public void unbind() {
        // Every field is dereferenced before it is nulled, so unbind must run once per binding; a
        // repeat call throws NullPointerException.
        btn0ImgView.setOnClickListener(null);
        btn0ImgView = null;
        // Listeners are removed in field order rather than binding order; each removal is
        // independent, so the order has no effect.
        btn01ImgView.setOnClickListener(null);
        btn01ImgView = null;
        btn10View.setOnClickListener(null);
        btn10View = null;
        btn11View.setOnClickListener(null);
        btn11View = null;
        btn12View.setOnClickListener(null);
        btn12View = null;
        btn1ImgView.setOnClickListener(null);
        btn1ImgView = null;
        btn2ImgView.setOnClickListener(null);
        btn2ImgView = null;
        btn3View.setOnClickListener(null);
        btn3View = null;
        btn4View.setOnClickListener(null);
        btn4View = null;
        btn5View.setOnClickListener(null);
        btn5View = null;
        btn6View.setOnClickListener(null);
        btn6View = null;
        btn7View.setOnClickListener(null);
        btn7View = null;
        btn8View.setOnClickListener(null);
        btn8View = null;
        btn9View.setOnClickListener(null);
        btn9View = null;
    }

    /**
     * Runs once per inflated layout. Every lookup throws if its id is missing, so a layout lacking
     * any of these ids fails here rather than on a click.
     */
    public Tab2Fragment_ViewBinding(final Tab2Fragment target, View view) {
        // findRequiredViewAsType throws if fl_feed is absent or is not a FrameLayout; the quoted
        // text names the field in the message.
        target.fl_feed = Utils.findRequiredViewAsType(view, R.id.fl_feed, "field 'fl_feed'", FrameLayout.class);
        View btn0ImgView = Utils.findRequiredView(view, R.id.btn_0_img, "method 'onClick'");
        this.btn0ImgView = btn0ImgView;
        // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs, so
        // a double tap reaches onClick only once.
        btn0ImgView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                // The listener forwards the clicked view itself, so the fragment reads its id to
                // know which button fired.
                target.onClick(view);
            }
        });
        // In Tab2Fragment, btn_01_img opens CleanActivity, while btn_0_img above opens
        // AccelerateActivity.
        View btn01ImgView = Utils.findRequiredView(view, R.id.btn_01_img, "method 'onClick'");
        this.btn01ImgView = btn01ImgView;
        btn01ImgView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // btn_1_img is the cooling button: its dispatch either starts the 5 second loading pass or
        // shows the rest tip.
        View btn1ImgView = Utils.findRequiredView(view, R.id.btn_1_img, "method 'onClick'");
        this.btn1ImgView = btn1ImgView;
        btn1ImgView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        View btn2ImgView = Utils.findRequiredView(view, R.id.btn_2_img, "method 'onClick'");
        this.btn2ImgView = btn2ImgView;
        btn2ImgView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // btn_3 through btn_6 open RulerActivity, CompassActivity, ShouDianTongActivity and
        // GradienterActivity, in that order.
        View btn3View = Utils.findRequiredView(view, R.id.btn_3, "method 'onClick'");
        this.btn3View = btn3View;
        btn3View.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View btn4View = Utils.findRequiredView(view, R.id.btn_4, "method 'onClick'");
        this.btn4View = btn4View;
        btn4View.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View btn5View = Utils.findRequiredView(view, R.id.btn_5, "method 'onClick'");
        this.btn5View = btn5View;
        btn5View.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View btn6View = Utils.findRequiredView(view, R.id.btn_6, "method 'onClick'");
        this.btn6View = btn6View;
        btn6View.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // btn_7 opens WhoisActivity, btn_8 goes through NetUtilActivity.start with argument 2, and
        // btn_9 opens UseragentActivity.
        View btn7View = Utils.findRequiredView(view, R.id.btn_7, "method 'onClick'");
        this.btn7View = btn7View;
        btn7View.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View btn8View = Utils.findRequiredView(view, R.id.btn_8, "method 'onClick'");
        this.btn8View = btn8View;
        btn8View.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View btn9View = Utils.findRequiredView(view, R.id.btn_9, "method 'onClick'");
        this.btn9View = btn9View;
        btn9View.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // btn_10 to btn_12 open HttpActivity, DnsActivity and DigActivity, each built from the
        // fragment's activity.
        View btn10View = Utils.findRequiredView(view, R.id.btn_10, "method 'onClick'");
        this.btn10View = btn10View;
        btn10View.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View btn11View = Utils.findRequiredView(view, R.id.btn_11, "method 'onClick'");
        this.btn11View = btn11View;
        btn11View.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View btn12View = Utils.findRequiredView(view, R.id.btn_12, "method 'onClick'");
        this.btn12View = btn12View;
        btn12View.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

    }

}
