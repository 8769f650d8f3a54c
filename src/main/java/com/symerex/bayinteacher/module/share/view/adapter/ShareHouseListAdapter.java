/*
 * Supplies share-house rows to a recycler list, and swaps in a single placeholder type when there
 * is nothing to show. getItemViewType picks a type from the showEmpty flag and the item list.
 * onCreateBaseViewHolder maps that type to an empty, loading or normal holder. The inner holder
 * copies one model's fields into its views and opens the house detail screen when tapped. The flag
 * is read only when item types are queried, so a change shows the next time the list is redrawn.
 */
package com.symerex.bayinteacher.module.share.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.views.EmptyViewHolder;
import com.symerex.bayinteacher.common.views.ImageLoader;
import com.symerex.bayinteacher.common.views.LoadingViewHolder;
import com.symerex.bayinteacher.common.views.recyclerview.base.BaseRecyclerAdapter;
import com.symerex.bayinteacher.common.views.recyclerview.base.BaseViewHolder;
import com.symerex.bayinteacher.module.share.model.ShareHouseListModel;

public class ShareHouseListAdapter extends BaseRecyclerAdapter<ShareHouseListModel> {
    public void setShowEmpty(boolean showEmpty) {
        this.showEmpty = showEmpty;
    }

    /**
     * When true, every position reports the empty-placeholder type, even if items are loaded.
     */
    private boolean showEmpty;

    public ShareHouseListAdapter(Context context) {
        super(context);
    }

    // 1008: empty placeholder, 1009: loading placeholder
    @Override
    public int getItemViewType(int position) {
        // showEmpty takes priority over the item check, so a filled list with the flag set still
        // renders as empty placeholders.
        if (showEmpty){
            return 1008;
        }else {
            // Without the flag, a null or zero-length list reports the loading type. An unset list
            // therefore looks like it is still loading rather than empty.
            if (getItems() == null || getItems().size() == 0) {
                return 1009;
            }
            return super.getItemViewType(position);
        }
    }

    @Override
    public BaseViewHolder<ShareHouseListModel> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // The two numbers must match those returned by getItemViewType. Any other type, including
        // whatever the base adapter returns, gets a normal house row.
        if (viewType==1008){
            return new EmptyViewHolder(parent, getListener());
        }else if (viewType==1009){
            return new LoadingViewHolder(parent, getListener());
        }
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<ShareHouseListModel> {

        @BindView(R.id.iv_cover_big)
        ImageView ivCoverBig;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_tag)
        TextView tvTag;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_tip)
        TextView tvTip;
        @BindView(R.id.tv_price)
        TextView tvPrice;

        public ViewHolder(ViewGroup parent) {
            // The base holder inflates the share_house_list_item row layout into parent.
            super(parent, R.layout.share_house_list_item);
        }

        @Override
        public void setItem(ShareHouseListModel model) {
            super.setItem(model);
            // Values map by position rather than by name: the seller logo goes to the big cover,
            // the seller name to the title, the address to tvName, the purchase count to tvTip and
            // the distance to tvPrice. tvTag keeps its layout text.
            ImageLoader.loadImage(model.seller_logo, ivCoverBig);
           tvTitle.setText(model.seller_name);
           tvName.setText(model.address);
           tvTip.setText(model.buy_quantity);
           tvPrice.setText(model.distance);
        }

        @Override
        public void initView(View view) {
            super.initView(view);
            // This fills the @BindView fields. setItem dereferences them, so binding has to happen
            // before any item is set.
            ButterKnife.bind(this, view);
        }

        @Override
        public void onItemClick(ShareHouseListModel model) {
            super.onItemClick(model);
            // Opens the share-house detail screen for the row's id, using the outer adapter's
            // context.
            Navigator.launchShareHouseDetail(ShareHouseListAdapter.this.context,model.id);
        }
    }
}
