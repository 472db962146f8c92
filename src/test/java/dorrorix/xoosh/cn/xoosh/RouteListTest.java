/*
 * Exercises how the route list is narrowed: by a search word, by a theme picked on the home tab,
 * and by a start or end city picked through the city search screen. It also checks how the city
 * pickers hand their choice back in the result intent. Routes are seeded with addLine and a theme
 * string, and the home list's pages are loaded by scrolling. One test wraps the getlist handler so
 * that one page request fails. Another holds the city search replies so that an answer arrives
 * after the box was cleared.
 */
package dorrorix.xoosh.cn.xoosh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Function;

import backend.Backend;
import dorrorix.xoosh.cn.xoosh.activity.MainActivity;
import dorrorix.xoosh.cn.xoosh.activity.myroute.CitySelectActivity;
import dorrorix.xoosh.cn.xoosh.activity.myroute.CitylistsActivity;
import dorrorix.xoosh.cn.xoosh.activity.myroute.RouteListActivity;
import dorrorix.xoosh.cn.xoosh.activity.myroute.RouteSearchActivity;
import dorrorix.xoosh.cn.xoosh.activity.myroute.SelectCityActivity;
import dorrorix.xoosh.cn.xoosh.fragment.HomeFragment;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;

/** Browsing and searching the routes: the search word, the theme and the start city. */
public class RouteListTest extends RouteTestBase {

    @Test
    public void searchWordFromTheRoutesTabNarrowsTheList() {
        addLine("川西环线七日", "北京", "康定", "theme", "12,");
        addLine("海南环岛自驾", "北京", "三亚", "theme", "13,");
        MainActivity main = startApp();
        // The search box on the home tab opens the search screen. The word typed there must carry
        // into the result list, which also shows that word and the 全部主题 filter.
        fragment(main, HomeFragment.class).getView().findViewById(R.id.et_recomment_search).performClick();
        RouteSearchActivity search = next(main, RouteSearchActivity.class);
        ((EditText) search.findViewById(R.id.et_route_search)).setText("川西");
        search.findViewById(R.id.tv_route_search).performClick();

        RouteListActivity list = next(search, RouteListActivity.class);
        waitFor("the found route", () -> showsText(window(list), "川西环线七日"));
        assertFalse(texts(window(list)).toString(), showsText(window(list), "海南环岛自驾"));
        assertTrue(showsText(window(list), "川西"));
        assertTrue(showsText(window(list), "全部主题"));
    }

    /** Picks a city, found by typing part of its name, on the city list the caller opened. */
    private static void pickCity(Activity caller, String typed, String city) {
        Intent pick = shadowOf(caller).getNextStartedActivity();
        CitySelectActivity cities = start(CitySelectActivity.class, pick);
        ((EditText) cities.findViewById(R.id.cp_search_box)).setText(typed);
        waitFor("the found city", () -> textView(window(cities), city) != null);
        clickText(window(cities), city, 0);
        returnResult(caller, pick, cities);
    }

    @Test
    public void themeFromTheRoutesTabAndAPickedStartCityNarrowTheList() {
        addLine("成都出发徒步", "成都", "四姑娘山", "theme", "12,");
        addLine("北京出发徒步", "北京", "坝上", "theme", "12,");
        addLine("成都出发自驾", "成都", "稻城", "theme", "11,");
        MainActivity main = startApp();
        View home = fragment(main, HomeFragment.class).getView();
        waitFor("the route themes", () -> textView(home, "徒步穿越") != null);
        clickText(home, "徒步穿越", R.id.ll_group_item);

        RouteListActivity list = next(main, RouteListActivity.class);
        // Opened from the theme, the list starts with 北京 as its start city. The 成都 route of the
        // same theme is therefore hidden.
        waitFor("the theme's route", () -> showsText(window(list), "北京出发徒步"));
        assertFalse(showsText(window(list), "成都出发徒步"));

        // The 北京 label on the list is tapped to change the start city. Picking 成都 must keep the
        // theme, so only the 成都 route with that theme remains.
        clickText(window(list), "北京", 0);
        pickCity(list, "成", "成都");

        waitFor("the routes from the picked city", () -> showsText(window(list), "成都出发徒步"));
        assertFalse(showsText(window(list), "北京出发徒步"));
        assertFalse(showsText(window(list), "成都出发自驾"));
        // The pick is also saved at the head of the search history, at index 0.
        assertTrue(SPManager.getInstance().getSearchHistory().get(0).startsWith("成都;510100;"));
    }

