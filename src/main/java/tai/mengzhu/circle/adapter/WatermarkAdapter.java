/*
 * Supplies eight watermark templates as a multi-type list, where each item's layout id also serves
 * as its view type. convert fills in each template's text from the clock and from locationModel
 * every time a row is bound. A main-thread MinuteHandler re-binds the clock rows at each minute
 * boundary. It starts at construction, stops when the adapter is detached from its RecyclerView,
 * and starts again on the next attach.
 */
package tai.mengzhu.circle.adapter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.recyclerview.widget.RecyclerView;

import com.bhiuh.uygh.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import tai.mengzhu.circle.entity.WatermarkLocationModel;
import tai.mengzhu.circle.entity.WatermarkModel;

public final class WatermarkAdapter extends com.chad.library.adapter.base.BaseMultiItemQuickAdapter<WatermarkModel, BaseViewHolder> {
  /**
   * Several templates read from it, and this adapter only calls its getters.
   */
  private final WatermarkLocationModel locationModel = new WatermarkLocationModel();
  /**
   * One formatter is shared by every row, so each case applies its own pattern before formatting;
   * the previous bind may have left a different pattern in place.
   */
  private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
  private final MinuteHandler handler = new MinuteHandler();

  // Refreshes the watermarks that show the clock (positions 3 and 5) at the start of every minute.
  private final class MinuteHandler extends Handler {
    MinuteHandler() {
      // Bound to the main looper, so notifyItemChanged runs on the UI thread whichever thread
      // builds the adapter.
      super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
      // Positions 3 and 5 are the item_watermark04 and item_watermark06 rows, the ones that print
      // HH:mm, so this relies on the item order set in the constructor.
      WatermarkAdapter.this.notifyItemChanged(3);
      WatermarkAdapter.this.notifyItemChanged(5);
      scheduleNext();
    }

    void scheduleNext() {
      Calendar calendar = Calendar.getInstance();
      // Waits for the next whole minute: at 12:30:45 the delay is 15 s, and at second 0 it is a
      // full 60 s.
      int delaySecond = 60 - calendar.get(Calendar.SECOND);
      sendEmptyMessageDelayed(0, delaySecond * 1000L);
    }
  }

  public WatermarkAdapter() {
    super(kotlin.collections.CollectionsKt.mutableListOf(new WatermarkModel[]{
        new WatermarkModel(R.layout.item_watermark01),
        new WatermarkModel(R.layout.item_watermark02),
        new WatermarkModel(R.layout.item_watermark03),
        new WatermarkModel(R.layout.item_watermark04),
        new WatermarkModel(R.layout.item_watermark05),
        new WatermarkModel(R.layout.item_watermark06),
        new WatermarkModel(R.layout.item_watermark07),
        new WatermarkModel(R.layout.item_watermark08),
    }));
    // Each type is registered with the layout of the same id; a new template needs both a model
    // above and an addItemType call here.
    addItemType(R.layout.item_watermark01, R.layout.item_watermark01);
    addItemType(R.layout.item_watermark02, R.layout.item_watermark02);
    addItemType(R.layout.item_watermark03, R.layout.item_watermark03);
    addItemType(R.layout.item_watermark04, R.layout.item_watermark04);
    addItemType(R.layout.item_watermark05, R.layout.item_watermark05);
    addItemType(R.layout.item_watermark06, R.layout.item_watermark06);
    addItemType(R.layout.item_watermark07, R.layout.item_watermark07);
    addItemType(R.layout.item_watermark08, R.layout.item_watermark08);
    // Starts the minute chain at construction.
    handler.scheduleNext();
  }

