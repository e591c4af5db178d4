/*
 * Hides viewer elements outside the project given at construction: a project element is shown only
 * if it equals that project, any other workspace resource only if its owning project does, and
 * elements of every other type are kept.
 */
package jp.co.eldeto.app.producer.core.docgen.ui;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

public class ProjectResourceViewerFilter extends ViewerFilter {

  private final IProject project;

  /** コンストラクタ */
  public ProjectResourceViewerFilter(final IProject aProject) {
    this.project = aProject;
  }

  @Override
  public boolean select(final Viewer viewer, final Object parentElement,
      final Object element) {
    if (element instanceof IProject) {
      final IProject lProject = (IProject) element;
      if (!this.project.equals(lProject)) { return false; }
    } else if (element instanceof IResource) {
      final IResource lResource = (IResource) element;
      final IProject lProject = lResource.getProject();
      if (!this.project.equals(lProject)) { return false; }
    }
    return true;
  }

}
