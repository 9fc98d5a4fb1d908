/*
 * Stand-in for the B4A Reflection library: calls methods and reads fields of Target by Java
 * reflection. Type names follow the library: "java.lang.int", "java.lang.float" and the like are
 * primitives.
 */
package anywheresoftware.b4a.agraham.reflection;

import java.lang.reflect.Method;

import anywheresoftware.b4a.BA;

public class Reflection {
    public Object Target;

    public Object GetContext(BA ba) {
        return BA.applicationContext;
    }

    public Object RunMethod(String method) throws Exception {
        return RunMethod4(method, new Object[0], new String[0]);
    }

    public Object RunMethod2(String method, String arg, String type) throws Exception {
        // The argument stays a String here. The Reflection library converts it to the named type,
        // so a primitive type such as java.lang.int fails in this stub where the library would
        // parse the string.
        return RunMethod4(method, new Object[]{arg}, new String[]{type});
    }

    public Object RunMethod4(String method, Object[] args, String[] types) throws Exception {
        Class<?>[] classes = new Class<?>[types.length];
        for (int i = 0; i < types.length; i++) {
            classes[i] = type(types[i]);
        }
        Method m = Target.getClass().getMethod(method, classes);
        m.setAccessible(true);
        return m.invoke(Target, args);
    }

    public Object GetStaticField(String className, String field) throws Exception {
        return Class.forName(className).getField(field).get(null);
    }

    private static Class<?> type(String name) throws ClassNotFoundException {
        for (Class<?> c : new Class<?>[]{int.class, long.class, float.class, double.class, boolean.class, byte.class, short.class, char.class}) {
            if (name.equals("java.lang." + c.getName())) {
                return c;
            }
        }
        return Class.forName(name);
    }
}
