package jp.co.eldeto.foundation.master.public_group.model;

import java.util.Date;
import java.util.Locale;

/**
 * A public group on a date, read from the data store's public group.
 */
public class PublicGroup {

    private final jp.co.eldeto.foundation.datastore.application.domain.public_group.group.PublicGroup group;

    /**
     * The date the group was looked up for. Names are read as valid on that day, so one instance
     * always shows that one day.
     */
    private final Date date;

    public PublicGroup(jp.co.eldeto.foundation.datastore.application.domain.public_group.group.PublicGroup group,
            Date date) {
        this.group = group;
        this.date = date;
    }

    /** The group in the locale; null when it has no name in that locale on the date. */
    public PublicGroupElement getLocaleElement(Locale locale) {
        String name = group.getName(date, locale);
        return name == null ? null : new PublicGroupElement(name);
    }
}
