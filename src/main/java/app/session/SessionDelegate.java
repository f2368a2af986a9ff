package app.session;

import android.os.Bundle;

import app.control.SessionControl;

import java.util.List;
import java.util.Map;

/**
 * Passes every SessionControl call, with its arguments and result, unchanged to the wrapped
 * control.
 */
public final class SessionDelegate extends SessionBase {
   public final SessionControl control;

   /**
    * The control is not checked here, so a null control fails with NullPointerException on the
    * first forwarded call, not at construction.
    */
   public SessionDelegate(SessionControl control) {
      this.control = control;
   }


   @Override
   public final void logEvent(String action, String text, Bundle extras) {
      this.control.logEvent(action, text, extras);
   }

   @Override
   public final void setConditionalProperty(Bundle extras) {
      this.control.setConditionalProperty(extras);
   }

   @Override
   public final int getMaxUserProperties(String key) {
      return this.control.getMaxUserProperties(key);
   }


   @Override
   public final String getCurrentScreenClass() {
      return this.control.getCurrentScreenClass();
   }

   @Override
   public final void logEventWithTiming(String action, String text, Bundle data) {
      this.control.logEventWithTiming(action, text, data);
   }


   @Override
   public final String getCurrentScreenName() {
      return this.control.getCurrentScreenName();
   }


   @Override
   public final void beginAdUnitExposure(String key) {
      this.control.beginAdUnitExposure(key);
   }


   @Override
   public final long generateEventId() {
      return this.control.generateEventId();
   }

   @Override
   public final List getConditionalUserProperties(String parentId, String pageTitle) {
      return this.control.getConditionalUserProperties(parentId, pageTitle);
   }

   @Override
   public final void endAdUnitExposure(String id) {
      this.control.endAdUnitExposure(id);
   }

   @Override
   public final Map getUserProperties(String name, String yAxisKey, boolean flag) {
      return this.control.getUserProperties(name, yAxisKey, flag);
   }


   @Override
   public final String getAppInstanceId() {
      return this.control.getAppInstanceId();
   }


   @Override
   public final String getGmpAppId() {
      return this.control.getGmpAppId();
   }


}
