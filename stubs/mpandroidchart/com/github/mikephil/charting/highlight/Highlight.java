// Stand-in for MPAndroidChart's Highlight: the highlighted value handed to a marker (the stand-in never highlights).
package com.github.mikephil.charting.highlight;

public class Highlight {
}
