// Stand-in for BoomMenu's PiecePlaceEnum: how many dots the menu button shows, by number.
package com.nightonke.boommenu.Piece;

public enum PiecePlaceEnum {
    DOT_1(0), DOT_2_1(1), DOT_3_1(2), DOT_4_1(3), DOT_5_1(4), DOT_6_1(5), DOT_7_1(6), Unknown(-1);

    private final int value;

    PiecePlaceEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static PiecePlaceEnum getEnum(int value) {
        for (PiecePlaceEnum piecePlaceEnum : values()) {
            if (piecePlaceEnum.value == value) {
                return piecePlaceEnum;
            }
        }
        return Unknown;
    }
}
