/*
 * Exercises the contacts screen reached from the Mine tab against the in-memory backend store.
 * Each test seeds "linkmen" rows for a signed-in user, drives the list's rows and their swipe
 * menus, and then checks both the store and what the screens show. openContacts is the shared
 * setup for the first two tests. The third test opens the screen directly with a pick extra and
 * checks the result it hands back. A confirmed delete makes the screen start a fresh copy of
 * itself and finish, so the tests follow that new instance and not the one they opened.
 */
package dorrorix.xoosh.cn.xoosh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import backend.Backend;
import dorrorix.xoosh.cn.xoosh.activity.ContactActivity;
import dorrorix.xoosh.cn.xoosh.activity.MainActivity;
import dorrorix.xoosh.cn.xoosh.activity.myactivity.AddEnrollActivity;
import dorrorix.xoosh.cn.xoosh.entity.ContactEntity;
import dorrorix.xoosh.cn.xoosh.fragment.MineFragment;

/** The saved contacts, from the Mine tab: edit one, delete one. */
public class ContactTest extends ActivityTestBase {

    /**
     * Signs a user in, stores one contact for that user, then reaches the list the way a user
     * does, through MainActivity's Mine tab. It returns only once the seeded name shows, so
     * callers can index list rows at once.
     */
    private ContactActivity openContacts() {
        Map<String, Object> user = signIn("13800000021", "小周");
        // The userId ties the row to the signed-in user whose list is opened.
        backend.store.add("linkmen", Backend.obj("userId", user.get("id"), "linkman", "张小明", "mobile", "13800138000",
                "sfcode", "110101199003074514", "identity", "1"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This click is what starts ContactActivity, and next picks that started screen up from
        // MainActivity.
        fragment(main, MineFragment.class).getView().findViewById(R.id.rl_mine_contact).performClick();
        ContactActivity contacts = next(main, ContactActivity.class);
        // The rows come from the backend's reply, so the test polls for the name instead of
        // reading the list right away.
        waitFor("the contact", () -> showsText(contacts.findViewById(R.id.rv_contact_list), "张小明"));
        return contacts;
    }

    @Test
    public void contactEditedIsSavedAndListed() {
        ContactActivity contacts = openContacts();
        // Each row is a ViewGroup: child 0 is the row's content, which opens the edit form, and
        // child 1 is the swipe menu used by the delete tests.
        ListView list = contacts.findViewById(R.id.rv_contact_list);
        ((ViewGroup) list.getChildAt(0)).getChildAt(0).performClick();
        AddEnrollActivity form = next(contacts, AddEnrollActivity.class);
        EditText name = form.findViewById(R.id.et_addenroll_name);
        // Waits until the form shows the stored name, so the edit below is made to the loaded
        // contact.
        waitFor("the contact's fields", () -> "张小明".equals(name.getText().toString()));
        name.setText("张晓明");
        // The top-right text is the form's save action.
        form.findViewById(R.id.tv_top_right_text).performClick();
        waitFor("the form to close", form::isFinishing);
        // The stored row itself holds the new name, so the edit reached the backend and not only
        // the screen.
        assertEquals("张晓明", backend.store.table("linkmen").get(0).get("linkman"));
        // A fresh ContactActivity proves the list reloads the new name from the store.
        ContactActivity again = Robolectric.buildActivity(ContactActivity.class).setup().get();
        waitFor("the new name", () -> showsText(again.findViewById(R.id.rv_contact_list), "张晓明"));
    }

    @Test
    public void contactDeletedFromItsSwipeMenuIsGone() {
        ContactActivity contacts = openContacts();
        ListView list = contacts.findViewById(R.id.rv_contact_list);
        // The menu's first child is the delete action, which asks for confirmation.
        View menu = ((ViewGroup) list.getChildAt(0)).getChildAt(1);
        ((ViewGroup) menu).getChildAt(0).performClick();
        clickInDialog("确定");
        waitFor("the delete", () -> backend.store.table("linkmen").isEmpty());
        settle(); // the list reopens on the reply
        // The delete reply starts a new ContactActivity, and it is that instance whose empty view
        // is checked.
        ContactActivity reopened = next(contacts, ContactActivity.class);
        // With its only contact gone, the list shows its empty view.
        waitFor("the empty list", () -> reopened.findViewById(R.id.tv_contact_empty).getVisibility() == View.VISIBLE);
        // The screen that issued the delete finishes itself rather than refreshing in place.
        assertTrue(contacts.isFinishing());
    }

    @Test
    public void aContactPickedAfterADeleteGoesBackToTheForm() {
        // Two contacts are seeded, so one is left to pick after a delete.
        Map<String, Object> user = signIn("13800000022", "小吴");
        backend.store.add("linkmen", Backend.obj("userId", user.get("id"), "linkman", "张小明", "mobile", "13800138000",
                "sfcode", "110101199003074514", "identity", "1"));
        backend.store.add("linkmen", Backend.obj("userId", user.get("id"), "linkman", "李小红", "mobile", "13800138001",
                "sfcode", "110101199205061228", "identity", "1"));
        // as the one-key trip's form opens it, to pick its order contact
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), ContactActivity.class).putExtra("insurenceType", 1);
        // The "insurenceType" extra opens the list in pick mode, where a row click returns a
        // contact to the caller.
        ContactActivity contacts = Robolectric.buildActivity(ContactActivity.class, pick).setup().get();
        ListView list = contacts.findViewById(R.id.rv_contact_list);
        // The first row is deleted only once both rows exist.
        waitFor("both contacts", () -> list.getChildCount() == 2);
        View menu = ((ViewGroup) list.getChildAt(0)).getChildAt(1);
        ((ViewGroup) menu).getChildAt(0).performClick();
        clickInDialog("确定");
        settle(); // the list reopens on the reply
        ContactActivity reopened = next(contacts, ContactActivity.class);
        ListView rows = reopened.findViewById(R.id.rv_contact_list);
        waitFor("the contact left", () -> rows.getChildCount() == 1);
        // The survivor's name is read from the store, so the test does not assume which of the two
        // rows was deleted.
        String left = String.valueOf(backend.store.table("linkmen").get(0).get("linkman"));
        ((ViewGroup) rows.getChildAt(0)).getChildAt(0).performClick();
        // These checks hold only if the reopened screen is still in pick mode: it finishes with
        // result code 111 and puts the picked MylinkmanBean under "contact".
        assertTrue(reopened.isFinishing());
        assertEquals(111, shadowOf(reopened).getResultCode());
        assertEquals(left, ((ContactEntity.DataBean.MylinkmanBean) shadowOf(reopened).getResultIntent()
                .getSerializableExtra("contact")).getLinkman());
    }
}
