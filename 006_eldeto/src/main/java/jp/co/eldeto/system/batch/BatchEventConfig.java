/*
 * Read-only description of one scheduled batch job: its identity, the program to run, an enabled
 * flag, and calendar fields the scheduler turns into a timing pattern, where -1 means any value
 * and a day of week outside 0 to 6 is ignored.
 */
package jp.co.eldeto.system.batch;

public interface BatchEventConfig
{
    public String getId();
    
    public String getGroupId();
    
    public String getName();
    
    public String getDescription();

    public String getProgramPath();
    
    public String getProgramLanguage();
    
    public boolean isValidate();
    
    /**
     * イベント年
     */
    public int getYear();
    
    /**
     * イベント月
     */
    public int getMonth();
    
    /**
     * イベント日
     */
    public int getDate();

    /**
     * イベント曜日
     */
    public int getDayWeek();
    
    /**
     * イベント時
     */
    public int getHour();
    
    /**
     * イベント分
     */
    public int getMinute();
    
    /**
     * イベント秒
     */
    public int getSecond();
}
