// Stand-in for ArcGIS Runtime's ListenableList: the list a map, view or overlay keeps its layers, overlays or graphics in.
package com.esri.arcgisruntime.util;

import java.util.ArrayList;

/**
 * No change listeners here, unlike ArcGIS Runtime's ListenableList.
 */
public class ListenableList<E> extends ArrayList<E> {
}
