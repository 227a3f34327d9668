/*
 * Supplies SupportCity entries to an Android list, showing each city's getActivitDistrict() text
 * in a row inflated from item_register_city. setCities swaps the list and notifies observers.
 * getView reuses recycled rows through the ViewHolder stored in the row's tag, so findViewById
 * runs once per inflated row rather than on every bind.
 */
package co.taldevex.driver.function.login.register;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import co.taldevex.driver.R;
import co.taldevex.driver.data.remote.model.SupportCity;

import java.util.ArrayList;
import java.util.List;

public class CityAdapter extends BaseAdapter {
    private List<SupportCity> cities = new ArrayList<>();
    private LayoutInflater inflater;

    public CityAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    void setCities(List<SupportCity> cities) {
        // A null list is ignored and the previous list, initially empty, stays in place. A
        // non-null list is stored by reference rather than copied.
        if (cities != null) {
            this.cities = cities;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_register_city, parent, false);
            holder = new ViewHolder();
            holder.cityName = (TextView) convertView.findViewById(R.id.text_city_name);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries the ViewHolder set when it was first inflated, so
            // only the text needs updating.
            holder = (ViewHolder) convertView.getTag();
        }
        SupportCity city = cities.get(position);
        holder.cityName.setText(city.getActivitDistrict());
        return convertView;
    }

    static class ViewHolder {
        TextView cityName;
    }
}
