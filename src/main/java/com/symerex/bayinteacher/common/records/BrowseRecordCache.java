/*
 * Keeps a capped, de-duplicated list of browse records in the LitePal database, keyed by
 * recore_id. Callers share one instance from getInstance and add rows through addRecord, which
 * cuts the table back to 100 rows after a new insert and then hands a RecordEvent(1) to the
 * default EventBus. A repeated id takes a different path: the old rows are deleted and the model
 * is saved again, with no trimming and no event.
 */
package com.symerex.bayinteacher.common.records;

import com.symerex.bayinteacher.common.model.AllBrowseRecordModel;
import com.symerex.bayinteacher.module.user.model.RecordEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

public class BrowseRecordCache {

    private static BrowseRecordCache instance;

    /**
     * Creates the shared instance on the first call; every later call returns that same object.
     */
    public static BrowseRecordCache getInstance() {
        if (instance == null) {
            instance = new BrowseRecordCache();
        }
        return instance;
    }


    public List<AllBrowseRecordModel> getAllRecords() {
        return DataSupport.findAll(AllBrowseRecordModel.class);
    }


    public void addRecord(AllBrowseRecordModel allBrowseRecordModel) {
        if (!DataSupport.isExist(AllBrowseRecordModel.class, "recore_id=?", allBrowseRecordModel.recore_id)) {
            //前面的添加成功之后再删除
            boolean isAddSuccess = allBrowseRecordModel.save();
            if (isAddSuccess) {
                //如果数据大于100，删除最早的一条数据，确保数据库里最多为100条
                int recordCount = getAllRecords().size();
                for (int i = 0; i < recordCount; i++) {
                    if (i >= 100) {
                        //找到最早的feed
                        List<AllBrowseRecordModel> allBrowseRecordModels = DataSupport.limit(1).find(AllBrowseRecordModel.class);
                        if (allBrowseRecordModels.size() > 0) {
                            removeRecord(allBrowseRecordModels.get(0).recore_id);
                        }
                    }
                }
                EventBus.getDefault().post(new RecordEvent(1));
            }
        }else{
            // Every row with this id is removed before the save, so only one copy is left.
            DataSupport.deleteAll(AllBrowseRecordModel.class, "recore_id=?", allBrowseRecordModel.recore_id);
            allBrowseRecordModel.save();
        }
    }

    /**
     * Deletes all rows with this id; an id with no rows is a no-op.
     */
    public void removeRecord(String recoreId){
        if (DataSupport.isExist(AllBrowseRecordModel.class, "recore_id=?", recoreId)) {
            DataSupport.deleteAll(AllBrowseRecordModel.class, "recore_id=?", recoreId);
        }
    }

}
