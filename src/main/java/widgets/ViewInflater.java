/*
 * Creates AppCompat versions of common text widgets and, for other tags, builds views by class
 * name through reflection. createViewByName resolves a name with an optional package prefix. It
 * caches that class's (Context, AttributeSet) constructor per name in a static map shared by all
 * instances, then invokes it with this instance's constructorArgs array. The method passes that
 * array as is, so the caller must fill it with the context and attributes first.
 */
package widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import java.lang.reflect.Constructor;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.collection.SimpleArrayMap;

public class ViewInflater {
    public final Object[] constructorArgs;
    public static final String[] widgetPackagePrefixes;
    public static final SimpleArrayMap<String, Constructor<?>> constructorCache;
    public static final Class[] constructorSignature;
    public static final int[] onClickAttrs;
    public static final int[] accessibilityHeadingAttrs;
    public static final int[] accessibilityPaneTitleAttrs;
    public static final int[] screenReaderFocusableAttrs;

    public ViewInflater() {
        // Reused argument array for reflective construction: slot 0 holds the Context and slot 1
        // the AttributeSet, matching constructorSignature.
        this.constructorArgs = new Object[2];
    }

    public AppCompatTextView createTextView(Context context, AttributeSet attr) {
        return new AppCompatTextView(context, attr);
    }

    public AppCompatButton createButton(Context context, AttributeSet attr) {
        return new AppCompatButton(context, attr);
    }

    public AppCompatCheckBox createCheckBox(Context context, AttributeSet attr) {
        // Passes the checkbox style attribute as the default style; the other factories use the
        // two-argument constructor.
        return new AppCompatCheckBox(context, attr, androidx.appcompat.R.attr.checkboxStyle);
    }

    public AppCompatRadioButton createRadioButton(Context context, AttributeSet attr) {
        return new AppCompatRadioButton(context, attr);
    }

    public AppCompatAutoCompleteTextView createAutoCompleteTextView(Context context, AttributeSet attr) {
        return new AppCompatAutoCompleteTextView(context, attr);
    }

    public final View createViewByName(Context context, String name, String prefix) {
        SimpleArrayMap<String, Constructor<?>> constructors = constructorCache;
        // The cache key is the bare name without prefix, so the first prefix that resolves a name
        // is reused for every later lookup of that name.
        Constructor<?> constructorRef = (Constructor<?>) constructors.get(name);
        try {
            if (constructorRef == null) {
                // Loads the class without initializing it; asSubclass throws ClassCastException
                // for a non-View class, which the catch below turns into null.
                constructorRef = Class.forName(prefix != null ? prefix + name : name, false, context.getClassLoader())
                        .asSubclass(View.class).getConstructor(constructorSignature);
                constructors.put(name, constructorRef);
            }
            constructorRef.setAccessible(true);
            return (View) constructorRef.newInstance(constructorArgs);
        } catch (Exception e) {
            return null;
        }
    }

    static {
        onClickAttrs = new int[]{android.R.attr.onClick};
        accessibilityHeadingAttrs = new int[]{android.R.attr.accessibilityHeading};
        accessibilityPaneTitleAttrs = new int[]{android.R.attr.accessibilityPaneTitle};
        screenReaderFocusableAttrs = new int[]{android.R.attr.screenReaderFocusable};
        widgetPackagePrefixes = new String[]{"android.widget.", "android.view.", "android.webkit."};
        constructorCache = new SimpleArrayMap<>();
        // Signature looked up on every reflected class; a view without a public (Context,
        // AttributeSet) constructor cannot be created here.
        constructorSignature = new Class[]{Context.class, AttributeSet.class};
    }
}
