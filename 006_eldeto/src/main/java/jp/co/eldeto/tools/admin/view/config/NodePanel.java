/*
 * Tracks components added through addDOMComponent in a list kept in step with the Swing children
 * by remove and removeAll. getDOMValues concatenates each tracked component's values in insertion
 * order.
 */
package jp.co.eldeto.tools.admin.view.config;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

/**
 * 各設定のパネル（common、java、bpms...etc）
 *
 */
public class NodePanel extends JPanel {

  // DOMコンポーネントを格納するリスト
  protected ArrayList list = new ArrayList();

  /**
   * ここにaddDOMComponent(Component comp, Object constraints)で入れられるComponentは、
   * DomContainerを実装していなければならない。
   *
   * @param comp Component
   * @param constraints Object
   */
  public void addDOMComponent(Component comp, Object constraints) {
    // Only components added here are tracked; a plain add places a component without its values
    // being collected.
    list.add(comp);
    super.add(comp, constraints);
  }

  /**
   * removeされた際、保持しているDOM格納用のリストを更新する
   *
   * @param comp Component
   */
  public void remove(Component comp) {
    list.remove(comp);
    super.remove(comp);
  }

  /**
   * removeAllされた際、保持しているDOM格納用のリストを更新する
   */
  public void removeAll() {
    list = new ArrayList();
    super.removeAll();
  }

  /**
   * パネル内のDOMノードの値をリストに格納する
   *
   * @return List DOMノードの値を格納したリスト
   */
  public List getDOMValues() {
    ArrayList resList = new ArrayList();
    ArrayList conList = new ArrayList();

    for(int cnt = 0; cnt < list.size(); cnt++) {
      // The cast needs DomContainer and an ArrayList result; otherwise a ClassCastException
      // occurs.
      DomContainer container = (DomContainer)list.get(cnt);
      conList = (ArrayList)container.getDomValue();
      for (int loop = 0; loop < conList.size(); loop++) {
        resList.add(conList.get(loop));
      }
    }
    return resList;
  }
}
