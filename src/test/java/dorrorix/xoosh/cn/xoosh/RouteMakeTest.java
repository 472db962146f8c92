package dorrorix.xoosh.cn.xoosh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.Backend;
import dorrorix.xoosh.cn.xoosh.activity.myroute.AddRouteActivity;
import dorrorix.xoosh.cn.xoosh.activity.myroute.CreateDorrorixActivity;
import dorrorix.xoosh.cn.xoosh.activity.myroute.RouteReviewActivity;

/** Making a route: points found by search, kept by the backend, shown in the review. */
public class RouteMakeTest extends RouteTestBase {

    @Test
    public void aPointFoundBySearchIsKeptAndShownInTheReview() {
        signIn("13800000011", "路书作者");
        RouteReviewActivity review = start(RouteReviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RouteReviewActivity.class));
        review.findViewById(R.id.tv_route_review_startAdd).performClick();
        AddRouteActivity add = next(review, AddRouteActivity.class);
        search(add.findViewById(R.id.et_route_add_city), "故宫");
        RecyclerView results = add.findViewById(R.id.rv_route_add_myposition);
        waitFor("the search results", () -> results.getAdapter() != null && results.getAdapter().getItemCount() == 1);
        row(results, 0).findViewById(R.id.ll_item_route_search).performClick();
        CreateDorrorixActivity create = next(add, CreateDorrorixActivity.class);
        assertEquals("北京市东城区景山前街4号", ((android.widget.TextView) create.findViewById(R.id.tv_create_address_detail)).getText().toString());
        ((EditText) create.findViewById(R.id.et_creat_describe)).setText("早上八点开门");
        create.findViewById(R.id.tv_create_dorrorix_confirm).performClick();
        waitFor("the review to load the route", () -> review.findViewById(R.id.exp_route_review).getVisibility() == View.VISIBLE);
        showDayList(review);
        waitFor("the review to show the point", () -> showsText(review.findViewById(R.id.exp_route_review), "故宫博物院"));
        List<java.util.Map<String, Object>> lines = backend.store.table("lines");
        assertEquals(1, lines.size());
        assertEquals(List.of("1:故宫博物院"), points(Backend.text(lines.get(0), "id")));
        assertTrue(create.isFinishing());
    }
}
