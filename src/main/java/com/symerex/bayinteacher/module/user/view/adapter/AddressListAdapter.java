/*
 * Binds a list of address records to rows of a ListView-style widget, recycling row views through
 * a holder stored in each view's tag. Each row shows the joined street and name, a partly masked
 * phone number and a default-address badge. It also shows a check mark, whose visibility depends
 * on the selectable flag and the optional selected id given at construction.
 */
package com.symerex.bayinteacher.module.user.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.utils.ViewUtils;
import com.symerex.bayinteacher.module.user.model.AddressModel;

import java.util.List;

public class AddressListAdapter extends BaseAdapter {

    Context context;
    List<AddressModel.AddressList> addresses;
    boolean selectable;
    /**
     * Id of the address to mark. The three-argument constructor leaves it null, and the check in
     * getView treats null the same as an empty id.
     */
    String selectedAddressId;

    public AddressListAdapter(Context context, List<AddressModel.AddressList> addresses, boolean selectable) {
        this.context = context;
        this.addresses = addresses;
        this.selectable = selectable;
    }

    public AddressListAdapter(Context context, List<AddressModel.AddressList> addresses, boolean selectable, String selectedAddressId) {
        this.context = context;
        this.addresses = addresses;
        this.selectable = selectable;
        this.selectedAddressId = selectedAddressId;
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AddressViewHolder viewHolder= null;
        // Only fresh rows are inflated and given a holder; recycled rows reuse the holder from the
        // tag. Every view state below must therefore be set on both branches, or it would carry
        // over from the previous row.
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.address_list_item,null);
            viewHolder=new AddressViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder= (AddressViewHolder) convertView.getTag();
        }

        AddressModel.AddressList model=addresses.get(position);
        // Parts are joined with no separator, street2 first, and the same goes for first and last
        // name below.
        viewHolder.tvAddress.setText(model.street2+model.street1);
        viewHolder.tvName.setText(model.first_name+model.last_name);
        ViewUtils.setDinMedium(viewHolder.tvPhone);
        // Numbers of 11 or more characters keep the first three and the characters at indexes 7 to
        // 10, with four stars between, so "abcdefghijk" becomes "abc****hijk". Anything past the
        // eleventh character is not shown, and shorter numbers are shown whole.
        if(model.telephone.length()>=11){
            String prefix=model.telephone.substring(0,3);
            String suffix=model.telephone.substring(7,11);
            viewHolder.tvPhone.setText(prefix+"****"+suffix);
        }else{
            viewHolder.tvPhone.setText(model.telephone);
        }

        // Comparing from the literal means a null is_default simply hides the badge.
        if("1".equals(model.is_default)){
            viewHolder.tvDefault.setVisibility(View.VISIBLE);
        }else{
            viewHolder.tvDefault.setVisibility(View.GONE);
        }

        if(selectable){
            // With an id, only the matching row gets the check mark; with no id, every row of a
            // selectable list shows it.
            if(StringUtils.isNotEmpty(selectedAddressId)){
                if(selectedAddressId.equals(model.address_id)){
                    viewHolder.ivChoose.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.ivChoose.setVisibility(View.GONE);
                }
            }else{
                viewHolder.ivChoose.setVisibility(View.VISIBLE);
            }
        }else{
            viewHolder.ivChoose.setVisibility(View.GONE);
        }
        return convertView;
    }

    class AddressViewHolder{
        public AddressViewHolder(View itemView) {
            tvAddress=itemView.findViewById(R.id.tv_address);
            tvName=itemView.findViewById(R.id.tv_name);
            tvPhone=itemView.findViewById(R.id.tv_phone);
            tvDefault=itemView.findViewById(R.id.tv_default);
            ivChoose=itemView.findViewById(R.id.iv_choose);
        }
        TextView tvAddress,tvName,tvPhone,tvDefault;
        ImageView ivChoose;
    }
}
