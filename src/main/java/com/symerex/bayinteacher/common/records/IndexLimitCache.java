/*
 * Caches limited-time goods in the LitePal database, keyed by goods_id and capped at 10 rows. New
 * goods are saved, the table is trimmed, and a RecordEvent(1) goes to the default EventBus. Goods
 * that are already stored are left unchanged. Reads return rows with the highest id first.
 */
package com.symerex.bayinteacher.common.records;

import com.symerex.bayinteacher.module.index.model.IndexLimitModel;
import com.symerex.bayinteacher.module.user.model.RecordEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

public class IndexLimitCache {

    private static IndexLimitCache instance;

    public static IndexLimitCache getInstance() {
        if (instance == null) {
            instance = new IndexLimitCache();
        }
        return instance;
    }


    public List<IndexLimitModel> getAllRecords() {
        // Sorting by "id desc" puts the most recently inserted rows at the front, because LitePal
        // ids increase on insert.
        return DataSupport.order("id desc").find(IndexLimitModel.class);
    }

    public void addRecord(IndexLimitModel indexLimitModel) {
        if (!DataSupport.isExist(IndexLimitModel.class, "goods_id=?", indexLimitModel.goods_id)) {
            //前面的添加成功之后再删除
            boolean isAddSuccess = indexLimitModel.save();
            if (isAddSuccess) {
                //如果数据大于10，删除最早的一条数据，确保数据库里最多为10条
                int recordCount = getAllRecords().size();
                // Each index from 10 up to size - 1 removes one row, so 11 rows drop to 10.
                for (int i = 0; i < recordCount; i++) {
                    if (i >= 10) {
                        //找到最早的feed
                        List<IndexLimitModel> records = DataSupport.limit(1).find(IndexLimitModel.class);
                        if (records.size() > 0) {
                            removeRecord(records.get(0).goods_id);
                        }
                    }
                }
                EventBus.getDefault().post(new RecordEvent(1));
            }
        }
    }

    /**
     * Deletes all rows with this goods_id, but only after checking that one exists.
     */
    public void removeRecord(String goodsId){
        if (DataSupport.isExist(IndexLimitModel.class, "goods_id=?", goodsId)) {
            DataSupport.deleteAll(IndexLimitModel.class, "goods_id=?", goodsId);
        }
    }
}
