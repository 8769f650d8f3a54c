/*
 * Shows recharge amounts as tappable labels and keeps one of them chosen. The selection lives in
 * the isClick flag of each item in the caller's list. A tap clears every flag, sets the tapped
 * one, redraws, and reports the position to the listener.
 */
package com.symerex.bayinteacher.module.curriculum.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.module.user.model.MonryListModel;

import java.util.List;

public class MoneyRechargeAdapter extends BaseAdapter {

	protected LayoutInflater inflater;
	private final List<MonryListModel> items;
	private OnMoneySelectedListener listener;
	private final Context context;

	public MoneyRechargeAdapter(Context context, List<MonryListModel> items) {
		inflater = LayoutInflater.from(context);
		this.items = items;
		this.context = context;
	}

	/**
	 * 清除所有选中显示状态
	 */
	public void clearSelection() {
		// Clears the flags on the caller's items themselves. Nothing is redrawn here, so
		// notifyDataSetChanged must follow.
		for (MonryListModel item : items) {
			item.isClick = false;
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MoneyRechargeHolder holder = null;
		// A new row inflates the layout once and keeps its label in a holder on the view's tag; a
		// recycled row reads the holder back from that tag.
		if (convertView == null) {
			holder = new MoneyRechargeHolder();
			convertView = inflater.inflate(R.layout.item_money_recharge, null);
			holder.label = (TextView) convertView.findViewById(R.id.tv_money);
			convertView.setTag(holder);
		} else {
			holder = (MoneyRechargeHolder) convertView.getTag();
		}
		MonryListModel item = items.get(position);
		// 根据属性添加相应样式
		if (item.isClick) {
			holder.label.setBackground(context.getResources().getDrawable(
					R.drawable.stroke_e3684b));
			holder.label
					.setTextColor(context.getResources().getColor(R.color.white));
		} else {
			holder.label.setBackground(context.getResources().getDrawable(
					R.drawable.stroke_e3684b_nor));
			holder.label.setTextColor(context.getResources().getColor(
					R.color.c_e3684b));
		}
		holder.label.setText(item.money);
		holder.label.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Order matters: flags are cleared before the tapped one is set, then views are
				// redrawn and the listener gets the 0-based position. The listener must be set
				// before the first tap.
				clearSelection();
				items.get(position).isClick = true;
				notifyDataSetChanged();
				listener.onMoneySelected(position);
			}
		});
		return convertView;
	}

	public void setOnMoneySelectedListener(OnMoneySelectedListener l) {
		this.listener = l;
	}

	/**
	 * 标签选择监听
	 */
	public interface OnMoneySelectedListener {

		/**
		 * 选中
		 * 
		 * @param index 选中项的位置
		 */
		void onMoneySelected(int index);
	}

	class MoneyRechargeHolder {
		public TextView label;
	}
}
