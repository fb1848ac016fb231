// Replacement for the maker's dt.commons library (not published): kinds of access a user right grants.
package dt.commons.utils;

public enum UserRightType {
    HasView, HasAdd, HasEdit, HasDelete
}
