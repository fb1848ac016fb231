// Stand-in for ArcGIS Runtime's Symbol: base of the symbols a graphic is shown with (nothing is drawn).
package com.esri.arcgisruntime.symbology;

public abstract class Symbol {
}
