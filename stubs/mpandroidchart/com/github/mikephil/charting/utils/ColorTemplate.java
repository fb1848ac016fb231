// Stand-in for MPAndroidChart's ColorTemplate: named colour palettes (the stand-in's own colours) for data sets.
package com.github.mikephil.charting.utils;

import java.util.ArrayList;
import java.util.List;

public final class ColorTemplate {

    /**
     * These palettes hold this stub's own colours rather than MPAndroidChart's, so charts using
     * them get colours that differ from the library's.
     */
    public static final int[] COLORFUL_COLORS = {0xFFE53935, 0xFFFB8C00, 0xFFFDD835, 0xFF43A047, 0xFF1E88E5};
    public static final int[] JOYFUL_COLORS = {0xFFEC407A, 0xFFFFA726, 0xFFFFEE58, 0xFF66BB6A, 0xFF29B6F6};
    public static final int[] LIBERTY_COLORS = {0xFFD4F1F4, 0xFF9ACFD6, 0xFF7FB2BA, 0xFF5E9EA8, 0xFF2F6B7C};
    public static final int[] PASTEL_COLORS = {0xFFB39DDB, 0xFF90CAF9, 0xFFA5D6A7, 0xFFFFF59D, 0xFFFFCC80};
    public static final int[] VORDIPLOM_COLORS = {0xFFBCE29E, 0xFFFFF3A0, 0xFFFFCF96, 0xFF9AD9EA, 0xFFF4A6B0};

    private ColorTemplate() {
    }

    public static List<Integer> createColors(int[] colors) {
        List<Integer> list = new ArrayList<>();
        for (int color : colors) {
            list.add(color);
        }
        return list;
    }
}
