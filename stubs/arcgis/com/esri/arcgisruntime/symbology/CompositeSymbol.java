// Stand-in for ArcGIS Runtime's CompositeSymbol: keeps the symbols it stacks.
package com.esri.arcgisruntime.symbology;

import java.util.ArrayList;
import java.util.List;

public class CompositeSymbol extends Symbol {

    private final List<Symbol> symbols;

    public CompositeSymbol(List<Symbol> symbols) {
        this.symbols = new ArrayList<>(symbols);
    }
}
