/*
 * Turns a list of Vehicle into rows showing picture, name, load and dimensions, with a radio
 * button marking at most one chosen row. setVans replaces the data and looks up the starting
 * choice by code. A row holder's click handler changes selectedPosition, rebinds all rows so only
 * one stays checked, and passes the chosen Vehicle to the single registered listener. Every holder
 * reads and writes selectedPosition through the enclosing adapter instance.
 */
package co.taldevex.driver.function.authentication.vehicle.select;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.taldevex.driver.R;
import co.taldevex.driver.data.remote.model.Vehicle;

import com.bumptech.glide.Glide;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

class SelectVanListAdapter extends RecyclerView.Adapter {
    private List<Vehicle> vans = new ArrayList<>();
    /**
     * Index into vans of the checked row; -1 means none, and bindVanHolder then checks no row.
     */
    private int selectedPosition = -1;
    private Context context;
    private OnVanSelectedListener listener;

    SelectVanListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Inflates one row and scales its sizes with AutoUtils before wrapping it in a holder, whose
     * constructor binds its views.
     */
    public SelectVanListAdapter.VanHolder createVanHolder(
            ViewGroup parent,
            int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_van, parent, false);
        AutoUtils.autoSize(view);
        return new SelectVanListAdapter.VanHolder(view);
    }

    public void bindVanHolder(SelectVanListAdapter.VanHolder holder, int position) {
        Vehicle van = vans.get(position);
        // Each bind sets the checked state both ways, so a reused row never keeps the check of the
        // vehicle it showed before.
        holder.selected.setChecked(position == selectedPosition);
        Glide.with(context).load(van.getUrl()).into(holder.iconVan);
        holder.vanName.setText(van.getName());
        // Load and dimensions go into format strings taken from resources, whose placeholders must
        // match the one and three arguments given here.
        holder.vanTakeWeight.setText(String.format(context.getString(R.string.van_take_weight), van.getCapacity()));
        holder.vanCapacity.setText(String.format(context.getString(R.string.van_capacity),
                van.getLength(),
                van.getWidth(),
                van.getHeight()));
    }

    void setOnVanSelectedListener(OnVanSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the list as given, without copying it. A null code skips the search, and a code that
     * matches nothing leaves selectedPosition as it was. The loop does not stop at the first
     * match, so the last match wins: codes [A, B, B] with van B give selectedPosition 2.
     */
    void setVans(List<Vehicle> vans, String van) {
        this.vans = vans;
        if (van != null) {
            for (int i = 0; i < vans.size(); i++) {
                Vehicle vehicle = vans.get(i);
                if (vehicle.getCode().equals(van)) {
                    selectedPosition = i;
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return vans.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindVanHolder((VanHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createVanHolder(parent, viewType);
    }

    class VanHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.content)
        View content;
        @BindView(R.id.icon_van)
        ImageView iconVan;
        @BindView(R.id.van_name)
        TextView vanName;
        @BindView(R.id.van_take_weight)
        TextView vanTakeWeight;
        @BindView(R.id.van_capacity)
        TextView vanCapacity;
        @BindView(R.id.selected)
        RadioButton selected;

        VanHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.content)
        void setSelected() {
            // Taps are ignored while the row's radio button is disabled.
            if (selected.isEnabled()) {
                // getAdapterPosition gives the row's current place in the data, which stays
                // correct even after rows have moved.
                selectedPosition = getAdapterPosition();
                // Rebinding the whole range clears the old check and sets the new one, through
                // bindVanHolder's comparison with selectedPosition.
                notifyItemRangeChanged(0, vans.size());
                if (listener != null) {
                    listener.onVanSelected(vans.get(selectedPosition));
                }
            }
        }
    }

    interface OnVanSelectedListener {
        void onVanSelected(Vehicle van);
    }
}
