// Stand-in for ArcGIS Runtime's Popup: only the type (the code declares a field of it and never fills it).
package com.esri.arcgisruntime.mapping.popup;

public class Popup {
}
