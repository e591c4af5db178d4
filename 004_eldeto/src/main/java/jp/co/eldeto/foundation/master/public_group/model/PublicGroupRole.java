package jp.co.eldeto.foundation.master.public_group.model;

import java.util.Locale;
import java.util.Map;

/**
 * A role within a public group set: its name per locale.
 */
public class PublicGroupRole {

    private final Map<Locale, String> names;

    public PublicGroupRole(Map<Locale, String> names) {
        this.names = names;
    }

    /** The role in the locale; null when it has no name in that locale. */
    public PublicGroupRoleElement getLocaleElement(Locale locale) {
        // Exact locale lookup: a name stored under ja is not found for ja_JP, and no fallback is
        // tried.
        String name = names.get(locale);
        return name == null ? null : new PublicGroupRoleElement(name);
    }
}
