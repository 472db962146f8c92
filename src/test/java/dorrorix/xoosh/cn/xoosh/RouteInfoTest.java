/*
 * Checks a route's detail screen against a seeded route. sichuanLine() builds a route with two
 * album pictures and three stops over two days, and most tests reach the detail screen through the
 * home tab's list, as a user would. Assertions cover the shown text, the favLines table and which
 * screen is started next. Two tests swap backend handlers, one to answer without a picture list
 * and one without shareInfo, and check that the screen stays open.
 */
package dorrorix.xoosh.cn.xoosh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Map;

import dorrorix.xoosh.cn.xoosh.activity.ImgShowActivity;
import dorrorix.xoosh.cn.xoosh.activity.MainActivity;
import dorrorix.xoosh.cn.xoosh.activity.myinfo.LoginActivity;
import dorrorix.xoosh.cn.xoosh.activity.myroute.RouteInfoActivity;
import dorrorix.xoosh.cn.xoosh.fragment.HomeFragment;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;

/** A route's detail: its days and stops, its pictures, keeping it as a favourite. */
public class RouteInfoTest extends RouteTestBase {

    /**
     * Two stops on day 1 and one on day 2 give the D2 day header. The second stop carries price 60
     * and one album picture, which its dialog shows.
     */
    private Map<String, Object> sichuanLine() {
        Map<String, Object> line = addLine("川西环线七日", "北京", "康定", "description", "翻越折多山，看贡嘎雪山",
                "album", Arrays.asList("https://images.example/l/1.jpg", "https://images.example/l/2.jpg"));
        addStop(line, 1, "天府广场", "1", "30.6574", "104.0658", "startTime", "08:00");
        addStop(line, 1, "陈麻婆豆腐", "2", "30.6702", "104.0711", "price", "60",
                "album", Arrays.asList("https://images.example/s/food.jpg"));
        addStop(line, 2, "跑马山", "4", "30.0440", "101.9700", "price", "50", "playTime", "120");
        return line;
    }

    private RouteInfoActivity openFromTheRoutesTab(String caption) {
        MainActivity main = startApp();
        View home = fragment(main, HomeFragment.class).getView();
        RecyclerView list = home.findViewById(R.id.home_data_listview);
        waitFor("the route in the routes tab", () -> {
            list.scrollToPosition(2); // the first route, after the header and the filter bar
            return showsText(home, caption);
        });
        // Clicks the caption inside an item_route_list row, then expects the main screen to have
        // started the detail screen.
        clickText(home, caption, R.id.item_route_list);
        return next(main, RouteInfoActivity.class);
    }

    @Test
    public void aRouteFromTheListShowsItsDaysAndIsKeptAsFavourite() {
        signIn("13800000011", "路书迷");
        sichuanLine();
        RouteInfoActivity info = openFromTheRoutesTab("川西环线七日");
        waitFor("the route's days", () -> showsText(window(info), "D2"));
        assertTrue(showsText(window(info), "天府广场"));
        assertTrue(showsText(window(info), "2张"));
        // Tapping the second stop opens its dialog. The dialog must show the price as 60元 and the
        // counter 1/1 for the stop's single picture.
        clickText(info.findViewById(R.id.expand_lv), "陈麻婆豆腐", 0);
        View stop = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(stop).toString(), showsText(stop, "60元"));
        assertTrue(showsText(stop, "1/1"));

        info.findViewById(R.id.tv_route_info_collect).performClick();
        TextView favourites = info.findViewById(R.id.tv_route_info_fav_num);
        // The shown favourite count must reach 1, and one row must be added to favLines.
        waitFor("the favourite count", () -> "1".equals(favourites.getText().toString()));
        assertEquals(1, backend.store.table("favLines").size());

        info.findViewById(R.id.tv_route_info_num).performClick();
        ImgShowActivity album = next(info, ImgShowActivity.class);
        // The expected total of 3 matches the route's two pictures plus the second stop's one.
        waitFor("the album", () -> showsText(window(album), "全部(3)"));
        assertTrue(showsText(window(album), "餐饮(1)"));
    }

    @Test
    public void aSignedOutUserIsSentToLogInToKeepAFavourite() {
        Map<String, Object> line = sichuanLine();
        RouteInfoActivity info = openFromTheRoutesTab("川西环线七日");
        waitFor("the route", () -> showsText(window(info), "翻越折多山，看贡嘎雪山"));
        // With no one signed in, the favourite button must start the login screen and store
        // nothing.
        info.findViewById(R.id.tv_route_info_collect).performClick();
        assertEquals(LoginActivity.class.getName(), nextName(info));
        assertEquals(0, backend.store.table("favLines").size());
    }

    @Test
    public void aPaidRouteWithoutStopsYetShowsItsBuyBar() {
        // A route with priceDown and no stops must still show the buy bar text.
        addLine("川西环线七日", "北京", "康定", "priceDown", 99);
        RouteInfoActivity info = openFromTheRoutesTab("川西环线七日");
        waitFor("the buy bar", () -> showsText(window(info), "购买路书，查看完整行程"));
    }

    @Test
    public void aPaidRouteOpensWholeWhenAMemberSignsIn() {
        addLine("川西环线七日", "北京", "康定", "priceDown", 99);
        RouteInfoActivity info = openFromTheRoutesTab("川西环线七日");
        waitFor("the buy bar", () -> showsText(window(info), "购买路书，查看完整行程"));
        signIn("13800000012", "会员小王");
        SPManager.getInstance().saveData("isVip", 1); // as the mine tab keeps a member's flag
        // After the login broadcast reaches the open screen, with the member flag saved, the buy
        // bar must disappear.
        info.sendLocalBroadcast(new Intent("broadcast_login_success"));
        waitFor("the whole route", () -> !showsText(window(info), "购买路书，查看完整行程"));
    }

    @Test
    public void anAlbumWithoutAListShowsNoPictures() {
        // The album answer carries counts but no list key. The screen must show 全部(0) and must not
        // finish.
        backend.on("line", "getAlbum", req -> "{\"code\":1000,\"msg\":\"\",\"data\":{\"count\":{\"sort_2\":0,\"sort_3\":0,\"sort_4\":0}}}");
        ImgShowActivity album = Robolectric.buildActivity(ImgShowActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ImgShowActivity.class).putExtra("lineId", "9")).setup().get();
        waitFor("the album", () -> showsText(window(album), "全部(0)"));
        assertFalse(album.isFinishing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void shareOnARouteAnsweredWithoutShareInfoDoesNotCrash() {
        // Wraps the existing view handler: the normal answer is built first, then shareInfo is
        // removed from its data. Only that field is missing from what the screen receives.
        java.util.function.Function<backend.Backend.Req, Object> view = backend.handler("line", "view");
        backend.on("line", "view", req -> {
            Map<String, Object> answer = (Map<String, Object>) view.apply(req);
            ((Map<String, Object>) answer.get("data")).remove("shareInfo");
            return answer;
        });
        Map<String, Object> line = sichuanLine();
        RouteInfoActivity info = Robolectric.buildActivity(RouteInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                RouteInfoActivity.class).putExtra("routeId", (String) line.get("id"))).setup().get();
        waitFor("the route", () -> info.findViewById(R.id.ll_route_status).getVisibility() == View.VISIBLE);
        // Sharing without shareInfo must leave the screen open once all pending work has settled.
        info.findViewById(R.id.iv_route_info_share).performClick();
        settle();
        assertFalse(info.isFinishing());
    }
}
