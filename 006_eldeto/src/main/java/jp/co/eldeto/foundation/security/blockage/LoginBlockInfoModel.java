/*
 * Holds one row of the blockage table as three strings: id, flag and record date. select fills it
 * column by column, and any field it does not set stays null.
 */
package jp.co.eldeto.foundation.security.blockage;

public class LoginBlockInfoModel {
  private String blockageId;
  private String blockageFlag;
  private String recordDate;
  public LoginBlockInfoModel(){
    super();
  }


  public String getBlockageFlag() {
    return blockageFlag;
  }


  public void setBlockageFlag(String string) {
    blockageFlag = string;
  }

  public String getBlockageId() {
    return blockageId;
  }


  public void setBlockageId(String string) {
    blockageId = string;
  }


  public String getRecordDate() {
    return recordDate;
  }


  public void setRecordDate(String string) {
    recordDate = string;
  }

}
