/*
 * Abstract base that adds no members to SessionControl, so subclasses implement all of it.
 */
package app.session;

import app.control.SessionControl;

public abstract class SessionBase implements SessionControl {
}
