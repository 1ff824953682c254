// Stand-in for the data-binding runtime's DataBindingUtil (com.android.databinding:library, not
// served here): inflates a data-binding layout and creates its generated binding.
//
// The real runtime finds the binding through a DataBinderMapper that the build generates. None is
// generated here, so the binding is found the way that mapper names it: layout "activity_browser"
// has the binding ActivityBrowserBindingImpl (or ActivityBrowserBinding) in the module's
// "databinding" package, which is the package of the generated binding that calls in here (or the
// nearest "databinding" package above the calling class).
package android.databinding;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Locale;

public class DataBindingUtil {

    private static DataBindingComponent sDefaultComponent = null;

    private DataBindingUtil() {
    }

    /** The component the generated bindings use when the caller passes none. */
    @Nullable
    public static DataBindingComponent getDefaultComponent() {
        return sDefaultComponent;
    }

    /**
     * Inflates the layout and binds it. When attachToParent is true the layout's root is the view
     * that the inflation added to parent.
     */
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        boolean useChildren = parent != null && attachToParent;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (useChildren) {
            view = parent.getChildAt(parent.getChildCount() - 1);
        }
        return bind(bindingComponent, view, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        Object tag = root.getTag();
        if (tag instanceof ViewDataBinding) {
            // Already bound: setRootTag left the binding on its root.
            return (T) tag;
        }
        String layoutName = root.getResources().getResourceEntryName(layoutId);
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (!("layout/" + layoutName + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + layoutName + " is invalid. Received: " + tag);
        }
        Constructor<?> constructor = bindingConstructor(layoutName);
        try {
            return (T) constructor.newInstance(bindingComponent, root);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new RuntimeException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create the binding of layout " + layoutName, e);
        }
    }

    private static Constructor<?> bindingConstructor(String layoutName) {
        String bindingName = bindingClassName(layoutName);
        ClassLoader loader = DataBindingUtil.class.getClassLoader();
        for (String pkg : bindingPackages()) {
            for (String name : new String[]{bindingName + "Impl", bindingName}) {
                Class<?> type;
                try {
                    type = Class.forName(pkg + "." + name, false, loader);
                } catch (ClassNotFoundException e) {
                    continue;
                }
                if (!ViewDataBinding.class.isAssignableFrom(type) || Modifier.isAbstract(type.getModifiers())) {
                    continue;
                }
                try {
                    return type.getConstructor(DataBindingComponent.class, View.class);
                } catch (NoSuchMethodException e) {
                    throw new IllegalStateException(type.getName() + " has no (DataBindingComponent, View) constructor", e);
                }
            }
        }
        throw new IllegalArgumentException("No binding class " + bindingName + " for layout " + layoutName
                + " in " + bindingPackages());
    }

    /** activity_browser -> ActivityBrowserBinding. */
    private static String bindingClassName(String layoutName) {
        StringBuilder sb = new StringBuilder();
        for (String part : layoutName.split("_")) {
            if (!part.isEmpty()) {
                sb.append(part.substring(0, 1).toUpperCase(Locale.US)).append(part.substring(1));
            }
        }
        return sb.append("Binding").toString();
    }

    /** The "databinding" packages at and above the first calling class outside this runtime. */
    private static Collection<String> bindingPackages() {
        Collection<String> packages = new LinkedHashSet<>();
        String runtime = DataBindingUtil.class.getPackage().getName();
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            String className = element.getClassName();
            int dot = className.lastIndexOf('.');
            String pkg = dot < 0 ? "" : className.substring(0, dot);
            if (pkg.equals(runtime) || pkg.startsWith("java.") || pkg.startsWith("jdk.")) {
                continue;
            }
            if (pkg.endsWith(".databinding")) {
                packages.add(pkg);
            }
            for (String p = pkg; !p.isEmpty(); p = p.contains(".") ? p.substring(0, p.lastIndexOf('.')) : "") {
                if (!p.endsWith(".databinding")) {
                    packages.add(p + ".databinding");
                }
            }
            break;
        }
        return packages;
    }
}
