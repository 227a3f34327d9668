/*
 * Shows search-history rows in one of four modes that the activity sets through replaceItems. The
 * mode decides the row kind: types 1 and 2 use the address layout, and types 3 and 4 use the
 * person layout. It also picks whether sender or receiver data is shown, and whether the address
 * or the name text is highlighted with the keyword. Every position reports the same view type, so
 * all rows in the list share one layout at a time. Tapping a row opens the order detail screen for
 * that row's order id.
 */
package co.taldevex.driver.function.search;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.taldevex.driver.R;
import co.taldevex.driver.data.remote.model.SearchHistory;
import co.taldevex.driver.function.order.OrderDetailActivity;

import com.blankj.utilcode.utils.TimeUtils;
import com.klinker.android.link_builder.Link;
import com.klinker.android.link_builder.LinkBuilder;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * replaceItems stores the caller's list itself, and addItems then appends later pages to that
     * same list object.
     */
    private List<SearchHistory.DataBean> items = new ArrayList<>();
    /**
     * Holds the 1 to 4 mode from the activity; 0 until the first replaceItems, while the list is
     * still empty.
     */
    private int viewType = 0;
    private Context context;
    private String keyword;

    SearchHistoryAdapter(Context context) {
        this.context = context;
    }


    /**
     * Used for pages after the first; the whole list is redrawn because notifyDataSetChanged is
     * called, not a range insert.
     */
    void addItems(List<SearchHistory.DataBean> dataBeen) {
        this.items.addAll(dataBeen);
        this.notifyDataSetChanged();
    }

    /**
     * The list, type and keyword change together before the single notify, so every visible row is
     * rebound in the new mode.
     */
    void replaceItems(List<SearchHistory.DataBean> items, int viewType, String keyword) {
        this.items = items;
        this.viewType = viewType;
        this.keyword = keyword;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The same type for every position makes RecyclerView build holders of only that kind; after a
     * mode change, holders of the old kind are not reused for the new rows.
     */
    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder != null) {
            // The holder's own type is read so the casts below match the class that
            // onCreateViewHolder built for it.
            int viewType = holder.getItemViewType();
            final SearchHistory.DataBean item = items.get(position);
            //搜索关键字高亮
            Link sendLink = new Link(keyword)
                    .setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                    .setHighlightAlpha(0.4f)
                    .setUnderlined(false)
                    .setBold(false);
            switch (viewType) {
                // Example: in mode 1 with keyword "Road", the sender address is shown, "Road"
                // inside it is coloured, and the name line shows the sender name plain.
                case 1: //查询发件地址
                    ((SearchAddressHolder) holder).textSearchAddress.setText(item.getSendAddress());
                    ((SearchAddressHolder) holder).textSearchName.setText(item.getSendName());
                    ((SearchAddressHolder) holder).textSearchTime.setText(TimeUtils.millis2String(item.getUseTime()));
                    ((SearchAddressHolder) holder).rootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OrderDetailActivity.start(context, item.getOrderId());
                        }
                    });
                    // LinkBuilder works on the text already in the view, so it must run after
                    // setText.
                    LinkBuilder.on(((SearchAddressHolder) holder).textSearchAddress).addLink(sendLink).build();
                    break;
                // Same as mode 1 but with receiver fields; the address is still the highlighted
                // text.
                case 2: //查询收件件地址
                    ((SearchAddressHolder) holder).textSearchAddress.setText(item.getReceiveAddress());
                    ((SearchAddressHolder) holder).textSearchName.setText(item.getReceiveName());
                    ((SearchAddressHolder) holder).textSearchTime.setText(TimeUtils.millis2String(item.getUseTime()));
                    ((SearchAddressHolder) holder).rootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OrderDetailActivity.start(context, item.getOrderId());
                        }
                    });
                    LinkBuilder.on(((SearchAddressHolder) holder).textSearchAddress).addLink(sendLink).build();
                    break;
                // Person modes highlight the name text instead of the address.
                case 3: //查询发件人
                    ((SearchNameHolder) holder).textSearchAddress.setText(item.getSendAddress());
                    ((SearchNameHolder) holder).textSearchName.setText(item.getSendName());
                    ((SearchNameHolder) holder).textSearchTime.setText(TimeUtils.millis2String(item.getUseTime()));
                    ((SearchNameHolder) holder).rootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OrderDetailActivity.start(context, item.getOrderId());
                        }
                    });
                    LinkBuilder.on(((SearchNameHolder) holder).textSearchName).addLink(sendLink).build();
                    break;
                // Mode 4 shows the receiver's name and address and highlights the name.
                case 4: //查询收件人
                    ((SearchNameHolder) holder).textSearchAddress.setText(item.getReceiveAddress());
                    ((SearchNameHolder) holder).textSearchName.setText(item.getReceiveName());
                    ((SearchNameHolder) holder).textSearchTime.setText(TimeUtils.millis2String(item.getUseTime()));
                    ((SearchNameHolder) holder).rootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OrderDetailActivity.start(context, item.getOrderId());
                        }
                    });
                    LinkBuilder.on(((SearchNameHolder) holder).textSearchName).addLink(sendLink).build();
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Types 1 and 2 share the address layout, and 3 and 4 share the person layout; the adapter's
     * mode, not the layout, decides sender or receiver content.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 1: //查询发件地址
                View sendAddress = LayoutInflater.from(context).inflate(R.layout.layout_search_item_address, parent, false);
                // AutoUtils scales the inflated view's dimensions to the screen before the holder
                // looks up its children.
                com.zhy.autolayout.utils.AutoUtils.auto(sendAddress);
                holder = new SearchAddressHolder(sendAddress);
                break;
            case 2: //查询收件件地址
                View receiveAddress = LayoutInflater.from(context).inflate(R.layout.layout_search_item_address, parent, false);
                com.zhy.autolayout.utils.AutoUtils.auto(receiveAddress);
                holder = new SearchAddressHolder(receiveAddress);
                break;
            case 3: //查询发件人
                View sendName = LayoutInflater.from(context).inflate(R.layout.layout_search_item_person, parent, false);
                com.zhy.autolayout.utils.AutoUtils.auto(sendName);
                holder = new SearchNameHolder(sendName);
                break;
            case 4: //查询收件人
                View receiveName = LayoutInflater.from(context).inflate(R.layout.layout_search_item_person, parent, false);
                com.zhy.autolayout.utils.AutoUtils.auto(receiveName);
                holder = new SearchNameHolder(receiveName);
                break;
            default:
                break;
        }
        return holder;
    }

    /**
     * Holder for the address layout, used by modes 1 and 2.
     */
    class SearchAddressHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_search_address)
        TextView textSearchAddress;
        @BindView(R.id.text_search_name)
        TextView textSearchName;
        @BindView(R.id.text_search_time)
        TextView textSearchTime;
        private final View rootView;

        SearchAddressHolder(View itemView) {
            super(itemView);
            // The fields are filled by ButterKnife.bind, through the matching ViewBinding class,
            // before they are used in onBindViewHolder.
            ButterKnife.bind(this, itemView);
            // The item view is kept so onBindViewHolder can set the click listener on the whole
            // row.
            this.rootView = itemView;
        }
    }

    /**
     * Holder for the person layout, used by modes 3 and 4; its fields are the same as
     * SearchAddressHolder's, but it has its own class so the casts in onBindViewHolder match the
     * layout.
     */
    class SearchNameHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_search_address)
        TextView textSearchAddress;
        @BindView(R.id.text_search_name)
        TextView textSearchName;
        @BindView(R.id.text_search_time)
        TextView textSearchTime;
        private final View rootView;

        SearchNameHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.rootView = itemView;
        }
    }
}
