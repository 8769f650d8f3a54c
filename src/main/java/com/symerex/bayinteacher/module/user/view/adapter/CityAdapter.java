/*
 * Shows a list of city names, one text row per CityModel. The row whose isSelect flag is set is
 * drawn in bold black and the rest in normal weight and the lighter colour. The flag lives on the
 * models, so the display follows whatever the caller sets on them before the list is redrawn.
 */
package com.symerex.bayinteacher.module.user.view.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.module.user.model.CityModel;

import java.util.List;

public class CityAdapter extends BaseAdapter {
    Context context;
    List<CityModel> cities;

    public CityAdapter(Context context, List<CityModel> cities) {
        this.context = context;
        this.cities = cities;
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityViewHolder viewHolder = null;

        // Row views are reused through the holder kept in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.city_item, null);
            viewHolder = new CityViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CityViewHolder) convertView.getTag();
        }

        CityModel model = cities.get(position);
        viewHolder.tvCity.setText(model.name);
        // Both branches set colour and weight, since a recycled bold row would otherwise stay bold
        // for an unselected city.
        if (model.isSelect) {
            viewHolder.tvCity.setTextColor(context.getResources().getColor(R.color.black));
            viewHolder.tvCity.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            viewHolder.tvCity.setTextColor(context.getResources().getColor(R.color.black65));
            viewHolder.tvCity.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        return convertView;
    }

    class CityViewHolder {
        public CityViewHolder(View view) {
            tvCity = view.findViewById(R.id.tv_city);
        }

        TextView tvCity;
    }

}
