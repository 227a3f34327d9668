/*
 * List adapter behind the settings share sheet. It holds the caller's list of ShareBean items,
 * inflates item_share rows, and reuses each row through a holder stored in the view tag, so
 * findViewById runs only when a row is first created.
 */
package co.taldevex.driver.function.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import co.taldevex.driver.R;
import co.taldevex.driver.data.local.model.ShareBean;

import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

class ShareAdapter extends BaseAdapter {

    private ArrayList<ShareBean> shareBeans = new ArrayList<>();
    private LayoutInflater inflater;


    ShareAdapter(Context context, ArrayList<ShareBean> shareBeen) {
        this.inflater = LayoutInflater.from(context);
        // Keeps the caller's list itself rather than a copy, replacing the empty initializer list;
        // later edits to that list change what the adapter reports.
        this.shareBeans = shareBeen;
    }

    @Override public int getCount() {
        return shareBeans.size();
    }

    @Override public Object getItem(int position) {
        return shareBeans.get(position);
    }

    @Override public long getItemId(int position) {
        // Item ids come from each bean's target value, not from the position.
        return shareBeans.get(position).getTarget();
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        ShareBean item = shareBeans.get(position);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_share, parent, false);
            holder = new ViewHolder();


            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.iconView = (ImageView) convertView.findViewById(R.id.icon);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.nameView.setText(item.getName());
        holder.iconView.setImageResource(item.getIconImage());

        // AutoUtils sizing is applied on every bind, recycled rows included.
        AutoUtils.autoSize(convertView);
        return convertView;
    }

    private static class ViewHolder {
        TextView nameView;
        ImageView iconView;
    }
}
