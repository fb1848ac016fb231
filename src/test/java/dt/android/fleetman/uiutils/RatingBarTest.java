/*
 * Checks how RatingBar paints its ten numbered steps for a value. Steps up to the value get a
 * solid band colour and white text, and the rest stay outlined in the default text colour. The
 * steps helper reads each step's background and label back out of the inflated layout by resource
 * name. It reduces them to one string, so a whole bar is compared in a single assertion.
 */
package dt.android.fleetman.uiutils;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import dt.android.fleetman.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RatingBarTest {

    @Test
    public void aValueFillsStepsOneToItInTheirBandsAndLeavesTheRestOutlinedAndALowerValueClearsTheStepsAboveIt() {
        Context context = RuntimeEnvironment.getApplication();
        RatingBar bar = new RatingBar(context, null);
        // Steps above the value use this colour for their labels, which the helper reports as
        // black.
        bar.setDefaultRatingTextColor(Color.BLACK);
        // The expected bands are green for steps 1 to 2, yellow for 3 to 5, light red for 6 to 8
        // and red for 9. Step 10 lies above the value of 9, so it stays outlined.
        bar.setRatingValue(9);

        String green = name(context.getColor(R.color.app_color_green));
        String yellow = name(context.getColor(R.color.app_color_yellow));
        String redLight = name(context.getColor(R.color.app_color_red_light));
        String red = name(context.getColor(R.color.app_color_red));
        assertEquals("[1 " + green + " white, 2 " + green + " white, 3 " + yellow + " white, 4 " + yellow + " white, 5 " + yellow
                + " white, 6 " + redLight + " white, 7 " + redLight + " white, 8 " + redLight + " white, 9 " + red + " white, 10 outlined black]",
                steps(bar));

        // Lowering the value must also return steps 3 to 9, filled by the previous call, to
        // outlined with black text.
        bar.setRatingValue(2);
        assertEquals("[1 " + green + " white, 2 " + green + " white, 3 outlined black, 4 outlined black, 5 outlined black, 6 outlined black,"
                + " 7 outlined black, 8 outlined black, 9 outlined black, 10 outlined black]", steps(bar));
    }

    private static String steps(RatingBar bar) {
        Context context = bar.getContext();
        List<String> steps = new ArrayList<>();
        for (int step = 1; step <= 10; step++) {
            // Step N is found through the ids named layoutRatingBarN and txtRatingBarN, so
            // renaming those layout ids breaks this lookup.
            Drawable background = bar.findViewById(id(context, "layoutRatingBar" + step)).getBackground();
            TextView label = bar.findViewById(id(context, "txtRatingBar" + step));
            // A ColorDrawable background counts as a filled step and anything else as outlined.
            // Any text colour other than white is reported as black.
            steps.add(label.getText() + (background instanceof ColorDrawable ? " " + name(((ColorDrawable) background).getColor()) : " outlined")
                    + (label.getCurrentTextColor() == Color.WHITE ? " white" : " black"));
        }
        return steps.toString();
    }

    private static int id(Context context, String name) {
        // Resolves the id at run time from its name within this app's package.
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    private static String name(int color) {
        // Masks off alpha and prints the RGB part as six hex digits, so colours compare the same
        // whatever their alpha.
        return String.format("#%06X", color & 0xFFFFFF);
    }
}
