/*
 * Binds course items into a RecyclerView, each showing the banner image, title, optional tags and
 * a price line. Tapping the image opens the course details. The course list is held by reference,
 * so the count and the bound items follow whatever that list holds when the RecyclerView asks.
 */
package com.symerex.bayinteacher.module.curriculum.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.makeramen.roundedimageview.RoundedImageView;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.utils.ViewUtils;
import com.symerex.bayinteacher.common.views.ImageLoader;
import com.symerex.bayinteacher.module.school.model.SchoolCourseListModel;

import java.util.List;

public class PopularCourseAdapter extends RecyclerView.Adapter {
    Context context;
    List<SchoolCourseListModel> courses;
    public PopularCourseAdapter(Context context, List<SchoolCourseListModel> courses){
        this.context=context;
        this.courses=courses;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(context).inflate(R.layout.index_popular_item,null);
        return new PopularCourseHolder(v);
    }

    /**
     * The cast to PopularCourseHolder holds because onCreateViewHolder only creates that type.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Any exception while binding, such as an index past the list's end, is printed, and the
        // rest of this item's binding is skipped.
        try{
            PopularCourseHolder viewHolder=(PopularCourseHolder)holder;
            SchoolCourseListModel course = courses.get(position);

            // A missing banner image clears the recycled view's previous image.
            if (course.banner_img_change != null) {
                ImageLoader.loadImage(course.banner_img_change.image, viewHolder.image);
            } else {
                viewHolder.image.setImageDrawable(null);
            }
            viewHolder.title.setText(course.title);
            //课程标签显示判断
            if (StringUtils.isNotEmpty(course.lessontags)) {
                viewHolder.type.setVisibility(View.VISIBLE);
                viewHolder.type.setText(course.lessontags);
            } else {
                viewHolder.type.setVisibility(View.GONE);
            }
            //总价、单价显示判断
            ViewUtils.setDinBold(viewHolder.money);
            // The rule matches the card rows: "0.00" (or a null price) means unset, and when both
            // prices are set the single price is shown with "元起". For example, single "50.00" and
            // total "300.00" give "¥50.00 元起".
            String singlePrice = course.single_price != null ? course.single_price : "0.00";
            String totalPrice = course.total_price != null ? course.total_price : "0.00";
            if (!singlePrice.equals("0.00") && !totalPrice.equals("0.00")) {
                viewHolder.money.setText("\u00a5" + singlePrice+" 元起");
            } else {
                // When only one price is set, that one is shown with " 元", preferring single.
                // Single "0.00" with total "300.00" gives "¥300.00 元", and both unset give "¥0.00
                // 元".
                if (!singlePrice.equals("0.00")) {
                    viewHolder.money.setText("\u00a5" + singlePrice+" 元");
                } else {
                    viewHolder.money.setText("\u00a5" + totalPrice+" 元");
                }
            }
            // Only the image takes the tap, not the whole row. The listener captures this course,
            // so each rebind replaces it with the current item's id.
            viewHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.launchCurriculumDetails(context,course.id);
                }
            });
        }catch (Exception e){
            ThrowableExtension.printStackTrace(e);
        }

    }

    @Override
    public int getItemCount() {
        // The count is read from the shared list on every call.
        return courses.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    class PopularCourseHolder extends RecyclerView.ViewHolder{

        View itemView;
        RoundedImageView image;
        TextView title;
        TextView type;
        TextView price;
        TextView money;
        TextView realPrice;
        TextView extraLabel;
        /**
         * Each child view is looked up once when the holder is made, so binding only reads these
         * fields.
         */
        public PopularCourseHolder(View itemView) {
            super(itemView);
            this.itemView=itemView;
            image=(RoundedImageView)itemView.findViewById(R.id.iv_image);
            title=(TextView)itemView.findViewById(R.id.tv_title);
            money=(TextView)itemView.findViewById(R.id.tv_money);
            price=(TextView)itemView.findViewById(R.id.tv_price);
            extraLabel=(TextView) itemView.findViewById(R.id.tv_1);
            type=(TextView)itemView.findViewById(R.id.tv_type);
            realPrice=(TextView)itemView.findViewById(R.id.tv_real_price);
        }
    }
}
