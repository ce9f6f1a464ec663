/*
 * Holds a ScopedAction and an EditorHandler together. The constructor sets both final fields once.
 */
package app.db.dao2;

import app.action.ScopedAction;
import app.editor.EditorHandler;

public final class ServiceHolder {
  public final ScopedAction store;

  public final EditorHandler handler;

  public ServiceHolder(ScopedAction store, EditorHandler handler) {
    this.store = store;
    this.handler = handler;
  }
}
