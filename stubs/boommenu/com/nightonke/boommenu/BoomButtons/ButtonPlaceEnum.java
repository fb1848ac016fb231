// Stand-in for BoomMenu's ButtonPlaceEnum: how the menu's buttons are laid out, numbered like PiecePlaceEnum.
package com.nightonke.boommenu.BoomButtons;

public enum ButtonPlaceEnum {
    SC_1(0), SC_2_1(1), SC_3_1(2), SC_4_1(3), SC_5_1(4), SC_6_1(5), SC_7_1(6), Unknown(-1);

    private final int value;

    ButtonPlaceEnum(int value) {
        this.value = value;
    }

    public static ButtonPlaceEnum getEnum(int value) {
        for (ButtonPlaceEnum buttonPlaceEnum : values()) {
            if (buttonPlaceEnum.value == value) {
                return buttonPlaceEnum;
            }
        }
        return Unknown;
    }
}
