/*
 * Stores viewed articles in the LitePal database, keyed by article_id and capped at 10 rows.
 * addRecord only inserts ids not already present, trims the oldest rows after a successful save,
 * and then hands a RecordEvent(2) to the default EventBus. A repeated article_id is ignored:
 * nothing is saved, trimmed or posted.
 */
package com.symerex.bayinteacher.common.records;

import com.symerex.bayinteacher.module.user.model.CmsRecordModel;
import com.symerex.bayinteacher.module.user.model.RecordEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

public class CmsRecordCache {
    private static CmsRecordCache instance;

    /**
     * Creates the single instance lazily and returns the same object on every later call.
     */
    public static CmsRecordCache getInstance() {
        if (instance == null) {
            instance = new CmsRecordCache();
        }
        return instance;
    }


    public List<CmsRecordModel> getAllRecords() {
        return DataSupport.findAll(CmsRecordModel.class);
    }

    public void addRecord(CmsRecordModel cmsRecordModel) {
        if (!DataSupport.isExist(CmsRecordModel.class, "article_id=?", cmsRecordModel.article_id)) {
            //前面的添加成功之后再删除
            boolean isAddSuccess = cmsRecordModel.save();
            if (isAddSuccess) {
                //如果数据大于10，删除最早的一条数据，确保数据库里最多为10条
                int recordCount = getAllRecords().size();
                for (int i = 0; i < recordCount; i++) {
                    if (i >= 10) {
                        //找到最早的feed
                        List<CmsRecordModel> records = DataSupport.limit(1).find(CmsRecordModel.class);
                        if (records.size() > 0) {
                            removeRecord(records.get(0).article_id);
                        }
                    }
                }
                EventBus.getDefault().post(new RecordEvent(2));
            }
        }
    }

    /**
     * Removes every row for this article; an unknown id does nothing.
     */
    public void removeRecord(String articleId){
        if (DataSupport.isExist(CmsRecordModel.class, "article_id=?", articleId)) {
            DataSupport.deleteAll(CmsRecordModel.class, "article_id=?", articleId);
        }
    }
}
