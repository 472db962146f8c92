/*
 * Takes a keyword from the search box, through the search button or the keyboard's search action.
 * Depending on the "type" extra, it either starts a route list or returns the keyword to its
 * caller.
 */
package dorrorix.xoosh.cn.xoosh.activity.myroute;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import dorrorix.xoosh.cn.xoosh.R;
import dorrorix.xoosh.cn.xoosh.activity.BaseActivity;
import dorrorix.xoosh.cn.xoosh.utils.JUtils;
import dorrorix.xoosh.cn.xoosh.utils.StringUtils;

/**
 * Route search: a keyword for the route list. Opened from the home pages with "type" 1 and their
 * "startCity", it opens RouteListActivity with the keyword; opened by RouteListActivity for a
 * result, it hands the keyword back as "search_route_intent".
 */
public class RouteSearchActivity extends BaseActivity {
    private EditText etRouteSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_search);
        etRouteSearch = findViewById(R.id.et_route_search);
        findViewById(R.id.iv_icon_left_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_route_search).setOnClickListener(this::onViewClicked);
        // Only the search action is consumed; other editor actions fall through to the default
        // handling.
        etRouteSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
    }

    public void onViewClicked(View view) {
        search();
    }

    private void search() {
        String keyword = etRouteSearch.getText().toString().trim();
        // An empty or blank keyword only shows a toast and keeps the screen open.
        if (StringUtils.isEmpty(keyword)) {
            JUtils.Toast("请输入搜索内容");
            return;
        }
        // Any type other than 1 takes the result path, including a missing extra, which reads as
        // 0.
        if (getIntent().getIntExtra("type", 0) == 1) {
            Intent intent = new Intent(this, RouteListActivity.class);
            intent.putExtra("startCity", getIntent().getStringExtra("startCity"));
            intent.putExtra("keyword", keyword);
            startActivity(intent);
        } else {
            Intent data = new Intent();
            data.putExtra("search_route_intent", keyword);
            setResult(RESULT_OK, data);
        }
        // Both paths close this screen, so the search page is not left behind the list it opened.
        finish();
    }
}
