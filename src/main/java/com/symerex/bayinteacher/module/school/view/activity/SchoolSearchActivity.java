/*
 * Search page opened by Navigator.launchSchoolSearch. The "type" extra names the list that shows
 * the result: "organiza" the institution list, "store" the instrument shop, "institution" the
 * learn-sound schools. Each keyword searched is kept in PrefsManager under "search_record" in the
 * same form SearchAdapter keeps it (newest first, each entry followed by a comma, about six kept),
 * and the history is listed through RecordAdapter; tapping an entry searches it again.
 */
package com.symerex.bayinteacher.module.school.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.utils.PrefsManager;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.utils.ToastUtils;
import com.symerex.bayinteacher.module.school.view.adapter.RecordAdapter;

import java.util.ArrayList;
import java.util.List;

public class SchoolSearchActivity extends BaseActivity {

    EditText etSearch;
    LinearLayout llHistory;
    ListView lvRecord;

    String type;
    List<String> records = new ArrayList<>();
    RecordAdapter recordAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.school_search_act);
        initTitleBar("搜索");
        type = getIntent().getStringExtra("type");

        etSearch = findViewById(R.id.et_search);
        llHistory = findViewById(R.id.ll_history);
        lvRecord = findViewById(R.id.lv_record);

        recordAdapter = new RecordAdapter(context, records);
        lvRecord.setAdapter(recordAdapter);
        lvRecord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                search(records.get(position));
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(etSearch.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(etSearch.getText().toString().trim());
            }
        });
        findViewById(R.id.tv_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefsManager.getInstance().putString("search_record", "");
                showRecords();
            }
        });
        showRecords();
    }

    private void showRecords() {
        records.clear();
        for (String record : PrefsManager.getInstance().getString2("search_record", "").split(",")) {
            if (StringUtils.isNotEmpty(record)) {
                records.add(record);
            }
        }
        recordAdapter.notifyDataSetChanged();
        llHistory.setVisibility(records.size() == 0 ? View.GONE : View.VISIBLE);
    }

    private void search(String keyword) {
        if (StringUtils.isEmpty(keyword)) {
            ToastUtils.show("请输入搜索内容");
            return;
        }
        saveRecord(keyword);
        hideSoftInput();
        switch (type == null ? "" : type) {
            case "organiza":
                Navigator.launchSchoolList(context, keyword);
                break;
            case "store":
                Navigator.launchShopList(context, keyword);
                break;
            case "institution":
                Navigator.launchLearnSoundList(context, keyword);
                break;
            default:
                break;
        }
        finish();
    }

    /**
     * History is a comma-joined list, newest first, each entry ending in a comma, e.g. "b,a,". Only
     * a whole entry equal to the keyword counts as already saved; with six or more entries the sixth
     * is removed before the keyword is prepended, keeping about six.
     */
    public static void saveRecord(String keyword) {
        String historyRecord = PrefsManager.getInstance().getString2("search_record", "");
        if (!("," + historyRecord).contains("," + keyword + ",")) {
            String[] s = historyRecord.split(",");
            if (s.length >= 6) {
                StringBuilder kept = new StringBuilder();
                for (int i = 0; i < s.length; i++) {
                    if (i != 5) kept.append(s[i]).append(",");
                }
                historyRecord = kept.toString();
            }
            PrefsManager.getInstance().putString("search_record", keyword + "," + historyRecord);
        }
    }
}
