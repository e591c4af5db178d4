package jp.co.eldeto.foundation.workflow.listener.param;

/**
 * WorkflowParameter.
 */
public class WorkflowParameter implements Cloneable {

    private String applyBaseDate;

    private String localeId;

    private String loginGroupId;

    private String parameter;

    private String[] targetLocales;

    public String getApplyBaseDate() {
        return applyBaseDate;
    }

    public void setApplyBaseDate(String applyBaseDate) {
        this.applyBaseDate = applyBaseDate;
    }

    public String getLocaleId() {
        return localeId;
    }

    public void setLocaleId(String localeId) {
        this.localeId = localeId;
    }

    public String getLoginGroupId() {
        return loginGroupId;
    }

    public void setLoginGroupId(String loginGroupId) {
        this.loginGroupId = loginGroupId;
    }

    public String getParameter() {
        return parameter;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    public String[] getTargetLocales() {
        return targetLocales;
    }

    public void setTargetLocales(String[] targetLocales) {
        this.targetLocales = targetLocales;
    }

    /**
     * Shallow copy: the clone shares the targetLocales array with the original, so changing an
     * element through one shows in the other. Set a new array on the clone before changing it.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot be reached while the class implements Cloneable; an unchecked InternalError
            // keeps clone free of a throws clause.
            throw new InternalError(e.toString());
        }
    }

}
