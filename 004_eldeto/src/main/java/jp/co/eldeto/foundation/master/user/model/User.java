package jp.co.eldeto.foundation.master.user.model;

import java.util.Date;
import java.util.Locale;

/**
 * A user on a date, read from the data store's user.
 */
public class User {

    private final jp.co.eldeto.foundation.datastore.application.domain.user.User user;

    private final Date date;

    public User(jp.co.eldeto.foundation.datastore.application.domain.user.User user, Date date) {
        this.user = user;
        this.date = date;
    }

    /** The user in the locale; null when the user has no name in that locale on the date. */
    public UserElement getLocaleElement(Locale locale) {
        // Every lookup uses the date fixed at construction. A null name from the data store
        // becomes a null element.
        String name = user.getName(date, locale);
        return name == null ? null : new UserElement(name);
    }
}
