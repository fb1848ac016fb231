// Replacement for the maker's dt.commons library (not published): which Authorization header a Retrofit client sends.
package dt.commons.enums;

public enum Authorization {
    LoginType, Open, Auto
}
