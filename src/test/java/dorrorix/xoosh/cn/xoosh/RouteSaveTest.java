/*
 * Tests the screen that finishes a route: it fills in title, description, cover, themes and price,
 * submits or saves, and then checks the values the backend stored on the route's row. openSave
 * reaches the screen through the review's end button, while openSaveIn starts it directly with the
 * route's id; both wait for the route's city to show before returning. pickCover answers the
 * gallery pick and the crop request that follows with results the screen can read. The publishing
 * test also queries the backend's route list over HTTP and follows the done popup to the user's
 * own routes.
 */
package dorrorix.xoosh.cn.xoosh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import backend.Backend;
import dorrorix.xoosh.cn.xoosh.application.MyApplication;
import dorrorix.xoosh.cn.xoosh.activity.myroute.MyRouteActivity;
import dorrorix.xoosh.cn.xoosh.activity.myroute.RouteReviewActivity;
import dorrorix.xoosh.cn.xoosh.activity.myroute.SaveDorrorixActity;

/** Ending a route: title, cover, theme and price saved by the backend, and the route published. */
public class RouteSaveTest extends RouteToolTestBase {

    private SaveDorrorixActity openSave(String lineId) {
        // The review is started with the route's id as its extra and must show either its list or
        // its map panel before the end button is used.
        RouteReviewActivity review = start(RouteReviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RouteReviewActivity.class).putExtra("lineId", lineId));
        waitFor("the route", () -> review.findViewById(R.id.exp_route_review).isShown() || review.findViewById(R.id.ll_route_review_map).isShown());
        review.findViewById(R.id.btn_review_end).performClick();
        SaveDorrorixActity save = next(review, SaveDorrorixActity.class);
        // Fits only routes whose points lie in 北京市, since the screen shows that city as the
        // route's description once loaded.
        waitFor("the route's details", () -> "北京市".contentEquals(((TextView) save.findViewById(R.id.tv_save_des)).getText()));
        return save;
    }

    /** Picks a cover from the gallery (a stand-in picture) and crops it, as the screen asks. */
    private static void pickCover(SaveDorrorixActity save) {
        save.findViewById(R.id.ll_upload).performClick();
        // Item 0 of the choice dialog leads to the gallery, as the pick action checked below
        // shows.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Uri picture = Uri.parse("content://media/external/images/media/7");
        // The picture's bytes are registered before the pick result is delivered, so reading the
        // URI then yields the JPEG data.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(picture, new ByteArrayInputStream(jpeg()));
        Intent pick = shadowOf(save).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The pick result carries the picture's URI; the screen then asks for a crop, answered OK
        // with an empty intent.
        shadowOf(save).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        Intent crop = shadowOf(save).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        shadowOf(save).receiveResult(crop, Activity.RESULT_OK, new Intent());
    }

    @Test
    public void aPublishedRouteKeepsItsDetailsAndShowsInMyRoutes() throws Exception {
        Map<String, Object> user = signIn("13800000031", "发布者");
        String lineId = route(user, 0, "");
        point(lineId, 1, "天安门广场", "北京市", 39.903182, 116.397755);
        point(lineId, 1, "故宫博物院", "北京市", 39.916345, 116.397155);
        SaveDorrorixActity save = openSave(lineId);
        ((EditText) save.findViewById(R.id.et_save_title)).setText("京城一日");
        ((EditText) save.findViewById(R.id.et_save_describe)).setText("从广场走到宫里");
        pickCover(save);
        save.findViewById(R.id.ll_save_theme).performClick();
        PopupWindow themes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView themeList = themes.getContentView().findViewById(R.id.rv_pop_add_theme);
        row(themeList, 3).findViewById(R.id.ll_item_theme).performClick(); // 古镇人文, cid 14
        themes.getContentView().findViewById(R.id.tv_top_confirm).performClick();
        row(save.findViewById(R.id.rv_save_money), 2).findViewById(R.id.tv_item_money).performClick(); // 3元
        // Submitting publishes the route: the backend sets flag to 1 and stores the fields checked
        // below.
        save.findViewById(R.id.tv_submit).performClick();

        Map<String, Object> line = backend.store.find("lines", lineId);
        waitFor("the route to be published", () -> Backend.number(line, "flag") == 1);
        assertEquals("京城一日", Backend.text(line, "caption"));
        // Themes are stored as ids each followed by a comma, so the single theme 14 becomes 14,.
        assertEquals("14,", Backend.text(line, "theme"));
        assertEquals(3, (int) Backend.number(line, "priceDown"));
        // The end location comes from the city of the route's points, not from anything typed on
        // this screen.
        assertEquals("北京市", Backend.text(line, "endLocationName"));
        // The picked cover is stored as an https address, not as the local content URI.
        assertTrue(Backend.text(line, "pic").startsWith("https://"));
        // the start's route lists take it now
        String list = new String(new URL(System.getProperty(MyApplication.BACKEND_PROPERTY)
                + "/phone.php?m=line&a=getlist&startCity=" + URLEncoder.encode("北京", StandardCharsets.UTF_8)).openStream().readAllBytes(), StandardCharsets.UTF_8);
        // The list queried by start city over HTTP must now carry the caption; the list text
        // serves as the failure message.
        assertTrue(list, list.contains("京城一日"));

        settle(); // the store is written before the reply that opens the done popup is handled
        PopupWindow done = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Closing the done popup leads to the user's routes, which must show the route and a count
        // of 1.
        done.getContentView().findViewById(R.id.iv_save_close).performClick();
        MyRouteActivity mine = next(save, MyRouteActivity.class);
        waitFor("my routes", () -> showsText(mine.getWindow().getDecorView(), "京城一日")
                && showsText(mine.getWindow().getDecorView(), "我的(1)"));
    }

    @Test
    public void aRouteWithoutCoverIsNotSaved() {
        Map<String, Object> user = signIn("13800000032", "缺封面");
        String lineId = route(user, 0, "");
        point(lineId, 1, "外滩", "上海市", 31.240261, 121.490317);
        SaveDorrorixActity save = openSaveIn(lineId, "上海市");
        ((EditText) save.findViewById(R.id.et_save_title)).setText("外滩夜色");
        ((EditText) save.findViewById(R.id.et_save_describe)).setText("看灯");
        // The top-right save is refused without a cover: the toast asks for one and flag stays 0.
        save.findViewById(R.id.tv_top_right).performClick();
        assertEquals("请上传封面图", ShadowToast.getTextOfLatestToast());
        assertEquals(0, (int) Backend.number(backend.store.find("lines", lineId), "flag"));
    }

    @Test
    public void closingTheThemesUnchangedKeepsTheRoutesThemes() {
        Map<String, Object> line = coveredRoute("13800000033", "改路书");
        // The route already has theme 14 and price 3 before the screen opens, so the screen loads
        // them as its current choice.
        line.put("theme", "14,");
        line.put("priceDown", 3);
        SaveDorrorixActity save = openSaveIn(Backend.text(line, "id"), "北京市");
        ((EditText) save.findViewById(R.id.et_save_title)).setText("京城两日");
        save.findViewById(R.id.ll_save_theme).performClick();
        PopupWindow themes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Cancelling the popup must leave the loaded themes in place, so the save keeps 14, while
        // still writing the new title.
        themes.getContentView().findViewById(R.id.tv_top_cancel).performClick();
        save.findViewById(R.id.tv_top_right).performClick();
        settle();
        assertEquals("京城两日", Backend.text(line, "caption"));
        assertEquals("14,", Backend.text(line, "theme"));
    }

    /** A user's route "京城一日" with a description, a cover and one point in 北京市. */
    private Map<String, Object> coveredRoute(String phone, String nickname) {
        // The route gets its caption at creation, and description and cover are set straight in
        // the store, so saving needs no picking.
        String lineId = route(signIn(phone, nickname), 0, "京城一日");
        Map<String, Object> line = backend.store.find("lines", lineId);
        line.put("description", "从广场走到宫里");
        line.put("pic", "https://img.example/cover.jpg");
        point(lineId, 1, "天安门广场", "北京市", 39.903182, 116.397755);
        return line;
    }

    private SaveDorrorixActity openSaveIn(String lineId, String city) {
        // Skips the review screen and starts the save screen directly with the route's id.
        SaveDorrorixActity save = start(SaveDorrorixActity.class,
                new Intent(RuntimeEnvironment.getApplication(), SaveDorrorixActity.class).putExtra("lineId", lineId));
        // The city is passed in because the description shows the points' city, which differs
        // between tests.
        waitFor("the route's details", () -> city.contentEquals(((TextView) save.findViewById(R.id.tv_save_des)).getText()));
        return save;
    }

    @Test
    public void threeThemesCanBeChosen() {
        Map<String, Object> line = coveredRoute("13800000034", "三主题");
        SaveDorrorixActity save = openSaveIn(Backend.text(line, "id"), "北京市");
        save.findViewById(R.id.ll_save_theme).performClick();
        PopupWindow themes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView themeList = themes.getContentView().findViewById(R.id.rv_pop_add_theme);
        // Rows 0 to 2 are tapped in order, so their ids 11, 12 and 13 are stored in that order,
        // each followed by a comma.
        for (int i = 0; i < 3; i++) {
            row(themeList, i).findViewById(R.id.ll_item_theme).performClick(); // 自驾游, 徒步穿越, 海岛度假
        }
        themes.getContentView().findViewById(R.id.tv_top_confirm).performClick();
        save.findViewById(R.id.tv_top_right).performClick();
        settle();
        assertEquals("11,12,13,", Backend.text(line, "theme"));
    }
}
