/*
 * Maps each form control kind to a fixed integer code read through getValue, so stored codes stay
 * stable even though the declaration order does not follow them.
 */
package dt.android.fleetman.enums;

public enum ControlType {
    TextBox                         (1),
    NumberBox                       (2),
    DecimalBox                      (3),
    ComboBox                        (4),
    MultiSelectComboBox             (5),
    ListBox                         (6),
    MultiSelectListBox              (7),
    DatePicker                      (8),
    TimePicker                      (9),
    DateTimePicker                  (10),
    Label                           (11),
    CheckBox                        (12),
    /**
     * Codes are explicit rather than ordinal-based: PhotoUpload is the thirteenth constant, so
     * ordinal() gives 12 while getValue() gives 14; use getValue whenever the code is needed.
     */
    PhotoUpload                     (14),
    Signature                       (13),
    Radio                           (15),
    TextAreaBox                     (18),
    MobileNumber                    (19),
    Header                          (32),
    DamageReport                    (16),
    QRTextBox                       (33),
    AutoCompleteTextView            (17),
    AutoCompleteSearchTextView      (31),
    ColoredBox                     (34),
    MultiCheckBox                   (512)
    ;

    private final int value;
    ControlType(int value) {
        this.value = value;
    }
    public int getValue() {
        return value;
    }
}
