/*
 * Shows a list of address strings in a RecyclerView, one row each, using the item_address layout.
 * createHolder inflates and scales a row and builds an AddressHolder, which binds its text view
 * through ButterKnife. bindHolder puts the string at that position into the view.
 */
package co.taldevex.driver.function.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.taldevex.driver.R;

import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

public class ReceiveAddressAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<String> addresses = new ArrayList<>();

    public ReceiveAddressAdapter(Context context, ArrayList<String> addresses) {
        this.context = context;
        // The list is stored as given and replaces the initial empty one. A null list would make
        // getItemCount throw.
        this.addresses = addresses;
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast holds because createHolder builds only AddressHolder instances.
        bindHolder((AddressHolder) holder, position);
    }

    public AddressHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_address, parent, false);
        // AutoLayout's screen scaling is applied to the row before any view is bound.
        AutoUtils.auto(view);
        AddressHolder holder = new AddressHolder(view);
        return holder;
    }

    public void bindHolder(AddressHolder holder, int position) {
        String address = addresses.get(position);
        holder.addressName.setText(address);
    }

    class AddressHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_address_name)
        TextView addressName;

        AddressHolder(View itemView) {
            super(itemView);
            // Binding here fills addressName once per holder, so bindHolder can reuse it for every
            // position.
            ButterKnife.bind(this, itemView);
        }
    }
}
