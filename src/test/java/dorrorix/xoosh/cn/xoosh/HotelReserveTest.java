/*
 * Robolectric tests for the reservation flow. The reserve page takes a city, either from the saved
 * curCity preference or from a city-list result, along with dates and a search word, and passes
 * them to the hotel list. The search screen returns its word as an activity result and records the
 * word in the greenDAO history. Started screens do not answer on their own here, so each result is
 * fed back by hand with shadowOf(...).receiveResult. The select screen's sort and star popups
 * narrow the hotels shown.
 */
package dorrorix.xoosh.cn.xoosh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.squareup.timessquare.CalendarPickerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import backend.Backend;

import dorrorix.xoosh.cn.xoosh.activity.MainActivity;
import dorrorix.xoosh.cn.xoosh.activity.hotelReserve.HotelReserveActivity;
import dorrorix.xoosh.cn.xoosh.activity.hotelReserve.HotelReserveSearchActivity;
import dorrorix.xoosh.cn.xoosh.activity.hotelReserve.HotelReserveSelectActivity;
import dorrorix.xoosh.cn.xoosh.activity.hotelReserve.PaySuccessActivity;
import dorrorix.xoosh.cn.xoosh.activity.myroute.CitylistsActivity;
import dorrorix.xoosh.cn.xoosh.application.MyApplication;
import dorrorix.xoosh.cn.xoosh.utils.SPManager;

/**
 * Reserving a hotel: the search page (city, dates, hotel name), the hotel search with its
 * history, the hotel list with its filters, the end of a paid booking.
 */
public class HotelReserveTest extends HotelTestBase {

    /**
     * Saves curCity before the page is built, so the page starts with that city.
     */
    private static HotelReserveActivity reservePage(String savedCity) {
        SPManager.getInstance().saveData("curCity", savedCity);
        return Robolectric.buildActivity(HotelReserveActivity.class).setup().get();
    }

    /**
     * Carries the city and the dates, as MM-dd strings, that the search and select screens read.
     */
    private static Intent searchIntent(String city) {
        return new Intent(RuntimeEnvironment.getApplication(), HotelReserveSearchActivity.class)
                .putExtra("curCity", city).putExtra("arrivalDate", "05-01").putExtra("departureDate", "05-02");
    }

    @Test
    public void listFollowsThePickedCityAndTheSearchWord() {
        HotelReserveActivity reserve = reservePage("上海");
        reserve.findViewById(R.id.ll_hotel_reserve_des).performClick();
        // Answers the city list with 杭州, which replaces the saved 上海.
        shadowOf(reserve).receiveResult(shadowOf(reserve).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra(CitylistsActivity.KEY_PICKED_CITY, "杭州"));

        reserve.findViewById(R.id.ll_hotel_reserve_name).performClick();
        // The intent is peeked, not taken, so the same intent can be answered once the search
        // screen built from it has set its result.
        Intent toSearch = shadowOf(reserve).peekNextStartedActivity();
        HotelReserveSearchActivity search = next(reserve, HotelReserveSearchActivity.class);
        EditText word = search.findViewById(R.id.et_hotel_reserve_search);
        word.setText("全季");
        View found = search.findViewById(R.id.ll_hotel_reserve_result);
        // Hotels appear while typing and are limited to the picked city.
        waitFor("the hotels found", () -> showsText(found, "全季杭州武林广场店"));
        assertFalse(showsText(found, "全季上海人民广场店"));
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search screen's result intent goes back to the reserve page as if the search screen
        // had returned.
        shadowOf(reserve).receiveResult(toSearch, Activity.RESULT_OK, shadowOf(search).getResultIntent());

        reserve.findViewById(R.id.btn_hotel_reserve_search).performClick();
        HotelReserveSelectActivity select = next(reserve, HotelReserveSelectActivity.class);
        View list = select.findViewById(R.id.rv_hotel_select_list);
        // The list keeps both the picked city and the word, so the other city's 全季 and the
        // non-matching hotel are left out.
        waitFor("the list of 杭州's 全季", () -> showsText(list, "全季杭州武林广场店"));
        assertFalse(showsText(list, "西湖湖畔酒店"));
        assertFalse(showsText(list, "全季上海人民广场店"));
    }

    @Test
    public void myLocationSearchesTheCurrentCityAgain() {
        SPManager.getInstance().saveData("curAddress", "杭州市西湖区北山街");
        HotelReserveActivity reserve = reservePage("杭州");
        reserve.findViewById(R.id.ll_hotel_reserve_des).performClick();
        shadowOf(reserve).receiveResult(shadowOf(reserve).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra(CitylistsActivity.KEY_PICKED_CITY, "上海"));
        // My location goes back to the city of the saved address, replacing the picked 上海.
        reserve.findViewById(R.id.tv_hotel_reserve_mydes).performClick();

        reserve.findViewById(R.id.btn_hotel_reserve_search).performClick();
        HotelReserveSelectActivity select = next(reserve, HotelReserveSelectActivity.class);
        View list = select.findViewById(R.id.rv_hotel_select_list);
        waitFor("杭州's hotels", () -> showsText(list, "全季杭州武林广场店"));
        assertFalse(showsText(list, "全季上海人民广场店"));
    }

    @Test
    public void leavingBeforeTheBannersArriveClosesQuietly() {
        // The banner reply is held until the screen has been destroyed, and then released.
        CountDownLatch gone = holdReplies("default", "banner");
        Robolectric.buildActivity(HotelReserveActivity.class).setup().pause().stop().destroy();
        gone.countDown();
        settle(); // the banners' reply comes to the closed screen
    }

