/*
 * Public int constants, each holding the R.id value of the same name. Code can refer to view ids
 * through this class without touching R directly. The fields carry no behaviour; they only copy
 * the resource ids.
 */
package tai.mengzhu.circle;

import com.bhiuh.uygh.R;

/** View ids that the screens' view caches look up. */
public final class ViewIds {
    /**
     * Each value is whatever the resource build assigns to that id, so these numbers are not
     * stable across builds and must not be stored.
     */
    public static final int add = R.id.add;
    public static final int back = R.id.back;
    public static final int bannerContainer = R.id.bannerContainer;
    public static final int bannerView = R.id.bannerView;
    public static final int bannerView2 = R.id.bannerView2;
    public static final int btn_detect = R.id.btn_detect;
    public static final int clear = R.id.clear;
    /**
     * R.id.delete is the button PhotoOrVedioClearActivity uses to remove the selected files.
     */
    public static final int delete = R.id.delete;
    public static final int emptyView = R.id.emptyView;
    public static final int fl_ad = R.id.fl_ad;
    public static final int get = R.id.get;
    /**
     * R.id.ip is the text field SendMiddleActivity reads the receiver's address from.
     */
    public static final int ip = R.id.ip;
    public static final int iv_compass = R.id.iv_compass;
    /**
     * R.id.list is the RecyclerView id that FileActivity, PhotoOrVedioClearActivity,
     * SendMiddleActivity and TransmissionActivity all look up.
     */
    public static final int list = R.id.list;
    public static final int ll_waiting_connection = R.id.ll_waiting_connection;
    public static final int par = R.id.par;
    public static final int parseButton = R.id.parseButton;
    public static final int patch = R.id.patch;
    public static final int post = R.id.post;
    public static final int put = R.id.put;
    public static final int qib_back = R.id.qib_back;
    public static final int qrCodeImage = R.id.qrCodeImage;
    public static final int qrb_permission = R.id.qrb_permission;
    public static final int resultText = R.id.resultText;
    public static final int rv = R.id.rv;
    public static final int rvdig = R.id.rvdig;
    public static final int scan = R.id.scan;
    public static final int sl_waiting_connection = R.id.sl_waiting_connection;
    public static final int text = R.id.text;
    /**
     * R.id.topBar is the bar each screen passes to initTopBar.
     */
    public static final int topBar = R.id.topBar;
    public static final int tv1 = R.id.tv1;
    public static final int tv_compass = R.id.tv_compass;
    public static final int tv_dig_result = R.id.tv_dig_result;
    public static final int tv_dns1 = R.id.tv_dns1;
    public static final int tv_dns1_isp = R.id.tv_dns1_isp;
    public static final int tv_dns1_location = R.id.tv_dns1_location;
    public static final int tv_dns2 = R.id.tv_dns2;
    public static final int tv_dns2_isp = R.id.tv_dns2_isp;
    public static final int tv_dns2_location = R.id.tv_dns2_location;
    public static final int tv_last_item = R.id.tv_last_item;
    public static final int tv_permission = R.id.tv_permission;
    public static final int tv_start = R.id.tv_start;
    public static final int tv_waiting_connection = R.id.tv_waiting_connection;
    public static final int useragentTopbar = R.id.useragentTopbar;
    public static final int value = R.id.value;
    public static final int waitingTopbar = R.id.waitingTopbar;
}