  // The chain runs while the adapter is on a list: it stops when the list lets the adapter go and
  // starts again when the adapter is set on a list once more.
  @Override
  public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    super.onAttachedToRecyclerView(recyclerView);
    // Skips scheduling when a message is already pending, such as the one queued by the
    // constructor, so two chains are never running at once.
    if (!handler.hasMessages(0)) {
      handler.scheduleNext();
    }
  }

  @Override
  public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
    super.onDetachedFromRecyclerView(recyclerView);
    // Clearing every pending message ends the chain, because only handleMessage queues the next
    // step.
    handler.removeCallbacksAndMessages(null);
  }

  @Override
  protected void convert(BaseViewHolder holder, WatermarkModel item) {
    // item_watermark01 has no case, so its layout is shown just as inflated.
    switch (item.getItemType()) {
      case R.layout.item_watermark02: {
        holder.setText(R.id.tv_item2, locationModel.getLatitude());
        holder.setText(R.id.tv_item4, locationModel.getLongitude());
        break;
      }
      case R.layout.item_watermark03: {
        holder.setText(R.id.tv_item, locationModel.getProvince());
        break;
      }
      case R.layout.item_watermark04: {
        // Reading Calendar once per case keeps the time and the date from the same instant, even
        // across a minute change.
        Calendar calendar = Calendar.getInstance();
        dateFormat.applyPattern("HH:mm");
        holder.setText(R.id.tv_item1, dateFormat.format(calendar.getTime()));

        dateFormat.applyPattern("yyyy.MM.dd");
        holder.setText(R.id.tv_item2, dateFormat.format(calendar.getTime()));
        break;
      }
      case R.layout.item_watermark05: {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1, and %02d pads the result, so March gives 2 +
        // 1 = 3 and shows as "03".
        String format = String.format("%02d", calendar.get(Calendar.MONTH) + 1);
        holder.setText(R.id.tv_item1, format);
        format = String.valueOf(calendar.get(Calendar.YEAR));
        holder.setText(R.id.tv_item2, format);
        format = String.format("%02d", calendar.get(Calendar.DAY_OF_MONTH));
        holder.setText(R.id.tv_item3, format);
        break;
      }
      case R.layout.item_watermark06: {
        holder.setText(R.id.tv_item1, locationModel.getCity());

        Calendar calendar = Calendar.getInstance();
        dateFormat.applyPattern("yyyy-MM-dd");
        holder.setText(R.id.tv_item2, dateFormat.format(calendar.getTime()));

        dateFormat.applyPattern("HH:mm");
        holder.setText(R.id.tv_item3, dateFormat.format(calendar.getTime()));
        break;
      }
      case R.layout.item_watermark07: {
        Calendar calendar = Calendar.getInstance();
        holder.setText(R.id.tv_item1, getWeekName(calendar.get(Calendar.DAY_OF_WEEK)));

        String format = String.format("%02d", calendar.get(Calendar.DAY_OF_MONTH));
        holder.setText(R.id.tv_item2, format);
        break;
      }
      case R.layout.item_watermark08: {
        holder.setText(R.id.tv_item1, locationModel.getProvince());

        Calendar calendar = Calendar.getInstance();
        dateFormat.applyPattern("yyyy.MM.dd");
        String format = dateFormat.format(calendar.getTime());
        // Yields the formatted date, then a space, then the weekday name.
        format = format + " " + getWeekName(calendar.get(Calendar.DAY_OF_WEEK));
        holder.setText(R.id.tv_item2, format);
        break;
      }
    }
  }

  // Maps a Calendar.DAY_OF_WEEK value to its Chinese weekday name.
  private String getWeekName(int day) {
    // Value 1 (Sunday) and any value outside 2..7 fall to default and keep this first name. Values
    // 2 to 7 map to Monday through Saturday.
    String format = "星期日";
    switch (day) {
      case 2:
        format = "星期一";
        break;
      case 3:
        format = "星期二";
        break;
      case 4:
        format = "星期三";
        break;
      case 5:
        format = "星期四";
        break;
      case 6:
        format = "星期五";
        break;
      case 7:
        format = "星期六";
        break;
      default:
        break;
    }
    return format;
  }
}
