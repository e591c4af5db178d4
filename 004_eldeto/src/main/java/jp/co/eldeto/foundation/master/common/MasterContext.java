package jp.co.eldeto.foundation.master.common;

import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.exception.BizApiException;
import jp.co.eldeto.foundation.master.common.model.ITerm;
import jp.co.eldeto.foundation.security.AccessSecurityManager;
import jp.co.eldeto.foundation.security.SessionInfo;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;

/**
 * What the master managers share: the login group whose data store they read (the session's), and the
 * data store's terms as master terms.
 */
public final class MasterContext {

    private MasterContext() {
    }

    /** The login group of the current session. */
    public static String getLoginGroupId() throws BizApiException {
        SessionInfo sessionInfo;
        // A failure to read the session is thrown as BizApiException, and so is a missing login
        // group below.
        try {
            sessionInfo = AccessSecurityManager.getInstance().getSessionInfo();
        } catch (AccessSecurityException e) {
            throw new BizApiException(e);
        }
        // A null session, a null login group and an empty login group all throw, so a caller gets
        // either a non-empty id or an exception.
        if (sessionInfo == null || sessionInfo.getLoginGroup() == null || sessionInfo.getLoginGroup().length() == 0) {
            throw new BizApiException("no login group in the current session");
        }
        return sessionInfo.getLoginGroup();
    }

    /** The data store's terms (activation to expiration) as master terms; null gives none. */
    public static ITerm[] toTerms(Term[] terms) {
        // A null array gives an empty array, so callers can loop without a check.
        if (terms == null) {
            return new ITerm[0];
        }
        ITerm[] result = new ITerm[terms.length];
        for (int i = 0; i < terms.length; i++) {
            // Fully qualified, because the data store's Term is imported under the same simple
            // name.
            jp.co.eldeto.foundation.master.common.model.Term term = new jp.co.eldeto.foundation.master.common.model.Term();
            // Activation becomes start and expiration becomes end; both dates are copied as they
            // are.
            term.setStartDate(terms[i].getActivationDate());
            term.setEndDate(terms[i].getExpirationDate());
            result[i] = term;
        }
        return result;
    }
}
