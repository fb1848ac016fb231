// Stand-in for BoomMenu's ButtonEnum: the kind of buttons a boom menu shows.
package com.nightonke.boommenu;

public enum ButtonEnum {
    TextInsideCircle
}
