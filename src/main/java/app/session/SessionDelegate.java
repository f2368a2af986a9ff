/*
 * Forwards every SessionControl call unchanged to the wrapped control and returns its result, with
 * no state or checks of its own.
 */
package app.session;

import android.os.Bundle;

import app.control.SessionControl;

import java.util.List;
import java.util.Map;

public final class SessionDelegate extends SessionBase {
   /**
    * Receives every call; the constructor does not check for null, so a null control fails with a
    * NullPointerException on the first forwarded call.
    */
   public final SessionControl control;

   public SessionDelegate(SessionControl control) {
      this.control = control;
   }


   @Override
   public final void sendCommand(String action, String text, Bundle extras) {
      this.control.sendCommand(action, text, extras);
   }

   @Override
   public final void prepare(Bundle extras) {
      this.control.prepare(extras);
   }

   @Override
   public final int getRatingType(String key) {
      return this.control.getRatingType(key);
   }


   @Override
   public final String getPackageName() {
      return this.control.getPackageName();
   }

   @Override
   public final void sendTransportCommand(String action, String text, Bundle data) {
      this.control.sendTransportCommand(action, text, data);
   }


   @Override
   public final String getTag() {
      return this.control.getTag();
   }


   @Override
   public final void removeSession(String key) {
      this.control.removeSession(key);
   }


   @Override
   public final long getQueueId() {
      return this.control.getQueueId();
   }

   @Override
   public final List getChildren(String parentId, String pageTitle) {
      // Returns the control's List object itself, so changes by either side are seen by both.
      return this.control.getChildren(parentId, pageTitle);
   }

   @Override
   public final void subscribe(String id) {
      this.control.subscribe(id);
   }

   @Override
   public final Map getOptions(String name, String yAxisKey, boolean flag) {
      // The name, key and flag are passed through as given, and the control's Map is returned as
      // is.
      return this.control.getOptions(name, yAxisKey, flag);
   }


   @Override
   public final String getTitle() {
      return this.control.getTitle();
   }


   @Override
   public final String getSubtitle() {
      return this.control.getSubtitle();
   }


}
