/*
 * Covers making and editing a route's points across the review, add, editor, map and location
 * screens. It checks both what the screens show and what the backend stored in lines, lineData,
 * images and places. Tests either start from the review screen, as a user would, or build a route
 * and its points with route() and point() and open the editor with the lineId, lineDateId and
 * curtype extras. Location fixes and geocode answers are fed in by calling the screens' listener
 * methods. Picked pictures are supplied by answering the pending activity result with a
 * selector_results list.
 */
package dorrorix.xoosh.cn.xoosh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import backend.Backend;
import dorrorix.xoosh.cn.xoosh.activity.myroute.AddRouteActivity;
import dorrorix.xoosh.cn.xoosh.activity.myroute.CreateDorrorixActivity;
import dorrorix.xoosh.cn.xoosh.activity.myroute.DorrorixFirstActivity;
import dorrorix.xoosh.cn.xoosh.activity.myroute.LocationActivity;
import dorrorix.xoosh.cn.xoosh.activity.myroute.RouteReviewActivity;

/** Making a route: points found by search, kept by the backend, shown in the review. */
public class RouteMakeTest extends RouteToolTestBase {

    @Test
    public void aPointFoundBySearchIsKeptAndShownInTheReview() {
        signIn("13800000011", "路书作者");
        RouteReviewActivity review = start(RouteReviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RouteReviewActivity.class));
        review.findViewById(R.id.tv_route_review_startAdd).performClick();
        AddRouteActivity add = next(review, AddRouteActivity.class);
        // Typing 故宫 into the add screen must yield exactly one result. Tapping it opens the
        // editor, already holding that place's address.
        search(add.findViewById(R.id.et_route_add_city), "故宫");
        RecyclerView results = add.findViewById(R.id.rv_route_add_myposition);
        waitFor("the search results", () -> results.getAdapter() != null && results.getAdapter().getItemCount() == 1);
        row(results, 0).findViewById(R.id.ll_item_route_search).performClick();
        CreateDorrorixActivity create = next(add, CreateDorrorixActivity.class);
        assertEquals("北京市东城区景山前街4号", ((TextView) create.findViewById(R.id.tv_create_address_detail)).getText().toString());
        ((EditText) create.findViewById(R.id.et_creat_describe)).setText("早上八点开门");
        // Confirming saves the point and leads back to the review, which must then show its day
        // list with the new point.
        create.findViewById(R.id.tv_create_dorrorix_confirm).performClick();
        waitFor("the review to load the route", () -> review.findViewById(R.id.exp_route_review).getVisibility() == View.VISIBLE);
        showDayList(review);
        waitFor("the review to show the point", () -> showsText(review.findViewById(R.id.exp_route_review), "故宫博物院"));
        List<Map<String, Object>> lines = backend.store.table("lines");
        assertEquals(1, lines.size());
        // Exactly one route is stored, and it holds one point, 故宫博物院, on day 1. The editor must
        // have finished.
        assertEquals(List.of("1:故宫博物院"), points(Backend.text(lines.get(0), "id")));
        assertTrue(create.isFinishing());
    }

    @Test
    public void anEditedPointKeepsItsNewTextAndPicture() throws Exception {
        Map<String, Object> user = signIn("13800000012", "改地点");
        String lineId = route(user, 0, "");
        String pointId = point(lineId, 1, "颐和园", "北京市", 39.999982, 116.275461);
        RouteReviewActivity review = openReview(lineId);
        ExpandableListView list = review.findViewById(R.id.exp_route_review);
        // Once two children are shown, child 1 is taken as the point's row and tapped to open its
        // editor.
        waitFor("the point", () -> list.getChildCount() == 2);
        list.getChildAt(1).findViewById(R.id.ll_room_person).performClick();
        CreateDorrorixActivity edit = next(review, CreateDorrorixActivity.class);
        EditText name = edit.findViewById(R.id.tv_creat_address);
        waitFor("the point's details", () -> "颐和园".contentEquals(name.getText()));
        ((EditText) edit.findViewById(R.id.et_creat_exp)).setText("从北宫门进");
        ((EditText) edit.findViewById(R.id.et_creat_money)).setText("30");
        File picture = new File(edit.getCacheDir(), "kunming-lake.jpg");
        Files.write(picture.toPath(), jpeg());
        for (int i = 0; i < 2; i++) { // the same picture twice, and one of the two deleted below
            row(edit.findViewById(R.id.rv_pic), i).findViewById(R.id.ll_grid_add).performClick();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
            Intent gallery = shadowOf(edit).getNextStartedActivityForResult().intent;
            shadowOf(edit).receiveResult(gallery, Activity.RESULT_OK,
                    new Intent().putStringArrayListExtra("selector_results", new ArrayList<>(List.of(picture.getPath()))));
        }
        // Deleting row 0 and confirming removes one of the two copies. The saved point must keep
        // one picture, and the images table must hold the file's name.
        row(edit.findViewById(R.id.rv_pic), 0).findViewById(R.id.iv_grid_create).performClick();
        answerDialog("确定");
        edit.findViewById(R.id.tv_create_dorrorix_confirm).performClick();

        Map<String, Object> point = backend.store.find("lineData", pointId);
        waitFor("the editor to close", edit::isFinishing);
        // The text typed into et_creat_exp is stored on the point as advice.
        assertEquals("从北宫门进", Backend.text(point, "advice"));
        List<?> pictures = (List<?>) point.get("album");
        assertEquals(1, pictures.size());
        assertEquals("kunming-lake.jpg", Backend.text(backend.store.table("images").get(0), "name"));
    }

    @Test
    public void aPointDeletedInItsEditorLeavesTheRoute() {
        Map<String, Object> user = signIn("13800000013", "删地点");
        String lineId = route(user, 0, "");
        point(lineId, 1, "天安门广场", "北京市", 39.903182, 116.397755);
        String pointId = point(lineId, 1, "故宫博物院", "北京市", 39.916345, 116.397155);
        // Opens the editor with the same extras openPointEditor uses, pointing at the second of
        // the two points.
        CreateDorrorixActivity edit = start(CreateDorrorixActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CreateDorrorixActivity.class).putExtra("lineId", lineId).putExtra("lineDateId", pointId).putExtra("curtype", "4"));
        // The top-right button asks before deleting. Answering 删除 must remove only this point, so
        // 天安门广场 stays.
        edit.findViewById(R.id.tv_top_right).performClick();
        answerDialog("删除");
        waitFor("the editor to close", edit::isFinishing);
        assertEquals(List.of("1:天安门广场"), points(lineId));
    }

    @Test
    public void theMapScreenOffersTheDraftAndOpensItsReview() {
        Map<String, Object> user = signIn("13800000014", "续草稿");
        String lineId = route(user, 0, "");
        point(lineId, 1, "西湖", "杭州市", 30.243513, 120.150738);
        DorrorixFirstActivity first = start(DorrorixFirstActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DorrorixFirstActivity.class));
        // With a saved draft, the map screen must ask whether to continue editing the previous
        // route. 确定 accepts.
        waitFor("the draft prompt", () -> ShadowDialog.getLatestDialog() != null
                && showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是否继续编辑上一行程？"));
        answerDialog("确定");
        // A second's idle lets the draft load before the view button opens the review.
        idleFor(Duration.ofSeconds(1));
        first.findViewById(R.id.ll_first_dorrorix_view).performClick();
        RouteReviewActivity review = next(first, RouteReviewActivity.class);
        waitFor("the draft's point", () -> listTab(review) && showsText(review.findViewById(R.id.exp_route_review), "西湖"));
    }

    @Test
    public void withoutARouteTheMapScreenAsksForOneFirst() {
        signIn("13800000015", "新用户");
        DorrorixFirstActivity first = start(DorrorixFirstActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DorrorixFirstActivity.class));
        // With no route at all, the end button must only show the toast and start no screen.
        idleFor(Duration.ofSeconds(1));
        first.findViewById(R.id.ll_first_dorrorix_end).performClick();
        assertEquals("请先创建路书！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(first).getNextStartedActivity());
    }

    @Test
    public void aPlaceMadeByNameGetsItsAddressFromTheLocationScreen() {
        signIn("13800000016", "自建地点");
        DorrorixFirstActivity first = start(DorrorixFirstActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DorrorixFirstActivity.class));
        first.findViewById(R.id.iv_create_add).performClick(); // the first press shows the guide
        first.findViewById(R.id.iv_create_add).performClick();
        // The option opens the search popup. The name typed there and confirmed reaches the editor
        // as the place's name.
        first.findViewById(R.id.tv_first_dorrorix_02).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.et_pop_search_address)).setText("胡同小馆");
        popup.getContentView().findViewById(R.id.tv_search_create).performClick();
        CreateDorrorixActivity create = next(first, CreateDorrorixActivity.class);
        assertEquals("胡同小馆", ((EditText) create.findViewById(R.id.tv_creat_address)).getText().toString());
        create.findViewById(R.id.tv_create_address_detail).performClick();
        LocationActivity location = next(create, LocationActivity.class);
        // stand-in for the map's location layer and the device: the layer starts the screen's
        // location source, and a fix comes in
        location.activate(fix -> { });
        // A fix with error code 0, coordinates and a city is fed in. The address typed afterwards
        // is what the location screen hands back.
        AMapLocation fix = new AMapLocation("gps");
        fix.setErrorCode(0);
        fix.setLatitude(39.9371);
        fix.setLongitude(116.4034);
        fix.setCity("北京市");
        location.onLocationChanged(fix);
        ((EditText) location.findViewById(R.id.et_loca_name)).setText("北京市东城区南锣鼓巷8号");
        location.findViewById(R.id.iv_top_right).performClick();
        // The location screen's result code and intent answer the editor's pending request, so the
        // editor takes the address through its normal result path.
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivityForResult().intent,
                shadowOf(location).getResultCode(), shadowOf(location).getResultIntent());
        assertEquals("北京市东城区南锣鼓巷8号", ((TextView) create.findViewById(R.id.tv_create_address_detail)).getText().toString());
        ((EditText) create.findViewById(R.id.et_creat_money)).setText("80");
        create.findViewById(R.id.tv_creat_time).performClick();
        PopupWindow stay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        row(stay.getContentView().findViewById(R.id.rv_add_staytime), 2).performClick(); // 1小时
        create.findViewById(R.id.tv_create_dorrorix_confirm).performClick();
        waitFor("the editor to close", create::isFinishing);
        Map<String, Object> point = backend.store.table("lineData").get(0);
        // The one-hour stay is stored as playTime 60 and the fix's latitude as amapLat, next to
        // the typed address.
        assertEquals(60, (int) Backend.number(point, "playTime"));
        assertEquals("2", Backend.text(point, "locationSortId"));
        assertEquals("北京市东城区南锣鼓巷8号", Backend.text(point, "address"));
        assertEquals("39.9371", Backend.text(point, "amapLat"));
        // the place made here is found by later searches
        assertEquals("胡同小馆", Backend.text(backend.store.table("places").get(0), "caption"));
    }

    @Test
    public void aPlaceWithoutANameIsNotNamedByTheScreensPrompt() {
        signIn("13800000017", "无名地点");
        AddRouteActivity add = start(AddRouteActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddRouteActivity.class));
        // stand-in for the map's location layer and the device: a fix with an address and no name
        add.activate(fix -> { });
        AMapLocation fix = new AMapLocation("gps");
        fix.setErrorCode(0);
        fix.setLatitude(39.9371);
        fix.setLongitude(116.4034);
        fix.setCity("北京市");
        fix.setAddress("北京市东城区南锣鼓巷8号");
        add.onLocationChanged(fix);
        // My-position leads to the editor, whose name must stay empty while the fix's address
        // fills the detail line.
        add.findViewById(R.id.ll_route_add_myposition).performClick();
        CreateDorrorixActivity create = next(add, CreateDorrorixActivity.class);
        assertEquals("", ((EditText) create.findViewById(R.id.tv_creat_address)).getText().toString());
        assertEquals("北京市东城区南锣鼓巷8号", ((TextView) create.findViewById(R.id.tv_create_address_detail)).getText().toString());
    }

    @Test
    public void aPlaceInACityWithoutDistrictsIsTakenFromTheLocationScreen() {
        CreateDorrorixActivity edit = openPointEditor("13800000019", "东莞地点", "可园", "东莞市", 23.0283, 113.7518);
        String pointId = edit.getIntent().getStringExtra("lineDateId");
        edit.findViewById(R.id.tv_create_address_detail).performClick();
        LocationActivity location = next(edit, LocationActivity.class);
        // The district is empty, and the point's city must still come out as 东莞市 after saving.
        RegeocodeAddress place = new RegeocodeAddress(); // as the map's search names a place there
        place.setProvince("广东省");
        place.setCity("东莞市");
        place.setDistrict("");
        place.setFormatAddress("广东省东莞市莞城街道可园路32号");
        location.onRegeocodeSearched(new RegeocodeResult(null, place), 1000);
        location.findViewById(R.id.iv_top_right).performClick();
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent,
                shadowOf(location).getResultCode(), shadowOf(location).getResultIntent());
        edit.findViewById(R.id.tv_create_dorrorix_confirm).performClick();
        waitFor("the editor to close", edit::isFinishing);
        assertEquals("东莞市", Backend.text(backend.store.find("lineData", pointId), "city"));
    }

    @Test
    public void aPictureDeletedAfterAFailedSaveIsNotUploaded() throws Exception {
        CreateDorrorixActivity edit = openPointEditor("13800000018", "删图片", "颐和园", "北京市", 39.999982, 116.275461);
        String pointId = edit.getIntent().getStringExtra("lineDateId");
        row(edit.findViewById(R.id.rv_pic), 0).findViewById(R.id.ll_grid_add).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        File picture = new File(edit.getCacheDir(), "kunming-lake.jpg");
        Files.write(picture.toPath(), jpeg());
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selector_results", new ArrayList<>(List.of(picture.getPath()))));
        // Keeps the real save handler, then answers saves with null, so the first confirm fails
        // and the editor stays open holding its picture.
        Function<Backend.Req, Object> save = backend.handler("linetool", "saveLineData");
        backend.on("linetool", "saveLineData", req -> null);
        edit.findViewById(R.id.tv_create_dorrorix_confirm).performClick();
        settle();
        // The picture is deleted after that failure, and the real handler is put back. The second
        // save must then store an empty album.
        row(edit.findViewById(R.id.rv_pic), 0).findViewById(R.id.iv_grid_create).performClick();
        answerDialog("确定");
        backend.on("linetool", "saveLineData", save);
        edit.findViewById(R.id.tv_create_dorrorix_confirm).performClick();
        waitFor("the editor to close", edit::isFinishing);
        assertEquals(List.of(), backend.store.find("lineData", pointId).get("album"));
    }

    /** Opens the editor of a point of a new route of a signed-in user, as the review does, with its price typed. */
    private CreateDorrorixActivity openPointEditor(String phone, String nickname, String name, String city, double lat, double lng) {
        String lineId = route(signIn(phone, nickname), 0, "");
        CreateDorrorixActivity edit = start(CreateDorrorixActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CreateDorrorixActivity.class).putExtra("lineId", lineId).putExtra("lineDateId", point(lineId, 1, name, city, lat, lng))
                .putExtra("curtype", "4"));
        waitFor("the point's details", () -> name.contentEquals(((EditText) edit.findViewById(R.id.tv_creat_address)).getText()));
        ((EditText) edit.findViewById(R.id.et_creat_money)).setText("30");
        return edit;
    }
}
