// Stand-in for BoomMenu's BoomButtonBuilder: base of the builders describing a menu's buttons.
package com.nightonke.boommenu.BoomButtons;

public abstract class BoomButtonBuilder {
}
