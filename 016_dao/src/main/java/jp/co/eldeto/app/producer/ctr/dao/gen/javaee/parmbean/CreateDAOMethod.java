package jp.co.eldeto.app.producer.ctr.dao.gen.javaee.parmbean;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the comma-joined parameter declaration list, the argument list and the SQL list used for
 * one DAO method.
 */
public class CreateDAOMethod {

  /**
   * Builds the parameter declaration and variable lists from the inputs.
   * 
   * @param inputList
   */
  public CreateDAOMethod(final List<ModelInputData> inputList) {
    final StringBuffer inputStringBuffer = new StringBuffer();
    final StringBuffer valiableStringBuffer = new StringBuffer();
    // With an empty list both strings keep their "" defaults, because the setters below are not
    // reached.
    if (inputList.size() != 0) {
      for (final ModelInputData input : inputList) {
        inputStringBuffer.append(input.getDataTypeName());
        inputStringBuffer.append(" ");
        inputStringBuffer.append(input.getValiableName());
        // setting a valiable
        valiableStringBuffer.append(input.getValiableName());

        // indexOf finds the first equal element, so a repeated input object can get the wrong
        // separator decision.
        if (inputList.size() - 1 != inputList.indexOf(input)) {
          // Declarations are joined with ", " and arguments with ","; for example "String a, int
          // b" and "a,b".
          inputStringBuffer.append(", ");
          // LIST is splited by a comma
          valiableStringBuffer.append(",");
        }
      }
    }
    

    if (inputStringBuffer.length() != 0) {
      setInputString(inputStringBuffer.toString());
      setValiableString(valiableStringBuffer.toString());
    }

  }

  /**
   * Parameter declaration list
   */
  private String inputString = "";
  
  /**
   * Sets inputString.
   * 
   * @param inputString
   */
  public void setInputString(final String inputString) {
    this.inputString = inputString;
  }

  /**
   * Gets inputString.
   * 
   * @return
   */
  public String getInputString() {
    return this.inputString;
  }

  /**
   * Line separator
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;

  /** Field of valiableString */
  private String valiableString = "";

  /**
   * Sets valiableString.
   * 
   * @param valiableString
   *          valiableString
   */
  public void setValiableString(final String valiableString) {
    this.valiableString = valiableString;
  }

  /**
   * Gets valiableString.
   * 
   * @return valiableString
   */
  public String getValiableString() {
    return this.valiableString;
  }

  /** Field of nl */
  protected static String nl;

  /**
   * Make SQL logic
   * 
   * @param inputData
   * @param currentIndex
   * @param sqlIndex
   * @return
   */
  public String makeLogicOfSQL(
      final List<ModelInputData> inputData, final int currentIndex, final int sqlIndex) {
    String ifLogic = "defaultSQL";
    // Throws NullPointerException when the input has no option set.
    final int optionValue = inputData.get(currentIndex).getOption().getOptionType().getValue();
    // 1,2
    if (1 == optionValue || 2 == optionValue) {
      // Recursion goes one input deeper per level; for a non-last input the index is multiplied by
      // 4 and the option value is added in the else branch.
      if (currentIndex != inputData.size() - 1) {
        ifLogic =
            "if("
                + inputData.get(currentIndex)
                + " != null) {"
                + NL
                + "	"
                + makeLogicOfSQL(inputData, currentIndex + 1, sqlIndex * 4)
                + NL
                + "} else {"
                + NL
                + "	"
                + makeLogicOfSQL(inputData, currentIndex + 1, (sqlIndex * 4) + optionValue)
                + ";"
                + NL + "}";
      } else {
        // The non-null branch emits sqlIndex*4 and the null branch sqlIndex*4+optionValue; for
        // example sqlIndex 2 with option 1 gives index 8 and index 9.
        ifLogic =
            "if("
                + inputData.get(currentIndex)
                + "!= null) {"
                + NL
                + "	 return "
                + " \"sqlその"
                + "["
                + Integer.toString(sqlIndex * 4)
                + "]"
                + "\";"
                + NL
                + "} else {"
                + NL
                + "	 return "
                + "\"sqlその"
                + "["
                + Integer.toString(sqlIndex * 4 + optionValue)
                + "]"
                + "\";"
                + NL
                + "}";
      }
    } else {
      // Other options: the result is not used and the default SQL is kept
      if (currentIndex != inputData.size() - 1) {
        makeLogicOfSQL(inputData, currentIndex + 1, sqlIndex * 4);
      }
    }
    // "defaultSQL" is returned for any option value other than 1 or 2.
    return ifLogic;
  }

  /** Field of sqlList */
  private List<String> sqlList = new ArrayList<String>();

  /**
   * Sets sqlList.
   * 
   * @param sqlList
   *          sqlList
   */
  public void setSqlList(final List<String> sqlList) {
    this.sqlList = sqlList;
  }

  /**
   * Gets sqlList.
   * 
   * @return sqlList
   */
  public List<String> getSqlList() {
    return this.sqlList;
  }
}