    @Test
    public void routesTabAsksAgainForAFailedPageAndFiltersFromPageOne() {
        addLine("海南环岛自驾", "北京", "三亚", "endProvinceId", "460000", "theme", "13,");
        addLine("舟山海岛游", "北京", "舟山", "endProvinceId", "330000", "theme", "13,");
        // Nine routes without a theme are added after the two themed ones. The test expects 周边游9
        // on the first page and 海南环岛自驾 only after the second page loads.
        for (int i = 1; i <= 9; i++) {
            addLine("周边游" + i, "北京", "天津");
        }
        // Keeps the current getlist handler, so the wrapper below can pass every other request on
        // to it.
        Function<Backend.Req, Object> lines = backend.handler("line", "getlist");
        // compareAndSet makes the failure happen only once. The first page-2 request gets null,
        // and every later request gets the real answer.
        AtomicBoolean failed = new AtomicBoolean();
        // the first request for the second page finds nothing to answer it, so it fails
        backend.on("line", "getlist", req -> "2".equals(req.get("page")) && failed.compareAndSet(false, true) ? null : lines.apply(req));
        MainActivity main = startApp();
        View home = fragment(main, HomeFragment.class).getView();
        RecyclerView list = home.findViewById(R.id.home_data_listview);
        waitFor("the first page", () -> {
            list.scrollToPosition(2); // the first route, after the header and the filter bar
            return showsText(home, "周边游9");
        });
        settle();
        // Scrolling far down asks for page 2, which fails. The up-then-down scroll asks again, and
        // the wait below scrolls to the last item until the retried page shows.
        list.scrollBy(0, 100000); // the second page fails
        settle();
        list.scrollBy(0, -300);
        list.scrollBy(0, 100000);
        waitFor("the second page", () -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return showsText(home, "海南环岛自驾");
        });

        // Choosing 海岛度假 must restart the list from page one. Both themed routes show, and none of
        // the unthemed 周边游 routes do.
        list.scrollToPosition(1); // back up to the filter bar
        idleFor(Duration.ofMillis(50));
        home.findViewById(R.id.line_theme).performClick();
        idleFor(Duration.ofMillis(50));
        clickText(home, "海岛度假", R.id.ll_item_list_theme);
        settle();
        assertTrue(showsText(home, "舟山海岛游") && showsText(home, "海南环岛自驾"));
        assertFalse(texts(home).toString(), showsText(home, "周边游"));

        // Picking 海南 as the end city and choosing the theme again must keep 海南环岛自驾 and drop 舟山海岛游,
        // whose end province differs.
        home.findViewById(R.id.end_city).performClick();
        pickCity(main, "海", "海南");
        home.findViewById(R.id.line_theme).performClick();
        idleFor(Duration.ofMillis(50));
        clickText(home, "海岛度假", R.id.ll_item_list_theme);
        settle();
        assertTrue(showsText(home, "海南环岛自驾"));
        assertFalse(texts(home).toString(), showsText(home, "舟山海岛游"));
    }

    @Test
    public void theCityListsHandBackAListedOrASearchedCity() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CitylistsActivity.class);
        CitylistsActivity cities = start(CitylistsActivity.class, intent);
        waitFor("the domestic cities", () -> showsText(window(cities), "北京"));
        // Only domestic cities are listed, so 东京 is absent. A tapped search result finishes the
        // screen with the city under KEY_PICKED_CITY.
        assertFalse(showsText(window(cities), "东京"));

        ((EditText) cities.findViewById(R.id.et_allcity_search)).setText("丽");
        waitFor("the found city", () -> textView(cities.findViewById(R.id.lv_search_result), "丽江") != null);
        clickText(cities.findViewById(R.id.lv_search_result), "丽江", 0);
        assertTrue(cities.isFinishing());
        assertEquals("丽江", shadowOf(cities).getResultIntent().getStringExtra(CitylistsActivity.KEY_PICKED_CITY));
    }

    @Test
    public void theDepartureStationPickerHandsBackTheStation() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectCityActivity.class);
        SelectCityActivity stations = start(SelectCityActivity.class, intent);
        waitFor("the stations", () -> textView(window(stations), "成都") != null);
        clickText(window(stations), "成都", 0);
        assertTrue(stations.isFinishing());
        assertEquals("成都", shadowOf(stations).getResultIntent().getStringExtra(SelectCityActivity.KEY_SELECT_CITY));
        // Besides the name, the result carries cityPosition, which is expected to be 4 for 成都.
        assertEquals(4, shadowOf(stations).getResultIntent().getIntExtra("cityPosition", -1));
    }

    @Test
    public void aSearchReplyAfterTheBoxIsClearedLeavesTheWholeCityList() {
        CitySelectActivity cities = start(CitySelectActivity.class, new Intent(RuntimeEnvironment.getApplication(), CitySelectActivity.class));
        waitFor("the cities", () -> showsText(window(cities), "北京"));
        // The latch from holdReplies is counted down only after the box has been emptied. The
        // search answer for 成 is therefore released late, and it must not replace the full list
        // that shows 北京.
        CountDownLatch reply = holdReplies("city", "search");
        EditText box = cities.findViewById(R.id.cp_search_box);
        box.setText("成");
        box.setText(""); // cleared before the reply comes
        reply.countDown();
        settle();
        assertTrue(showsText(window(cities), "北京"));
    }
}
