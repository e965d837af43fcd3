/*
 * Builds one campaign for the "search" event with three trigger conditions and checks findInapp
 * against events that meet all of them, miss one bound, lack the parameters or carry another event
 * name.
 */
package app.inapp;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.useinsider.insider.Insider;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * An inapp campaign is offered for a tagged event only when the event's parameters meet all of
 * the campaign's trigger conditions, bounds included.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InappTriggerTest {

    @Test
    public void eventTriggersInappOnlyWhenItsParametersMeetTheConditions() throws Exception {
        InappManager manager = new InappManager();
        manager.createInapp(new JSONObject("{\"trigger\":\"search\",\"show_type\":\"event\",\"priority\":1,"
                + "\"inapp_id\":7,\"content\":{},\"trigger_params\":["
                + "{\"key\":\"price\",\"op\":\"lte\",\"value\":100},"
                + "{\"key\":\"seats\",\"op\":\"gt\",\"value\":1},"
                + "{\"key\":\"city\",\"op\":\"cnt\",\"value\":\"ist\"}]}"));

        // Every bound met: 100 equals the lte limit, 2 > 1, and "Istanbul" passes cnt "ist"
        // despite its capital I, so the match ignores case.
        assertNotNull(manager.findInapp(search(100, 2, "Istanbul")));
        // 100.5 exceeds the lte limit of 100.
        assertNull(manager.findInapp(search(100.5, 2, "Istanbul")));
        // 1 is not greater than 1, so gt excludes its bound.
        assertNull(manager.findInapp(search(100, 1, "Istanbul")));
        assertNull(manager.findInapp(search(100, 2, "Ankara")));
        // Missing seats and city fails the match, even though price alone meets its condition.
        assertNull(manager.findInapp(Insider.Instance.tagEvent("search").addDouble("price", 50)));
        // Every parameter fits, but the event name differs from the trigger.
        assertNull(manager.findInapp(Insider.Instance.tagEvent("booking").addDouble("price", 50)
                .addInt("seats", 2).addString("city", "Istanbul")));
    }

    private static CustomEvent search(double price, int seats, String city) {
        return Insider.Instance.tagEvent("search").addDouble("price", price).addInt("seats", seats).addString("city", city);
    }
}
