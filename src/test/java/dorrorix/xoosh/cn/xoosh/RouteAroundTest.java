/*
 * Opens a route with two day-one stops near each other, one a meal and one a stay. It then checks
 * what the around screen lists from each stop's button. chengduRoute builds and opens that route
 * and waits until the second stop has rendered. The stay's screen has tabs that switch between
 * lodging kinds. The meal's screen has no tab bar and orders restaurants by distance.
 */
package dorrorix.xoosh.cn.xoosh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import dorrorix.xoosh.cn.xoosh.activity.myroute.RouteAroundActivity;
import dorrorix.xoosh.cn.xoosh.activity.myroute.RouteInfoActivity;

/** What lies around a route's stops: restaurants, sights, hotels and homestays. */
public class RouteAroundTest extends RouteTestBase {

    private RouteInfoActivity chengduRoute() {
        Map<String, Object> line = addLine("成都美食两日", "北京", "成都");
        // Each stop carries coordinates, and the around screen searches near them.
        addStop(line, 1, "午饭：钟水饺", "2", "30.6610", "104.0720");
        addStop(line, 1, "春熙路住一晚", "3", "30.6568", "104.0805");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RouteInfoActivity.class)
                .putExtra("routeId", (String) line.get("id"));
        RouteInfoActivity info = start(RouteInfoActivity.class, intent);
        // The stop buttons are clicked only after the last stop's text has rendered.
        waitFor("the route's stops", () -> showsText(window(info), "春熙路住一晚"));
        return info;
    }

    @Test
    public void hotelsAndHomestaysAroundAStayOfTheRouteAreListed() {
        signIn("13800000031", "背包客");
        RouteInfoActivity info = chengduRoute();
        // The stay's button opens on its first tab, which lists an apartment near the stop and not
        // a hotel from another city.
        clickText(window(info), "附近酒店/民宿", 0);
        RouteAroundActivity around = next(info, RouteAroundActivity.class);
        waitFor("the Airbnb page", () -> showsText(window(around), "玉林路整套公寓"));
        assertFalse(showsText(window(around), "康定情歌大酒店"));

        // Tapping a tab title loads that kind's list in the same screen.
        clickText(window(around), "酒店", 0);
        waitFor("the hotels page", () -> showsText(window(around), "成都天府丽都喜来登饭店"));
        clickText(window(around), "民宿", 0);
        waitFor("the homestays page", () -> showsText(window(around), "锦里小院民宿"));
    }

    @Test
    public void restaurantsAroundAMealOfTheRouteAreListedNearestFirst() {
        RouteInfoActivity info = chengduRoute();
        clickText(window(info), "附近饭店", 0);
        RouteAroundActivity around = next(info, RouteAroundActivity.class);
        waitFor("the restaurants", () -> showsText(window(around), "陈麻婆豆腐总店"));
        // The restaurant screen hides the tab bar and excludes a sight near the stop.
        assertEquals(View.GONE, around.findViewById(R.id.tab_fragment_title).getVisibility());
        assertFalse(showsText(window(around), "宽窄巷子"));
        List<String> shown = texts(window(around));
        // The order of texts on screen gives the order of results, so the nearer restaurant comes
        // first.
        assertTrue(shown.indexOf("陈麻婆豆腐总店") < shown.indexOf("锦里小吃街"));
    }
}
