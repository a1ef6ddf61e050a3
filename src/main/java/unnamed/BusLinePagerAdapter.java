/*
 * Splits busLines into ViewPager pages of PER_PAGE chips each; every chip's click goes to the
 * activity, which reads the BusLine from the chip's tag. Pages are built on demand and dropped
 * when the lines change.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvanex.kahramankart.R;
import com.ralvanex.kahramankart.activity.ActBusStopDetail;
import com.ralvanex.kahramankart.model.BusLine;

import java.util.ArrayList;

// Pages of up to 4 line chips; a chip's tag is its BusLine and a tap goes to the activity's filter.
public final class BusLinePagerAdapter extends PagerAdapter {
  static final int PER_PAGE = 4;
  final ActBusStopDetail activity;
  public ArrayList<BusLine> busLines;

  public BusLinePagerAdapter(ActBusStopDetail activity) {
    this.activity = activity;
  }

  @Override
  public final int getCount() {
    // Ceiling division: 9 lines give (9 + 3) / 4 = 3 pages, the last holding one chip; an unset
    // list gives no pages.
    return busLines == null ? 0 : (busLines.size() + PER_PAGE - 1) / PER_PAGE;
  }

  @Override
  public final Object instantiateItem(ViewGroup container, int position) {
    LinearLayout page = new LinearLayout(activity);
    // Fixing the weight sum at PER_PAGE measures chip weights against four slots, even on a short
    // last page.
    page.setWeightSum(PER_PAGE);
    // Page 2 covers indices 8 to 11, cut off at the list size.
    for (int i = position * PER_PAGE; i < busLines.size() && i < (position + 1) * PER_PAGE; i++) {
      TextView chip = (TextView) activity.getLayoutInflater().inflate(R.layout.list_item_line_chip, page, false);
      chip.setText(busLines.get(i).getCode());
      chip.setTag(busLines.get(i));
      chip.setOnClickListener(activity);
      page.addView(chip);
    }
    container.addView(page);
    return page;
  }

  @Override
  public final void destroyItem(ViewGroup container, int position, Object page) {
    container.removeView((View) page);
  }

  @Override
  public final boolean isViewFromObject(View view, Object page) {
    // instantiateItem returns the page view itself as its key.
    return view == page;
  }

  @Override
  public final int getItemPosition(Object page) {
    // Rebuild every page when the lines change.
    return POSITION_NONE;
  }
}
