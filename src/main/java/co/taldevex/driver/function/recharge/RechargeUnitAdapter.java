/*
 * Grid adapter for the preset recharge amounts. Each row is a radio button showing the unit's
 * text, and it is checked only when its position equals selectedPosition. A tap on a row moves the
 * selection, redraws every row and passes the unit to the listener. The activity can also move the
 * selection with setSelectedPosition or remove it with clearSelection. The unit list is replaced
 * as a whole through setUnits.
 */
package co.taldevex.driver.function.recharge;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.taldevex.driver.R;
import co.taldevex.driver.data.remote.model.RechargeUnit;

import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

class RechargeUnitAdapter extends RecyclerView.Adapter<RechargeUnitAdapter.RechargeUnitHolder> {

  private OnUnitSelectedListener listener;
  /**
   * Starts at 0, so the first row shows as checked before anything is chosen. -1 means no row is
   * checked.
   */
  private int selectedPosition;
  private Context context;
  private List<RechargeUnit> units = new ArrayList<>();

  RechargeUnitAdapter(Context context) {
    this.context = context;
  }

  public List<RechargeUnit> getUnits() {
    return units;
  }

  public void setSelectedPosition(int position) {
    selectedPosition = position;
    notifyDataSetChanged();
  }

  void setOnUnitSelectedListener(OnUnitSelectedListener listener) {
    this.listener = listener;
  }

  protected void setUnits(List<RechargeUnit> units) {
    // The caller's list is stored as it is, not copied, so later changes to it show up here after
    // the next refresh.
    this.units = units;
    notifyDataSetChanged();
  }

  @Override public RechargeUnitHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View root = LayoutInflater.from(context).inflate(R.layout.item_recharge_unit, parent, false);
    // Scales the inflated row's dimensions to the screen before the holder binds its views.
    AutoUtils.autoSize(root);
    return new RechargeUnitHolder(root);
  }

  @Override public void onBindViewHolder(RechargeUnitHolder holder, int position) {
    // Every bind resets the check state from selectedPosition, so a recycled row never keeps the
    // checked state of an earlier item.
    holder.money.setChecked(position == selectedPosition);
    holder.money.setText(units.get(position).getText());
  }

  public void clearSelection() {
    selectedPosition = -1;
    notifyDataSetChanged();
  }

  @Override public int getItemCount() {
    return units.size();
  }

  class RechargeUnitHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.money) RadioButton money;

    RechargeUnitHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    /**
     * Disabled buttons ignore taps. Otherwise this holder's current adapter position becomes the
     * selection.
     */
    @OnClick(R.id.money) void setSelected() {
      if (money.isEnabled()) {
        selectedPosition = getAdapterPosition();
        // Refreshing the full range lets the previously checked row uncheck itself in
        // onBindViewHolder.
        notifyItemRangeChanged(0, units.size());
        // The listener gets the unit after the selection has been redrawn. The activity's listener
        // then writes the price into the amount field, which sets the same position again.
        if (listener != null) listener.onUnitSelected(units.get(selectedPosition));
      }
    }

  }

  interface OnUnitSelectedListener {
    void onUnitSelected(RechargeUnit unit);
  }

}
