// Replacement for the maker's dt.commons library (not published): user type numbers (User.UserTypeUno).
package dt.commons.enums;

public enum UserTypes {
    Authority(1), SuperAdmin(2);

    private final int value;

    UserTypes(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