    @Test
    public void searchWordsAreKeptAsHistoryAndCanBeCleared() {
        HotelReserveSearchActivity search = Robolectric.buildActivity(HotelReserveSearchActivity.class, searchIntent("杭州")).setup().get();
        EditText word = search.findViewById(R.id.et_hotel_reserve_search);
        word.setText("西湖");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Searching finishes the screen at once.
        assertTrue(search.isFinishing());

        HotelReserveSearchActivity again = Robolectric.buildActivity(HotelReserveSearchActivity.class, searchIntent("杭州")).setup().get();
        View history = again.findViewById(R.id.rv_hotel_reserve_history);
        // A fresh search screen lists the word saved by the first one.
        waitFor("the history", () -> showsText(history, "西湖"));
        again.findViewById(R.id.tv_hotel_reserve_search_del).performClick();
        waitFor("the history to go", () -> !showsText(history, "西湖"));
        // Clearing empties the greenDAO table as well as the list.
        assertTrue(MyApplication.getAppContext().getDaoSession().getGreenDaoBeanDao().loadAll().isEmpty());
    }

    @Test
    public void sortOrderAndStarsNarrowTheList() {
        // Reuses the search extras but retargets the intent to the hotel list.
        Intent intent = searchIntent("杭州").setClass(RuntimeEnvironment.getApplication(), HotelReserveSelectActivity.class);
        HotelReserveSelectActivity select = Robolectric.buildActivity(HotelReserveSelectActivity.class, intent).setup().get();
        View list = select.findViewById(R.id.rv_hotel_select_list);
        TextView stars = select.findViewById(R.id.tv_hotel_select03);
        // The star label has text once the filters have loaded, so the popup taps below find their
        // options.
        waitFor("the hotels and the filters", () -> showsText(list, "如家杭州东站店") && stars.getText().length() > 0);

        select.findViewById(R.id.tv_hotel_select04).performClick();
        clickText(popup(), "价格从低到高");
        waitFor("the cheapest first", () -> {
            List<String> shown = texts(list);
            // indexOf gives −1 for a missing name, so the first check keeps an absent hotel from
            // passing the < comparisons.
            return shown.indexOf("如家杭州东站店") >= 0 && shown.indexOf("如家杭州东站店") < shown.indexOf("全季杭州武林广场店")
                    && shown.indexOf("全季杭州武林广场店") < shown.indexOf("西湖湖畔酒店");
        });

        stars.performClick();
        View starsAndPrices = popup();
        clickText(starsAndPrices, "舒适型");
        starsAndPrices.findViewById(R.id.tv_spiner_price_confirm).performClick();
        waitFor("the comfort-class hotel alone", () -> showsText(list, "全季杭州武林广场店") && !showsText(list, "如家杭州东站店"));
        // Confirming 舒适型 leaves only that class's hotel, and the label shows the picked class
        // followed by a slash.
        assertEquals("舒适型/", stars.getText().toString());
    }

    @Test
    public void datesPickedInTheCalendarLeaveOutAFullHotel() {
        HotelReserveActivity reserve = reservePage("杭州");
        reserve.findViewById(R.id.ll_hotel_reserve_time).performClick();
        View pop = popup();
        CalendarPickerView calendar = pop.findViewById(R.id.calender_picker_view);
        // 西湖湖畔酒店 has no room on the nights of 10-01 and 10-02: the next of them after today.
        LocalDate arrival = LocalDate.now().withMonth(10).withDayOfMonth(1);
        // Picks the next arrival after today that lands on a full night. Today 10-01 gives 10-02,
        // whose night is full. Today 10-05 gives 10-01 of the next year.
        if (!arrival.isAfter(LocalDate.now())) {
            arrival = arrival.plusDays(1).isAfter(LocalDate.now()) ? arrival.plusDays(1) : arrival.plusYears(1);
        }
        // Today starts selected: the first tap makes a range from today, the second starts anew.
        calendar.selectDate(date(arrival));
        calendar.selectDate(date(arrival));
        // The third tap ends the range one day later, so the stay is one night.
        calendar.selectDate(date(arrival.plusDays(1)));
        pop.findViewById(R.id.iv_time_picker_confirm).performClick();
        // The label shows MM-dd, which is the ISO yyyy-MM-dd text from index 5 on.
        assertEquals(arrival.toString().substring(5), ((TextView) reserve.findViewById(R.id.tv_hotel_reserve_date1)).getText().toString());
        assertEquals("共1晚", ((TextView) reserve.findViewById(R.id.tv_hotel_reserve_days)).getText().toString());

        reserve.findViewById(R.id.btn_hotel_reserve_search).performClick();
        HotelReserveSelectActivity select = next(reserve, HotelReserveSelectActivity.class);
        View list = select.findViewById(R.id.rv_hotel_select_list);
        waitFor("the hotels with a room", () -> showsText(list, "全季杭州武林广场店"));
        assertFalse(showsText(list, "西湖湖畔酒店"));
    }

    @Test
    public void paidBookingEndsOnTheMainScreen() {
        PaySuccessActivity done = Robolectric.buildActivity(PaySuccessActivity.class).setup().get();
        done.findViewById(R.id.btn_paysuccess_return).performClick();
        // Returning starts the main screen and finishes the success screen.
        assertEquals(MainActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
        assertTrue(done.isFinishing());
    }

    /**
     * Local midnight of the day in the system zone, as the calendar cells hold it.
     */
    private static Date date(LocalDate day) {
        return Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }
}
