/*
 * Fills a list of rows, each showing an icon drawn from the resource id in a LevelModel and that
 * model's title, reusing row views through a holder in each view's tag.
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
import com.symerex.bayinteacher.module.user.model.LevelModel;

import java.util.List;

public class LevelAdapter extends BaseAdapter {
    Context context;
    List<LevelModel> levels;

    public LevelAdapter(Context context, List<LevelModel> levels) {
        this.context = context;
        this.levels = levels;
    }

    @Override
    public int getCount() {
        return levels.size();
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
        LevelViewHolder viewHolder=null;

        // The holder is created once per inflated view and read back from the tag on reuse, so
        // findViewById runs only for new rows.
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.mine_level_item,null);
            viewHolder=new LevelViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder= (LevelViewHolder) convertView.getTag();
        }

        LevelModel model=levels.get(position);
        // Both fields are set on every bind, which overwrites whatever a recycled row showed
        // before.
        viewHolder.ivIcon.setImageResource(model.icon);
        viewHolder.tvTitle.setText(model.title);

        return convertView;
    }

    class LevelViewHolder{
        public LevelViewHolder(View view) {
            tvTitle=view.findViewById(R.id.tv_title);
            ivIcon=view.findViewById(R.id.iv_icon);
        }

        TextView tvTitle;
        ImageView ivIcon;

    }


}
