/*
 * Checks that each new display info takes the next id from a counter that starts at
 * Integer.MIN_VALUE, so two consecutive objects differ by one.
 */
package plugin.textinput;

import static org.junit.Assert.assertEquals;

import android.util.DisplayMetrics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DisplayInfoTest {
    @Test
    public void idsCountUpFromMinValue() {
        DisplayMetrics metrics = new DisplayMetrics();
        assertEquals(Integer.MIN_VALUE, new DisplayInfo(metrics).id);
        assertEquals(Integer.MIN_VALUE + 1, new DisplayInfo(metrics).id);
    }
}
